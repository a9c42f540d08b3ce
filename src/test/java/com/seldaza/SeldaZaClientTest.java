/*
 * Tests the client mod end to end by starting it through Main.start, which builds each entrypoint
 * named in fabric.mod.json, and then feeding it text commands through Main.command, with every
 * reported line collected into out. newGame clears the static tick and HUD listeners, key bindings
 * and held keys, and points the game directory at a fresh temporary folder, so each test begins
 * with an empty game. mod() reads private static fields of SeldaZaClient by reflection to reach
 * its managers. Frames are rendered to PNG and read back so single pixels can be checked. saved()
 * reparses the settings file so its contents can be compared with config().
 */
package com.seldaza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.GsonBuilder;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1132;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_437;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the mod the way the game does: started from fabric.mod.json, then driven by the example's commands. */
class SeldaZaClientTest {
    /**
     * Full ARGB value expected on the panel border; since a blank image holds 0 everywhere, a 0
     * pixel means nothing was drawn there.
     */
    private static final int BORDER = 0xFF3B4C59;
    /**
     * The line the player's playSound reports for the danger alert: sound id, volume, pitch.
     */
    private static final String DANGER_SOUND = "[sound] block.note_block.bit 0.7 0.7";

    @TempDir
    Path dir;
    private final List<String> out = new ArrayList<>();
    private class_310 client;

    @BeforeEach
    void newGame() {
        // getConfigDir resolves "config" under gameDir, so each test reads and writes its own
        // settings file.
        FabricLoader.getInstance().gameDir = dir;
        // These lists are static and start registers new listeners and bindings each time, so
        // without clearing they would pile up across tests.
        ClientTickEvents.END_CLIENT_TICK.listeners.clear();
        HudRenderCallback.EVENT.listeners.clear();
        class_304.ALL.clear();
        class_3675.HELD_KEYS.clear();
        // The constructor also makes this client the instance method_1551 returns, through which
        // sounds, messages and damage are reported.
        client = new class_310();
        client.output = out::add;
    }

    private void start() throws IOException {
        Main.start(client);
    }

    private void run(String... commands) {
        for (String command : commands) {
            Main.command(client, command);
        }
    }

    private Path settingsFile() {
        return dir.resolve("config/seldaza.json");
    }

    private ModConfig saved() throws IOException {
        return new GsonBuilder().create().fromJson(Files.readString(settingsFile()), ModConfig.class);
    }

    private static ModConfig config() {
        return SeldaZaClient.getConfig();
    }

    /**
     * Reads a private static field by name; field.get(null) works only for static fields, and the
     * erased cast means a wrong T fails with ClassCastException at the caller's assignment.
     */
    @SuppressWarnings("unchecked")
    private static <T> T mod(String name) throws ReflectiveOperationException {
        Field field = SeldaZaClient.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(null);
    }

    /**
     * Set after start because start loads the settings file into the object getConfig returns;
     * this gives one point of thirst lost every 10 ticks.
     */
    private ThirstManager startLosingOneThirstEveryTenTicks() throws Exception {
        start();
        config().thirstDepleteAmount = 1.0F;
        config().thirstDepleteIntervalTicks = 10;
        return mod("thirstManager");
    }

    /** Client ticks while the game is paused: world time stands still. */
    private void pausedTicks(int count) {
        // Calls the end-tick listeners directly instead of using Main's tick command, which would
        // also advance world time.
        for (int i = 0; i < count; i++) {
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        }
    }

    private BufferedImage frame() throws IOException {
        // Each call overwrites the same file, so only the latest frame is on disk.
        Path png = dir.resolve("frame.png");
        run("render " + png);
        return ImageIO.read(png.toFile());
    }

    /**
     * TYPE_INT_ARGB images start as all 0, so true means nothing visible or transparent was drawn.
     */
    private static boolean blank(BufferedImage image) {
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                if (image.getRGB(x, y) != 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Keeps output order, so index-based checks follow the order of reports.
     */
    private List<String> lines(String start) {
        return out.stream().filter(line -> line.startsWith(start)).toList();
    }

    @Test
    void startRegistersNamedKeysAndWritesDefaults() throws IOException {
        start();
        // Names come from en_us.json; the letter is the binding's key code cast to char.
        assertEquals(List.of("[key] Show/Hide Survival HUD: H", "[key] Edit Survival HUD Position: J",
                "[key] Reset Survival HUD Position: K"), out);
        // Defaults must match a fresh ModConfig pretty-printed by Gson exactly, character for
        // character.
        assertEquals(new GsonBuilder().setPrettyPrinting().create().toJson(new ModConfig()), Files.readString(settingsFile()));
    }

    @Test
    void settingsAreClampedAndBrokenFilesReplaced() throws IOException {
        Files.createDirectories(settingsFile().getParent());
        // Every value is out of range; the loop below expects clamped values both in memory and
        // written back, e.g. manyMobThreshold 2 is raised to 4, one above fewMobThreshold 3, and
        // the restore amount 50 is capped at thirstMax 5.
        Files.writeString(settingsFile(), "{\"dangerRadius\": 999, \"hudMoveStep\": 0, \"thirstMax\": 5,"
                + " \"thirstRestoreAmount\": 50, \"fewMobThreshold\": 3, \"manyMobThreshold\": 2}");
        start();
        for (ModConfig config : List.of(config(), saved())) {
            assertEquals(64, config.dangerRadius);
            assertEquals(1, config.hudMoveStep);
            assertEquals(5.0F, config.thirstRestoreAmount);
            assertEquals(3, config.fewMobThreshold);
            assertEquals(4, config.manyMobThreshold);
        }

        // start runs a second time on the same client here; unparsable JSON is expected to fall
        // back to defaults and be overwritten with them.
        Files.writeString(settingsFile(), "not json {");
        start();
        assertEquals(16, config().dangerRadius);
        assertEquals(16, saved().dangerRadius);
    }

    @Test
    void panelFollowsPositionWithOneRowPerFeature() throws IOException {
        start();
        // Four rows make an 84 px panel at 10 + 8, 240 - 84 - 10 - 56.
        BufferedImage image = frame();
        // The top border is at y 90 and the bottom at 90 + 84 - 1 = 173.
        assertEquals(BORDER, image.getRGB(18, 90));
        assertEquals(BORDER, image.getRGB(18, 173));
        assertEquals(0, image.getRGB(18, 174));

        // With danger off, three rows: 240 - h - 10 - 0 = 162 gives h = 68, so each row adds 16
        // px; x is 10 + 20 = 30.
        config().hudX = 20;
        config().hudY = 0;
        config().enableDanger = false;
        image = frame();
        assertEquals(0, image.getRGB(30, 161));
        assertEquals(BORDER, image.getRGB(30, 162));
        assertEquals(BORDER, image.getRGB(30, 229));
        assertEquals(0, image.getRGB(30, 230));

        // F1 toggles the game option that hides the HUD; after it is toggled back, turning off all
        // four features must also leave nothing drawn.
        run("f1");
        assertTrue(blank(frame()));
        run("f1");
        config().enableHunger = false;
        config().enableTemperature = false;
        config().enableThirst = false;
        assertTrue(blank(frame()));
    }

    @Test
    void hungerBarFillsWithFood() throws IOException {
        start();
        run("food 10 5");
        // Half of the 164 px bar from x 24, in the first row's bar at y 113.
        BufferedImage image = frame();
        // 10 of 20 food fills 82 of 164 px, ending before 24 + 82 = 106, so 105 has the fill
        // colour and 106 the track colour.
        assertEquals(0xFFD39A45, image.getRGB(105, 115));
        assertEquals(0xFF26303A, image.getRGB(106, 115));
    }

    @Test
    void temperatureTurnsHotOrColdAfterSmoothing() throws Exception {
        start();
        TemperatureManager temperature = mod("temperatureManager");
        // One tick at biome 2.0 is not enough to leave NORMAL; the smoothed value crosses into HOT
        // within the next 40 ticks.
        run("biome 2.0", "tick");
        assertEquals(TemperatureManager.TemperatureState.NORMAL, temperature.getState());
        run("tick 40");
        assertEquals(TemperatureManager.TemperatureState.HOT, temperature.getState());
        int hot = temperature.getCachedColor();
        // Red channel must exceed blue by more than 100.
        assertTrue((hot >> 16 & 0xFF) > (hot & 0xFF) + 100);

        run("biome -0.5", "tick 60");
        assertEquals(TemperatureManager.TemperatureState.COLD, temperature.getState());
        assertEquals(0xFF66B3FF, temperature.getCachedColor());
    }

    @Test
    void thirstDepletesOnIntervalsAndWaterRestoresUpToMax() throws Exception {
        ThirstManager thirst = startLosingOneThirstEveryTenTicks();
        // Ten intervals over 100 ticks take 20 down to 10.
        run("tick 100");
        assertEquals(10.0F, thirst.getThirst());
        // No world time passes in paused ticks, and thirst is expected to stay put, so depletion
        // follows world time rather than end-tick calls.
        pausedTicks(5);
        assertEquals(10.0F, thirst.getThirst());

        // Drunk over ticks 101 to 128; two more intervals pass.
        run("use water", "tick 28", "stop", "tick");
        assertEquals(14.0F, thirst.getThirst());

        config().thirstRestoreAmount = 20.0F;
        run("use water", "tick 28", "stop", "tick");
        // A restore of 20 is capped at the maximum of 20.
        assertEquals(20.0F, thirst.getThirst());
        // One drink sound per completed drink, two in all.
        assertEquals(2, lines("[sound] entity.generic.drink 0.8 1.05").size());
    }

    @Test
    void dangerLevelsAtThresholdsWithOneSoundAndFlash() throws Exception {
        start();
        DangerDetector danger = mod("dangerDetector");
        // One mob is SAFE; adding a second reaches LOW and plays the alert once.
        run("mob 3 0 0", "tick 10");
        assertEquals(DangerDetector.DangerLevel.SAFE, danger.getDangerLevel());
        assertEquals(0, lines(DANGER_SOUND).size());

        run("mob -3 0 2", "tick 10");
        assertEquals(DangerDetector.DangerLevel.LOW, danger.getDangerLevel());
        assertEquals(1, lines(DANGER_SOUND).size());
        // A pixel near the top centre of the 427 px wide frame; nonzero alpha shows the flash
        // overlay.
        assertTrue(frame().getRGB(400, 10) >>> 24 > 0);

        run("mob 0 1 3", "mob 1 0 1", "tick 10");
        assertEquals(DangerDetector.DangerLevel.LOW, danger.getDangerLevel());
        run("mob 5 0 5", "tick 10");
        // Five mobs reach HIGH without a second alert sound, and 30 ticks after the alert the
        // flash has almost faded.
        assertEquals(DangerDetector.DangerLevel.HIGH, danger.getDangerLevel());
        assertEquals(5, danger.getHostileCount());
        assertEquals(1, lines(DANGER_SOUND).size());
        assertTrue(danger.getFlashAlpha() < 0.1F);
    }

    @Test
    void hKeyFadesThePanelOutAndBack() throws IOException {
        start();
        // The press is only counted by the binding; the mod reads it on the following tick.
        run("press H", "tick");
        assertEquals(List.of("[message] Smart Survival HUD: OFF"), lines("[message]"));
        BufferedImage image = frame();
        assertFalse(blank(image));
        // No ticks run between these frames, so the fade is expected to advance with each render.
        for (int i = 0; i < 40; i++) {
            image = frame();
        }
        assertTrue(blank(image));

        run("press H", "tick");
        assertEquals("[message] Smart Survival HUD: ON", lines("[message]").get(1));
        assertFalse(blank(frame()));
    }

    @Test
    void jKeyMovesThePanelEveryThirdTickAndSavesOnLeaving() throws IOException {
        start();
        // Moves happen only in memory while editing; the file still holds 8 until J is pressed
        // again to leave edit mode.
        run("press J", "tick", "hold RIGHT", "tick 7", "release RIGHT");
        assertEquals(14, config().hudX);
        assertEquals(8, saved().hudX);
        run("press J", "tick");
        assertEquals(14, saved().hudX);
        assertEquals("[message] HUD Edit Mode: OFF (Position saved)", out.get(out.size() - 1));
    }

    @Test
    void kKeyResetsAndSavesThePosition() throws IOException {
        start();
        config().hudX = 100;
        config().hudY = 50;
        run("press K", "tick");
        // K is expected to restore the defaults 8 and -56 both in the file and in memory.
        assertEquals(8, saved().hudX);
        assertEquals(-56, saved().hudY);
        assertEquals(8, config().hudX);
    }

    @Test
    void dangerCountsOnlyLivingVisibleMobsInRadiusOnScanTicksAndClearsWhenOff() throws Exception {
        start();
        DangerDetector danger = mod("dangerDetector");
        // Four mobs 3 blocks away and one at 20, beyond the default radius 16; the first is dead
        // and the second a spectator, so 2 should count.
        run("mob 3 0 0", "mob 3 0 0", "mob 3 0 0", "mob 3 0 0", "mob 20 0 0");
        client.field_1687.entities.get(0).health = 0.0F;
        client.field_1687.entities.get(1).spectator = true;
        // Nothing is counted after 9 ticks because scans only happen on the tenth.
        run("tick 9");
        assertEquals(0, danger.getHostileCount());
        run("tick");
        assertEquals(2, danger.getHostileCount());
        assertTrue(danger.getFlashAlpha() > 0.0F);

        // Disabling danger clears count, level and flash on the next tick.
        config().enableDanger = false;
        run("tick");
        assertEquals(0, danger.getHostileCount());
        assertEquals(DangerDetector.DangerLevel.SAFE, danger.getDangerLevel());
        assertEquals(0.0F, danger.getFlashAlpha());
    }

    @Test
    void thirstRulesForCreativeShortOrOtherDrinksAndDehydration() throws Exception {
        ThirstManager thirst = startLosingOneThirstEveryTenTicks();
        run("creative on", "tick 20");
        assertEquals(20.0F, thirst.getThirst());
        run("creative off", "tick 20");
        // Creative mode stops depletion; back in survival, ticks 30 and 40 take 20 to 18.
        assertEquals(18.0F, thirst.getThirst());

        // 27 ticks of water restore nothing, so only ticks 50 and 60 count, 18 to 16; the potion
        // is not water, and over ticks 69 to 97 the intervals at 70, 80 and 90 take it to 13, with
        // no drink sound.
        run("use water", "tick 27", "stop", "tick");
        assertEquals(16.0F, thirst.getThirst());
        run("use potion", "tick 28", "stop", "tick");
        assertEquals(13.0F, thirst.getThirst());
        assertEquals(List.of(), lines("[sound]"));

        run("tick 200");
        config().dehydrationDamage = true;
        class_1132 server = client.server;
        // With no integrated server there is no server-side player to damage, so no damage is
        // reported.
        client.server = null;
        run("tick 40");
        assertEquals(List.of(), lines("[damage]"));
        client.server = server;
        run("tick 40");
        // Damage lands on the server's player, whose health goes from 20 to 19.
        assertEquals(List.of("[damage] starve 1.0 health 19.0"), lines("[damage]"));
        // World time 400, then paused.
        run("tick 23");
        pausedTicks(5);
        assertEquals(2, lines("[damage]").size());
    }

    @Test
    void arrowsWaitForClosedScreensAndStopAtBounds() throws IOException {
        start();
        run("press J", "tick", "hold LEFT");
        // An open screen is expected to block arrow moves.
        client.field_1755 = new class_437();
        run("tick 3");
        assertEquals(8, config().hudX);
        client.field_1755 = null;
        // One step left from -399 reaches -400, and further ticks leave it there.
        config().hudX = -399;
        run("tick 4");
        assertEquals(-400, config().hudX);
        // Leaves edit mode, which is static in the mod and so outlasts this test.
        run("release LEFT", "press J", "tick");
    }
}
