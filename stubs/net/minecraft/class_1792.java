// Stand-in for the game's item, intermediary class_1792 (Item).
package net.minecraft;

public class class_1792 {
}
