// Stand-in for the game's integrated server, intermediary class_1132 (IntegratedServer): its players,
// and tasks run as they are handed in.
package net.minecraft;

public class class_1132 {
    public final class_3324 playerManager = new class_3324();

    public class_3324 method_3760() {
        return playerManager;
    }

    public void execute(Runnable task) {
        task.run();
    }
}
