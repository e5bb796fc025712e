/*
 * Implements a boss spider built on the ice spider, with pinned spell resistances, a purple boss
 * bar and an alternating pair of moon spells cast while it has a live target within 32 blocks.
 * Each server-side update refreshes the bar and counts down moonSpellCooldown; at zero,
 * castMoonShards and castMoonPunishment take turns. Two static Forge handlers share the class: one
 * reshapes every hit the spider takes through a barrier counter and a 50-damage cap, the other
 * spawns the boss with a 1% chance where an ice spider dies. The barrier counters are written to
 * and read from the entity tag.
 */
package com.example.iss_fantasy_addon;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.entity.mobs.ice_spider.IceSpiderEntity;
import io.redspace.ironsspellbooks.registries.EntityRegistry;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "iss_fantasy_addon")
public final class MoonPoisonedSpiderEntity extends IceSpiderEntity {
    public static final float CONFIGURED_ARMOR = 150.0f;

    private final ServerBossEvent bossEvent;
    /**
     * Starts at 60, so the first spell follows about 60 updates with a valid target; it is reset
     * to 100 after each cast and raised to at least 20 while no valid target exists.
     */
    private int moonSpellCooldown = 60;
    /**
     * Incremented on every cast; its low bit chooses the spell, so casts alternate shards,
     * punishment, shards, and so on.
     */
    private int moonSpellCycle;
    /**
     * Counts damaging hits since the last barrier; together with barriersUsed, capped at 4, it
     * drives stabilizeFinalDamage.
     */
    private int hitsBeforeBarrier;
    private int barriersUsed;

    public MoonPoisonedSpiderEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super((EntityType<? extends IceSpiderEntity>) type, level);
        this.bossEvent = new ServerBossEvent(m_5446_(), BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.PROGRESS);
        this.bossEvent.m_7006_(true);
    }

    /**
     * Starts from the ice spider attribute set and overrides six entries; the two resistance
     * values of 1.99 are also pinned by the override below.
     */
    public static AttributeSupplier.Builder createBossAttributes() {
        return IceSpiderEntity.prepareAttributes()
                .m_22268_(Attributes.f_22276_, 1024.0)
                .m_22268_(Attributes.f_22281_, 20.0)
                .m_22268_(Attributes.f_22279_, 0.45)
                .m_22268_(Attributes.f_22284_, 30.0)
                .m_22268_(AttributeRegistry.SPELL_RESIST.get(), 1.99)
                .m_22268_(FantasySchoolRegistry.MOON_MAGIC_RESIST.get(), 1.99);
    }

    @Override
    public double m_21133_(Attribute attribute) {
        // Both resistances report 1.99 regardless of any modifiers, so effects that would change
        // them do not alter this lookup.
        if (attribute == AttributeRegistry.SPELL_RESIST.get() || attribute == FantasySchoolRegistry.MOON_MAGIC_RESIST.get()) {
            return 1.99;
        }
        return super.m_21133_(attribute);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Spells, the boss bar and cooldowns are handled only on the server.
        if (m_9236_().f_46443_) {
            return;
        }

        // Progress is health over max health, clamped at 0 so the bar never goes below empty.
        bossEvent.m_142711_(Math.max(0.0f, m_21223_() / m_21233_()));
        bossEvent.m_6456_(m_5446_());
        LivingEntity target = m_5448_();
        // Without a live target within 32 blocks the countdown pauses; raising a cooldown below 20
        // up to 20 means a newly acquired target waits at least 20 updates before a spell.
        if (target == null || !target.m_6084_() || m_20270_(target) > 32.0f) {
            if (moonSpellCooldown < 20) {
                moonSpellCooldown = 20;
            }
            return;
        }

        moonSpellCooldown--;
        if (moonSpellCooldown > 0) {
            return;
        }
        // The post-increment tests the old value: cycle 0 casts shards, 1 punishment, 2 shards.
        if ((moonSpellCycle++ & 1) == 0) {
            castMoonShards(target);
        } else {
            castMoonPunishment(target);
        }
        // While the target stays valid, the next spell comes 100 updates after this one.
        moonSpellCooldown = 100;
    }

    @Override
    public int m_21230_() {
        return 100;
    }

    private void castMoonShards(LivingEntity target) {
        // Nine shards sit 40 degrees apart on a radius-2 ring, at 0.7 of m_20192_ plus a sine
        // offset of up to 0.55 so heights vary; each aims at the target raised by half its
        // m_20192_ at speed 1.15, all using level 3 spell power.
        int shardCount = 9;
        float shardDamage = FantasySchoolRegistry.MOON_SHARDS.get().getSpellPower(3, this);
        for (int i = 0; i < shardCount; i++) {
            double angle = 2.0 * Math.PI * i / shardCount;
            Vec3 start = m_20182_().m_82520_(Math.cos(angle) * 2.0, m_20192_() * 0.7 + Math.sin(i * 1.7) * 0.55, Math.sin(angle) * 2.0);
            MoonShardProjectile projectile = new MoonShardProjectile(m_9236_(), this, target);
            projectile.m_146884_(start);
            projectile.m_20256_(target.m_20182_().m_82520_(0.0, target.m_20192_() * 0.5, 0.0).m_82546_(start).m_82541_().m_82490_(1.15));
            projectile.setDamage(shardDamage);
            m_9236_().m_7967_(projectile);
        }
    }

    private void castMoonPunishment(LivingEntity target) {
        // The spawned MoonPunishmentEntity, placed at the target and given level 2 spell power,
        // delivers the actual hits.
        MoonPunishmentEntity punishment = new MoonPunishmentEntity(FantasySchoolRegistry.MOON_PUNISHMENT_CONTROLLER.get(), m_9236_());
        punishment.configure(
                target,
                this,
                FantasySchoolRegistry.MOON_PUNISHMENT.get().getSpellPower(2, this));
        punishment.m_146884_(target.m_20182_());
        m_9236_().m_7967_(punishment);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Barrier progress is saved so a reloaded boss keeps the barriers it has left; the spell
        // cooldown and cycle are not saved and start from their initial values again.
        tag.m_128405_("MoonBarrierHits", hitsBeforeBarrier);
        tag.m_128405_("MoonBarriersUsed", barriersUsed);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        hitsBeforeBarrier = tag.m_128451_("MoonBarrierHits");
        barriersUsed = tag.m_128451_("MoonBarriersUsed");
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        bossEvent.m_6543_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        bossEvent.m_6539_(player);
    }

    /**
     * Lowest priority means it sees the amount left by handlers at higher priorities. Until 4
     * barriers are used, every third damaging hit is fully absorbed: hits 1 and 2 count up, hit 3
     * is zeroed and resets the count, so barriers land on hits 3, 6, 9 and 12. Any hit that gets
     * through is capped at 50.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void stabilizeFinalDamage(LivingDamageEvent event) {
        if (!(event.getEntity() instanceof MoonPoisonedSpiderEntity spider)) {
            return;
        }
        float damage = event.getAmount();
        // NaN or infinite amounts become 0 and do not count toward a barrier.
        if (!Float.isFinite(damage)) {
            event.setAmount(0.0f);
            return;
        }
        // Zero or negative amounts neither count toward a barrier nor get capped.
        if (damage <= 0.0f) {
            return;
        }

        if (spider.barriersUsed < 4) {
            if (spider.hitsBeforeBarrier >= 2) {
                spider.hitsBeforeBarrier = 0;
                spider.barriersUsed++;
                event.setAmount(0.0f);
                return;
            }
            spider.hitsBeforeBarrier++;
        }

        event.setAmount(Math.min(damage, 50.0f));
    }

    @SubscribeEvent
    public static void spawnFromIceSpider(LivingDeathEvent event) {
        // Only server-side deaths of ice spiders qualify, and only when the random float is below
        // 0.01, a 1% chance per death.
        if (!(event.getEntity().m_9236_() instanceof ServerLevel level)
                || event.getEntity().m_6095_() != EntityRegistry.ICE_SPIDER.get()
                || level.m_213780_().m_188501_() >= 0.01f) {
            return;
        }
        MoonPoisonedSpiderEntity spider = FantasySchoolRegistry.MOON_POISONED_SPIDER.get().m_20615_(level);
        // A null result from the entity type aborts the spawn.
        if (spider == null) {
            return;
        }
        // The boss appears at the dead spider's coordinates and uses the ice spider's
        // emerge-from-ground behavior.
        spider.m_6034_(event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_());
        spider.setEmergeFromGround();
        level.m_7967_(spider);
    }
}
