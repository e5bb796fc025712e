/*
 * Entity that, on the server each tick, pulls nearby entities toward its centre and damages
 * non-allied living ones every 20 ticks. When it is configured as a spell vortex, it also strikes
 * the nearest valid target with a column of sparks, a thunder sound and damage. configure sets the
 * owner, refinement, lifetime, damage and ratio; without it the defaults are lifetime 160, base
 * damage 15, ratio 0.05, refinement 0 and no owner. The owner is kept as a UUID and looked up
 * again every tick, so it can resolve to null. The entity discards itself once its tick count
 * reaches lifetime.
 */
package com.example.iss_fantasy_addon;

import io.redspace.ironsspellbooks.damage.DamageSources;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;

public final class StarVortexEntity extends Entity {
   /**
    * Kept as a UUID and resolved through owner() on each tick, so it is also what gets written to
    * NBT.
    */
   private UUID ownerId;
   private int refinement;
   private int lifetime = 160;
   private boolean spellVortex;
   private float baseDamage = 15.0F;
   private float healthRatio = 0.05F;

   public StarVortexEntity(EntityType<? extends StarVortexEntity> type, Level level) {
      super(type, level);
      this.m_20242_(true);
   }

   public void configure(LivingEntity owner, int refinement, int lifetime, boolean spellVortex, float baseDamage, float healthRatio) {
      this.ownerId = owner == null ? null : owner.m_20148_();
      // Clamped to the range 0 to 5, so 7 becomes 5 and -1 becomes 0; m_7378_ loads refinement
      // without clamping.
      this.refinement = Math.max(0, Math.min(5, refinement));
      this.lifetime = lifetime;
      this.spellVortex = spellVortex;
      this.baseDamage = baseDamage;
      this.healthRatio = healthRatio;
   }

   private LivingEntity owner(ServerLevel level) {
      // Returns null when no id is stored, when m_8791_ finds nothing, or when the entity found is
      // not a LivingEntity.
      return this.ownerId == null ? null : level.m_8791_(this.ownerId) instanceof LivingEntity living ? living : null;
   }

   public void m_8119_() {
      super.m_8119_();
      // Pulling, damage and effects all run only on a ServerLevel; on any other level only the
      // parent tick runs.
      if (!(this.m_9236_() instanceof ServerLevel level)) return;
      LivingEntity owner = this.owner(level);
      // Refinement 4 or more widens the radius from 9 to 14; vertical reach is 65% of it, so 5.85
      // or 9.1.
      double radius = this.refinement >= 4 ? 14.0D : 9.0D;
      List<Entity> nearby = level.m_45976_(Entity.class, this.m_20191_().m_82377_(radius, radius * 0.65D, radius)).stream()
         .filter(entity -> entity != this && entity != owner && entity.m_6084_())
         .filter(entity -> !(entity instanceof StarVortexEntity))
         .toList();

      for (Entity entity : nearby) {
         Vec3 toCenter = this.m_20182_().m_82546_(entity.m_20182_());
         // The distance floor of 0.75 keeps the falloff term bounded for entities near the centre.
         double distance = Math.max(0.75D, toCenter.m_82553_());
         // The pull falls off linearly down to a 20% floor: at radius 9, an entity 5 away gets
         // 0.15 * (1 - 5/10) = 0.075, and anything more than 8 away gets the 0.03 floor.
         double strength = (this.refinement >= 4 ? 0.23D : 0.15D) * Math.max(0.2D, 1.0D - distance / (radius + 1.0D));
         // The old velocity is damped to 78% before the pull is added, so repeated pulls do not
         // simply accumulate.
         entity.m_20256_(entity.m_20184_().m_82490_(0.78D).m_82549_(toCenter.m_82541_().m_82490_(strength)));
         entity.f_19812_ = true;
      }

      this.particles(level, radius);
      // Damage and shocks reuse the list the pull built this tick rather than querying the area
      // again.
      if (this.f_19797_ % 20 == 0) this.damageNearby(level, owner, nearby);
      int shockInterval = this.refinement >= 2 ? 100 : 200;
      // Shocks need a tick count above 0 that is a multiple of 100 at refinement 2 or more,
      // otherwise 200. A 160-tick vortex below refinement 2 never shocks, and a 24-tick one never
      // reaches either interval.
      if (this.spellVortex && this.f_19797_ > 0 && this.f_19797_ % shockInterval == 0) this.lightning(level, owner, nearby);
      // The discard check runs last, so the final tick still pulls and can still damage.
      if (this.f_19797_ >= this.lifetime) this.m_146870_();
   }

   private void damageNearby(ServerLevel level, LivingEntity owner, List<Entity> nearby) {
      for (Entity entity : nearby) {
         // Skips non-living entities, the owner, and allies according to isFriendlyFireBetween;
         // with no owner, every living entity in the list is hit.
         if (!(entity instanceof LivingEntity living) || living == owner || owner != null && DamageSources.isFriendlyFireBetween(owner, living)) continue;
         // Damage is baseDamage plus healthRatio times m_21233_; with the defaults and an m_21233_
         // of 40, that is 15 + 0.05 * 40 = 17.
         float amount = this.baseDamage + living.m_21233_() * this.healthRatio;
         living.f_19802_ = 0;
         DamageSources.applyDamage(living, amount, FantasySchoolRegistry.STAR_VORTEX.get().getDamageSource(this, owner));
         if (this.refinement >= 5) living.m_147215_(new MobEffectInstance(FantasySchoolRegistry.STAR_PUNISHMENT_EFFECT.get(), 200, 0), owner);
      }
   }

   private void lightning(ServerLevel level, LivingEntity owner, List<Entity> nearby) {
      LivingEntity target = nearby.stream()
         .filter(LivingEntity.class::isInstance)
         .map(LivingEntity.class::cast)
         .filter(livingEntity -> livingEntity != owner && livingEntity.m_6084_())
         .filter(livingEntity -> owner == null || !DamageSources.isFriendlyFireBetween(owner, livingEntity))
         .min(Comparator.comparingDouble(this::m_20270_))
         .orElse(null);
      // With no valid target, the strike lands at a random spot up to 4 off on x and z, producing
      // sparks and sound but dealing no damage.
      Vec3 pos = target == null ? this.m_20182_().m_82520_((level.m_213780_().m_188500_() - 0.5D) * 8.0D, 0.0D, (level.m_213780_().m_188500_() - 0.5D) * 8.0D) : target.m_20182_();
      ParticleOptions spark = particle("electric_spark");
      if (spark != null) {
         for (int i = 0; i < 20; i++) {
            // Twenty bursts spaced 0.65 apart form a column about 12.35 high above the strike
            // point.
            level.m_8767_(spark, pos.f_82479_, pos.f_82480_ + i * 0.65D, pos.f_82481_, 3, 0.18D, 0.18D, 0.18D, 0.02D);
         }
      }
      SoundEvent thunder = sound("entity.lightning_bolt.thunder");
      // Each effect is skipped when its registry lookup gives null.
      if (thunder != null) {
         level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, thunder, SoundSource.PLAYERS, 0.65F, 1.55F);
      }
      if (target != null) {
         target.f_19802_ = 0;
         // Uses the same damage formula as damageNearby.
         DamageSources.applyDamage(target, this.baseDamage + target.m_21233_() * this.healthRatio, FantasySchoolRegistry.STAR_VORTEX.get().getDamageSource(this, owner));
         if (this.refinement >= 5) target.m_147215_(new MobEffectInstance(FantasySchoolRegistry.STAR_PUNISHMENT_EFFECT.get(), 200, 0), owner);
      }
   }

   private void particles(ServerLevel level, double radius) {
      ParticleOptions portal = particle("reverse_portal");
      ParticleOptions spark = particle("electric_spark");
      // Five points circle the centre 72 degrees apart, turning 0.32 radians per tick; their
      // distances cycle through 0.35, 0.40, 0.45, 0.35 and 0.40 of the radius.
      double spin = this.f_19797_ * 0.32D;
      for (int i = 0; i < 5; i++) {
         double angle = spin + Math.PI * 2.0D * i / 5.0D;
         double distance = radius * (0.35D + 0.05D * (i % 3));
         double x = this.m_20185_() + Math.cos(angle) * distance;
         double z = this.m_20189_() + Math.sin(angle) * distance;
         if (portal != null) level.m_8767_(portal, x, this.m_20186_() + 0.25D, z, 2, 0.12D, 0.08D, 0.12D, 0.08D);
      }
      // Central sparks appear on even ticks only, spread over a quarter of the radius
      // horizontally.
      if (spark != null && this.f_19797_ % 2 == 0) {
         level.m_8767_(spark, this.m_20185_(), this.m_20186_() + 0.35D, this.m_20189_(), 7, radius * 0.25D, 0.30D, radius * 0.25D, 0.03D);
      }
   }

   private static ParticleOptions particle(String path) {
      // Resolves a path in the minecraft namespace and casts the result to ParticleOptions.
      return (ParticleOptions)ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation("minecraft", path));
   }

   private static SoundEvent sound(String path) {
      return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("minecraft", path));
   }

   public boolean m_142391_() {
      return false;
   }

   protected void m_8097_() {
   }

   protected void m_7380_(CompoundTag tag) {
      // Owner is written only when present, and reading it is guarded the same way, so a vortex
      // with no owner loads with a null id.
      if (this.ownerId != null) {
         tag.m_128362_("Owner", this.ownerId);
      }
      tag.m_128405_("Refinement", this.refinement);
      tag.m_128405_("Lifetime", this.lifetime);
      tag.m_128379_("SpellVortex", this.spellVortex);
      tag.m_128350_("BaseDamage", this.baseDamage);
      tag.m_128350_("HealthRatio", this.healthRatio);
   }

   protected void m_7378_(CompoundTag tag) {
      if (tag.m_128403_("Owner")) {
         this.ownerId = tag.m_128342_("Owner");
      }
      this.refinement = tag.m_128451_("Refinement");
      this.lifetime = tag.m_128451_("Lifetime");
      this.spellVortex = tag.m_128471_("SpellVortex");
      this.baseDamage = tag.m_128457_("BaseDamage");
      this.healthRatio = tag.m_128457_("HealthRatio");
   }

   /**
    * The spawn packet comes from NetworkHooks rather than the vanilla path.
    */
   public Packet<ClientGamePacketListener> m_5654_() {
      return NetworkHooks.getEntitySpawningPacket(this);
   }
}
