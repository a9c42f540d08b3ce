// Stand-in for the game's hostile mob, intermediary class_1588 (HostileEntity).
package net.minecraft;

public class class_1588 extends class_1297 {
}
