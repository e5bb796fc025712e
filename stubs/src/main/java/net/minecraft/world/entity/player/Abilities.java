// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean invulnerable;
    public boolean f_35935_;
    public boolean f_35936_;
    public boolean f_35937_;
    public boolean mayBuild = true;
}
