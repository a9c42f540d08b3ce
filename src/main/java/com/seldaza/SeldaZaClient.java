/*
 * Client entry point that builds the config, the three feature trackers and the HUD renderer,
 * registers three key bindings, and wires them to the end-of-tick and HUD render events. On each
 * client tick it first handles key presses (toggle HUD, toggle edit mode, reset position), then
 * applies arrow-key movement in edit mode, then ticks the enabled trackers. The render callback
 * reads the same static state to draw, and getConfig exposes the loaded config.
 */
package com.seldaza;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

public class SeldaZaClient implements ClientModInitializer {
    public static final String MOD_ID = "seldaza";
    private static final String KEY_CATEGORY = "key.categories.misc";

    private static ModConfig config;
    private static TemperatureManager temperatureManager;
    private static ThirstManager thirstManager;
    private static DangerDetector dangerDetector;
    private static HUDRenderer hudRenderer;
    private static class_304 toggleHudKey;
    private static class_304 editHudKey;
    private static class_304 resetHudPosKey;

    /**
     * Starts from hudEnabledByDefault; toggling the HUD with the key is not written back to the
     * config.
     */
    private static boolean hudVisible;
    private static boolean editMode;
    /**
     * Ticks to wait before the next arrow-key step: it is set to 2 after a move, so a held arrow
     * moves the HUD every third tick.
     */
    private static int moveCooldown;

    @Override
    public void onInitializeClient() {
        config = ModConfig.load();
        temperatureManager = new TemperatureManager();
        thirstManager = new ThirstManager();
        dangerDetector = new DangerDetector();
        hudRenderer = new HUDRenderer();
        hudVisible = config.hudEnabledByDefault;

        toggleHudKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.seldaza.toggle",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_H,
                KEY_CATEGORY
        ));

        editHudKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.seldaza.edit_mode",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_J,
                KEY_CATEGORY
        ));

        resetHudPosKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.seldaza.reset_position",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_K,
                KEY_CATEGORY
        ));

        ClientTickEvents.END_CLIENT_TICK.register(this::onClientTick);
        HudRenderCallback.EVENT.register((drawContext, tickDelta) ->
                hudRenderer.render(drawContext, tickDelta, config, hudVisible, editMode, temperatureManager, thirstManager, dangerDetector)
        );
    }

    private void onClientTick(class_310 client) {
        // With no player or world, key handling and all tracker updates are skipped for this tick.
        if (client.field_1724 == null || client.field_1687 == null) {
            return;
        }

        // Loops until the binding reports no more presses, handling each one, so two presses in
        // one tick toggle twice.
        while (toggleHudKey.method_1436()) {
            hudVisible = !hudVisible;
            client.field_1724.method_7353(class_2561.method_43470("Smart Survival HUD: " + (hudVisible ? "ON" : "OFF")), true);
        }

        while (editHudKey.method_1436()) {
            editMode = !editMode;
            // Toggling edit mode in either direction forces the HUD visible so the panel can be
            // positioned; leaving edit mode also writes the position to disk.
            hudVisible = true;
            moveCooldown = 0;
            if (!editMode) {
                config.save();
            }
            client.field_1724.method_7353(
                    class_2561.method_43470(editMode ? "HUD Edit Mode: ON (Arrow keys to move, J to save)" : "HUD Edit Mode: OFF (Position saved)"),
                    true
            );
        }

        while (resetHudPosKey.method_1436()) {
            // These match the field defaults in ModConfig.
            config.hudX = 8;
            config.hudY = -56;
            config.save();
            client.field_1724.method_7353(class_2561.method_43470("Smart Survival HUD: Position reset"), true);
        }

        handleHudMoveInput(client);

        // Disabled temperature and thirst trackers keep their last values, while the danger
        // tracker is reset so no stale level or flash remains.
        if (config.enableTemperature) {
            temperatureManager.tick(client);
        }
        if (config.enableThirst) {
            thirstManager.tick(client, config);
        }
        if (config.enableDanger) {
            dangerDetector.tick(client, config);
        } else {
            dangerDetector.clearState();
        }
    }

    public static ModConfig getConfig() {
        return config;
    }

    private void handleHudMoveInput(class_310 client) {
        // Movement applies only in edit mode, with no screen open and a window present. Arrow keys
        // are polled directly from the window rather than through bindings, so holding a key keeps
        // moving the panel.
        if (!editMode || client.field_1755 != null || client.method_22683() == null) {
            return;
        }
        if (moveCooldown > 0) {
            moveCooldown--;
            return;
        }

        long handle = client.method_22683().method_4490();
        int step = config.hudMoveStep;
        boolean moved = false;

        if (class_3675.method_15987(handle, GLFW.GLFW_KEY_LEFT)) {
            config.hudX -= step;
            moved = true;
        }
        if (class_3675.method_15987(handle, GLFW.GLFW_KEY_RIGHT)) {
            config.hudX += step;
            moved = true;
        }
        if (class_3675.method_15987(handle, GLFW.GLFW_KEY_UP)) {
            config.hudY -= step;
            moved = true;
        }
        if (class_3675.method_15987(handle, GLFW.GLFW_KEY_DOWN)) {
            config.hudY += step;
            moved = true;
        }

        if (moved) {
            // Uses the same bounds as ModConfig.validate, so the in-memory position matches what
            // save would keep; with the default step of 2, a held arrow shifts the panel 2 pixels
            // every third tick.
            config.hudX = Math.max(-400, Math.min(config.hudX, 400));
            config.hudY = Math.max(-200, Math.min(config.hudY, 200));
            moveCooldown = 2;
        }
    }
}
