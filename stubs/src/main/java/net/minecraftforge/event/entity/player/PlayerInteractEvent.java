// Stand-in for Forge 47 (net.minecraftforge), written for this project.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

/**
 * Keeps only the player; Forge's also carries the hand, position and face.
 */
public class PlayerInteractEvent extends PlayerEvent {
    protected PlayerInteractEvent(Player player) {
        super(player);
    }

    public static class LeftClickEmpty extends PlayerInteractEvent {
        public LeftClickEmpty(Player player) {
            super(player);
        }
    }
}
