/*
 * Gives boss-tier mobs one chance, on death, to drop a dimension star chosen by the dimension they
 * die in: the overworld gives the over star, the nether the hell star and the end the end star.
 * dropDimensionStar runs only server side and skips entities already flagged in their persistent
 * data or failing isBossTier. It then rolls against a 5% chance, raised to 50% for the Piglin King
 * in the nether and the Ender Messenger in the end.
 */
package com.example.iss_fantasy_addon;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "iss_fantasy_addon")
public final class DimensionBossStarDrops {
    /**
     * Written before the roll so each entity gets at most one roll, however often its death event
     * fires.
     */
    private static final String ROLLED_TAG = "IssFantasyBossStarDropRolled";
    private static final float DROP_CHANCE = 0.05F;
    private static final float PIGLIN_KING_HELL_STAR_CHANCE = 0.5F;
    private static final float ENDER_MESSENGER_END_STAR_CHANCE = 0.5F;
    private static final float BOSS_HEALTH_THRESHOLD = 100F;

    private DimensionBossStarDrops() {
    }

    /**
     * Lowest priority runs this after the other death listeners; Forge skips it when an earlier
     * one cancels the event, so a cancelled death never rolls.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void dropDimensionStar(LivingDeathEvent event) {
        LivingEntity dying = event.getEntity();
        if (!(dying.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        if (dying.getPersistentData().m_128471_(ROLLED_TAG)) {
            return;
        }
        if (!isBossTier(dying)) {
            return;
        }

        Item drop = null;
        float chance = DROP_CHANCE;
        if (level.m_46472_().equals(Level.f_46428_)) {
            drop = FantasySchoolRegistry.OVER_STAR.get();
        } else if (level.m_46472_().equals(Level.f_46429_)) {
            drop = FantasySchoolRegistry.HELL_STAR.get();
            if (dying instanceof PiglinKingEntity) {
                chance = PIGLIN_KING_HELL_STAR_CHANCE;
            }
        } else if (level.m_46472_().equals(Level.f_46430_)) {
            drop = FantasySchoolRegistry.END_STAR.get();
            if (dying instanceof EnderMessengerEntity) {
                chance = ENDER_MESSENGER_END_STAR_CHANCE;
            }
        }

        // Set even when drop is null, so a boss that dies outside the three dimensions also uses
        // up its roll.
        dying.getPersistentData().m_128379_(ROLLED_TAG, true);
        // nextFloat gives a value in [0, 1), so with chance 0.05 only values below 0.05 pass, a 5%
        // drop.
        if (drop == null || level.m_213780_().m_188501_() >= chance) {
            return;
        }
        dying.m_19983_(new ItemStack(drop));
    }

    /**
     * The listed bosses qualify outright; any other mob qualifies only as an Enemy with max health
     * of at least 100, so 100 passes and 99 does not.
     */
    private static boolean isBossTier(LivingEntity entity) {
        return entity instanceof EnderDragon
                || entity instanceof WitherBoss
                || entity instanceof Warden
                || entity instanceof MoonPoisonedSpiderEntity
                || entity instanceof PiglinKingEntity
                || entity instanceof EnderMessengerEntity
                || (entity instanceof Enemy && entity.m_21233_() >= BOSS_HEALTH_THRESHOLD);
    }
}
