// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

/**
 * Unlike the game's arrow, this stub has no pickup, piercing, knockback, fire or water drag, and
 * an arrow in the ground never comes loose when its block goes.
 */
public abstract class AbstractArrow extends Projectile {
    private double baseDamage = 2.0;
    private boolean crit, inGround;
    private int life;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.getEyeY() - 0.1, shooter.m_20189_());
        m_5602_(shooter);
    }

    public void m_36781_(double damage) { baseDamage = damage; }
    public void m_36762_(boolean crit) { this.crit = crit; }

    @Override public void m_8119_() {
        super.m_8119_();
        if (inGround) {
            if (++life >= 1200) m_146870_();
            return;
        }
        moveAndHit();
        if (isRemoved() || inGround) return;
        Vec3 m = m_20184_().m_82490_(0.99);
        m_20256_(isNoGravity() ? m : m.m_82520_(0, -0.05, 0));
    }

    @Override protected void m_5790_(EntityHitResult result) {
        Entity target = result.m_82443_();
        int damage = Mth.ceil(Mth.clamp(m_20184_().m_82553_() * baseDamage, 0.0, Integer.MAX_VALUE));
        if (crit) damage = (int) Math.min(f_19796_.m_188503_(damage / 2 + 2) + (long) damage, Integer.MAX_VALUE);
        Entity owner = m_19749_();
        if (owner instanceof LivingEntity living) living.setLastHurtMob(target);
        if (target.m_6469_(m_269291_().arrow(this, owner == null ? this : owner), damage)) {
            m_146870_();
        } else {
            m_20256_(m_20184_().m_82490_(-0.1));
            setYRot(m_146908_() + 180.0F);
            if (m_20184_().lengthSqr() < 1.0E-7) m_146870_();
        }
    }

    @Override protected void m_8060_(BlockHitResult result) {
        inGround = true;
        crit = false;
        m_20256_(Vec3.f_82478_);
    }

    @Override protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128347_("damage", baseDamage);
        tag.m_128379_("crit", crit);
        tag.m_128379_("inGround", inGround);
        tag.m_128405_("life", life);
    }

    @Override protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        baseDamage = tag.m_128459_("damage");
        crit = tag.m_128471_("crit");
        inGround = tag.m_128471_("inGround");
        life = tag.m_128451_("life");
    }
}
