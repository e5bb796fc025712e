// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.client.gui.screens;

public class Screen {
    private static volatile boolean shiftDown;

    public static void setShiftDown(boolean down) { shiftDown = down; }
    public static boolean m_96638_() { return shiftDown; }
}
