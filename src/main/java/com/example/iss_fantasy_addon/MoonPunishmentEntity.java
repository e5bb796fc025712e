/*
 * Acts as a timed controller that strikes a stored target three times and then removes itself.
 * MoonPunishmentSpell and the spider boss call configure and set its position before adding it to
 * the level. Only the two UUIDs and the damage are kept, and both entities are looked up again on
 * every strike. Its tag save and load methods write and read nothing.
 */
package com.example.iss_fantasy_addon;

import io.redspace.ironsspellbooks.damage.DamageSources;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public final class MoonPunishmentEntity extends Entity {
    private UUID targetId;
    private UUID casterId;
    private float damage;

    public MoonPunishmentEntity(EntityType<? extends MoonPunishmentEntity> type, Level level) {
        super(type, level);
        m_20242_(true);
    }

    /**
     * Must be called before the entity is added; otherwise both ids stay null and every strike
     * does nothing.
     */
    public void configure(LivingEntity target, LivingEntity caster, float damage) {
        this.targetId = target.m_20148_();
        this.casterId = caster.m_20148_();
        this.damage = damage;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Strikes happen only on the server when f_19797_ is 3, 23 or 43, 20 updates apart, and
        // the entity is discarded once f_19797_ exceeds 47.
        if (m_9236_() instanceof ServerLevel level && (f_19797_ == 3 || f_19797_ == 23 || f_19797_ == 43)) {
            strike(level);
        }
        if (f_19797_ > 47) {
            m_146870_();
        }
    }

    private void strike(ServerLevel level) {
        Entity targetEntity = targetId == null ? null : level.m_8791_(targetId);
        Entity casterEntity = casterId == null ? null : level.m_8791_(casterId);
        // A missing or non-living target or caster, or a dead target, skips only this strike;
        // later strikes still try.
        if (!(targetEntity instanceof LivingEntity target) || !(casterEntity instanceof LivingEntity caster) || !target.m_6084_()) {
            return;
        }

        // The beam visual runs 24 blocks straight up from just above the target's feet.
        Vec3 start = new Vec3(target.m_20185_(), target.m_20186_() + 0.04, target.m_20189_());
        Vec3 end = start.m_82520_(0.0, 24.0, 0.0);
        level.m_7967_(new MoonLaserVisualEntity(level, start, end, true));
        target.f_19802_ = 0;
        // Each strike deals the full configured damage through the moon punishment spell's damage
        // source, marked indirect and attributed to the caster.
        DamageSources.applyDamage(
                target,
                damage,
                FantasySchoolRegistry.MOON_PUNISHMENT.get().getDamageSource(caster).indirect());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }

    @Override
    public boolean m_142391_() {
        return false;
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
