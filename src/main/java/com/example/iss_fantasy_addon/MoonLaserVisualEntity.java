/*
 * Carries a beam vector and two style flags from the server to clients, where MoonLaserRenderer
 * draws them. The constructors place the entity at the start point and store target − start; the
 * enderBeam factory sets its flag after construction. writeSpawnData and readSpawnData copy the
 * three components and both flags in the same order, so the client copy matches. Nothing is
 * written to or read from compound tags, and a check on f_19797_ bounds how long the entity
 * exists.
 */
package com.example.iss_fantasy_addon;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;
import net.minecraftforge.network.NetworkHooks;

/**
 * Short-lived visual-only entity used to render a thick Moon beam.
 */
public final class MoonLaserVisualEntity extends Entity implements IEntityAdditionalSpawnData {
    private double beamX;
    private double beamY;
    private double beamZ;
    private boolean punishment;
    private boolean enderBeam;

    public MoonLaserVisualEntity(EntityType<? extends MoonLaserVisualEntity> entityType, Level level) {
        super(entityType, level);
        // Every other constructor chains to this one, so this call applies to all instances.
        this.m_20242_(true);
    }

    public MoonLaserVisualEntity(Level level, Vec3 start, Vec3 target) {
        this(level, start, target, false);
    }

    public MoonLaserVisualEntity(Level level, Vec3 start, Vec3 target, boolean punishment) {
        this(FantasySchoolRegistry.MOON_LASER_VISUAL.get(), level);
        this.m_146884_(start);
        // Stored as an offset from start, not an absolute point, so the renderer can draw from its
        // local origin.
        Vec3 beam = target.m_82546_(start);
        this.beamX = beam.f_82479_;
        this.beamY = beam.f_82480_;
        this.beamZ = beam.f_82481_;
        this.punishment = punishment;
    }

    public static MoonLaserVisualEntity enderBeam(Level level, Vec3 start, Vec3 target) {
        // This factory always leaves punishment false. The renderer checks punishment first
        // anyway.
        MoonLaserVisualEntity laser = new MoonLaserVisualEntity(level, start, target, false);
        laser.enderBeam = true;
        return laser;
    }

    public Vec3 getBeam() {
        // Builds a new Vec3 from the three stored doubles on each call.
        return new Vec3(this.beamX, this.beamY, this.beamZ);
    }

    public boolean isPunishment() {
        return this.punishment;
    }

    public boolean isEnderBeam() {
        return this.enderBeam;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Punishment and ender beams linger longer than the plain beam.
        if (this.f_19797_ > (this.punishment || this.enderBeam ? 7 : 3)) {
            this.m_146870_();
        }
    }

    @Override
    public boolean m_6783_(double distanceSq) {
        // Punishment beams use a fixed squared-distance limit of 65536, which is a distance of
        // 256. All other beams use the inherited check.
        return this.punishment ? distanceSq < 65536.0D : super.m_6783_(distanceSq);
    }

    @Override
    public boolean m_142391_() {
        return false;
    }

    /**
     * These overrides are empty, so no state is saved or loaded. The beam reaches clients only
     * through the spawn payload.
     */
    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag compound) {
    }

    @Override
    protected void m_7380_(CompoundTag compound) {
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Forge's spawning packet carries the writeSpawnData payload, so clients receive the beam
        // and its flags.
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public void writeSpawnData(FriendlyByteBuf buffer) {
        // The order must match readSpawnData exactly: three doubles, then punishment, then
        // enderBeam.
        buffer.writeDouble(this.beamX);
        buffer.writeDouble(this.beamY);
        buffer.writeDouble(this.beamZ);
        buffer.writeBoolean(this.punishment);
        buffer.writeBoolean(this.enderBeam);
    }

    @Override
    public void readSpawnData(FriendlyByteBuf additionalData) {
        this.beamX = additionalData.readDouble();
        this.beamY = additionalData.readDouble();
        this.beamZ = additionalData.readDouble();
        this.punishment = additionalData.readBoolean();
        this.enderBeam = additionalData.readBoolean();
    }
}
