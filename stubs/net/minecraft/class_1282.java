// Stand-in for the game's damage source, intermediary class_1282 (DamageSource): a name.
package net.minecraft;

public class class_1282 {
    public final String name;

    public class_1282(String name) {
        this.name = name;
    }
}
