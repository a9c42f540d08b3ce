// Stand-in for the game's potion list, intermediary class_1847 (Potions): water.
package net.minecraft;

public class class_1847 {
    public static final class_1842 field_8991 = new class_1842();
}
