// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.scores;

public class PlayerTeam {
    private boolean allowFriendlyFire = true;

    public boolean isAllowFriendlyFire() { return allowFriendlyFire; }
    public void setAllowFriendlyFire(boolean allow) { allowFriendlyFire = allow; }
}
