/*
 * Hooks Better Combat's client attack-start event once, and sends an attack-swing through
 * StarTridentNetwork when the stack from m_21205_() is a StarTridentItem refined to level 3 or
 * higher.
 */
package com.example.iss_fantasy_addon;

import net.bettercombat.api.client.BetterCombatClientEvents;

public final class StarTridentBetterCombatClient {
    private static boolean registered;

    private StarTridentBetterCombatClient() {}

    public static void register() {
        if (registered) {
            return;
        }
        // Set before registering, so any later call returns early and never adds a second
        // listener.
        registered = true;

        BetterCombatClientEvents.ATTACK_START.register((player, hand) -> {
            if (player.m_21205_().m_41720_() instanceof StarTridentItem && StarTridentItem.getRefinement(player.m_21205_()) >= 3) {
                StarTridentNetwork.sendAttackSwing();
            }
        });
    }
}
