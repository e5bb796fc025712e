// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft;

public enum ChatFormatting {
    DARK_GREEN(0x00AA00), DARK_PURPLE(0xAA00AA), GRAY(0xAAAAAA), BLUE(0x5555FF), RED(0xFF5555);

    private final int color;

    ChatFormatting(int color) {
        this.color = color;
    }

    public Integer getColor() {
        return color;
    }
}
