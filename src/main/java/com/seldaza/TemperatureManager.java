/*
 * Reads the temperature of the biome at the player's position and eases a smoothed copy toward it
 * each tick. From the smoothed value it derives a COLD/NORMAL/HOT state and a display colour. tick
 * recomputes all three values, so the getters are cheap for per-frame rendering.
 */
package com.seldaza;

import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_6880;

public class TemperatureManager {
    public enum TemperatureState {
        COLD,
        NORMAL,
        HOT
    }

    private float biomeTemperature = 0.5F;
    private float smoothedTemperature = 0.5F;
    private TemperatureState state = TemperatureState.NORMAL;
    /**
     * Opaque white until the first tick computes a gradient colour.
     */
    private int cachedColor = 0xFFFFFFFF;

    public void tick(class_310 client) {
        if (client.field_1724 == null || client.field_1687 == null) {
            return;
        }

        class_2338 pos = client.field_1724.method_24515();
        class_6880<class_1959> biomeEntry = client.field_1687.method_23753(pos);
        biomeTemperature = biomeEntry.comp_349().method_8712();

        // Closes 8% of the gap each tick, so moving from 0.5 into a 2.0 biome gives about 1.35
        // after 10 ticks.
        smoothedTemperature = class_3532.method_16439(0.08F, smoothedTemperature, biomeTemperature);
        state = resolveState(smoothedTemperature);
        cachedColor = calculateGradientColor(smoothedTemperature);
    }

    private TemperatureState resolveState(float temp) {
        // Bands: below 0.3 is COLD, above 1.0 is HOT, and 0.3 to 1.0 inclusive is NORMAL.
        if (temp < 0.3F) {
            return TemperatureState.COLD;
        }
        if (temp > 1.0F) {
            return TemperatureState.HOT;
        }
        return TemperatureState.NORMAL;
    }

    /**
     * Two gradients over 0..2: blue to white up to 1.0, then white to red; for example, 0.5 gives
     * a colour halfway between blue and white.
     */
    private int calculateGradientColor(float temp) {
        float clamped = class_3532.method_15363(temp, 0.0F, 2.0F);

        if (clamped <= 1.0F) {
            return lerpRgb(0x66B3FF, 0xFFFFFF, clamped);
        }

        return lerpRgb(0xFFFFFF, 0xFF6B6B, clamped - 1.0F);
    }

    /**
     * Interpolates each 8-bit channel separately and returns an opaque ARGB colour; the alpha
     * bytes of start and end are ignored.
     */
    private int lerpRgb(int start, int end, float t) {
        int sr = (start >> 16) & 0xFF;
        int sg = (start >> 8) & 0xFF;
        int sb = start & 0xFF;

        int er = (end >> 16) & 0xFF;
        int eg = (end >> 8) & 0xFF;
        int eb = end & 0xFF;

        int r = class_3532.method_48781(t, sr, er);
        int g = class_3532.method_48781(t, sg, eg);
        int b = class_3532.method_48781(t, sb, eb);

        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    public float getBiomeTemperature() {
        return biomeTemperature;
    }

    public float getSmoothedTemperature() {
        return smoothedTemperature;
    }

    public TemperatureState getState() {
        return state;
    }

    public int getCachedColor() {
        return cachedColor;
    }
}
