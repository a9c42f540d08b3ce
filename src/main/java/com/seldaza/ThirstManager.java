/*
 * Tracks a thirst value on the client that drops at a configured interval of world time, causes
 * periodic damage while at zero, and rises when a tracked item use lasting at least 28 world ticks
 * ends. tick must run once per client tick: it updates thirst, then handleBottleDrinking, then
 * renderThirst, which getRenderThirst and getThirstRatio expose.
 */
package com.seldaza;

import net.minecraft.class_1132;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_746;

public class ThirstManager {
    private float thirst = 20.0f;
    private float renderThirst = 20.0f;
    private boolean wasUsingItem = false;
    private boolean trackedWaterBottleUse = false;
    private int itemUseStartTick = 0;
    /**
     * Starts at -1 so the first world time seen always counts as new.
     */
    private int lastWorldTime = -1;

    public void tick(class_310 client, ModConfig config) {
        class_746 player = client.field_1724;
        if (player == null || client.field_1687 == null) {
            return;
        }

        int worldTime = (int) client.field_1687.method_8510();

        thirst = class_3532.method_15363(thirst, 0.0f, config.thirstMax);

        // World time stands still while the game is paused, though client ticks go on, so each world
        // time is acted on once.
        boolean newWorldTime = worldTime != lastWorldTime;
        lastWorldTime = worldTime;

        // Subtracts only when world time is an exact multiple of the interval: with an interval of
        // 100, a time of 300 subtracts and 301 does not.
        if (newWorldTime && worldTime % config.thirstDepleteIntervalTicks == 0 && !player.method_7337()) {
            thirst = Math.max(0.0f, thirst - config.thirstDepleteAmount);
        }

        // While thirst stays at zero, damage comes every 40 world ticks: times 80 and 120 hit, 81
        // does not.
        if (newWorldTime && config.dehydrationDamage && thirst <= 0.0f && !player.method_7337() && worldTime % 40 == 0) {
            // Damage is only applied when running an integrated server, to its side of the player on
            // its own thread: the client-side player takes no damage.
            if (client.method_1496()) {
                class_1132 server = client.method_1576();
                server.execute(() -> {
                    class_3222 serverPlayer = server.method_3760().method_14602(player.method_5667());
                    // If the lookup yields null, nothing is done.
                    if (serverPlayer != null) {
                        serverPlayer.method_5643(serverPlayer.method_48923().method_48825(), 1.0f);
                    }
                });
            }
        }

        handleBottleDrinking(player, worldTime, config);

        renderThirst = class_3532.method_16439(0.25f, renderThirst, thirst);
    }

    /**
     * On the first tick of an item use, records whether the item is a water bottle and when use
     * began; later ticks only keep the flag set.
     */
    private void handleBottleDrinking(class_746 player, int worldTime, ModConfig config) {
        if (player.method_6115()) {
            if (!wasUsingItem) {
                trackedWaterBottleUse = isWaterBottle(player.method_6030());
                itemUseStartTick = worldTime;
            }
            wasUsingItem = true;
            return;
        }

        // Item use just ended: count it as a drink only if it lasted long enough
        if (wasUsingItem && trackedWaterBottleUse) {
            int useDuration = worldTime - itemUseStartTick;
            // A use from time 1000 to 1030 lasts 30 ticks, so it counts; a shorter one is treated
            // as cancelled.
            if (useDuration >= 28) {
                thirst = Math.min(config.thirstMax, thirst + config.thirstRestoreAmount);
                player.method_17356(class_3417.field_20613, class_3419.field_15248, 0.8f, 1.05f);
            }
        }

        // Both flags are reset so the next use is judged afresh.
        wasUsingItem = false;
        trackedWaterBottleUse = false;
    }

    private boolean isWaterBottle(class_1799 stack) {
        return stack.method_31574(class_1802.field_8574) && class_1844.method_8063(stack) == class_1847.field_8991;
    }

    public float getThirst() {
        return thirst;
    }

    public float getRenderThirst() {
        return renderThirst;
    }

    public float getThirstRatio(ModConfig config) {
        // Divides renderThirst by thirstMax, so 10 out of 20 gives 0.5.
        return class_3532.method_15363(renderThirst / config.thirstMax, 0.0f, 1.0f);
    }
}
