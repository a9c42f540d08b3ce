// Stand-in for the game's biome, intermediary class_1959 (Biome).
package net.minecraft;

public class class_1959 {
    public float temperature;

    public class_1959(float temperature) {
        this.temperature = temperature;
    }

    public float method_8712() {
        return temperature;
    }
}
