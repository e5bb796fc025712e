// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.*;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector f_21345_ = new GoalSelector();
    protected final GoalSelector f_21346_ = new GoalSelector();
    private final LookControl lookControl;
    private final PathNavigation navigation;
    private LivingEntity target;
    private boolean noAi, persistenceRequired;
    private int ambientSoundTime;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        lookControl = new LookControl(this);
        navigation = createNavigation(level);
        if (level != null && !level.f_46443_) m_8099_();
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return createLivingAttributes().m_22268_(Attributes.f_22277_, 16.0).m_22266_(Attributes.f_22282_);
    }

    protected PathNavigation createNavigation(Level level) { return new PathNavigation(this, level); }

    protected void m_8099_() { }

    @Override protected boolean isEffectiveAi() { return super.isEffectiveAi() && !noAi; }

    @Override protected final void serverAiStep() {
        if (f_19797_ % 2 != 0 && f_19797_ > 1) {
            f_21346_.tickRunningGoals(false);
            f_21345_.tickRunningGoals(false);
        } else {
            f_21346_.tick();
            f_21345_.tick();
        }
        // Unlike the game, no sensing, move control or jump control is ticked in this step.
        navigation.tick();
        m_8024_();
        lookControl.tick();
    }

    protected void m_8024_() { }

    @Override public void baseTick() {
        super.baseTick();
        if (m_6084_() && f_19796_.m_188503_(1000) < ambientSoundTime++) {
            ambientSoundTime = -80;
            playSound(m_7515_(), 1.0F, 1.0F);
        }
    }

    protected SoundEvent m_7515_() { return null; }

    public LivingEntity m_5448_() { return target; }
    public void m_6710_(LivingEntity target) { this.target = target; }
    public boolean canAttack(LivingEntity target) { return target.canBeSeenAsEnemy(); }
    public PathNavigation m_21573_() { return navigation; }
    public LookControl m_21563_() { return lookControl; }

    public void m_21391_(Entity entity, float maxYRot, float maxXRot) {
        double dx = entity.m_20185_() - m_20185_(), dz = entity.m_20189_() - m_20189_();
        double dy = (entity instanceof LivingEntity ? entity.getEyeY() : entity.m_20191_().getCenter().f_82480_) - getEyeY();
        float yaw = (float) (Mth.m_14136_(dz, dx) * (180F / Math.PI)) - 90.0F;
        float pitch = (float) -(Mth.m_14136_(dy, Math.sqrt(dx * dx + dz * dz)) * (180F / Math.PI));
        setXRot(LookControl.rotlerp(m_146909_(), pitch, maxXRot));
        setYRot(LookControl.rotlerp(m_146908_(), yaw, maxYRot));
    }

    public boolean m_7327_(Entity target) {
        // Deals only the attribute's value. The game also adds enchantment bonus, knockback, fire
        // and shield disabling.
        boolean hit = target.m_6469_(m_269291_().m_269333_(this), (float) m_21133_(Attributes.f_22281_));
        if (hit) setLastHurtMob(target);
        return hit;
    }

    public void m_21557_(boolean noAi) { this.noAi = noAi; }
    public void m_21530_() { persistenceRequired = true; }

    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, SpawnGroupData groupData, CompoundTag tag) {
        AttributeInstance range = m_21051_(Attributes.f_22277_);
        // Unlike the game, the modifier is added as transient here, and no left-handedness roll
        // follows.
        if (range != null) range.m_22125_(new AttributeModifier("Random spawn bonus", m_217043_().triangle(0.0, 0.11485), AttributeModifier.Operation.MULTIPLY_BASE));
        return groupData;
    }

    @Override public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("PersistenceRequired", persistenceRequired);
        if (noAi) tag.m_128379_("NoAI", true);
    }

    @Override public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        persistenceRequired = tag.m_128471_("PersistenceRequired");
        noAi = tag.m_128471_("NoAI");
    }

    private boolean aggressive;

    public void m_21561_(boolean aggressive) { this.aggressive = aggressive; }
    public boolean isAggressive() { return aggressive; }
}
