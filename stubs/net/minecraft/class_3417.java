// Stand-in for the game's sound list, intermediary class_3417 (SoundEvents): the two sounds the mod plays.
package net.minecraft;

public class class_3417 {
    public static final class_6880.class_6883<class_3414> field_18311 =
            new class_6880.class_6883<>(new class_3414("block.note_block.bit"));
    public static final class_3414 field_20613 = new class_3414("entity.generic.drink");
}
