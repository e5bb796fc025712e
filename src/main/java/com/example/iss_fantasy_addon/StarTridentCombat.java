/*
 * Applies the star trident's refinement-tiered combat effects through Forge event handlers. Each
 * handler first checks that the relevant stack holds a StarTridentItem, then reads its level
 * through StarTridentItem.getRefinement. The hurt handler scales damage and compensates for armor.
 * The melee handler applies the punishment effect, rolls the heals and launches vortices. Fall
 * events are zeroed. A dash started in StarTridentItem writes tick and refinement counters to the
 * player's persistent data, and playerTick counts these down while it damages and stuns entities
 * near the player.
 */
package com.example.iss_fantasy_addon;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.damage.DamageSources;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "iss_fantasy_addon")
public final class StarTridentCombat
{
    private StarTridentCombat()
    {
    }

    /**
     * At refinement 4 and above, and only for the MAINHAND slot, this adds three MULTIPLY_BASE
     * modifiers. Their ids differ from the base modifiers built in StarTridentItem, so both sets
     * are added. For example, spell power gets 0.15 plus 0.3, and moon spell power gets 0.3 plus
     * 0.4.
     */
    @SubscribeEvent
    public static void attributes(ItemAttributeModifierEvent event)
    {
        ItemStack stack = event.getItemStack();
        if (!(stack.m_41720_() instanceof StarTridentItem) || event.getSlotType() != EquipmentSlot.MAINHAND)
        {
            return;
        }

        if (StarTridentItem.getRefinement(stack) >= 4)
        {
            add(event, AttributeRegistry.SPELL_POWER.get(), "r4_spell", 0.3D);
            add(event, FantasySchoolRegistry.MOON_SPELL_POWER.get(), "r4_moon", 0.4D);
            add(event, AttributeRegistry.COOLDOWN_REDUCTION.get(), "r4_cooldown", 0.3D);
        }
    }

    /**
     * HIGHEST priority runs this rescaling before lower-priority listeners of the same event. Only
     * sources whose m_7639_() is a LivingEntity holding a StarTridentItem are changed.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void modifyDamage(LivingHurtEvent event)
    {
        if (!(event.getSource().m_7639_() instanceof LivingEntity attacker))
        {
            return;
        }

        ItemStack stack = attacker.m_21205_();
        if (!(stack.m_41720_() instanceof StarTridentItem))
        {
            return;
        }

        int refinement = StarTridentItem.getRefinement(stack);
        float amount = event.getAmount();
        // Worked numbers at refinement 5: an amount of 10 becomes 20, or 120 if the target has
        // STAR_PUNISHMENT_EFFECT. meleeHit applies that effect from refinement 1.
        if (refinement >= 5)
        {
            amount *= 2.0F;

            if (event.getEntity().m_21023_(FantasySchoolRegistry.STAR_PUNISHMENT_EFFECT.get()))
            {
                amount *= 6.0F;
            }
        }

        // Compensation comes after the multipliers, so it works on the scaled amount. With ratio
        // 0.5, the returned damage against full armor comes out as the amount would against half
        // armor.
        if (refinement >= 3)
        {
            amount = compensateArmor(event.getEntity(), amount, 0.5F);
        }

        event.setAmount(amount);
    }

    @SubscribeEvent
    public static void meleeHit(AttackEntityEvent event)
    {
        ItemStack stack = event.getEntity().m_21205_();
        if (!(stack.m_41720_() instanceof StarTridentItem))
        {
            return;
        }

        int refinement = StarTridentItem.getRefinement(stack);
        // The effect lasts 200 ticks at amplifier 0, with the attacker as its source. It is what
        // enables the ×6 branch in modifyDamage.
        if (refinement >= 1 && event.getTarget() instanceof LivingEntity target)
        {
            target.m_147215_(new MobEffectInstance(
                    FantasySchoolRegistry.STAR_PUNISHMENT_EFFECT.get(),
                    200,
                    0), event.getEntity());
        }

        // One roll per attack, made only when f_46443_ is false.
        if (refinement >= 5 && !event.getEntity().m_9236_().f_46443_)
        {
            float roll = event.getEntity().m_217043_().m_188501_();
            // A roll under 0.01 takes the first branch, and one from 0.01 up to 0.11 takes the
            // 5.0F branch. For example, a roll of 0.05 calls m_5634_(5.0F), and 0.5 does nothing.
            if (roll < 0.01F)
            {
                event.getEntity().m_21153_(event.getEntity().m_21233_());
            }
            else if (roll < 0.11F)
            {
                event.getEntity().m_5634_(5.0F);
            }
        }

        // The m_41519_ check and the m_41524_(item, 8) call use the same per-item state that the
        // dash in StarTridentItem sets with 12. Both are keyed on the item, not on the stack.
        if (refinement >= 3 && !event.getEntity().m_9236_().f_46443_
                && !event.getEntity().m_36335_().m_41519_(stack.m_41720_()))
        {
            launchVortices(event.getEntity(), refinement);
            event.getEntity().m_36335_().m_41524_(stack.m_41720_(), 8);
        }
    }

    @SubscribeEvent
    public static void preventFallDamage(LivingFallEvent event)
    {
        ItemStack stack = event.getEntity().m_21205_();
        // From refinement 3, both the distance and the multiplier are set to zero, so the fall
        // carries no damage input.
        if (stack.m_41720_() instanceof StarTridentItem && StarTridentItem.getRefinement(stack) >= 3)
        {
            event.setDistance(0.0F);
            event.setDamageMultiplier(0.0F);
        }
    }

    @SubscribeEvent
    public static void playerTick(TickEvent.PlayerTickEvent event)
    {
        // Only the END phase with f_46443_ false continues, so the countdown runs once per player
        // per tick.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_)
        {
            return;
        }

        // StarTridentItem's dash writes 12 here. Each tick processes a sweep before writing the
        // decrement, so the values run 12→11 … 1→0. That gives twelve sweeps, and the check here
        // stops the next tick.
        int dashTicks = event.player.getPersistentData().m_128451_("StarTridentDashTicks");
        if (dashTicks <= 0)
        {
            return;
        }

        // The refinement is captured when the dash starts, so the stun tier stays fixed for the
        // whole dash.
        int dashRefinement = event.player.getPersistentData().m_128451_("StarTridentDashRefinement");
        event.player.getPersistentData().m_128405_("StarTridentDashTicks", dashTicks - 1);

        double range = 1.35D;
        // The search box is the player's m_20191_ box widened by 1.35 on each axis. It excludes
        // the player itself, entities whose m_6084_() is false and those DamageSources treats as
        // friendly fire.
        List<LivingEntity> targets = event.player.m_9236_().m_45976_(
                LivingEntity.class,
                event.player.m_20191_().m_82377_(range, range, range)).stream()
                .filter(entity -> entity != event.player && entity.m_6084_() && !DamageSources.isFriendlyFireBetween(event.player, entity))
                .toList();

        for (LivingEntity target : targets)
        {
            // The key is per dasher and stores a game time. A target therefore takes at most one
            // hit from a given dasher per game-time value, while different dashers use separate
            // keys.
            String hitKey = "StarTridentDashHit" + event.player.m_20148_();
            long gameTime = event.player.m_9236_().m_46467_();
            if (target.getPersistentData().m_128454_(hitKey) == gameTime)
            {
                continue;
            }
            target.getPersistentData().m_128356_(hitKey, gameTime);

            DamageSources.applyDamage(
                    target,
                    17.0F,
                    FantasySchoolRegistry.STAR_VORTEX.get().getDamageSource(event.player));

            // Stun tiers: refinement 5 gives 100 ticks, 2 to 4 give 20, and 0 to 1 apply no
            // effect.
            int stunTicks = dashRefinement >= 5 ? 100 : dashRefinement >= 2 ? 20 : 0;
            if (stunTicks > 0)
            {
                target.m_147215_(new MobEffectInstance(
                        FantasySchoolRegistry.MOON_LIGHT_STUN_EFFECT.get(),
                        stunTicks,
                        0), event.player);
            }
        }
    }

    public static void launchVortices(LivingEntity caster, int refinement)
    {
        // Refinement 5 fires five projectiles; any other value fires one.
        int count = refinement >= 5 ? 5 : 1;
        for (int i = 0; i < count; i++)
        {
            StarVortexProjectile projectile = new StarVortexProjectile(caster.m_9236_(), caster, refinement);
            Vec3 look = caster.m_20154_();
            // The offsets are centred on zero. With count 5 they are −0.18, −0.09, 0, 0.09 and
            // 0.18; with count 1 the only offset is 0.
            double spread = (i - (count - 1) / 2.0D) * 0.09D;
            // The offset is added to x and subtracted from z, and the result goes through m_82541_
            // before aiming.
            Vec3 direction = new Vec3(look.f_82479_ + spread, look.f_82480_, look.f_82481_ - spread).m_82541_();
            projectile.m_146884_(caster.m_146892_());
            projectile.m_6686_(direction.f_82479_, direction.f_82480_, direction.f_82481_, projectile.getSpeed(), 0.0F);
            caster.m_9236_().m_7967_(projectile);
        }
    }

    // Searches for the damage that, against the full armor, ends up as much as the
    // requested damage would against armor reduced by the ignore ratio.
    private static float compensateArmor(LivingEntity target, float requestedDamage, float armorIgnoreRatio)
    {
        float armor = target.m_21230_();
        // With no armor there is nothing to offset, so the search is skipped.
        if (armor <= 0.0F)
        {
            return requestedDamage;
        }

        float toughness = (float) target.m_21133_(Attributes.f_22285_);
        // The target value is what the requested damage yields against armor scaled by (1 −
        // ratio); ratio 0.5 halves the armor.
        float equivalentDamage = CombatRules.m_19272_(
                requestedDamage,
                armor * (1.0F - armorIgnoreRatio),
                toughness);

        float low = requestedDamage;
        // This is the first upper guess. For requested 10 and armor 20 it is max(20, 50) = 50.
        float high = Math.max(requestedDamage * 2.0F, requestedDamage + armor * 2.0F);
        // Doubling continues until the bracket reaches the target. The 1,000,000 cap stops the
        // doubling.
        while (CombatRules.m_19272_(high, armor, toughness) < equivalentDamage && high < 1_000_000.0F)
        {
            high *= 2.0F;
        }

        // Bisection assumes the armor result rises with input damage. Twenty-four halvings shrink
        // a width of 40 to about 2.4e-6.
        for (int i = 0; i < 24; i++)
        {
            float middle = (low + high) * 0.5F;
            if (CombatRules.m_19272_(middle, armor, toughness) < equivalentDamage)
            {
                low = middle;
            }
            else
            {
                high = middle;
            }
        }

        // It returns the bound whose armor result was not below the target, so the caller gets at
        // least the equivalent damage whenever the bracket held.
        return high;
    }

    /**
     * nameUUIDFromBytes derives the same id from the same name on every call. StarTridentItem.add
     * uses the same prefix with different names such as "spell_power", so the ids stay distinct.
     */
    private static void add(ItemAttributeModifierEvent event, Attribute attribute, String name, double amount)
    {
        UUID id = UUID.nameUUIDFromBytes(("iss_fantasy_addon:star_trident:" + name)
                .getBytes(StandardCharsets.UTF_8));
        event.addModifier(attribute, new AttributeModifier(id, "Star trident " + name, amount, AttributeModifier.Operation.MULTIPLY_BASE));
    }
}
