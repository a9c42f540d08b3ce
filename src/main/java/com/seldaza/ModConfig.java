/*
 * Holds the user settings as public fields with defaults, stored as pretty-printed JSON in the
 * loader's config directory. load reads the file and falls back to defaults when the file is
 * missing, parses to null or fails to read. Every load path then writes its result back, so the
 * file ends up holding validated values. validate clamps each numeric setting into a fixed range,
 * and save runs it before every write.
 */
package com.seldaza;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class ModConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = "seldaza.json";

    public boolean enableHunger = true;
    public boolean enableTemperature = true;
    public boolean enableThirst = true;
    public boolean enableDanger = true;
    public boolean dangerSound = true;
    public boolean dangerFlash = true;
    public boolean dehydrationDamage = false;
    public boolean hudEnabledByDefault = true;
    public int hudX = 8;
    public int hudY = -56;
    public int hudMoveStep = 2;

    public int dangerRadius = 16;
    public int dangerScanIntervalTicks = 10;
    public int fewMobThreshold = 2;
    public int manyMobThreshold = 5;

    public int thirstMax = 20;
    public float thirstDepleteAmount = 0.05F;
    public int thirstDepleteIntervalTicks = 80;
    public float thirstRestoreAmount = 6.0F;

    public static ModConfig load() {
        Path configDir = FabricLoader.getInstance().getConfigDir();
        Path file = configDir.resolve(FILE_NAME);
        if (!Files.exists(file)) {
            ModConfig created = new ModConfig();
            created.save();
            return created;
        }

        try {
            String json = Files.readString(file);
            ModConfig loaded = GSON.fromJson(json, ModConfig.class);
            // Gson returns null for empty or whitespace-only content, so defaults are used then.
            if (loaded == null) {
                loaded = new ModConfig();
            }
            loaded.validate();
            loaded.save();
            return loaded;
        } catch (Exception ignored) {
            ModConfig fallback = new ModConfig();
            fallback.save();
            return fallback;
        }
    }

    public void save() {
        Path configDir = FabricLoader.getInstance().getConfigDir();
        Path file = configDir.resolve(FILE_NAME);
        // Validation changes this instance, so saving also corrects the in-memory values that
        // callers already hold.
        validate();
        // Write failures are ignored silently, and the in-memory settings stay in effect.
        try {
            Files.createDirectories(configDir);
            Files.writeString(file, GSON.toJson(this));
        } catch (IOException ignored) {
        }
    }

    private void validate() {
        dangerRadius = Math.max(4, Math.min(dangerRadius, 64));
        dangerScanIntervalTicks = Math.max(2, Math.min(dangerScanIntervalTicks, 60));
        // The many threshold is forced above the few threshold: few=3 with many=2 becomes many=4.
        fewMobThreshold = Math.max(1, fewMobThreshold);
        manyMobThreshold = Math.max(fewMobThreshold + 1, manyMobThreshold);
        thirstMax = Math.max(1, Math.min(thirstMax, 40));
        thirstDepleteAmount = Math.max(0.0F, Math.min(thirstDepleteAmount, 1.0F));
        thirstDepleteIntervalTicks = Math.max(10, Math.min(thirstDepleteIntervalTicks, 1200));
        // This clamp depends on thirstMax being clamped just above, so the restore amount never
        // exceeds the maximum.
        thirstRestoreAmount = Math.max(1.0F, Math.min(thirstRestoreAmount, thirstMax));
        hudX = Math.max(-400, Math.min(hudX, 400));
        hudY = Math.max(-200, Math.min(hudY, 200));
        hudMoveStep = Math.max(1, Math.min(hudMoveStep, 10));
    }
}
