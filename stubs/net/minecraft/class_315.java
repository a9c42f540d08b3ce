// Stand-in for the game's options, intermediary class_315 (GameOptions): the F1 HUD hiding.
package net.minecraft;

public class class_315 {
    public boolean field_1842;
}
