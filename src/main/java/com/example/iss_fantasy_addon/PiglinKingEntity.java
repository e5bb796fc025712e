/*
 * Boss variant of PiglinBrute with a boss bar, higher base attributes, a six-hit melee combo and
 * an occasional teleport behind its target. The per-tick logic in m_8024_ updates the bar from the
 * ratio of m_21223_ to m_21233_, then counts down two cooldown fields that gate the combo and the
 * teleport check. The combo state lives in comboHitsLeft and comboDelay, which the same method
 * both sets and uses up. The bar follows players through the m_6457_ and m_6452_ overrides, which
 * pass each player on to it.
 */
package com.example.iss_fantasy_addon;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

public final class PiglinKingEntity extends PiglinBrute
{
    /**
     * With these values a combo lands its hits on the call where it starts and on every 4th call
     * after that, spanning 20 calls in all, and the next combo can start 90 calls after the
     * previous one began.
     */
    private static final int COMBO_HITS = 6;
    private static final int COMBO_INTERVAL = 4;
    private static final int COMBO_COOLDOWN = 90;
    private static final float COMBO_DAMAGE_MULTIPLIER = 0.35F;

    private final ServerBossEvent bossEvent;
    private int comboHitsLeft;
    private int comboDelay;
    /**
     * These starting values delay the first combo by 35 calls and the first teleport check by 100,
     * counted only while a live target exists.
     */
    private int comboCooldown = 35;
    private int teleportCheckCooldown = 100;

    public PiglinKingEntity(EntityType<? extends PiglinBrute> type, Level level)
    {
        super(type, level);
        this.m_34670_(true);
        this.bossEvent = new ServerBossEvent(this.m_5446_(), BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.PROGRESS);
        this.bossEvent.m_7006_(true);
    }

    @Override
    protected boolean m_34665_()
    {
        return true;
    }

    public static AttributeSupplier.Builder createKingAttributes()
    {
        // Builds on the PiglinBrute attribute set; the 25.0 given for f_22281_ is the value the
        // combo damage multiplies.
        return PiglinBrute.m_35075_()
                .m_22268_(Attributes.f_22276_, 250.0D)
                .m_22268_(Attributes.f_22281_, 25.0D)
                .m_22268_(Attributes.f_22284_, 16.0D)
                .m_22268_(Attributes.f_22279_, 0.42D)
                .m_22268_(Attributes.f_22277_, 48.0D)
                .m_22268_(Attributes.f_22278_, 0.6D)
                .m_22268_(AttributeRegistry.SPELL_RESIST.get(), 1.6D);
    }

    public static boolean checkKingSpawn(EntityType<PiglinKingEntity> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random)
    {
        return Monster.m_219013_(type, level, spawnType, pos, random);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, SpawnGroupData groupData, CompoundTag tag)
    {
        SpawnGroupData result = super.m_6518_(level, difficulty, spawnType, groupData, tag);
        // Runs after super, so any hand items that super assigns are replaced with
        // ItemStack.f_41583_.
        this.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        this.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
        return result;
    }

    @Override
    protected void m_8024_()
    {
        super.m_8024_();
        // Clamped at 0 so the bar value never goes negative.
        this.bossEvent.m_142711_(Math.max(0.0F, this.m_21223_() / this.m_21233_()));
        this.bossEvent.m_6456_(this.m_5446_());

        LivingEntity target = this.m_5448_();
        // With no live target the combo is dropped and both cooldowns pause, since the countdowns
        // below are skipped.
        if (target == null || !target.m_6084_())
        {
            this.comboHitsLeft = 0;
            return;
        }

        if (this.comboCooldown > 0)
        {
            this.comboCooldown--;
        }
        if (this.teleportCheckCooldown > 0)
        {
            this.teleportCheckCooldown--;
        }
        else
        {
            this.teleportCheckCooldown = 100;
            double distance = this.m_20270_(target);
            // A teleport only happens from mid range, 4 to 24, and then only on a 15% roll; a
            // success pushes the next check out to 180 calls, while a failure leaves it at 100.
            if (distance >= 4.0 && distance <= 24.0 && this.m_217043_().m_188501_() < 0.15F)
            {
                if (this.tryTeleportBehind(target))
                {
                    this.teleportCheckCooldown = 180;
                }
            }
        }

        // A new combo starts only when the previous one has finished, the cooldown is over and the
        // target is within 3.6.
        if (this.comboHitsLeft <= 0 && this.comboCooldown <= 0 && this.m_20270_(target) <= 3.6)
        {
            this.comboHitsLeft = COMBO_HITS;
            this.comboDelay = 0;
            this.comboCooldown = COMBO_COOLDOWN;
        }

        // Each combo hit ignores the target's invulnerability frames
        if (this.comboHitsLeft > 0 && --this.comboDelay <= 0)
        {
            if (this.m_20270_(target) <= 4.0)
            {
                this.m_21391_(target, 30.0F, 30.0F);
                this.m_6674_(InteractionHand.MAIN_HAND);
                target.f_19802_ = 0;
                // Example: with f_22281_ at 25, each hit passes 25 times 0.35, which is 8.75, to
                // m_6469_, so a full combo passes up to 52.5 in total.
                float damage = (float) this.m_21133_(Attributes.f_22281_) * COMBO_DAMAGE_MULTIPLIER;
                target.m_6469_(this.m_269291_().m_269333_(this), damage);
            }
            // A hit is counted even when the target has moved beyond 4.0, so a combo can end with
            // fewer than six landed hits.
            this.comboHitsLeft--;
            this.comboDelay = COMBO_INTERVAL;
        }
    }

    @Override
    public void m_6457_(ServerPlayer player)
    {
        super.m_6457_(player);
        this.bossEvent.m_6543_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player)
    {
        super.m_6452_(player);
        this.bossEvent.m_6539_(player);
    }

    private boolean tryTeleportBehind(LivingEntity target)
    {
        Vec3 look = target.m_20154_();
        Vec3 flatLook = new Vec3(look.f_82479_, 0.0, look.f_82481_);
        // A target looking nearly straight up or down has almost no horizontal direction, so +z is
        // used instead of normalizing a near-zero vector.
        if (flatLook.m_82553_() < 0.001)
        {
            flatLook = new Vec3(0.0, 0.0, 1.0);
        }
        else
        {
            flatLook = flatLook.m_82541_();
        }
        // Places the king 2.4 units opposite the target's facing at the target's height; a target
        // facing +x gets the king 2.4 units to its -x side.
        Vec3 behind = target.m_20182_().m_82549_(flatLook.m_82490_(-2.4));
        boolean teleported = this.m_20984_(behind.f_82479_, target.m_20186_(), behind.f_82481_, true);
        if (teleported)
        {
            // After a successful teleport the current path is cleared and the king turns to face
            // the target.
            this.m_21573_().m_26573_();
            this.m_21391_(target, 180.0F, 180.0F);
        }
        return teleported;
    }
}
