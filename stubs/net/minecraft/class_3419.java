// Stand-in for the game's sound category, intermediary class_3419 (SoundCategory).
package net.minecraft;

public enum class_3419 {
    field_15248
}
