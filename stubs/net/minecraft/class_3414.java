// Stand-in for the game's sound event, intermediary class_3414 (SoundEvent): an id.
package net.minecraft;

public class class_3414 {
    public final String id;

    public class_3414(String id) {
        this.id = id;
    }
}
