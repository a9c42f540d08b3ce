// Stand-in for the game's mutable text, intermediary class_5250 (MutableText): plain text only.
package net.minecraft;

public class class_5250 implements class_2561 {
    private final String string;

    public class_5250(String string) {
        this.string = string;
    }

    @Override
    public String toString() {
        return string;
    }
}
