// Stand-in for the game's item stack, intermediary class_1799 (ItemStack): an item and, for potions, its potion.
package net.minecraft;

public class class_1799 {
    public final class_1792 item;
    public final class_1842 potion;

    public class_1799(class_1792 item, class_1842 potion) {
        this.item = item;
        this.potion = potion;
    }

    public boolean method_31574(class_1792 other) {
        return item == other;
    }
}
