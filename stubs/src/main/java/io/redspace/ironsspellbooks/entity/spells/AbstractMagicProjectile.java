// Stand-in for Iron's Spells 'n Spellbooks, written for this project.
package io.redspace.ironsspellbooks.entity.spells;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

// Each tick the projectile moves by its motion, hitting the first thing on its path (Projectile.moveAndHit).
public abstract class AbstractMagicProjectile extends Projectile {
    private static final int EXPIRE_TIME = 15 * 20;
    protected float damage;
    protected int pierceLevel;

    protected AbstractMagicProjectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public abstract float getSpeed();

    public abstract void trailParticles();

    public float getDamage() {
        return damage;
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    public boolean collidesWithBlocks() {
        return true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_19797_ > EXPIRE_TIME) {
            m_146870_();
            return;
        }
        if (m_9236_().f_46443_) trailParticles();
        moveAndHit();
    }

    @Override
    protected void onHit(HitResult hit) {
        if (collidesWithBlocks() || !(hit instanceof BlockHitResult)) super.onHit(hit);
    }

    // Each impact uses one pierce; with none left the projectile is discarded when asked to.
    protected void consumeEntityImpact(EntityHitResult hit, boolean discardWhenExhausted) {
        if (pierceLevel-- <= 0 && discardWhenExhausted) m_146870_();
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128350_("Damage", damage);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        damage = tag.m_128457_("Damage");
    }
}
