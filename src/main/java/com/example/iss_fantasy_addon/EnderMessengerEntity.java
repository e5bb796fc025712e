/*
 * An enderman-based boss that shows a purple boss bar to players who see it, heals over time and
 * periodically charges a beam at its target. Each server AI tick updates the bar and then either
 * advances a running charge, counts down the cooldown, or starts a charge when a live target is
 * within 48 blocks. While laserTicks is above zero the boss stands still and refuses all damage,
 * and fireLaser spawns the visible beam and deals the hit.
 */
package com.example.iss_fantasy_addon;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

public final class EnderMessengerEntity extends EnderMan {
    /**
     * Counting down from 44, the beam fires when the counter reads 20, the 25th tick of the
     * charge, leaving 20 more immune ticks after the shot.
     */
    private static final int LASER_CHARGE_TICKS = 44;
    private static final int LASER_FIRE_TICK = 20;
    private static final float LASER_DAMAGE = 18.0F;

    private final ServerBossEvent bossEvent;
    private int laserTicks;
    /**
     * Ticks before the first charge; each charge resets it to 180–280, and it only counts down
     * after the charge ends.
     */
    private int laserCooldown = 140;

    public EnderMessengerEntity(EntityType<? extends EnderMan> type, Level level) {
        super(type, level);
        this.bossEvent = new ServerBossEvent(this.m_5446_(), BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.PROGRESS);
        this.bossEvent.m_7006_(true);
    }

    public static AttributeSupplier.Builder createMessengerAttributes() {
        return EnderMan.m_32541_()
                .m_22268_(Attributes.f_22276_, 1000.0)
                .m_22268_(Attributes.f_22281_, 9.0)
                .m_22268_(Attributes.f_22284_, 100.0)
                .m_22268_(Attributes.f_22279_, 0.48)
                .m_22268_(Attributes.f_22277_, 64.0)
                .m_22268_(Attributes.f_22278_, 0.45);
    }

    public static boolean checkMessengerSpawn(EntityType<EnderMessengerEntity> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        return Monster.m_219013_(type, level, spawnType, pos, random);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false,
                target -> target instanceof Player player && !player.m_5833_() && !player.m_7500_()));
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        this.bossEvent.m_142711_(Math.max(0.0F, this.m_21223_() / this.m_21233_()));
        this.bossEvent.m_6456_(this.m_5446_());

        // Every 20th tick heals 10 health, once a second at 20 ticks per second.
        if (this.f_19797_ % 20 == 0) {
            this.m_5634_(10.0F);
        }

        LivingEntity target = this.m_5448_();
        if (this.laserTicks > 0) {
            // Stand still and track the target while charging; the beam fires partway through.
            this.m_21573_().m_26573_();
            if (target != null && target.m_6084_()) {
                this.m_21391_(target, 180.0F, 180.0F);
                // If the target is dead or gone on the firing tick, no beam fires but the charge
                // still runs its full length.
                if (this.laserTicks == LASER_FIRE_TICK) {
                    this.fireLaser(target);
                }
            }
            this.laserTicks--;
            return;
        }

        if (this.laserCooldown > 0) {
            this.laserCooldown--;
            return;
        }

        if (target != null && target.m_6084_() && this.m_20270_(target) <= 48.0) {
            this.laserTicks = LASER_CHARGE_TICKS;
            // nextInt(101) yields 0 to 100, so the cooldown is 180 to 280 ticks.
            this.laserCooldown = 180 + this.m_217043_().m_188503_(101);
            // Starting a charge also restores half of max health, 500 of the base 1000.
            this.m_5634_(this.m_21233_() * 0.5F);
        }
    }

    private void fireLaser(LivingEntity target) {
        if (!(this.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        // The beam runs from 0.35 below the boss's eyes to the target's eyes; a line longer than
        // 48 is cut to 48 along the same direction.
        Vec3 start = this.m_146892_().m_82520_(0.0, -0.35, 0.0);
        Vec3 end = target.m_146892_();
        Vec3 line = end.m_82546_(start);
        if (line.m_82553_() > 48.0) {
            end = start.m_82549_(line.m_82541_().m_82490_(48.0));
        }
        level.m_7967_(MoonLaserVisualEntity.enderBeam(level, start, end));
        // Damage checks the distance between entity positions, not the beam length, so it applies
        // only within 48 blocks.
        if (this.m_20270_(target) <= 48.0) {
            target.m_6469_(this.m_269291_().m_269333_(this), LASER_DAMAGE);
        }
    }

    // Immune to all damage while the laser is charging.
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (this.laserTicks > 0) {
            return false;
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        // Players join the boss bar when they start seeing the entity and leave it when they stop.
        this.bossEvent.m_6543_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bossEvent.m_6539_(player);
    }
}
