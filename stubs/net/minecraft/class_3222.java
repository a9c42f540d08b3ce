// Stand-in for the game's server-side player, intermediary class_3222 (ServerPlayerEntity).
package net.minecraft;

import java.util.UUID;

public class class_3222 extends class_1297 {
    public class_3222(UUID uuid) {
        this.uuid = uuid;
    }
}
