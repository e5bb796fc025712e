/*
 * Turns a sword item into a weapon whose power follows a refinement level from 0 to 5, stored as
 * an integer in the stack's tag. Static event handlers read that level whenever it matters: to
 * rebuild main-hand attributes, rescale direct melee damage, fire shard projectiles, heal, build
 * up resistance shred and grant or revoke flight. Shred is kept as a number in the target's
 * persistent data, under SHRED_DATA plus a UUID. afterMeleeHit writes it, and applyRefinedDamage
 * and applyResistanceShredToSpells read it back as a damage multiplier. A player flag records
 * flight granted here, so heldEffects only takes back what it gave.
 */
package com.example.iss_fantasy_addon;

import io.redspace.ironsspellbooks.api.events.SpellDamageEvent;
import io.redspace.ironsspellbooks.api.item.weapons.MagicSwordItem;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.registry.SpellDataRegistryHolder;
import io.redspace.ironsspellbooks.api.util.RaycastBuilder;
import io.redspace.ironsspellbooks.damage.DamageSources;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "iss_fantasy_addon")
public final class MoonSpiderSword extends MagicSwordItem {
    /**
     * Public because the upgrade recipe reads and writes refinement through getRefinement and
     * setRefinement, which clamp it to 0..5.
     */
    public static final String REFINEMENT_TAG = "MoonSpiderSwordRefinement";
    /**
     * Set on the player while refinement 5 is held, so that flight is removed only when this sword
     * granted it.
     */
    private static final String FLIGHT_GRANTED_TAG = "MoonSpiderSwordFlightGranted";
    /**
     * Prefix of the per-target shred key; the full key appends a UUID, giving one stored value for
     * magic shred and one for eldritch shred.
     */
    private static final String SHRED_DATA = "MoonSpiderSwordMagicShred";
    /**
     * Name-based UUIDs from fixed strings come out the same on every run, so stored keys and
     * modifier ids still match after a restart.
     */
    private static final UUID MAGIC_SHRED_UUID = uuid("magic_shred");
    private static final UUID ELDRITCH_SHRED_UUID = uuid("eldritch_shred");

    public MoonSpiderSword() {
        // addDynamicAttributes later removes attack damage, attack speed and the four spell
        // attributes for the main hand and re-adds them from the refinement level.
        super(Tiers.NETHERITE, 14.0, -1.0, SpellDataRegistryHolder.of(), baseAttributes(), new Item.Properties().m_41486_());
    }

    @Override
    public void initializeSpellContainer(ItemStack stack) {
        super.initializeSpellContainer(stack);
        if (stack != null) {
            // Writes "Unbreakable" whenever the container is initialised; the upgrade recipe calls
            // this on each result, so upgraded copies carry it too.
            stack.m_41784_().m_128379_("Unbreakable", true);
        }
    }

    public static int getRefinement(ItemStack stack) {
        // A null stack or a stack with no tag reads as 0, and stored values are clamped, so a
        // stored 9 reads as 5 and -2 reads as 0.
        return stack == null || stack.m_41783_() == null ? 0 : Math.max(0, Math.min(5, stack.m_41783_().m_128451_(REFINEMENT_TAG)));
    }

    public static void setRefinement(ItemStack stack, int refinement) {
        // Clamping here means the recipe's getRefinement + 1 at level 5 still stores 5.
        stack.m_41784_().m_128405_(REFINEMENT_TAG, Math.max(0, Math.min(5, refinement)));
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        tooltip.add(Component.m_237110_("ui.iss_fantasy_addon.refinement", getRefinement(stack)));
        // The per-level lines appear only when Screen.m_96638_() is true; otherwise one hint line
        // is added and the method stops.
        if (!Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("ui.iss_fantasy_addon.hold_shift"));
            return;
        }
        for (int i = 1; i <= 5; i++) {
            tooltip.add(Component.m_237115_("ui.iss_fantasy_addon.moon_spider_sword_refinement_" + i));
        }
        tooltip.add(Component.m_237115_("ui.iss_fantasy_addon.moon_spider_sword_recipe_1_3"));
        tooltip.add(Component.m_237115_("ui.iss_fantasy_addon.moon_spider_sword_recipe_4"));
        tooltip.add(Component.m_237115_("ui.iss_fantasy_addon.moon_spider_sword_recipe_5"));
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Below refinement 5, using the item does nothing and returns the m_19098_ holder. At 5,
        // when level.f_46443_ is false, it fires 3 shards of damage 6 at the raycast target, or
        // straight ahead when there is none.
        if (getRefinement(stack) < 5) {
            return InteractionResultHolder.m_19098_(stack);
        }
        if (!level.f_46443_) {
            fireShards(level, player, findTarget(level, player), 3, 6.0f);
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @SubscribeEvent
    public static void addDynamicAttributes(ItemAttributeModifierEvent event) {
        ItemStack stack = event.getItemStack();
        if (!(stack.m_41720_() instanceof MoonSpiderSword) || event.getSlotType() != EquipmentSlot.MAINHAND) {
            return;
        }
        int refinement = getRefinement(stack);
        // Removing before adding stops these modifiers from stacking on the ones built in the
        // constructor, because the values are rebuilt on every query.
        event.removeAttribute(Attributes.f_22281_);
        event.removeAttribute(Attributes.f_22283_);
        event.removeAttribute(AttributeRegistry.SPELL_POWER.get());
        event.removeAttribute(AttributeRegistry.COOLDOWN_REDUCTION.get());
        event.removeAttribute(AttributeRegistry.MANA_REGEN.get());
        event.removeAttribute(FantasySchoolRegistry.MOON_SPELL_POWER.get());
        // Refinement 0 gives 15 damage, 1 gives 37.5, and 2 or more gives 67.5; speed is 3.0, 3.5
        // and then 4.0 from level 2. The -1.0 and -4.0 offsets assume a base of 1.0 damage and 4.0
        // speed, so level 1 adds 36.5 and -0.5.
        double damage = refinement == 0 ? 15.0 : refinement == 1 ? 37.5 : 67.5;
        double speed = 3.0 + (refinement >= 1 ? 0.5 : 0.0) + (refinement >= 2 ? 0.5 : 0.0);
        add(event, Attributes.f_22281_, "attack_damage", damage - 1.0, AttributeModifier.Operation.ADDITION);
        add(event, Attributes.f_22283_, "attack_speed", speed - 4.0, AttributeModifier.Operation.ADDITION);
        // Spell power is +40% of base, or +130% at refinement 5.
        add(event, AttributeRegistry.SPELL_POWER.get(), "spell_power", 0.4 + (refinement >= 5 ? 0.9 : 0.0), AttributeModifier.Operation.MULTIPLY_BASE);
        add(event, FantasySchoolRegistry.MOON_SPELL_POWER.get(), "moon_spell_power", 0.7, AttributeModifier.Operation.MULTIPLY_BASE);
        add(event, AttributeRegistry.COOLDOWN_REDUCTION.get(), "cooldown_reduction", 0.4, AttributeModifier.Operation.MULTIPLY_BASE);
        add(event, AttributeRegistry.MANA_REGEN.get(), "mana_regen", 0.5, AttributeModifier.Operation.MULTIPLY_BASE);
    }

    /**
     * HIGHEST priority rewrites the amount before other listeners see it, and an event that is
     * already cancelled is left alone.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void applyRefinedDamage(LivingHurtEvent event) {
        // Continues only when the source's m_7639_() is a living entity that is also its
        // m_7640_(), so hits where the two differ are ignored.
        if (event.isCanceled() || event.getAmount() <= 0.0f || !(event.getSource().m_7639_() instanceof LivingEntity attacker) || event.getSource().m_7640_() != attacker) {
            return;
        }
        ItemStack stack = attacker.m_21205_();
        if (!(stack.m_41720_() instanceof MoonSpiderSword)) {
            return;
        }
        int refinement = getRefinement(stack);
        if (refinement < 4) {
            return;
        }
        LivingEntity target = event.getEntity();
        float armor = target.m_21230_();
        float toughness = (float)target.m_21133_(Attributes.f_22285_);
        // Refinement 4 keeps half of the target's armor in the expected-damage calculation;
        // refinement 5 ignores it all.
        float armorIgnoreRatio = refinement >= 5 ? 1.0f : 0.5f;
        float resist = DamageSources.getResist(target, SchoolRegistry.ELDRITCH.get());
        // Both shreds add to the factor: magic 0.3 plus eldritch 0.2 multiplies damage by 1.5, and
        // each is capped at 3.0, so the factor is at most 7.
        float shredMultiplier = (float)(1.0 + getStoredShred(target, MAGIC_SHRED_UUID) + getStoredShred(target, ELDRITCH_SHRED_UUID));
        float scaledDamage = event.getAmount() * resist * shredMultiplier;
        float expectedDamage = CombatRules.m_19272_(scaledDamage, armor * (1.0f - armorIgnoreRatio), toughness);
        if (refinement >= 5) {
            // At refinement 5, 60% of the target's m_21223_() value is added after the armor step,
            // so armor does not reduce this part.
            expectedDamage += target.m_21223_() * 0.6f;
        }
        // invertArmorSafely finds a raw amount that, once reduced by the target's full armor and
        // toughness, leaves about expectedDamage, so the normal armor step after this event lands
        // near the planned value.
        event.setAmount(invertArmorSafely(expectedDamage, armor, toughness));
    }

    @SubscribeEvent
    public static void afterMeleeHit(LivingDamageEvent event) {
        if (event.getAmount() <= 0.0f || !(event.getSource().m_7639_() instanceof LivingEntity attacker) || event.getSource().m_7640_() != attacker) {
            return;
        }
        ItemStack stack = attacker.m_21205_();
        if (!(stack.m_41720_() instanceof MoonSpiderSword)) {
            return;
        }
        int refinement = getRefinement(stack);
        LivingEntity target = event.getEntity();
        // Refinement 1–2 fires 1 shard, 3–4 fire 3, and 5 fires 5; this runs only when
        // m_9236_().f_46443_ is false and m_188501_() is below 0.05, on about 5% of hits.
        int shards = refinement >= 5 ? 5 : refinement >= 3 ? 3 : refinement >= 1 ? 1 : 0;
        if (shards > 0 && !attacker.m_9236_().f_46443_ && attacker.m_217043_().m_188501_() < 0.05f) {
            fireShards(attacker.m_9236_(), attacker, target, shards, 6.0f);
        }
        if (refinement >= 3) {
            // Adds 10% of the target's m_21233_() value to the damage and passes the same amount
            // to the attacker's m_5634_; a value of 200 adds 20 to both.
            float heal = target.m_21233_() * 0.1f;
            event.setAmount(event.getAmount() + heal);
            attacker.m_5634_(heal);
        }
        if (refinement >= 4) {
            // Each hit at refinement 4 or more adds 0.1 to both shreds, so 30 hits reach the 3.0
            // cap; MoonPoisonedSpiderEntity targets gain no magic shred.
            reduceResistance(target, AttributeRegistry.SPELL_RESIST.get(), MAGIC_SHRED_UUID, target instanceof MoonPoisonedSpiderEntity);
            reduceResistance(target, AttributeRegistry.ELDRITCH_MAGIC_RESIST.get(), ELDRITCH_SHRED_UUID, false);
        }
    }

    /**
     * LOWEST priority applies the multiplier after other listeners have changed the amount. Magic
     * shred boosts every spell, but eldritch shred boosts only spells whose school id is
     * ELDRITCH_RESOURCE.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void applyResistanceShredToSpells(SpellDamageEvent event) {
        LivingEntity target = event.getEntity();
        double magicShred = getStoredShred(target, MAGIC_SHRED_UUID);
        double eldritchShred = 0.0;
        if (event.getSpellDamageSource().spell().getSchoolType().getId().equals(SchoolRegistry.ELDRITCH_RESOURCE)) {
            eldritchShred = getStoredShred(target, ELDRITCH_SHRED_UUID);
        }
        if (magicShred > 0.0 || eldritchShred > 0.0) {
            // Magic 0.5 with eldritch 1.0 multiplies the spell damage by 2.5; with no shred, the
            // amount is left as it was.
            event.setAmount(event.getAmount() * (float)(1.0 + magicShred + eldritchShred));
        }
    }

    @SubscribeEvent
    public static void heldEffects(TickEvent.PlayerTickEvent event) {
        // Acts once per tick, in the END phase, and only when the player's level has f_46443_
        // false.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) {
            return;
        }
        Player player = event.player;
        ItemStack stack = player.m_21205_();
        int refinement = stack.m_41720_() instanceof MoonSpiderSword ? getRefinement(stack) : 0;
        // At refinement 2 or more, passes 1.0 to m_5634_ each time f_19797_ is a multiple of 20.
        if (refinement >= 2 && player.f_19797_ % 20 == 0) {
            player.m_5634_(1.0f);
        }
        boolean granted = player.getPersistentData().m_128471_(FLIGHT_GRANTED_TAG);
        if (refinement >= 5) {
            // Sets f_35935_ and syncs only when f_35936_ was false or the flag was not yet set, so
            // abilities are not resent on every tick.
            boolean changed = !player.m_150110_().f_35936_ || !granted;
            player.m_150110_().f_35936_ = true;
            player.getPersistentData().m_128379_(FLIGHT_GRANTED_TAG, true);
            if (changed) {
                player.m_150110_().f_35935_ = true;
                syncAbilities(player);
            }
            return;
        }
        // Runs once after refinement drops below 5 or the sword leaves the hand. The flag is
        // cleared, and both ability fields are reset and synced unless m_7500_() is true.
        if (granted) {
            player.getPersistentData().m_128379_(FLIGHT_GRANTED_TAG, false);
            if (!player.m_7500_()) {
                player.m_150110_().f_35936_ = false;
                player.m_150110_().f_35935_ = false;
                syncAbilities(player);
            }
        }
    }

    /**
     * The shred builds up only in persistent data. Any modifier with this UUID is removed from the
     * attribute, and none is added, so the stored number takes effect through getStoredShred.
     */
    private static void reduceResistance(LivingEntity target, Attribute attribute, UUID id, boolean unique) {
        if (unique) {
            return;
        }
        AttributeInstance instance = target.m_21051_(attribute);
        // Entities without this attribute gain no stored shred at all.
        if (instance == null) {
            return;
        }
        String key = SHRED_DATA + id;
        double reduction = Math.min(3.0, target.getPersistentData().m_128459_(key) + 0.1);
        target.getPersistentData().m_128347_(key, reduction);
        AttributeModifier old = instance.m_22111_(id);
        if (old != null) {
            instance.m_22130_(old);
        }
    }

    private static double getStoredShred(LivingEntity target, UUID id) {
        return Math.max(0.0, Math.min(3.0, target.getPersistentData().m_128459_(SHRED_DATA + id)));
    }

    /**
     * Expected damage, armor and toughness go in; a pre-armor amount whose CombatRules.m_19272_
     * result reaches the target comes out. A non-finite target or one at or below zero gives 0,
     * non-finite armor or toughness gives min(target, 50), and zero armor gives the target
     * unchanged.
     */
    private static float invertArmorSafely(float target, float armor, float toughness) {
        if (!Float.isFinite(target) || target <= 0.0f) {
            return 0.0f;
        }
        if (!Float.isFinite(armor) || !Float.isFinite(toughness)) {
            return Math.min(target, 50.0f);
        }
        if (armor <= 0.0f) {
            return target;
        }

        float low = Math.max(0.0f, target);
        // Armor cannot raise damage, so target is a valid lower bound. Example: target 10 with
        // armor 20 starts with high = max(20, 51) = 51, which then doubles up to 32 times until
        // its reduced value reaches 10.
        float high = Math.max(low * 2.0f, low + armor * 2.0f + 1.0f);
        for (int i = 0; i < 32 && Float.isFinite(high) && CombatRules.m_19272_(high, armor, toughness) < target; i++) {
            high *= 2.0f;
        }
        // When doubling overflows, high falls back to a large finite number so the bisection still
        // works on finite floats.
        if (!Float.isFinite(high)) {
            high = Float.MAX_VALUE / 4.0f;
        }

        // Each of the 24 halvings keeps low below the target and high at or above it, so returning
        // high rounds up rather than falling short.
        for (int i = 0; i < 24; i++) {
            float mid = (low + high) * 0.5f;
            if (CombatRules.m_19272_(mid, armor, toughness) < target) {
                low = mid;
            } else {
                high = mid;
            }
        }
        return high;
    }

    private static LivingEntity findTarget(Level level, Player player) {
        // Uses the Iron's Spells RaycastBuilder to find the living entity under the crosshair.
        Predicate<Entity> selectValidTargetsOnly = entity ->
                entity instanceof LivingEntity && entity != player;

        HitResult hit = RaycastBuilder.begin(level, player)
                .range(48f)
                .checkForBlocks(true)
                .bbInflation(0.75f)
                .filter(selectValidTargetsOnly)
                .build();
        // A hit on a block, or on nothing, returns null, and fireShards then shoots along the look
        // direction.
        return hit instanceof EntityHitResult entityHit && entityHit.m_82443_() instanceof LivingEntity living
                ? living
                : null;
    }

    private static void fireShards(Level level, LivingEntity owner, LivingEntity target, int count, float damage) {
        Vec3 forward = owner.m_20154_();
        for (int i = 0; i < count; i++) {
            MoonShardProjectile projectile = new MoonShardProjectile(level, owner, target);
            // Shards are spread along the world X axis, not across the player's view: count 3
            // gives offsets -0.35, 0 and 0.35, all 0.15 up.
            Vec3 spawn = owner.m_146892_().m_82520_((i - (count - 1) * 0.5) * 0.35, 0.15, 0.0);
            projectile.m_146884_(spawn);
            Vec3 direction;
            if (target != null) {
                // Aims from each spawn point at the target's m_20182_() raised by half its
                // m_20192_(), normalised and later scaled to speed 1.6.
                direction = target.m_20182_().m_82520_(0.0, target.m_20192_() * 0.5, 0.0).m_82546_(spawn).m_82541_();
            } else {
                direction = forward;
            }
            projectile.m_20256_(direction.m_82490_(1.6));
            projectile.setDamage(damage);
            level.m_7967_(projectile);
        }
    }

    private static void syncAbilities(Player player) {
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.m_6885_();
        }
    }

    /**
     * Insertion order is kept. These base modifiers use "base_" UUIDs and match the dynamic
     * amounts, minus the refinement-5 spell power bonus.
     */
    private static Map<Attribute, AttributeModifier> baseAttributes() {
        LinkedHashMap<Attribute, AttributeModifier> attributes = new LinkedHashMap<>();
        put(attributes, AttributeRegistry.SPELL_POWER.get(), "spell_power", 0.4);
        put(attributes, FantasySchoolRegistry.MOON_SPELL_POWER.get(), "moon_spell_power", 0.7);
        put(attributes, AttributeRegistry.COOLDOWN_REDUCTION.get(), "cooldown_reduction", 0.4);
        put(attributes, AttributeRegistry.MANA_REGEN.get(), "mana_regen", 0.5);
        return attributes;
    }

    private static void put(Map<Attribute, AttributeModifier> attributes, Attribute attribute, String name, double amount) {
        attributes.put(attribute, new AttributeModifier(uuid("base_" + name), "Moon Spider Sword " + name, amount, AttributeModifier.Operation.MULTIPLY_BASE));
    }

    private static void add(ItemAttributeModifierEvent event, Attribute attribute, String name, double amount, AttributeModifier.Operation operation) {
        event.addModifier(attribute, new AttributeModifier(uuid("dynamic_" + name), "Moon Spider Sword " + name, amount, operation));
    }

    /**
     * The "base_" and "dynamic_" prefixes give the constructor and event modifiers separate UUIDs,
     * and both stay stable across runs.
     */
    private static UUID uuid(String path) {
        return UUID.nameUUIDFromBytes(("iss_fantasy_addon:moon_spider_sword:" + path).getBytes(StandardCharsets.UTF_8));
    }
}
