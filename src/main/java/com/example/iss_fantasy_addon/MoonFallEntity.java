/*
 * Spell effect of a moon falling on a target. It starts 32 blocks above the target, follows the
 * target's position for the first 24 ticks, and reaches the ground at tick 48. At that point the
 * server spawns a laser visual, deals damage, plays a sonic boom sound and removes the entity. The
 * impact coordinates are the shared state: the server updates them while tracking, NBT saves and
 * loads them, and the spawn packet sends them to the client so both sides compute the same fall.
 * Owner and target are held only in memory; when the target is null, impact() returns early.
 */
package com.example.iss_fantasy_addon;

import io.redspace.ironsspellbooks.damage.DamageSources;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public final class MoonFallEntity extends Entity implements GeoEntity, IEntityAdditionalSpawnData {
    /**
     * This is the GeckoLib animation cache that getAnimatableInstanceCache returns.
     */
    private final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);
    private LivingEntity owner;
    private LivingEntity target;
    private double impactX;
    private double impactY;
    private double impactZ;

    public MoonFallEntity(EntityType<? extends MoonFallEntity> type, Level level) {
        super(type, level);
        this.m_20242_(true);
    }

    /**
     * This constructor records owner and target and places the entity 32 blocks above the target's
     * current position.
     */
    public MoonFallEntity(Level level, LivingEntity owner, LivingEntity target) {
        this(FantasySchoolRegistry.MOON_FALL.get(), level);
        this.owner = owner;
        this.target = target;
        this.impactX = target.m_20185_();
        this.impactY = target.m_20186_();
        this.impactZ = target.m_20189_();
        this.m_6034_(impactX, impactY + 32.0, impactZ);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The impact point follows the target only on the server and only up to tick 24. After
        // that the landing point stays fixed, while the damage still goes to the target wherever
        // it is.
        if (!this.m_9236_().f_46443_ && target != null && target.m_6084_() && this.f_19797_ <= 24) {
            impactX = target.m_20185_();
            impactY = target.m_20186_();
            impactZ = target.m_20189_();
        }

        // The fall eases in: height is 32·(1−p²) with p = ticks/48. At tick 24, p = 0.5 and the
        // height is 24; at tick 48 it reaches 0.
        double progress = Math.min(1.0, this.f_19797_ / 48.0);
        double drop = 32.0 * (1.0 - progress * progress);
        this.m_6034_(impactX, impactY + drop, impactZ);
        // impact() runs before the entity is removed, and only on the server.
        if (this.f_19797_ >= 48 && !this.m_9236_().f_46443_) {
            impact();
            this.m_146870_();
        }
    }

    private void impact() {
        // Nothing happens on the client, or when the target is missing or no longer alive.
        if (!(this.m_9236_() instanceof ServerLevel serverLevel) || target == null || !target.m_6084_()) {
            return;
        }

        // The laser starts 20 blocks above the impact point.
        serverLevel.m_7967_(new MoonLaserVisualEntity(serverLevel, new Vec3(impactX, impactY + 20.0, impactZ), target.m_146892_(), true));
        target.f_19802_ = 0;
        // Example: a target with 20 max health takes 400 + 2 = 402 damage.
        float damage = 400.0F + target.m_21233_() * 0.10F;
        // With an owner, the damage goes through the Moon Punishment spell's indirect source and
        // is credited to that owner. Without one, a generic source from the target's own damage
        // sources is used.
        if (owner != null) {
            DamageSources.applyDamage(target, damage, FantasySchoolRegistry.MOON_PUNISHMENT.get().getDamageSource(owner).indirect());
        } else {
            target.m_6469_(target.m_269291_().m_269264_(), damage);
        }
        // The sound is looked up by id and played only if the lookup returns one.
        SoundEvent sonicBoom = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("minecraft", "entity.warden.sonic_boom"));
        if (sonicBoom != null) {
            serverLevel.m_6263_(null, impactX, impactY, impactZ, sonicBoom, SoundSource.HOSTILE, 3.5F, 0.55F);
        }
    }

    @Override
    public boolean m_142391_() {
        return false;
    }

    @Override
    protected void m_8097_() {}

    /**
     * Only the impact point is read back. Owner and target stay null after loading.
     */
    @Override
    protected void m_7378_(CompoundTag tag) {
        impactX = tag.m_128459_("ImpactX");
        impactY = tag.m_128459_("ImpactY");
        impactZ = tag.m_128459_("ImpactZ");
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128347_("ImpactX", impactX);
        tag.m_128347_("ImpactY", impactY);
        tag.m_128347_("ImpactZ", impactZ);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    /**
     * This must write the same three doubles, in the same order, that readSpawnData reads.
     */
    @Override
    public void writeSpawnData(FriendlyByteBuf buffer) {
        buffer.writeDouble(impactX);
        buffer.writeDouble(impactY);
        buffer.writeDouble(impactZ);
    }

    @Override
    public void readSpawnData(FriendlyByteBuf additionalData) {
        impactX = additionalData.readDouble();
        impactY = additionalData.readDouble();
        impactZ = additionalData.readDouble();
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return animationCache;
    }
}
