/*
 * A hostile melee mob that, on top of its goals, now and then summons a MoonFallEntity on its
 * current target. Each AI tick counts moonFallCooldown down by one. It looks for a target only
 * once the count has reached zero. A summon needs a server level, a living target and a distance
 * of at most MOON_FALL_RANGE. A summon then restarts the count at MOON_FALL_COOLDOWN. The
 * attributes come from createMoonlightAttributes, the spawn check defers to the Monster rule, and
 * the three sounds come from FantasySchoolRegistry.
 */
package com.example.iss_fantasy_addon;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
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
import net.minecraft.world.level.ServerLevelAccessor;

// Overworld moon-school monster: melee, plus a falling moon called down on its target now and then.
public final class MoonlightMessengerEntity extends Monster {
    // The first moon falls 200 AI ticks after spawning, later ones 400 ticks apart, on a target
    // within 32 blocks.
    private static final int MOON_FALL_COOLDOWN = 400;
    private static final double MOON_FALL_RANGE = 32.0;

    private int moonFallCooldown = 200;

    public MoonlightMessengerEntity(EntityType<? extends MoonlightMessengerEntity> type, Level level) {
        super(type, level);
    }

    // 200 max health keeps it boss-tier for DimensionBossStarDrops, which needs 100 or more.
    public static AttributeSupplier.Builder createMoonlightAttributes() {
        // Each m_22268_ sets one attribute's base value on the Monster builder; the comment above
        // names only the first of the six.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 200.0D)
                .m_22268_(Attributes.f_22281_, 12.0D)
                .m_22268_(Attributes.f_22284_, 10.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22277_, 48.0D)
                .m_22268_(Attributes.f_22278_, 0.5D);
    }

    public static boolean checkMoonlightSpawn(EntityType<MoonlightMessengerEntity> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Adds no rule of its own: the spawn check is exactly the Monster one for this type.
        return Monster.m_219013_(type, level, spawnType, pos, random);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers win when goals compete, so melee at 1 takes over from strolling and
        // looking around at 7 to 9.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2D, true));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 0.9D));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 16.0F));
        this.f_21345_.m_25352_(9, new RandomLookAroundGoal(this));
        // Retaliation at 1 outranks seeking the nearest player at 2, so a mob hit by something
        // else turns on that attacker first.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        // The cooldown counts down with or without a target, and resets only when a moon falls.
        if (this.moonFallCooldown > 0) {
            this.moonFallCooldown--;
            // While counting down, the target is not looked at; once the count is at 0, the check
            // below repeats on every tick until one succeeds.
            return;
        }
        LivingEntity target = this.m_5448_();
        // If any test fails, the count stays at 0; for example, a player 40 blocks away brings a
        // moon down on the first tick after they come within 32.
        if (this.m_9236_() instanceof ServerLevel level && target != null && target.m_6084_()
                && this.m_20270_(target) <= MOON_FALL_RANGE) {
            // The new MoonFallEntity is given both this mob and the target.
            level.m_7967_(new MoonFallEntity(level, this, target));
            this.moonFallCooldown = MOON_FALL_COOLDOWN;
        }
    }

    @Override
    protected SoundEvent m_7515_() {
        return FantasySchoolRegistry.MOONLIGHT_MESSENGER_AMBIENT.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return FantasySchoolRegistry.MOONLIGHT_MESSENGER_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return FantasySchoolRegistry.MOONLIGHT_MESSENGER_DEATH.get();
    }
}
