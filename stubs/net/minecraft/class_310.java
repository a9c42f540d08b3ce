// Stand-in for the game's client, intermediary class_310 (MinecraftClient): the one client, made by the host.
package net.minecraft;

import java.util.function.Consumer;

public class class_310 {
    private static class_310 instance;

    public class_746 field_1724 = new class_746();
    public class_638 field_1687 = new class_638();
    public class_315 field_1690 = new class_315();
    public class_327 field_1772 = new class_327();
    public class_437 field_1755;
    public class_1041 window = new class_1041();
    /** The single-player world's server, holding the player's server side; null on a remote server. */
    public class_1132 server = new class_1132();
    /** Where messages, sounds and damage are reported, one line each. */
    public Consumer<String> output = System.out::println;

    public class_310() {
        instance = this;
        server.playerManager.players.put(field_1724.uuid, new class_3222(field_1724.uuid));
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    public boolean method_1496() {
        return server != null;
    }

    public class_1132 method_1576() {
        return server;
    }
}
