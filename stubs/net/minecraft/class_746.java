// Stand-in for the game's local player, intermediary class_746 (ClientPlayerEntity).
package net.minecraft;

public class class_746 extends class_1297 {
    public class_1702 hunger = new class_1702();
    public boolean creative;
    /** The item being used, or null when none is. */
    public class_1799 activeItem;

    public class_746() {
        y = 64;
    }

    public class_1702 method_7344() {
        return hunger;
    }

    public boolean method_7337() {
        return creative;
    }

    public boolean method_6115() {
        return activeItem != null;
    }

    public class_1799 method_6030() {
        return activeItem;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        class_310.method_1551().output.accept("[message] " + message);
    }

    /** Like the game's client-side player, takes no damage: the server's player does. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
        method_5783(sound, volume, pitch);
    }
}
