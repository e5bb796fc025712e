/*
 * Projectile built on MagicArrowProjectile with a fixed damage of 17, whose behaviour scales with
 * refinement. Each tick it may steer toward the nearest non-allied living entity, and it is
 * discarded once its tick count passes 160, or 50 for a falling visual. Hits damage each victim
 * once, add STAR_PUNISHMENT_EFFECT from refinement 1, and spawn StarVortexEntity instances through
 * createVortex. Refinement and the falling flag are written to and read from NBT alongside the
 * parent's data.
 */
package com.example.iss_fantasy_addon;

import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.entity.spells.magic_arrow.MagicArrowProjectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class StarTridentProjectile extends MagicArrowProjectile {
   private int refinement;
   private LivingEntity homingTarget;
   /**
    * When true, homing and impact vortices are skipped and the lifetime cap drops to 50 ticks.
    */
   private boolean fallingVisual;

   public StarTridentProjectile(EntityType<? extends StarTridentProjectile> type, Level level) {
      super(type, level);
   }

   /**
    * Refinement is set only here or by NBT loading; the two-argument constructor leaves it at 0,
    * which turns off every refinement bonus.
    */
   public StarTridentProjectile(Level level, LivingEntity shooter, int refinement) {
      this(FantasySchoolRegistry.STAR_TRIDENT_PROJECTILE.get(), level);
      m_5602_(shooter);
      this.refinement = refinement;
      setDamage(17.0F);
   }

   public void setFallingVisual(boolean fallingVisual) {
      this.fallingVisual = fallingVisual;
   }

   public void m_8119_() {
      // Homing runs only when the level's f_46443_ is false, refinement is 4 or more and the
      // projectile is not a falling visual.
      if (!this.m_9236_().f_46443_ && this.refinement >= 4 && !this.fallingVisual) {
         // A target is kept across ticks and reselected only when it is null or fails m_6084_;
         // reselection takes the closest entity within 24 each way, skipping the owner and
         // anything isFriendlyFireBetween reports as friendly.
         if (this.homingTarget == null || !this.homingTarget.m_6084_()) {
            LivingEntity owner = this.m_19749_() instanceof LivingEntity living ? living : null;
            this.homingTarget = this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82377_(24.0D, 24.0D, 24.0D))
               .stream()
               .filter(entity -> entity != owner && entity.m_6084_())
               .filter(entity -> owner == null || !DamageSources.isFriendlyFireBetween(owner, entity))
               .min((a, b) -> Double.compare(a.m_20270_(this), b.m_20270_(this)))
               .orElse(null);
         }
         if (this.homingTarget != null) {
            // Aims at a point 0.55 times the target's m_20192_ value above its position,
            // normalised and scaled to getSpeed.
            Vec3 desired = this.homingTarget.m_20182_().m_82520_(0.0D, this.homingTarget.m_20192_() * 0.55D, 0.0D)
               .m_82546_(this.m_20182_())
               .m_82541_()
               .m_82490_(this.getSpeed());
            // Blends 72% of the old velocity with 28% of the desired one, then renormalises to
            // getSpeed, so steering changes direction but not speed.
            this.m_20256_(this.m_20184_().m_82490_(0.72D).m_82549_(desired.m_82490_(0.28D)).m_82541_().m_82490_(this.getSpeed()));
         }
      }

      super.m_8119_();
      // The cap is checked after the parent tick: falling visuals are discarded once the tick
      // count exceeds 50, others once it exceeds 160.
      if (this.f_19797_ > (this.fallingVisual ? 50 : 160)) {
         this.m_146870_();
      }
   }

   /**
    * Starts at 3.2, times 1.3 from refinement 1 and another 1.1 from refinement 3: 3.2 at 0, 4.16
    * at 1–2, 4.576 at 3 and above.
    */
   public float getSpeed() {
      float base = 3.2F;
      if (this.refinement >= 1) base *= 1.30F;
      if (this.refinement >= 3) base *= 1.10F;
      return base;
   }

   public void trailParticles() {
   }

   protected void m_5790_(EntityHitResult hitResult) {
      Entity hit = hitResult.m_82443_();
      LivingEntity owner = this.m_19749_() instanceof LivingEntity living ? living : null;
      // The victims set limits each entity to one damage application per projectile, but the
      // impact vortex and consumeEntityImpact below still run on repeat hits and on non-living
      // entities.
      if (hit instanceof LivingEntity livingTarget && !this.victims.contains(hit.m_20148_())) {
         DamageSources.applyDamage(livingTarget, this.getDamage(), FantasySchoolRegistry.STAR_VORTEX.get().getDamageSource(this, owner));
         if (this.refinement >= 1) {
            livingTarget.m_147215_(new MobEffectInstance(FantasySchoolRegistry.STAR_PUNISHMENT_EFFECT.get(), 200, 0), owner);
         }
         // Refinement 5 adds a 24-tick vortex on the target with the electric flag set, which also
         // selects the 0.05 ratio in createVortex.
         if (this.refinement >= 5) {
            StarVortexEntity storm = this.createVortex(livingTarget.m_20182_(), owner, 24, true);
            this.m_9236_().m_7967_(storm);
         }
         this.victims.add(hit.m_20148_());
      }
      if (!this.fallingVisual) this.spawnImpactVortex(hit.m_20182_(), owner);
      this.consumeEntityImpact(hitResult, true);
   }

   protected void m_8060_(BlockHitResult result) {
      LivingEntity owner = this.m_19749_() instanceof LivingEntity living ? living : null;
      if (!this.fallingVisual) this.spawnImpactVortex(result.m_82450_(), owner);
      // Block hits spawn the vortex before the parent handler runs, then always discard the
      // projectile.
      super.m_8060_(result);
      this.m_146870_();
   }

   private void spawnImpactVortex(Vec3 pos, LivingEntity owner) {
      StarVortexEntity vortex = this.createVortex(pos, owner, 160, false);
      this.m_9236_().m_7967_(vortex);
   }

   private StarVortexEntity createVortex(Vec3 pos, LivingEntity owner, int duration, boolean electric) {
      StarVortexEntity vortex = new StarVortexEntity(FantasySchoolRegistry.STAR_VORTEX_ENTITY.get(), this.m_9236_());
      // Non-electric vortices at refinement 1 or more get a ratio of 0.10; electric ones and
      // refinement 0 get 0.05, and the base damage is always 15.
      float ratio = this.refinement >= 1 && !electric ? 0.10F : 0.05F;
      vortex.configure(owner, this.refinement, duration, electric, 15.0F, ratio);
      vortex.m_146884_(pos);
      return vortex;
   }

   protected void m_7380_(CompoundTag tag) {
      super.m_7380_(tag);
      tag.m_128405_("Refinement", this.refinement);
      tag.m_128379_("FallingVisual", this.fallingVisual);
   }

   protected void m_7378_(CompoundTag tag) {
      super.m_7378_(tag);
      this.refinement = tag.m_128451_("Refinement");
      this.fallingVisual = tag.m_128471_("FallingVisual");
   }
}
