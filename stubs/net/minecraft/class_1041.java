// Stand-in for the game's window, intermediary class_1041 (Window).
package net.minecraft;

public class class_1041 {
    public long handle = 1L;

    public long method_4490() {
        return handle;
    }
}
