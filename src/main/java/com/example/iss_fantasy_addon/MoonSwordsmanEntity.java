/*
 * Defines a hostile GeckoLib-animated mob that chases a player, blinks around it and fires
 * MoonSlashProjectile slashes, while refusing or shrinking most damage. Each m_8024_ call counts
 * down two cooldown fields and switches a low-health phase that shortens attack intervals and
 * raises speed. m_8119_ finds the nearest live player within 64 and drives pursuit and attacks.
 * m_6469_ uses the same counters to dodge, cap or block hits, and the static capDamage handler
 * clamps damage again at event level.
 */
package com.example.iss_fantasy_addon;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The annotation subscribes only the static capDamage method to the Forge event bus for this mod
 * id.
 */
@Mod.EventBusSubscriber(modid = "iss_fantasy_addon")
public final class MoonSwordsmanEntity extends Monster implements GeoEntity {
    /**
     * Length of the no-damage window opened after a hit lands, counted down once per m_8024_ call.
     */
    private static final int HIT_IMMUNITY_TICKS = 400;

    private final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * While above zero, m_6469_ refuses every hit.
     */
    private int hitImmunityTicks;
    /**
     * At zero or below, the next hit with a non-null source entity is dodged; each dodge resets it
     * to 18.
     */
    private int dodgeCooldown;
    /**
     * Last phase applied, so the speed attribute is rewritten only when the phase actually
     * changes.
     */
    private boolean lowHealthPhase;

    public MoonSwordsmanEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    /**
     * The 0.38 given to Attributes.f_22279_ is the same value m_8024_ restores when the low-health
     * phase ends.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22276_, 10.0D)
            .m_22268_(Attributes.f_22281_, 29.0D)
            .m_22268_(Attributes.f_22284_, 1.0D)
            .m_22268_(Attributes.f_22279_, 0.38D)
            .m_22268_(Attributes.f_22277_, 48.0D)
            .m_22268_(Attributes.f_22278_, 0.95D)
            .m_22268_(Attributes.f_22282_, 1.0D);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.45D, true));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 32.0F));
        this.f_21345_.m_25352_(9, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        if (this.hitImmunityTicks > 0) this.hitImmunityTicks--;
        if (this.dodgeCooldown > 0) this.dodgeCooldown--;

        // The flag is not saved, so after loading it starts false and this comparison reapplies
        // the low-phase speed on the first call.
        boolean low = this.m_21223_() <= 3.0F;
        if (low != this.lowHealthPhase) {
            this.lowHealthPhase = low;
            AttributeInstance speed = this.m_21051_(Attributes.f_22279_);
            if (speed != null) speed.m_22100_(this.lowHealthPhase ? 0.68D : 0.38D);
        }

        if (!(this.m_9236_() instanceof ServerLevel level)) return;
        LivingEntity target = this.m_5448_();
        if (target == null || !target.m_6084_() || this.m_20270_(target) > 48.0D) return;
        this.m_21563_().m_24960_(target, 180.0F, 180.0F);
        // Timers key off f_19797_. In the normal phase, 108 triggers a teleport (108 % 54 == 0)
        // and 50 triggers a slash (50 % 40 == 10). The low phase uses 34 and 24 instead, and adds
        // a barrage whenever f_19797_ % 70 is 35.
        if (this.f_19797_ % (this.lowHealthPhase ? 34 : 54) == 0) this.teleportAround(target, 5.0D, 9.0D);
        if (this.f_19797_ % (this.lowHealthPhase ? 24 : 40) == 10) this.fireSlash(target, 9.0F);
        if (this.lowHealthPhase && this.f_19797_ % 70 == 35) this.castSlashBarrage(level, target);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!(this.m_9236_() instanceof ServerLevel level)) return;
        LivingEntity target = this.m_5448_();
        // best starts at 64 squared because m_20280_ is compared as a squared distance: a player
        // at 50 (2500) beats 4096, one at 70 (4900) does not.
        if (target == null || !target.m_6084_() || this.m_20270_(target) > 64.0D) {
            Player nearest = null;
            double best = 64.0D * 64.0D;
            for (Player player : level.m_6907_()) {
                if (!(player instanceof ServerPlayer serverPlayer) || !serverPlayer.m_6084_()) continue;
                double distance = this.m_20280_(serverPlayer);
                if (distance < best) {
                    nearest = serverPlayer;
                    best = distance;
                }
            }
            target = nearest;
        }
        if (target == null) return;

        // Reasserts the target, path speed (1.75 low, 1.45 otherwise) and facing on every call
        // while a target exists; the slash here fires at f_19797_ % 30 == 5 in either phase.
        this.m_6710_(target);
        this.m_21561_(true);
        this.m_21573_().m_5624_(target, this.lowHealthPhase ? 1.75D : 1.45D);
        this.m_21563_().m_24960_(target, 180.0F, 180.0F);
        if (this.f_19797_ % 10 == 0 && this.m_20270_(target) <= 3.4D) this.m_7327_(target);
        if (this.f_19797_ % (this.lowHealthPhase ? 34 : 54) == 0) this.teleportAround(target, 5.0D, 9.0D);
        if (this.f_19797_ % 30 == 5) this.fireSlash(target, 9.0F);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Order: immunity refuses everything, then a ready dodge cancels the hit, and only then is
        // damage taken, capped at 1.0. Example: a 20-point hit shortly after a dodge lands as 1.0
        // and opens 400 steps of immunity.
        if (this.hitImmunityTicks > 0) return false;
        if (this.dodgeCooldown <= 0 && source.m_7639_() != null) {
            this.dodgeCooldown = 18;
            // A non-living source entity still spends the dodge and cancels the hit, but causes no
            // teleport.
            LivingEntity attacker = source.m_7639_() instanceof LivingEntity living ? living : null;
            if (attacker != null) this.teleportAround(attacker, 6.0D, 11.0D);
            return false;
        }

        boolean damaged = super.m_6469_(source, Math.min(1.0F, amount));
        if (damaged) {
            this.hitImmunityTicks = HIT_IMMUNITY_TICKS;
            this.teleportAwayFrom(source.m_7639_());
        }
        return damaged;
    }

    private void teleportAwayFrom(Entity entity) {
        if (entity instanceof LivingEntity living) this.teleportAround(living, 9.0D, 14.0D);
    }

    /**
     * Tries 12 random ring points at the target's height, keeping the first that m_20984_ accepts;
     * with 5 and 9, a random fraction of 0.5 gives distance 7. If all fail, it drops exactly
     * minRange away, 0.15 higher, with motion set to Vec3.f_82478_.
     */
    private void teleportAround(LivingEntity target, double minRange, double maxRange) {
        for (int attempt = 0; attempt < 12; attempt++) {
            double angle = this.f_19796_.m_188500_() * Math.PI * 2.0D;
            double distance = minRange + this.f_19796_.m_188500_() * (maxRange - minRange);
            if (this.m_20984_(
                target.m_20185_() + Math.cos(angle) * distance,
                target.m_20186_(),
                target.m_20189_() + Math.sin(angle) * distance,
                true
            )) return;
        }
        double angle = this.f_19796_.m_188500_() * Math.PI * 2.0D;
        this.m_146884_(target.m_20182_().m_82520_(Math.cos(angle) * minRange, 0.15D, Math.sin(angle) * minRange));
        this.m_20256_(Vec3.f_82478_);
    }

    /**
     * Launches from 0.62 of this mob's m_20192_() toward 0.50 of the target's at speed 2.45.
     */
    private void fireSlash(LivingEntity target, float damage) {
        MoonSlashProjectile projectile = new MoonSlashProjectile(this.m_9236_(), this);
        Vec3 start = this.m_20182_().m_82520_(0.0D, this.m_20192_() * 0.62D, 0.0D);
        Vec3 aim = target.m_20182_().m_82520_(0.0D, target.m_20192_() * 0.50D, 0.0D);
        Vec3 direction = aim.m_82546_(start).m_82541_();
        projectile.m_146884_(start);
        projectile.m_20256_(direction.m_82490_(2.45D));
        projectile.setDamage(damage);
        this.m_9236_().m_7967_(projectile);
        this.play("entity.player.attack.sweep", 1.2F, 1.55F);
    }

    private void castSlashBarrage(ServerLevel level, LivingEntity target) {
        // Spaces 14 slashes 2π/14 (about 25.7 degrees) apart. Range cycles 9, 10.25, 11.5 with i %
        // 3, and height alternates 0.75 and 1.85 with i % 2. For example, i = 4 gives about 102.9
        // degrees, range 10.25, height 0.75.
        int slashes = 14;
        for (int i = 0; i < slashes; i++) {
            double angle = Math.PI * 2.0D * i / slashes;
            double range = 9.0D + (i % 3) * 1.25D;
            Vec3 start = target.m_20182_().m_82520_(Math.cos(angle) * range, 0.75D + (i % 2) * 1.1D, Math.sin(angle) * range);
            Vec3 direction = target.m_20182_().m_82520_(0.0D, target.m_20192_() * 0.45D, 0.0D).m_82546_(start).m_82541_();
            MoonSlashProjectile projectile = new MoonSlashProjectile(level, this);
            projectile.m_146884_(start);
            projectile.m_20256_(direction.m_82490_(2.7D));
            projectile.setDamage(6.0F);
            level.m_7967_(projectile);
        }
        this.play("entity.warden.sonic_boom", 1.35F, 1.85F);
    }

    /**
     * The name is looked up under the minecraft namespace; an unregistered name plays nothing.
     */
    private void play(String sound, float volume, float pitch) {
        SoundEvent event = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("minecraft", sound));
        if (event != null) {
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), event, SoundSource.HOSTILE, volume, pitch);
        }
    }

    /**
     * At LOWEST priority this runs after other listeners, so the amount is clamped to 0 to 1.0:
     * 7.5 becomes 1.0 and a negative amount becomes 0.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void capDamage(LivingDamageEvent event) {
        if (event.getEntity() instanceof MoonSwordsmanEntity) {
            event.setAmount(Math.max(0.0F, Math.min(1.0F, event.getAmount())));
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("MoonSwordsmanImmunity", this.hitImmunityTicks);
        tag.m_128405_("MoonSwordsmanDodge", this.dodgeCooldown);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.hitImmunityTicks = tag.m_128451_("MoonSwordsmanImmunity");
        this.dodgeCooldown = tag.m_128451_("MoonSwordsmanDodge");
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(DefaultAnimations.genericWalkIdleController(this));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.animationCache;
    }
}
