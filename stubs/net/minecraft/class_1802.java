// Stand-in for the game's item list, intermediary class_1802 (Items): the potion bottle.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8574 = new class_1792();
}
