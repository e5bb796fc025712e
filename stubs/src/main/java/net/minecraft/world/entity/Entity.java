// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
import net.minecraft.world.scores.PlayerTeam;

public abstract class Entity {
    private final EntityType<?> type;
    private Level level;
    public int f_19797_;
    public int f_19802_;
    public boolean f_19812_;
    public float fallDistance;
    protected final RandomSource f_19796_;
    private double x, y, z;
    private Vec3 motion = Vec3.f_82478_;
    private float yRot, xRot;
    private AABB bb;
    private UUID uuid;
    private boolean removed, noGravity, invulnerable, shiftKeyDown, onGround;
    private PlayerTeam team;
    private CompoundTag persistentData;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // This stub seeds from the level's random, while Minecraft gives each entity a freshly
        // created random source.
        this.f_19796_ = level == null ? RandomSource.create() : RandomSource.create(level.m_213780_().nextLong());
        this.uuid = Mth.createInsecureUUID(f_19796_);
        m_6034_(0, 0, 0);
        m_8097_();
    }

    public Level m_9236_() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public EntityType<?> m_6095_() { return type; }

    public void m_8119_() { baseTick(); }
    /**
     * This is empty in this stub. Minecraft's baseTick handles fire, fluids and portals.
     */
    public void baseTick() { }

    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);

    /**
     * This stub returns null, while Minecraft declares this method abstract.
     */
    public Packet<ClientGamePacketListener> m_5654_() { return null; }
    public boolean m_142391_() { return true; }

    /**
     * Minecraft's view-scale factor is left out, so the range stays at 64 box sizes.
     */
    public boolean m_6783_(double distanceSqr) {
        double d = bb.getSize();
        d = (Double.isNaN(d) ? 1.0 : d) * 64.0;
        return distanceSqr < d * d;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        if (!isInvulnerableTo(source)) f_19812_ = true;
        return false;
    }

    public boolean isInvulnerableTo(DamageSource source) {
        return removed || invulnerable && !source.bypassesInvulnerability() && !source.isCreativePlayer();
    }

    public void m_6457_(ServerPlayer player) { }

    public void m_6452_(ServerPlayer player) { }

    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
    public boolean isNoGravity() { return noGravity; }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        float w = getBbWidth() / 2.0F;
        bb = new AABB(x - w, y, z - w, x + w, y + getBbHeight(), z + w);
    }
    public void m_146884_(Vec3 pos) { m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public float getBbWidth() { return type.getWidth(); }
    public float getBbHeight() { return type.getHeight(); }
    public AABB m_20191_() { return bb; }

    public float m_20192_() { return getBbHeight() * 0.85F; }
    public double getEyeY() { return y + m_20192_(); }
    public Vec3 m_146892_() { return new Vec3(x, getEyeY(), z); }

    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    /**
     * This stub accepts NaN and infinite angles, and setXRot does too. Minecraft ignores such
     * values and keeps the old angle.
     */
    public void setYRot(float yRot) { this.yRot = yRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }

    public Vec3 m_20154_() {
        float p = xRot * ((float) Math.PI / 180F), yw = -yRot * ((float) Math.PI / 180F);
        float c = Mth.cos(p);
        return new Vec3(Mth.sin(yw) * c, -Mth.sin(p), Mth.cos(yw) * c);
    }

    public Vec3 m_20184_() { return motion; }
    public void m_20256_(Vec3 motion) { this.motion = motion; }
    public void m_5997_(double x, double y, double z) { motion = motion.m_82520_(x, y, z); }

    public boolean onGround() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }

    public UUID m_20148_() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }

    public double distanceToSqr(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }
    public double m_20280_(Entity e) { return distanceToSqr(e.x, e.y, e.z); }
    public float m_20270_(Entity e) { return (float) Math.sqrt(m_20280_(e)); }

    public void m_146870_() { removed = true; }
    public boolean isRemoved() { return removed; }
    public boolean m_6084_() { return !removed; }
    public boolean isPickable() { return false; }
    public boolean m_5833_() { return false; }

    public Component getName() { return Component.m_237115_(type.getDescriptionId()); }
    /**
     * This stub returns the plain name, while Minecraft adds team formatting and a hover event.
     */
    public Component m_5446_() { return getName(); }

    public void m_20331_(boolean invulnerable) { this.invulnerable = invulnerable; }
    public boolean isInvulnerable() { return invulnerable; }

    public boolean m_6144_() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }

    public DamageSources m_269291_() { return level.m_269111_(); }

    // Teams stand in for the scoreboard's: an entity is on one team or none.
    public PlayerTeam m_5647_() { return team; }
    public void setTeam(PlayerTeam team) { this.team = team; }

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }
    /**
     * This stub checks only for a null sound, while Minecraft skips silent entities.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) { if (sound != null) level.m_6263_(null, x, y, z, sound, getSoundSource(), volume, pitch); }

    /**
     * This stub skips the default pickup delay that Minecraft sets on dropped items.
     */
    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || level.f_46443_) return null;
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.m_7967_(item);
        return item;
    }

    /**
     * This stub uses PosX-style keys. Minecraft stores Pos, Motion and Rotation as lists, so these
     * tags do not match its format.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128347_("PosX", x);
        tag.m_128347_("PosY", y);
        tag.m_128347_("PosZ", z);
        tag.m_128347_("MotionX", motion.f_82479_);
        tag.m_128347_("MotionY", motion.f_82480_);
        tag.m_128347_("MotionZ", motion.f_82481_);
        tag.m_128350_("Yaw", yRot);
        tag.m_128350_("Pitch", xRot);
        tag.m_128350_("FallDistance", fallDistance);
        tag.m_128379_("OnGround", onGround);
        tag.m_128379_("Invulnerable", invulnerable);
        tag.m_128379_("NoGravity", noGravity);
        tag.m_128362_("UUID", uuid);
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        m_6034_(tag.m_128459_("PosX"), tag.m_128459_("PosY"), tag.m_128459_("PosZ"));
        motion = new Vec3(tag.m_128459_("MotionX"), tag.m_128459_("MotionY"), tag.m_128459_("MotionZ"));
        yRot = tag.m_128457_("Yaw");
        xRot = tag.m_128457_("Pitch");
        fallDistance = tag.m_128457_("FallDistance");
        onGround = tag.m_128471_("OnGround");
        invulnerable = tag.m_128471_("Invulnerable");
        noGravity = tag.m_128471_("NoGravity");
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        if (tag.m_128441_("ForgeData")) persistentData = tag.m_128469_("ForgeData").m_6426_();
        m_7378_(tag);
    }

    @Override public String toString() {
        return getClass().getSimpleName() + "[" + type.getDescriptionId() + ", " + uuid + ", x=" + x + ", y=" + y + ", z=" + z + "]";
    }
}
