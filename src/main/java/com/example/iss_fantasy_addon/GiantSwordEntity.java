package com.example.iss_fantasy_addon;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * The judgment spell's blade. It drops DROP_HEIGHT blocks onto a fixed point over FALL_TICKS and,
 * where it lands, leaves a JudgmentImpactEntity that deals the damage. It is invulnerable, carries
 * nothing and is never saved.
 */
public final class GiantSwordEntity extends LivingEntity {
    private static final double DROP_HEIGHT = 24.0D;
    private static final int FALL_TICKS = 16;

    private LivingEntity owner;
    private Vec3 impact;
    private float damage;

    public GiantSwordEntity(EntityType<? extends GiantSwordEntity> type, Level level) {
        super(type, level);
        this.m_20242_(true);
        this.m_20331_(true);
    }

    public GiantSwordEntity(Level level, LivingEntity owner, Vec3 impact, float damage) {
        this(FantasySchoolRegistry.GIANT_SWORD.get(), level);
        this.owner = owner;
        this.impact = impact;
        this.damage = damage;
        this.m_146884_(impact.m_82520_(0.0D, DROP_HEIGHT, 0.0D));
    }

    /**
     * The attributes every living entity reads; knockback resistance 1 so no hit pushes the blade
     * off its line.
     */
    public static AttributeSupplier.Builder prepareAttributes() {
        return new AttributeSupplier.Builder()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22278_, 1.0D)
                .m_22268_(Attributes.f_22279_, 0.0D)
                .m_22268_(Attributes.f_22284_, 0.0D)
                .m_22268_(Attributes.f_22285_, 0.0D);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) {
            return;
        }
        // A sword not dropped by the spell has nowhere to fall, so it goes at once.
        if (this.impact == null) {
            this.m_146870_();
            return;
        }
        // Height 24 x (1 - p²) with p = f_19797_ / 16, as for the moon fall: it speeds up to the end.
        double progress = Math.min(1.0D, this.f_19797_ / (double) FALL_TICKS);
        this.m_146884_(this.impact.m_82520_(0.0D, DROP_HEIGHT * (1.0D - progress * progress), 0.0D));
        if (this.f_19797_ >= FALL_TICKS) {
            JudgmentImpactEntity shock = new JudgmentImpactEntity(this.m_9236_(), this.owner, this.damage);
            shock.m_146884_(this.impact);
            this.m_9236_().m_7967_(shock);
            this.m_146870_();
        }
    }

    @Override
    public boolean m_142391_() {
        return false;
    }

    /**
     * LivingEntity's equipment members: the blade holds and wears nothing.
     */
    public Iterable<ItemStack> m_6168_() {
        return List.of();
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return ItemStack.f_41583_;
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
    }

    public HumanoidArm m_5737_() {
        return HumanoidArm.RIGHT;
    }
}
