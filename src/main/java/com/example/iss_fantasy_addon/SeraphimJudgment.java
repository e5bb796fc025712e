/*
 * Counts, in each server player's persistent data, villager kills and kills of mobs in passive
 * spawn categories within a 36000-tick window, and turns those counts into a timed death sentence.
 * Kill events raise the counters and shorten a running sentence. SeraphimEntity calls
 * observeHostility (which checks the thresholds) or beginHostility (which does not) to stamp
 * HOSTILE_SINCE once. The end-of-tick handler declares a due tick 1200 ticks after that stamp,
 * sends countdown messages, and at the due tick forces the player's death, clearing the sentence
 * keys only after the player is dead.
 */
package com.example.iss_fantasy_addon;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "iss_fantasy_addon")
public final class SeraphimJudgment {
    /**
     * Every key below shares this prefix inside the player's persistent tag.
     */
    private static final String PREFIX = "IssSeraphim";
    private static final String WINDOW = PREFIX + "Window";
    private static final String VILLAGERS = PREFIX + "Villagers";
    private static final String FRIENDLY = PREFIX + "Friendly";
    private static final String HOSTILE_SINCE = PREFIX + "HostileSince";
    private static final String DEATH_DUE = PREFIX + "DeathDue";
    private static final String LAST_COUNTDOWN = PREFIX + "LastCountdown";
    private static final String NEXT_COUNTDOWN_AT = PREFIX + "NextCountdownAt";
    /**
     * 36000 ticks, which at 20 ticks per second is 30 minutes from the first counted kill until
     * the counters reset.
     */
    private static final long RESET_TICKS = 20L * 60L * 30L;
    private static final long DECLARATION_DELAY = 20L * 60L;
    /**
     * 3600 ticks between the declaration and the due tick.
     */
    private static final long EXECUTION_DELAY = 20L * 180L;
    /**
     * Each villager or friendly kill moves a running due tick 100 ticks earlier.
     */
    private static final long FRIENDLY_KILL_PENALTY = 100L;

    private SeraphimJudgment() {
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // Only kills credited to a server player through m_7639_ are counted.
        if (!(event.getSource().m_7639_() instanceof ServerPlayer player)) {
            return;
        }

        LivingEntity dead = event.getEntity();
        // Killing the Seraphim itself never counts and never shortens a sentence.
        if (dead instanceof SeraphimEntity) {
            return;
        }

        boolean shorten = dead instanceof Villager || isFriendly(dead);

        // The else-if puts each kill into exactly one counter, with villagers checked first.
        if (dead instanceof Villager) {
            increment(player, VILLAGERS);
        } else if (isFriendly(dead)) {
            increment(player, FRIENDLY);
        }

        if (shorten) {
            shortenActiveSentence(player);
        }
    }

    /**
     * Friendly means the entity type's category is one of these six; any other category, such as
     * MONSTER, does not count.
     */
    private static boolean isFriendly(LivingEntity entity) {
        MobCategory category = entity.m_6095_().m_20674_();
        return category == MobCategory.CREATURE
                || category == MobCategory.AMBIENT
                || category == MobCategory.AXOLOTLS
                || category == MobCategory.UNDERGROUND_WATER_CREATURE
                || category == MobCategory.WATER_CREATURE
                || category == MobCategory.WATER_AMBIENT;
    }

    private static void shortenActiveSentence(ServerPlayer player) {
        CompoundTag tag = player.getPersistentData();
        long now = player.m_9236_().m_46467_();
        long due = tag.m_128454_(DEATH_DUE);
        // Nothing changes when no sentence is running, that is when the due tick is absent, zero
        // or already reached.
        if (due <= now) {
            return;
        }
        // Clamped at now: with now=1000 and due=1050 the new due is 1000, not 950, so the kill
        // step runs on the player's next end-of-tick.
        tag.m_128356_(DEATH_DUE, Math.max(now, due - FRIENDLY_KILL_PENALTY));
        // Clearing the countdown bookkeeping lets the shortened time be announced at once if it
        // falls on an interval.
        tag.m_128473_(LAST_COUNTDOWN);
        tag.m_128473_(NEXT_COUNTDOWN_AT);
    }

    private static void increment(ServerPlayer player, String key) {
        CompoundTag tag = player.getPersistentData();
        long now = player.m_9236_().m_46467_();
        // Expired counts are reset first, and the window is stamped only at the first kill after a
        // reset, so the 36000 ticks run from that kill, not from the latest one.
        resetExpired(tag, now);
        if (!tag.m_128441_(WINDOW)) {
            tag.m_128356_(WINDOW, now);
        }
        // A missing key reads as 0, so the first kill stores 1.
        tag.m_128405_(key, tag.m_128451_(key) + 1);
        // The angered message is sent on every counted kill once a threshold has been reached, not
        // only on the kill that reaches it.
        if (isHostile(player)) {
            player.m_5661_(Component.m_237115_("message.iss_fantasy_addon.seraphim_angered"), true);
        }
    }

    public static boolean isHostile(ServerPlayer player) {
        CompoundTag tag = player.getPersistentData();
        // Reading also expires old counts, so a player stops qualifying 36000 ticks after their
        // window began.
        resetExpired(tag, player.m_9236_().m_46467_());
        // Thresholds are inclusive: the fifth villager kill or the fifteenth friendly kill
        // qualifies.
        return tag.m_128451_(VILLAGERS) >= 5 || tag.m_128451_(FRIENDLY) >= 15;
    }

    public static void observeHostility(ServerPlayer player) {
        if (!isHostile(player)) {
            return;
        }
        beginHostility(player);
    }

    public static void beginHostility(ServerPlayer player) {
        CompoundTag tag = player.getPersistentData();
        long now = player.m_9236_().m_46467_();
        // Only the first call stamps the time, so later calls do not restart the declaration
        // delay.
        if (!tag.m_128441_(HOSTILE_SINCE)) {
            tag.m_128356_(HOSTILE_SINCE, now);
            player.m_5661_(Component.m_237115_("message.iss_fantasy_addon.seraphim_hostile"), false);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per player tick at END, on the server side only.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_ || !(event.player instanceof ServerPlayer player)) {
            return;
        }
        CompoundTag tag = player.getPersistentData();
        long now = player.m_9236_().m_46467_();
        long hostileSince = tag.m_128454_(HOSTILE_SINCE);
        long dueTick = tag.m_128454_(DEATH_DUE);

        // Needs a stamp, no due tick yet, and 1200 elapsed ticks: a stamp at 5000 declares at 6200
        // and sets the due tick to 9800.
        if (hostileSince > 0L && dueTick <= 0L && now - hostileSince >= DECLARATION_DELAY) {
            dueTick = now + EXECUTION_DELAY;
            tag.m_128356_(DEATH_DUE, dueTick);
            tag.m_128473_(LAST_COUNTDOWN);
            tag.m_128473_(NEXT_COUNTDOWN_AT);
            player.m_5661_(Component.m_237115_("message.iss_fantasy_addon.death_declared"), false);
        }

        if (dueTick > now) {
            // Announce remaining seconds every 10s, then every 5s under 30s, then every second under 10s.
            long secondsLeft = (dueTick - now + 19L) / 20L;
            long interval = secondsLeft <= 10L ? 1L : secondsLeft <= 30L ? 5L : 10L;
            long last = tag.m_128454_(LAST_COUNTDOWN);
            long nextCountdownAt = tag.m_128454_(NEXT_COUNTDOWN_AT);
            // The three checks let each value show only once, so 30 appears a single time even
            // though secondsLeft stays 30 for 20 ticks.
            if (secondsLeft % interval == 0L && last != secondsLeft && now >= nextCountdownAt) {
                tag.m_128356_(LAST_COUNTDOWN, secondsLeft);
                tag.m_128356_(NEXT_COUNTDOWN_AT, now + interval * 20L);
                player.m_5661_(Component.m_237110_("message.iss_fantasy_addon.death_countdown", Long.toString(secondsLeft)), true);
            }
        }

        // Several kill steps run in turn; the forced ones only if the hurt left the player alive,
        // so a player is never made to die twice. Keys are cleared only if the player actually
        // died, so otherwise this retries next tick.
        if (dueTick > 0L && now >= dueTick && player.m_6084_()) {
            player.m_20331_(false);
            player.m_6469_(player.m_269291_().m_287172_(), Float.MAX_VALUE);
            if (player.m_6084_()) {
                player.m_21153_(0F);
                player.m_6667_(player.m_269291_().m_287172_());
            }
            if (!player.m_6084_()) {
                tag.m_128473_(DEATH_DUE);
                tag.m_128473_(HOSTILE_SINCE);
                tag.m_128473_(LAST_COUNTDOWN);
                tag.m_128473_(NEXT_COUNTDOWN_AT);
            }
        }
    }

    private static void resetExpired(CompoundTag tag, long now) {
        // A zero window means no kill has been counted since the last reset, so nothing expires.
        long window = tag.m_128454_(WINDOW);
        if (window > 0L && now - window >= RESET_TICKS) {
            tag.m_128473_(WINDOW);
            tag.m_128473_(VILLAGERS);
            tag.m_128473_(FRIENDLY);
        }
    }
}
