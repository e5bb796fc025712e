// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stat;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

public class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final List<Component> messages = new ArrayList<>();
    private final Map<Stat<?>, Integer> stats = new HashMap<>();
    private boolean creative, spectator;
    protected int attackStrengthTicker;
    private Item lastMainHandItem;

    public Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
        this.lastMainHandItem = ItemStack.f_41583_.m_41720_();
        setUUID(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.createLivingAttributes().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1)
                .m_22266_(Attributes.f_22283_).m_22266_(Attributes.f_22286_);
    }

    /**
     * The game's tick also runs hunger, sleep and experience; only the attack ticker and item
     * cooldowns advance here.
     */
    @Override public void m_8119_() {
        super.m_8119_();
        attackStrengthTicker++;
        Item main = m_21205_().m_41720_();
        if (main != lastMainHandItem) {
            resetAttackStrengthTicker();
            lastMainHandItem = main;
        }
        cooldowns.tick();
    }

    @Override public void aiStep() {
        inventory.tick();
        super.aiStep();
    }

    // A dead player stays in the level (vanilla keeps it until respawn).
    @Override protected void tickDeath() { deathTime++; }

    @Override protected boolean hasGravity() { return super.hasGravity() && !abilities.f_35935_; }

    /**
     * The game's player also consults the drowning, fall, fire and freeze damage game rules here;
     * this stub checks only its invulnerable ability.
     */
    @Override public boolean isInvulnerableTo(DamageSource source) {
        return super.isInvulnerableTo(source) || abilities.invulnerable && !source.bypassesInvulnerability();
    }

    @Override public boolean canBeSeenAsEnemy() { return !abilities.invulnerable && super.canBeSeenAsEnemy(); }
    @Override public boolean isPickable() { return !spectator && super.isPickable(); }

    @Override public boolean causeFallDamage(float distance, float multiplier) { return !abilities.f_35936_ && super.causeFallDamage(distance, multiplier); }

    /**
     * Only the 1.27 / 1.62 split is made here; the game's player uses 0.4 while swimming, gliding
     * or spin attacking.
     */
    @Override public float m_20192_() { return m_6144_() ? 1.27F : 1.62F; }
    @Override public Component getName() { return Component.m_237113_(name); }
    @Override public SoundSource getSoundSource() { return SoundSource.PLAYERS; }

    @Override public ItemStack m_6844_(EquipmentSlot slot) {
        if (slot == EquipmentSlot.MAINHAND) return inventory.getSelected();
        return slot == EquipmentSlot.OFFHAND ? inventory.offhand.get(0) : inventory.armor.get(slot.getIndex());
    }

    @Override public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.items.set(inventory.selected, stack);
        else if (slot == EquipmentSlot.OFFHAND) inventory.offhand.set(0, stack);
        else inventory.armor.set(slot.getIndex(), stack);
    }

    public ItemCooldowns m_36335_() { return cooldowns; }
    public Abilities m_150110_() { return abilities; }
    public Inventory m_150109_() { return inventory; }
    public boolean m_7500_() { return creative; }
    @Override public boolean m_5833_() { return spectator; }

    public void setGameMode(boolean creative, boolean spectator) {
        this.creative = creative && !spectator;
        this.spectator = spectator;
        abilities.f_35936_ = creative || spectator;
        abilities.f_35937_ = this.creative;
        abilities.invulnerable = creative || spectator;
        abilities.f_35935_ = spectator || creative && abilities.f_35935_;
        abilities.mayBuild = !spectator;
        m_6885_();
    }

    public void m_6885_() { }

    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }
    public List<Component> messages() { return messages; }

    public void m_36246_(Stat<?> stat) { awardStat(stat, 1); }
    public void awardStat(Stat<?> stat, int amount) { stats.merge(stat, amount, Integer::sum); }

    public void m_204079_(int ticks) { autoSpinAttackTicks = ticks; }

    /**
     * Any ArrowItem is accepted for any weapon, whereas the game asks the weapon which projectiles
     * it supports, so fireworks held for a crossbow are not found here.
     */
    public ItemStack m_6298_(ItemStack weapon) {
        if (!(weapon.m_41720_() instanceof ProjectileWeaponItem)) return ItemStack.f_41583_;
        if (m_6844_(EquipmentSlot.OFFHAND).m_41720_() instanceof ArrowItem) return m_6844_(EquipmentSlot.OFFHAND);
        if (m_21205_().m_41720_() instanceof ArrowItem) return m_21205_();
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack s = inventory.m_8020_(i);
            if (!s.m_41619_() && s.m_41720_() instanceof ArrowItem) return s;
        }
        return creative ? new ItemStack(Items.f_42412_) : ItemStack.f_41583_;
    }

    public float getCurrentItemAttackStrengthDelay() { return (float) (1.0 / m_21133_(Attributes.f_22283_) * 20.0); }
    public float getAttackStrengthScale(float adjust) { return Mth.clamp((attackStrengthTicker + adjust) / getCurrentItemAttackStrengthDelay(), 0.0F, 1.0F); }
    public void resetAttackStrengthTicker() { attackStrengthTicker = 0; }

    /**
     * Much reduced from the game's attack: no enchantment bonus, knockback, sweep or sprint hit,
     * and the critical check ignores climbing, water, blindness, riding and sprinting.
     */
    public void m_5706_(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) return;
        float damage = (float) m_21133_(Attributes.f_22281_);
        float strength = getAttackStrengthScale(0.5F);
        damage *= 0.2F + strength * strength * 0.8F;
        resetAttackStrengthTicker();
        if (damage <= 0.0F) return;
        if (strength > 0.9F && fallDistance > 0.0F && !onGround() && target instanceof LivingEntity) damage *= 1.5F;
        if (target.m_6469_(m_269291_().playerAttack(this), damage)) setLastHurtMob(target);
    }
}
