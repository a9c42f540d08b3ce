// Stand-in for the game's key binding, intermediary class_304 (KeyBinding): counts the presses it has not handed out yet.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    /** The game's bindings; a key press reaches each one on that key. */
    public static final List<class_304> ALL = new ArrayList<>();

    public final String translationKey;
    public final int key;
    public int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int key, String category) {
        this.translationKey = translationKey;
        this.key = key;
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }
}
