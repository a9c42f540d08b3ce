// Stand-in for the game's input helper, intermediary class_3675 (InputUtil): the keys the host holds down.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_3675 {
    public static final Set<Integer> HELD_KEYS = new HashSet<>();

    public static boolean method_15987(long handle, int key) {
        return HELD_KEYS.contains(key);
    }

    public enum class_307 {
        field_1668
    }
}
