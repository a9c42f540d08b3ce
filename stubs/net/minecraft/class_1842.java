// Stand-in for the game's potion, intermediary class_1842 (Potion).
package net.minecraft;

public class class_1842 {
}
