// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public abstract class Projectile extends Entity {
    private UUID ownerUUID;
    private Entity cachedOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    @Override protected void m_8097_() { }

    public void m_5602_(Entity owner) {
        if (owner != null) {
            ownerUUID = owner.m_20148_();
            cachedOwner = owner;
        }
    }

    public Entity m_19749_() {
        if (cachedOwner != null && !cachedOwner.isRemoved()) return cachedOwner;
        if (ownerUUID != null && m_9236_() instanceof ServerLevel level) return cachedOwner = level.m_8791_(ownerUUID);
        return null;
    }

    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        double spread = 0.0172275 * inaccuracy;
        Vec3 v = new Vec3(x, y, z).m_82541_().m_82520_(f_19796_.triangle(0, spread), f_19796_.triangle(0, spread), f_19796_.triangle(0, spread)).m_82490_(velocity);
        m_20256_(v);
        setYRot((float) (Mth.m_14136_(v.f_82479_, v.f_82481_) * (180F / Math.PI)));
        setXRot((float) (Mth.m_14136_(v.f_82480_, v.horizontalDistance()) * (180F / Math.PI)));
    }

    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        float rad = (float) Math.PI / 180F;
        float x = -Mth.sin(yRot * rad) * Mth.cos(xRot * rad), y = -Mth.sin((xRot + roll) * rad), z = Mth.cos(yRot * rad) * Mth.cos(xRot * rad);
        m_6686_(x, y, z, velocity, inaccuracy);
        Vec3 m = shooter.m_20184_();
        m_20256_(m_20184_().m_82520_(m.f_82479_, shooter.onGround() ? 0.0 : m.f_82480_, m.f_82481_));
    }

    /**
     * Each tick is one straight step with no block or fluid collision, whereas the game's
     * projectiles ray-trace the level's blocks.
     */
    protected void moveAndHit() {
        Vec3 from = m_20182_(), to = from.m_82549_(m_20184_());
        HitResult hit = findHit(from, to);
        if (hit != null) onHit(hit);
        if (!isRemoved()) m_146884_(hit instanceof BlockHitResult ? hit.m_82450_() : to);
    }

    // The first entity whose box (grown by 0.3) lies on the path, else the ground plane y = 0 if crossed, else null.
    protected HitResult findHit(Vec3 from, Vec3 to) {
        Entity best = null;
        Vec3 bestAt = null;
        double bestDist = Double.MAX_VALUE;
        AABB area = m_20191_().expandTowards(to.m_82546_(from)).inflate(1.0);
        for (Entity e : m_9236_().getEntities(this, area, this::canHitEntity)) {
            AABB box = e.m_20191_().inflate(0.3);
            Vec3 at = box.contains(from) ? from : box.clip(from, to).orElse(null);
            if (at != null && from.distanceToSqr(at) < bestDist) {
                best = e;
                bestAt = at;
                bestDist = from.distanceToSqr(at);
            }
        }
        if (best != null) return new EntityHitResult(best, bestAt);
        if (from.f_82480_ >= 0 && to.f_82480_ < 0) {
            return new BlockHitResult(from.m_82549_(to.m_82546_(from).m_82490_(from.f_82480_ / (from.f_82480_ - to.f_82480_))), false);
        }
        return null;
    }

    /**
     * The owner is always excluded here; the game's projectile may hit its owner once it has left
     * the owner's box.
     */
    protected boolean canHitEntity(Entity entity) {
        return entity.isPickable() && entity.m_6084_() && !entity.m_5833_() && entity != m_19749_();
    }

    protected void onHit(HitResult hit) {
        if (hit instanceof EntityHitResult entityHit) m_5790_(entityHit);
        else if (hit instanceof BlockHitResult blockHit && hit.getType() == HitResult.Type.BLOCK) m_8060_(blockHit);
    }

    protected void m_5790_(EntityHitResult result) { }

    protected void m_8060_(BlockHitResult result) { }

    @Override protected void m_7380_(CompoundTag tag) { if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID); }
    @Override protected void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("Owner")) {
            ownerUUID = tag.m_128342_("Owner");
            cachedOwner = null;
        }
    }
}
