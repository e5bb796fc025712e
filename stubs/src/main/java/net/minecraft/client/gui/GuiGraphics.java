// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    public record Draw(Object what, int x, int y) {}
    private final List<Draw> draws = new ArrayList<>();

    public void record(Object what, int x, int y) { draws.add(new Draw(what, x, y)); }
    public List<Draw> draws() { return draws; }
}
