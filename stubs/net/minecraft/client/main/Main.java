// Stand-in for the game's main class: does what Fabric Loader and the game do for the mod, driven by
// commands on standard input, one a line.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1588;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1842;
import net.minecraft.class_1847;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_746;
import org.lwjgl.glfw.GLFW;

public class Main {
    private static final String USAGE = "usage: tick [N] | press KEY | hold KEY | release KEY | biome T | mob DX DY DZ | clear"
            + " | food F S | use water|potion | stop | creative on|off | f1 | render FILE | quit";

    /**
     * The game's Main sets up and runs the game from command-line options; this one ignores its
     * arguments and reads commands from standard input until end of input or quit.
     */
    public static void main(String[] args) throws IOException {
        class_310 client = new class_310();
        start(client);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && command(client, line)) {
            // Each command has acted.
        }
    }

    /**
     * Creates and starts each client entrypoint that fabric.mod.json names, as the loader does, then lists
     * the key bindings with their English names, as the Controls screen does.
     */
    public static void start(class_310 client) throws IOException {
        JsonObject mod = readJson("fabric.mod.json");
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            try {
                ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance())
                        .onInitializeClient();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create entrypoint " + entrypoint, e);
            }
        }
        JsonObject lang = readJson("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
        for (class_304 binding : class_304.ALL) {
            JsonElement name = lang.get(binding.translationKey);
            client.output.accept("[key] " + (name == null ? binding.translationKey : name.getAsString()) + ": " + (char) binding.key);
        }
    }

    /** Carries out one command; false once the command is quit. */
    public static boolean command(class_310 client, String line) {
        String[] words = line.trim().split("\\s+");
        class_746 player = client.field_1724;
        try {
            switch (words[0]) {
                case "quit" -> {
                    return false;
                }
                case "tick" -> {
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                        client.field_1687.time++;
                        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                    }
                }
                case "press" -> {
                    int key = keyCode(words[1]);
                    // Every binding on the key counts the press; in the game only one binding per
                    // key receives it.
                    for (class_304 binding : class_304.ALL) {
                        if (binding.key == key) {
                            binding.timesPressed++;
                        }
                    }
                }
                case "hold" -> class_3675.HELD_KEYS.add(keyCode(words[1]));
                case "release" -> class_3675.HELD_KEYS.remove(keyCode(words[1]));
                case "biome" -> client.field_1687.biome.temperature = Float.parseFloat(words[1]);
                case "mob" -> {
                    class_1588 mob = new class_1588();
                    mob.x = player.x + Double.parseDouble(words[1]);
                    mob.y = player.y + Double.parseDouble(words[2]);
                    mob.z = player.z + Double.parseDouble(words[3]);
                    client.field_1687.entities.add(mob);
                }
                case "clear" -> client.field_1687.entities.clear();
                case "food" -> {
                    player.hunger.foodLevel = Integer.parseInt(words[1]);
                    player.hunger.saturationLevel = Float.parseFloat(words[2]);
                }
                case "use" -> player.activeItem = new class_1799(class_1802.field_8574, switch (words[1]) {
                    case "water" -> class_1847.field_8991;
                    case "potion" -> new class_1842();
                    default -> throw new IllegalArgumentException(words[1]);
                });
                case "stop" -> player.activeItem = null;
                case "creative" -> player.creative = switch (words[1]) {
                    case "on" -> true;
                    case "off" -> false;
                    default -> throw new IllegalArgumentException(words[1]);
                };
                case "f1" -> client.field_1690.field_1842 = !client.field_1690.field_1842;
                case "render" -> {
                    // The scaled screen is fixed at 427 by 240 and the tick delta at 0, whereas
                    // the game takes its size from the window and GUI scale.
                    class_332 context = new class_332(427, 240);
                    HudRenderCallback.EVENT.invoker().onHudRender(context, 0.0F);
                    ImageIO.write(context.image, "png", new File(words[1]));
                }
                default -> throw new IllegalArgumentException(words[0]);
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException | IOException e) {
            client.output.accept(USAGE);
        }
        return true;
    }

    private static int keyCode(String name) {
        return switch (name) {
            case "LEFT" -> GLFW.GLFW_KEY_LEFT;
            case "RIGHT" -> GLFW.GLFW_KEY_RIGHT;
            case "UP" -> GLFW.GLFW_KEY_UP;
            case "DOWN" -> GLFW.GLFW_KEY_DOWN;
            default -> {
                if (!name.matches("[A-Z]")) {
                    throw new IllegalArgumentException(name);
                }
                // GLFW's letter keys are their capital letters' codes.
                yield name.charAt(0);
            }
        };
    }

    private static JsonObject readJson(String resource) throws IOException {
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/" + resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
