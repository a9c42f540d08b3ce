/*
 * Counts hostile entities around the player on a fixed tick interval and maps the count to a
 * three-step danger level. On the scan where danger first appears, it can play a sound and start a
 * screen flash. tick must be called once per client tick: scanning happens only on ticks whose
 * world time divides by the configured interval, while the flash alpha decays on every call. The
 * getters expose the last scan's results and the fading flash to the HUD.
 */
package com.seldaza;

import java.util.List;

import net.minecraft.class_1588;
import net.minecraft.class_238;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3532;

public class DangerDetector {
    public enum DangerLevel {
        SAFE,
        LOW,
        HIGH
    }

    private DangerLevel dangerLevel = DangerLevel.SAFE;
    private int hostileCount = 0;
    private float flashAlpha = 0.0F;
    /**
     * Remembers whether the previous scan found danger, so the alert fires only on a
     * SAFE-to-danger change and not on every scan while mobs remain.
     */
    private boolean hadDangerLastScan = false;

    public void tick(class_310 client, ModConfig config) {
        if (client.field_1724 == null || client.field_1687 == null) {
            clearState();
            return;
        }

        int currentTime = (int) client.field_1687.method_8510();
        // Example: with interval 10, scans happen at world times 0, 10, 20 and so on; load always
        // validates the interval to at least 2, so this modulo does not divide by zero.
        if (currentTime % config.dangerScanIntervalTicks == 0) {
            class_238 scanBox = client.field_1724.method_5829().method_1014(config.dangerRadius);
            List<class_1588> hostiles = client.field_1687.method_8390(
                    class_1588.class,
                    scanBox,
                    entity -> entity.method_5805() && !entity.method_7325()
            );

            hostileCount = hostiles.size();
            dangerLevel = resolveLevel(hostileCount, config);

            boolean hasDangerNow = dangerLevel != DangerLevel.SAFE;
            // Sound and flash are triggered only on this edge; a rise from LOW to HIGH does not
            // trigger them again.
            if (!hadDangerLastScan && hasDangerNow) {
                if (config.dangerSound) {
                    client.field_1724.method_5783(class_3417.field_18311.comp_349(), 0.7F, 0.7F);
                }
                if (config.dangerFlash) {
                    flashAlpha = 0.45F;
                }
            }
            hadDangerLastScan = hasDangerNow;
        }

        // Runs every tick, not just on scan ticks: from 0.45 the flash drops by 0.02 per tick and
        // reaches 0 after about 23 ticks.
        flashAlpha = class_3532.method_15363(flashAlpha - 0.02F, 0.0F, 1.0F);
    }

    /**
     * Thresholds are inclusive: with defaults few=2 and many=5, counts 0–1 are SAFE, 2–4 LOW and 5
     * or more HIGH; validation keeps many above few, so the LOW band is never empty.
     */
    private DangerLevel resolveLevel(int count, ModConfig config) {
        if (count >= config.manyMobThreshold) {
            return DangerLevel.HIGH;
        }
        if (count >= config.fewMobThreshold) {
            return DangerLevel.LOW;
        }
        return DangerLevel.SAFE;
    }

    public void clearState() {
        hostileCount = 0;
        dangerLevel = DangerLevel.SAFE;
        flashAlpha = 0.0F;
        hadDangerLastScan = false;
    }

    public DangerLevel getDangerLevel() {
        return dangerLevel;
    }

    public int getHostileCount() {
        return hostileCount;
    }

    public float getFlashAlpha() {
        return flashAlpha;
    }
}
