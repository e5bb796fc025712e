/*
 * Defines a boss monster that shows a white notched boss bar, and on every server step chases and
 * strikes the nearest live server player within a squared range of 96*96. Every 600 ticks it
 * alternates a beam hit with a five-shard volley. Incoming damage is refused until three distinct
 * damage type ids have been seen, and the third one opens a 200-tick window in which hits pass,
 * each capped at 5. The pending type set and the window end are saved to and loaded from the
 * entity tag, and each step reports chosen and targeted players to SeraphimJudgment.
 */
package com.example.iss_fantasy_addon;

import io.redspace.ironsspellbooks.damage.DamageSources;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public final class SeraphimEntity extends Monster implements GeoEntity {
    /**
     * Counts distinct type ids that land while the window is closed; repeats add nothing because
     * damageTypes is a set.
     */
    private static final int REQUIRED_DAMAGE_TYPES = 3;
    /**
     * Window length in game-time ticks, added to m_46467_() when the third type lands.
     */
    private static final long VULNERABLE_TICKS = 200L;
    /**
     * Per-hit cap applied both in m_6469_ and in m_21161_, so a hit inside the window takes off at
     * most 5 whatever the incoming amount.
     */
    private static final float MAX_DAMAGE = 5F;

    /**
     * Kept squared so it can be compared directly with m_20280_; a player exactly at the limit is
     * not chosen because the test is strict.
     */
    private static final double JUDGMENT_RANGE_SQR = 96D * 96D;

    /**
     * Type ids seen since the last window opened; insertion order is kept, so the newline-joined
     * save string follows the order of the hits.
     */
    private final Set<String> damageTypes = new LinkedHashSet<>();
    private final ServerBossEvent bossEvent;
    private final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Absolute game time at which the window ends; it is zero on a new entity, so the window
     * starts closed.
     */
    private long vulnerableUntil;

    public SeraphimEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        bossEvent = new ServerBossEvent(m_5446_(), BossEvent.BossBarColor.WHITE, BossEvent.BossBarOverlay.NOTCHED_20);
        bossEvent.m_7006_(true);
        m_21530_();
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 666D)
                .m_22268_(Attributes.f_22281_, 666D)
                .m_22268_(Attributes.f_22284_, 30D)
                .m_22268_(Attributes.f_22279_, 0.34D)
                .m_22268_(Attributes.f_22277_, 64D)
                .m_22268_(Attributes.f_22278_, 0.85D)
                .m_22268_(Attributes.f_22282_, 1D);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers take priority, so melee at 2 outranks strolling and looking around.
        f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.25D, true));
        f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 0.85D));
        f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 16F));
        f_21345_.m_25352_(9, new RandomLookAroundGoal(this));
        // Retaliation at 1 outranks player targeting at 2.
        f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        // Progress is the ratio m_21223_() over m_21233_(), clamped at zero so the bar never goes
        // negative.
        bossEvent.m_142711_(Math.max(0F, m_21223_() / m_21233_()));
        bossEvent.m_6456_(m_5446_());

        // The scan starts with nearestDistance at the range limit, so only a player strictly
        // inside it can replace null.
        ServerPlayer nearest = null;
        double nearestDistance = JUDGMENT_RANGE_SQR;
        for (Player candidate : m_9236_().m_6907_()) {
            if (candidate instanceof ServerPlayer serverPlayer && serverPlayer.m_6084_()) {
                double distance = m_20280_(serverPlayer);
                if (distance < nearestDistance) {
                    nearest = serverPlayer;
                    nearestDistance = distance;
                }
            }
        }

        // The chosen player replaces whatever target the goals picked, so the scan wins over the
        // goal selector on every step.
        if (nearest != null) {
            m_6710_(nearest);
            m_21561_(true);
            m_21573_().m_5624_(nearest, 1.35D);
            m_21563_().m_24960_(nearest, 180F, 180F);
            // f_19797_ % 10 allows one strike every 10 ticks (at 0, 10, 20 and so on), and only
            // while m_20270_ is at most 5.
            if (f_19797_ % 10 == 0 && m_20270_(nearest) <= 5D) {
                m_7327_(nearest);
            }
            // Marks the player hostile only if their kill counters already qualify.
            SeraphimJudgment.observeHostility(nearest);
        }
        LivingEntity target = m_5448_();

        // Unlike the call above, any targeted server player is marked hostile regardless of
        // counters, including one picked by HurtByTargetGoal.
        if (target instanceof ServerPlayer targetPlayer) {
            SeraphimJudgment.beginHostility(targetPlayer);
        }

        // The cast needs f_19797_ to be a multiple of 600, so it fires at most once per 600 ticks,
        // and only while a live target is within 64.
        if (target != null && target.m_6084_() && m_20270_(target) <= 64D && f_19797_ % 600 == 0
                && m_9236_() instanceof ServerLevel level) {
            castSeraphimMagic(level, target);
        }
    }

    // Alternates between a direct beam strike and a ring of moon shards on each cast.
    private void castSeraphimMagic(ServerLevel level, LivingEntity target) {
        m_21391_(target, 180F, 180F);
        // At tick 600, 600/600 = 1 is odd, so shards fire; at 1200, 2 is even, so the beam fires,
        // which gives the alternation.
        if ((f_19797_ / 600) % 2 == 0) {
            level.m_7967_(MoonLaserVisualEntity.enderBeam(level, m_146892_().m_82520_(0D, -0.25D, 0D), target.m_146892_()));
            // The target's field is cleared right before the damage call, as this entity clears
            // its own before accepted hits.
            target.f_19802_ = 0;
            // Damage grows with the target's m_21233_(): for 20 it is 166 + 2 = 168.
            float damage = 166F + target.m_21233_() * 0.10F;
            DamageSources.applyDamage(target, damage, FantasySchoolRegistry.FANTASY_BOLT.get().getDamageSource(this).indirect());
        } else {
            for (int i = 0; i < 5; i++) {
                // Places five shards at 72-degree steps on a ring of radius 1.8 around the caster.
                double angle = Math.PI * 2D * i / 5D;
                MoonShardProjectile shard = new MoonShardProjectile(level, this, target);
                // Height differs per shard by sin(i*1.7)*0.55, so for i=1 it adds about 0.545 on
                // top of 0.65 of m_20192_().
                Vec3 spawn = m_20182_().m_82520_(Math.cos(angle) * 1.8D, m_20192_() * 0.65D + Math.sin(i * 1.7D) * 0.55D, Math.sin(angle) * 1.8D);
                shard.m_146884_(spawn);
                // Gives the unit direction from the spawn point to the target at half its
                // m_20192_() height.
                Vec3 toTarget = target.m_20182_().m_82520_(0D, target.m_20192_() * 0.5D, 0D).m_82546_(spawn).m_82541_();
                Vec3 orbit = new Vec3(Math.cos(angle) * 0.45D, 0.25D, Math.sin(angle) * 0.45D);
                // The orbit offset is added before normalizing and scaling to speed 1.35, so each
                // shard leaves tilted outward and upward along its own ring angle instead of all
                // flying parallel.
                shard.m_20256_(toTarget.m_82549_(orbit).m_82541_().m_82490_(1.35D));
                shard.setDamage(66F);
                level.m_7967_(shard);
            }
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        long now = m_9236_().m_46467_();
        // Inside the window every hit passes, capped at 5, and the type set is left as it is.
        if (now < vulnerableUntil) {
            f_19802_ = 0;
            return super.m_6469_(source, Math.min(MAX_DAMAGE, amount));
        }

        // Immune until hit by enough distinct damage types, which opens a short vulnerable window.
        String typeId = source.m_269150_().m_203543_().map(key -> key.m_135782_().toString()).orElse(source.m_19385_());
        damageTypes.add(typeId);
        // Below the threshold the hit is refused and returns false; a repeated type leaves the
        // count unchanged.
        if (damageTypes.size() < REQUIRED_DAMAGE_TYPES) {
            return false;
        }

        // The hit that completes the set lands too: with A and B stored, a hit of type C clears
        // the set, opens the window for 200 ticks and deals min(5, amount).
        damageTypes.clear();
        vulnerableUntil = now + VULNERABLE_TICKS;
        f_19802_ = 0;
        // Only a server player who caused the opening hit gets the message.
        if (source.m_7639_() instanceof ServerPlayer player) {
            player.m_5661_(Component.m_237115_("message.iss_fantasy_addon.seraphim_open"), true);
        }
        return super.m_6469_(source, Math.min(MAX_DAMAGE, amount));
    }

    @Override
    public int m_21230_() {
        return 666;
    }

    @Override
    protected float m_21161_(DamageSource source, float amount) {
        // The same cap applies in this hook, so the 5 limit holds at both stages of the damage
        // path.
        return Math.min(MAX_DAMAGE, amount);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128356_("SeraphimVulnerableUntil", vulnerableUntil);
        // Saves the type ids as one newline-joined string; an empty set saves an empty string.
        tag.m_128359_("SeraphimDamageTypes", String.join("\n", damageTypes));
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        vulnerableUntil = tag.m_128454_("SeraphimVulnerableUntil");
        // Cleared first so that loading into a live entity does not merge with the ids it already
        // held.
        damageTypes.clear();
        String damageTypesRaw = tag.m_128461_("SeraphimDamageTypes");
        // Empty parts are skipped, so an empty saved string gives an empty set.
        if (!damageTypesRaw.isEmpty()) {
            for (String damageType : damageTypesRaw.split("\\n")) {
                if (!damageType.isEmpty()) {
                    damageTypes.add(damageType);
                }
            }
        }
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        // Adds the player to the boss bar here, and the paired override below removes them.
        bossEvent.m_6543_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        bossEvent.m_6539_(player);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(DefaultAnimations.genericWalkIdleController(this));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        // Returns the cache created for this instance when its fields were set up.
        return animationCache;
    }
}
