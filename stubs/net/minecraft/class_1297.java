// Stand-in for the game's entity, intermediary class_1297 (Entity): a 0.6 x 1.8 box at its position.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    public double x;
    public double y;
    public double z;
    public float health = 20.0F;
    public boolean spectator;
    public UUID uuid = UUID.randomUUID();

    public class_238 method_5829() {
        return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public boolean method_5805() {
        return health > 0.0F;
    }

    public boolean method_7325() {
        return spectator;
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        class_310.method_1551().output.accept("[sound] " + sound.id + " " + volume + " " + pitch);
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_8109 method_48923() {
        return new class_8109();
    }

    /**
     * Unlike living entities in the game, which apply armor and invulnerability time, damage here
     * just lowers health and reports a line.
     */
    public boolean method_5643(class_1282 source, float amount) {
        health = Math.max(0.0F, health - amount);
        class_310.method_1551().output.accept("[damage] " + source.name + " " + amount + " health " + health);
        return true;
    }
}
