// Stand-in for the game's screen, intermediary class_437 (Screen).
package net.minecraft;

public class class_437 {
}
