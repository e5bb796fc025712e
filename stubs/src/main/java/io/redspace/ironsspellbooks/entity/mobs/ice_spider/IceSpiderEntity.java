// Stand-in for Iron's Spells 'n Spellbooks, written for this project.
package io.redspace.ironsspellbooks.entity.mobs.ice_spider;

import io.redspace.ironsspellbooks.entity.mobs.abstract_spell_casting_mob.AbstractSpellCastingMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class IceSpiderEntity extends AbstractSpellCastingMob implements GeoEntity, Enemy {
    private static final int EMERGE_TICKS = 40;
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    public Vec3 normal = new Vec3(0, 1, 0);
    public Vec3 lastNormal = new Vec3(0, 1, 0);
    private int emergeTicks;

    public IceSpiderEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder prepareAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22281_, 6)
                .m_22268_(Attributes.f_22276_, 40)
                .m_22268_(Attributes.f_22277_, 32)
                .m_22268_(Attributes.f_22279_, 0.22);
    }

    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.2, true));
        f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.8));
        f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8));
        f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    // The emerge pose lasts EMERGE_TICKS ticks.
    public void setEmergeFromGround() {
        emergeTicks = EMERGE_TICKS;
    }

    public boolean isEmerging() {
        return emergeTicks > 0;
    }

    @Override
    public void m_8119_() {
        lastNormal = normal;
        if (emergeTicks > 0) emergeTicks--;
        super.m_8119_();
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(DefaultAnimations.genericWalkIdleController(this));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
