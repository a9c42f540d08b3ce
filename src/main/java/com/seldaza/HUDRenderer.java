/*
 * Draws the survival status panel each frame: a titled box near the bottom-left with one row per
 * enabled feature (hunger, temperature, thirst, danger). Each row shows a label, a right-aligned
 * value and a progress bar. render computes the panel height from the number of enabled rows,
 * places the panel using the configured offsets, then stacks the rows top-down; each row method
 * returns the y where the next row starts. Every colour passes through withAlpha, so the whole
 * panel fades with one shared fade value, and a full-screen red tint from the danger flash is
 * drawn last.
 */
package com.seldaza;

import net.minecraft.class_1702;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_746;

public class HUDRenderer {
    private static final int PANEL_WIDTH = 176;
    private static final int TITLE_HEIGHT = 12;
    private static final int ROW_HEIGHT = 16;
    private static final int BAR_HEIGHT = 4;
    private static final int CONTENT_PADDING = 6;

    /**
     * Kept across frames and eased toward 1 or 0 on each render call, so toggling visibility fades
     * the panel rather than snapping it.
     */
    private float fade = 1.0F;

    public void render(
            class_332 context,
            float tickDelta,
            ModConfig config,
            boolean hudVisible,
            boolean editMode,
            TemperatureManager temperature,
            ThirstManager thirst,
            DangerDetector danger
    ) {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        if (player == null) {
            return;
        }
        if (client.field_1690.field_1842) {
            return;
        }

        float targetFade = hudVisible ? 1.0F : 0.0F;
        // Moves fade 12% of the remaining gap toward the target each frame: while hidden, it goes
        // from 1.0 to 0.88, then 0.774, and falls below 0.02 after about 31 frames, at which point
        // drawing stops.
        fade = class_3532.method_16439(0.12F, fade, targetFade);
        if (fade < 0.02F) {
            return;
        }

        int activeRows = 0;
        if (config.enableHunger) {
            activeRows++;
        }
        if (config.enableTemperature) {
            activeRows++;
        }
        if (config.enableThirst) {
            activeRows++;
        }
        if (config.enableDanger) {
            activeRows++;
        }
        // With every feature disabled there is nothing to show, so even the title panel is
        // skipped.
        if (activeRows == 0) {
            return;
        }

        int sw = context.method_51421();
        int sh = context.method_51443();
        // Example: all four rows enabled give 12 + 64 + 6 + 2 = 84 pixels.
        int panelHeight = TITLE_HEIGHT + (activeRows * ROW_HEIGHT) + CONTENT_PADDING + 2;
        int baseX = 10 + config.hudX;
        // Anchored to the bottom edge: with the default hudY of -56, an 84-pixel panel and a
        // 480-pixel-high screen, baseY = 480 - 84 - 10 - 56 = 330; a larger hudY moves the panel
        // down.
        int baseY = sh - panelHeight - 10 + config.hudY;
        drawPanel(context, baseX, baseY, PANEL_WIDTH, panelHeight, fade, editMode);

        class_327 text = client.field_1772;
        context.method_51433(text, "SMART SURVIVAL", baseX + 6, baseY + 2, withAlpha(0xE8F1F8, fade), false);

        // Rows start one pixel below the title strip, so the order of the calls below is the
        // top-to-bottom order on screen.
        int y = baseY + TITLE_HEIGHT + 1;
        if (config.enableHunger) {
            y = drawHungerRow(context, text, player, baseX, y, fade);
        }
        if (config.enableTemperature) {
            y = drawTemperatureRow(context, text, temperature, baseX, y, fade);
        }
        if (config.enableThirst) {
            y = drawThirstRow(context, text, thirst, config, baseX, y, fade);
        }
        if (config.enableDanger) {
            // Danger is the last row, so its returned y is not needed.
            drawDangerRow(context, text, danger, baseX, y, fade);
        }

        if (editMode) {
            // The hint box sits 3 pixels below the panel's bottom edge.
            drawEditHint(context, text, baseX, baseY + panelHeight + 3, fade, config);
        }

        // Drawn after the panel so the tint covers it; the flash strength (at most 0.45) is scaled
        // by another 0.45 and by fade, so the overlay is at most about 20% opaque.
        if (config.enableDanger && config.dangerFlash && danger.getFlashAlpha() > 0.01F) {
            int flashColor = withAlpha(0xFF3A3A, danger.getFlashAlpha() * 0.45F * fade);
            context.method_25294(0, 0, sw, sh, flashColor);
        }
    }

    /**
     * Layers are drawn in order: a shadow offset 2 pixels right and down, the body, the title
     * strip, a one-pixel accent line on the title's bottom row, then an outline that turns a
     * brighter blue in edit mode.
     */
    private void drawPanel(class_332 context, int x, int y, int width, int height, float alpha, boolean editMode) {
        int shadow = withAlpha(0x000000, 0.35F * alpha);
        int bg = withAlpha(0x151B22, 0.84F * alpha);
        int title = withAlpha(0x223445, 0.95F * alpha);
        int accent = withAlpha(0x5FB5FF, 0.9F * alpha);
        int border = withAlpha(editMode ? 0x68C6FF : 0x3B4C59, alpha);

        context.method_25294(x + 2, y + 2, x + width + 2, y + height + 2, shadow);
        context.method_25294(x, y, x + width, y + height, bg);
        context.method_25294(x, y, x + width, y + TITLE_HEIGHT, title);
        context.method_25294(x, y + TITLE_HEIGHT - 1, x + width, y + TITLE_HEIGHT, accent);
        context.method_49601(x, y, width, height, border);
    }

    private void drawEditHint(class_332 context, class_327 text, int x, int y, float alpha, ModConfig config) {
        String hint = "EDIT MODE: Arrows Move | J Save | K Reset";
        String pos = "X " + config.hudX + "  Y " + config.hudY;
        // The box is at least as wide as the panel, and wider if either text line plus a 4-pixel
        // margin on each side needs more room.
        int hintWidth = Math.max(text.method_1727(hint), text.method_1727(pos)) + 8;
        int width = Math.max(PANEL_WIDTH, hintWidth);
        context.method_25294(x, y, x + width, y + 20, withAlpha(0x111820, 0.9F * alpha));
        context.method_49601(x, y, width, 20, withAlpha(0x68C6FF, alpha));
        context.method_51433(text, hint, x + 4, y + 3, withAlpha(0xD8ECFF, alpha), false);
        context.method_51433(text, pos, x + 4, y + 12, withAlpha(0x9FCBEE, alpha), false);
    }

    /**
     * Food fills the bar out of 20; saturation, also scaled to 20, is drawn as a thin highlight in
     * the pixel row just above the bar.
     */
    private int drawHungerRow(class_332 context, class_327 text, class_746 player, int panelX, int rowY, float alpha) {
        class_1702 hunger = player.method_7344();
        int food = hunger.method_7586();
        float saturation = hunger.method_7589();

        String right = food + "/20  SAT " + String.format("%.1f", saturation);
        drawRowBackground(context, panelX, rowY, alpha);
        drawRowText(context, text, panelX, rowY, "HUNGER", right, 0xF7D88C, alpha);

        int barX = panelX + CONTENT_PADDING;
        int barY = rowY + 10;
        int barW = PANEL_WIDTH - (CONTENT_PADDING * 2);
        drawBar(context, barX, barY, barW, BAR_HEIGHT, food / 20.0F, withAlpha(0xD39A45, alpha), withAlpha(0x26303A, alpha), alpha);

        // Example: saturation 5.0 over the 164-pixel bar gives round(164 × 0.25) = 41 pixels of
        // highlight.
        float satRatio = class_3532.method_15363(saturation / 20.0F, 0.0F, 1.0F);
        int satW = Math.round(barW * satRatio);
        context.method_25294(barX, barY - 1, barX + satW, barY, withAlpha(0xFFF1C2, 0.95F * alpha));

        return rowY + ROW_HEIGHT;
    }

    private int drawTemperatureRow(class_332 context, class_327 text, TemperatureManager temperature, int panelX, int rowY, float alpha) {
        String state = switch (temperature.getState()) {
            case COLD -> "COLD";
            case HOT -> "HOT";
            default -> "NORMAL";
        };
        // The colour is precomputed by the temperature manager and is used for both the label and
        // the bar fill.
        int color = temperature.getCachedColor();

        drawRowBackground(context, panelX, rowY, alpha);
        drawRowText(context, text, panelX, rowY, "TEMP", state + "  " + String.format("%.2f", temperature.getBiomeTemperature()), color, alpha);

        int barX = panelX + CONTENT_PADDING;
        int barY = rowY + 10;
        int barW = PANEL_WIDTH - (CONTENT_PADDING * 2);
        // The smoothed temperature is mapped over 0..2, so 1.0 fills half the bar, while the text
        // shows the raw biome temperature instead.
        float tempRatio = class_3532.method_15363(temperature.getSmoothedTemperature() / 2.0F, 0.0F, 1.0F);
        drawBar(context, barX, barY, barW, BAR_HEIGHT, tempRatio, withAlpha(color, alpha), withAlpha(0x26303A, alpha), alpha);

        return rowY + ROW_HEIGHT;
    }

    private int drawThirstRow(class_332 context, class_327 text, ThirstManager thirst, ModConfig config, int panelX, int rowY, float alpha) {
        drawRowBackground(context, panelX, rowY, alpha);
        drawRowText(context, text, panelX, rowY, "THIRST", String.format("%.1f/%d", thirst.getThirst(), config.thirstMax), 0x8CCBFF, alpha);

        int barX = panelX + CONTENT_PADDING;
        int barY = rowY + 10;
        int barW = PANEL_WIDTH - (CONTENT_PADDING * 2);
        // The ratio comes from the thirst manager; the text shows the raw value against thirstMax.
        drawBar(context, barX, barY, barW, BAR_HEIGHT, thirst.getThirstRatio(config), withAlpha(0x4EABFF, alpha), withAlpha(0x26303A, alpha), alpha);

        return rowY + ROW_HEIGHT;
    }

    private int drawDangerRow(class_332 context, class_327 text, DangerDetector danger, int panelX, int rowY, float alpha) {
        String label;
        int color;
        switch (danger.getDangerLevel()) {
            case HIGH -> {
                label = "HIGH";
                color = 0xFF5F5F;
            }
            case LOW -> {
                label = "LOW";
                color = 0xFFD966;
            }
            default -> {
                label = "SAFE";
                color = 0x66E68A;
            }
        }

        drawRowBackground(context, panelX, rowY, alpha);
        drawRowText(context, text, panelX, rowY, "DANGER", label + "  " + danger.getHostileCount() + " MOBS", color, alpha);

        int barX = panelX + CONTENT_PADDING;
        int barY = rowY + 10;
        int barW = PANEL_WIDTH - (CONTENT_PADDING * 2);
        // The bar is full at 10 mobs whatever the configured thresholds are; for example, 4 mobs
        // fill 40%.
        float ratio = class_3532.method_15363(danger.getHostileCount() / 10.0F, 0.0F, 1.0F);
        drawBar(context, barX, barY, barW, BAR_HEIGHT, ratio, withAlpha(color, alpha), withAlpha(0x26303A, alpha), alpha);

        return rowY + ROW_HEIGHT;
    }

    private void drawRowBackground(class_332 context, int panelX, int rowY, float alpha) {
        // Inset 1 pixel on each side and ending 1 pixel short of the row height, which leaves thin
        // gaps between stacked rows.
        context.method_25294(panelX + 1, rowY, panelX + PANEL_WIDTH - 1, rowY + ROW_HEIGHT - 1, withAlpha(0x1A232D, 0.6F * alpha));
    }

    private void drawRowText(class_332 context, class_327 text, int panelX, int rowY, String left, String right, int primaryColor, float alpha) {
        int leftColor = withAlpha(primaryColor, alpha);
        int rightColor = withAlpha(0xD4DEE6, alpha);
        int leftX = panelX + CONTENT_PADDING;
        int textY = rowY + 1;
        // Right-aligns the value by subtracting its measured width from the panel's inner right
        // edge.
        int rightX = panelX + PANEL_WIDTH - CONTENT_PADDING - text.method_1727(right);
        context.method_51433(text, left, leftX, textY, leftColor, false);
        context.method_51433(text, right, rightX, textY, rightColor, false);
    }

    /**
     * Draws the track, then the fill, then a translucent white one-pixel shine on the fill's top
     * row, then an outline over the full width. The ratio is clamped, so out-of-range values give
     * an empty or full bar. Example: ratio 0.5 over 164 pixels fills 82; when the fill rounds to
     * 0, the fill and shine are skipped.
     */
    private void drawBar(class_332 context, int x, int y, int width, int height, float ratio, int fillColor, int trackColor, float alpha) {
        int filled = Math.round(width * class_3532.method_15363(ratio, 0.0F, 1.0F));
        context.method_25294(x, y, x + width, y + height, trackColor);
        if (filled > 0) {
            context.method_25294(x, y, x + filled, y + height, fillColor);
            context.method_25294(x, y, x + filled, y + 1, withAlpha(0xFFFFFF, 0.32F * alpha));
        }
        context.method_49601(x, y, width, height, withAlpha(0x4A5A68, alpha));
    }

    /**
     * Drops any alpha already in the input and replaces it with the given alpha clamped to 0..1
     * and scaled to 0..255; 0.5 becomes 127 because the cast truncates.
     */
    private int withAlpha(int rgbOrArgb, float alpha) {
        int rgb = rgbOrArgb & 0x00FFFFFF;
        int a = (int) (class_3532.method_15363(alpha, 0.0F, 1.0F) * 255.0F);
        return (a << 24) | rgb;
    }
}
