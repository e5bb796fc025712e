// Stand-in for Better Combat (net.bettercombat), written for this project.
package net.bettercombat.api.client;

import net.bettercombat.api.AttackHand;
import net.bettercombat.api.event.Publisher;
import net.minecraft.client.player.LocalPlayer;

public final class BetterCombatClientEvents {
    public static final Publisher<PlayerAttackStart> ATTACK_START = new Publisher<>();

    private BetterCombatClientEvents() {}

    @FunctionalInterface
    public interface PlayerAttackStart {
        void onPlayerAttackStart(LocalPlayer player, AttackHand hand);
    }
}
