// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.*;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.*;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final ItemStack[] equipment = new ItemStack[6], lastEquipment = new ItemStack[6];
    private float health;
    protected boolean dead;
    public int deathTime, hurtTime, swingTime;
    public boolean swinging;
    public InteractionHand swingingArm;
    protected float lastHurt;
    private LivingEntity lastHurtByMob;
    private DamageSource lastDamageSource;
    private int lastHurtByMobTimestamp, useItemRemaining;
    protected int autoSpinAttackTicks;
    private Entity lastHurtMob;
    private ItemStack useItem = ItemStack.f_41583_;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.getSupplier(type);
        if (supplier == null) throw new IllegalStateException("No attribute supplier registered for " + type);
        attributes = new AttributeMap(supplier);
        Arrays.fill(equipment, ItemStack.f_41583_);
        Arrays.fill(lastEquipment, ItemStack.f_41583_);
        m_21153_(m_21233_());
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return new AttributeSupplier.Builder().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
    }

    @Override protected void m_8097_() { }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.getInstance(attribute); }
    public double m_21133_(Attribute attribute) { return attributes.getValue(attribute); }
    public int m_21230_() { return Mth.floor(m_21133_(Attributes.f_22284_)); }
    public float m_21223_() { return health; }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public void m_21153_(float health) { this.health = Mth.clamp(health, 0.0F, m_21233_()); }
    public boolean isDeadOrDying() { return m_21223_() <= 0.0F; }
    @Override public boolean m_6084_() { return !isRemoved() && m_21223_() > 0.0F; }
    @Override public boolean isPickable() { return !isRemoved(); }
    public RandomSource m_217043_() { return f_19796_; }

    /**
     * Unlike Forge, no heal event is posted, so listeners cannot change or cancel the amount.
     */
    public void m_5634_(float amount) {
        float h = m_21223_();
        if (h > 0.0F) m_21153_(h + amount);
    }

    public boolean canBeSeenAsEnemy() { return !isInvulnerable() && !m_5833_() && m_6084_(); }

    @Override public void m_8119_() {
        super.m_8119_();
        updatingUsingItem();
        // Swings here always last six ticks; the game shortens them with haste and lengthens them
        // with mining fatigue.
        if (swinging && ++swingTime >= 6) {
            swinging = false;
            swingTime = 0;
        }
        if (!m_9236_().f_46443_) detectEquipmentUpdates();
        aiStep();
    }

    @Override public void baseTick() {
        super.baseTick();
        if (isDeadOrDying()) tickDeath();
        if (hurtTime > 0) hurtTime--;
        if (f_19802_ > 0) f_19802_--;
        if (lastHurtByMob != null && (!lastHurtByMob.m_6084_() || f_19797_ - lastHurtByMobTimestamp > 100)) lastHurtByMob = null;
        tickEffects();
    }

    protected void tickDeath() { if (++deathTime >= 20 && !m_9236_().f_46443_ && !isRemoved()) m_146870_(); }

    public void aiStep() {
        if (autoSpinAttackTicks > 0) autoSpinAttackTicks--;
        if (isEffectiveAi()) {
            if (!isDeadOrDying()) serverAiStep();
            travel();
        }
    }

    protected boolean isEffectiveAi() { return !m_9236_().f_46443_; }

    protected void serverAiStep() { }

    protected boolean hasGravity() { return !isNoGravity(); }

    // Plain physics with no blocks: motion moves the entity, gravity 0.08 and vanilla drag apply, and the ground is
    // the plane y = 0 (landing on it ends a fall and may cause fall damage).
    protected void travel() {
        Vec3 m = m_20184_();
        double dy = m.f_82480_;
        boolean land = m_20186_() >= 0 && m_20186_() + dy <= 0 && dy <= 0;
        if (land) dy = -m_20186_();
        if (m.f_82479_ != 0 || dy != 0 || m.f_82481_ != 0) m_6034_(m_20185_() + m.f_82479_, m_20186_() + dy, m_20189_() + m.f_82481_);
        setOnGround(land);
        if (land) {
            if (fallDistance > 0) causeFallDamage(fallDistance, 1.0F);
            fallDistance = 0;
        } else if (dy < 0 && hasGravity()) { fallDistance -= (float) dy; }
        double drag = land ? 0.546 : 0.91;
        double vy = land ? 0 : hasGravity() ? (m.f_82480_ - 0.08) * 0.98 : m.f_82480_ * 0.98;
        double vx = m.f_82479_ * drag, vz = m.f_82481_ * drag;
        m_20256_(new Vec3(Math.abs(vx) < 0.003 ? 0 : vx, Math.abs(vy) < 0.003 ? 0 : vy, Math.abs(vz) < 0.003 ? 0 : vz));
    }

    private void tickEffects() {
        for (MobEffectInstance effect : new ArrayList<>(activeEffects.values())) {
            if (!effect.tick(this) && !m_9236_().f_46443_ && activeEffects.remove(effect.getEffect(), effect)) onEffectRemoved(effect);
        }
    }

    private void detectEquipmentUpdates() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack last = lastEquipment[slot.ordinal()], now = m_6844_(slot);
            if (last.m_41619_() && now.m_41619_() || !last.m_41619_() && !now.m_41619_() && last.m_41720_() == now.m_41720_()
                    && Objects.equals(last.m_41783_(), now.m_41783_())) continue;
            if (!last.m_41619_()) attributes.removeAttributeModifiers(last.getAttributeModifiers(slot));
            if (!now.m_41619_()) attributes.addTransientAttributeModifiers(now.getAttributeModifiers(slot));
            lastEquipment[slot.ordinal()] = now.m_41619_() ? ItemStack.f_41583_ : now.m_41777_();
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        if (isInvulnerableTo(source) || m_9236_().f_46443_ || isDeadOrDying()) return false;
        boolean fresh = true;
        if (f_19802_ > 10) {
            if (amount <= lastHurt) return false;
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
            fresh = false;
        } else {
            lastHurt = amount;
            f_19802_ = 20;
            actuallyHurt(source, amount);
            hurtTime = 10;
        }
        lastDamageSource = source;
        if (source.m_7639_() instanceof LivingEntity attacker) setLastHurtByMob(attacker);
        if (fresh) f_19812_ = true;
        if (isDeadOrDying()) {
            if (fresh) playSound(m_5592_(), 1.0F, 1.0F);
            m_6667_(source);
        } else if (fresh) { playSound(m_7975_(source), 1.0F, 1.0F); }
        // Unlike the game, this stub applies no shield blocking, knockback or hurt broadcast to
        // clients.
        return true;
    }

    protected void actuallyHurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) return;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        amount = MinecraftForge.EVENT_BUS.post(hurt) ? 0.0F : hurt.getAmount();
        if (amount <= 0.0F) return;
        // Only armor lowers the amount here. The game also applies resistance, protection
        // enchantments and absorption hearts, and wears the armor down.
        amount = m_21161_(source, amount);
        LivingDamageEvent damage = new LivingDamageEvent(this, source, amount);
        amount = MinecraftForge.EVENT_BUS.post(damage) ? 0.0F : damage.getAmount();
        if (amount != 0.0F) m_21153_(m_21223_() - amount);
    }

    protected float m_21161_(DamageSource source, float amount) {
        return source.bypassesArmor() ? amount : CombatRules.m_19272_(amount, (float) m_21230_(), (float) m_21133_(Attributes.f_22285_));
    }

    public void m_6667_(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        if (isRemoved() || dead) return;
        dead = true;
        if (m_9236_() instanceof ServerLevel) dropAllDeathLoot(source);
    }

    // The entity type's loot table (entities/<path>), rolled with the level's random, global loot modifiers applied.
    protected void dropAllDeathLoot(DamageSource source) {
        // Unlike the game, no equipment, experience or custom drops follow, and no drops event is
        // posted; each item is spawned at once.
        ResourceLocation type = ForgeRegistries.ENTITY_TYPES.getKey(m_6095_());
        if (type == null) return;
        ResourceLocation id = new ResourceLocation(type.m_135827_(), "entities/" + type.m_135815_());
        ServerLevel level = (ServerLevel) m_9236_();
        LootTable.byId(id).getRandomItems(new LootContext(level, id, this, level.m_213780_())).forEach(this::m_19983_);
    }

    public boolean causeFallDamage(float distance, float multiplier) {
        LivingFallEvent event = new LivingFallEvent(this, distance, multiplier);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        // Jump boost does not lower the damage here. The game subtracts its level plus one from
        // the distance first.
        int damage = Mth.ceil((event.getDistance() - 3.0F) * event.getDamageMultiplier());
        if (damage <= 0) return false;
        m_6469_(m_269291_().fall(), damage);
        return true;
    }

    protected SoundEvent m_7975_(DamageSource source) { return null; }
    protected SoundEvent m_5592_() { return null; }

    public LivingEntity getLastHurtByMob() { return lastHurtByMob; }
    public DamageSource m_21225_() { return lastDamageSource; }
    public int getLastHurtByMobTimestamp() { return lastHurtByMobTimestamp; }
    public void setLastHurtByMob(LivingEntity mob) {
        lastHurtByMob = mob;
        lastHurtByMobTimestamp = f_19797_;
    }
    public void setLastHurtMob(Entity entity) { lastHurtMob = entity; }

    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }
    public MobEffectInstance getEffect(MobEffect effect) { return activeEffects.get(effect); }

    /**
     * Unlike the game, the effect is added without checking whether this entity can be affected,
     * and no Forge effect event is posted.
     */
    public boolean m_147215_(MobEffectInstance instance, Entity source) {
        MobEffectInstance old = activeEffects.get(instance.getEffect());
        if (old == null) {
            activeEffects.put(instance.getEffect(), instance);
            if (!m_9236_().f_46443_) instance.getEffect().addAttributeModifiers(this, attributes, instance.getAmplifier());
            return true;
        }
        if (!old.update(instance)) return false;
        if (!m_9236_().f_46443_) {
            old.getEffect().removeAttributeModifiers(this, attributes, old.getAmplifier());
            old.getEffect().addAttributeModifiers(this, attributes, old.getAmplifier());
        }
        return true;
    }

    protected void onEffectRemoved(MobEffectInstance instance) {
        if (!m_9236_().f_46443_) instance.getEffect().removeAttributeModifiers(this, attributes, instance.getAmplifier());
    }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment[slot.ordinal()]; }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment[slot.ordinal()] = stack == null ? ItemStack.f_41583_ : stack; }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(slotOf(hand)); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { m_8061_(slotOf(hand), stack); }
    private static EquipmentSlot slotOf(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND; }

    public void m_6674_(InteractionHand hand) {
        swinging = true;
        swingTime = 0;
        swingingArm = hand;
    }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || isUsingItem()) return;
        int duration = stack.m_41720_().m_8105_(stack);
        if (duration <= 0) return;
        useItem = stack;
        useItemRemaining = duration;
        usedHand = hand;
    }

    private void updatingUsingItem() {
        if (!isUsingItem()) return;
        ItemStack held = m_21120_(usedHand);
        if (held.m_41619_() || held.m_41720_() != useItem.m_41720_()) {
            stopUsingItem();
            return;
        }
        useItem = held;
        if (--useItemRemaining == 0) stopUsingItem();
    }

    public boolean isUsingItem() { return !useItem.m_41619_(); }

    public void releaseUsingItem() {
        if (!useItem.m_41619_()) useItem.m_41720_().m_5551_(useItem, m_9236_(), this, useItemRemaining);
        stopUsingItem();
    }

    public void stopUsingItem() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    // With no blocks the target column's ground is the plane y = 0, so the entity lands there (fails below it).
    public boolean m_20984_(double x, double y, double z, boolean broadcast) {
        if (y < 0) return false;
        m_6034_(x, 0, z);
        fallDistance = 0;
        if (this instanceof Mob mob) mob.m_21573_().m_26573_();
        return true;
    }

    /**
     * Only health and death time are written here. The game also saves active effects, attributes,
     * hurt time, absorption and more.
     */
    @Override public void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", m_21223_());
        tag.m_128405_("DeathTime", deathTime);
    }

    @Override public void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health"));
        deathTime = tag.m_128451_("DeathTime");
    }
}
