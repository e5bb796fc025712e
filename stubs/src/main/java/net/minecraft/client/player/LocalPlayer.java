// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.client.player;

import net.minecraft.world.level.Level;

public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(Level level, String name) { super(level, name); }
}
