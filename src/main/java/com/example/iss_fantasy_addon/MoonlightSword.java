/*
 * Defines a magic sword whose spell container is given FantasySchoolRegistry.MOON_SHARDS with the
 * number 5. Its base attribute modifiers are built once by attributes() and passed to the
 * MagicSwordItem constructor. A refinement level from 0 to 5 lives in the stack tag under
 * REFINEMENT_TAG. Other handlers read that level through getRefinement. Setting up the spell
 * container also writes an Unbreakable flag into the tag.
 */
package com.example.iss_fantasy_addon;

import io.redspace.ironsspellbooks.api.item.weapons.MagicSwordItem;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SpellDataRegistryHolder;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public final class MoonlightSword extends MagicSwordItem {
    public static final String REFINEMENT_TAG = "MoonlightSwordRefinement";

    public MoonlightSword() {
        super(
                Tiers.NETHERITE,
                6.0D,
                -1.5D,
                SpellDataRegistryHolder.of(new SpellDataRegistryHolder(FantasySchoolRegistry.MOON_SHARDS, 5)),
                attributes(),
                new Item.Properties().m_41486_()
        );
    }

    @Override
    public void initializeSpellContainer(ItemStack stack) {
        super.initializeSpellContainer(stack);
        // The null guard keeps the tag write from failing when no stack is supplied. The flag is
        // written after the superclass has set up the container.
        if (stack != null) {
            stack.m_41784_().m_128379_("Unbreakable", true);
        }
    }

    public static int getRefinement(ItemStack stack) {
        // A null stack or a stack with no tag reads as level 0.
        if (stack == null || stack.m_41783_() == null) {
            return 0;
        }
        // Clamped on read as well as on write, so a hand-edited tag value of 9 reads as 5 and -2
        // reads as 0.
        return Math.max(0, Math.min(5, stack.m_41783_().m_128451_(REFINEMENT_TAG)));
    }

    public static void setRefinement(ItemStack stack, int refinement) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_(REFINEMENT_TAG, Math.max(0, Math.min(5, refinement)));
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        int refinement = getRefinement(stack);
        tooltip.add(Component.m_237110_("ui.iss_fantasy_addon.refinement", refinement));
        // When Screen.m_96638_ returns false, only the hold_shift hint is added and the detail
        // lines are skipped.
        if (!Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("ui.iss_fantasy_addon.hold_shift"));
            return;
        }
        tooltip.add(Component.m_237115_("ui.iss_fantasy_addon.refinement_1"));
        tooltip.add(Component.m_237115_("ui.iss_fantasy_addon.refinement_2"));
        tooltip.add(Component.m_237115_("ui.iss_fantasy_addon.refinement_3_attack"));
        tooltip.add(Component.m_237115_("ui.iss_fantasy_addon.refinement_3_magic"));
        tooltip.add(Component.m_237115_("ui.iss_fantasy_addon.refinement_4"));
        tooltip.add(Component.m_237115_("ui.iss_fantasy_addon.refinement_5"));
        tooltip.add(Component.m_237115_("ui.iss_fantasy_addon.refinement_recipe"));
        tooltip.add(Component.m_237115_("ui.iss_fantasy_addon.refinement_recipe_advanced"));
    }

    private static Map<Attribute, AttributeModifier> attributes() {
        // A LinkedHashMap keeps the four modifiers in insertion order.
        Map<Attribute, AttributeModifier> modifiers = new LinkedHashMap<>();
        add(modifiers, AttributeRegistry.SPELL_POWER.get(), "spell_power", 0.2D);
        add(modifiers, AttributeRegistry.COOLDOWN_REDUCTION.get(), "cooldown_reduction", 0.1D);
        add(modifiers, FantasySchoolRegistry.MOON_SPELL_POWER.get(), "moon_spell_power", 0.3D);
        add(modifiers, AttributeRegistry.MANA_REGEN.get(), "mana_regen", 0.4D);
        return modifiers;
    }

    private static void add(Map<Attribute, AttributeModifier> modifiers, Attribute attribute, String id, double amount) {
        // A name-based UUID from a fixed string yields the same UUID on every run, and a distinct
        // one per id. The prefix differs from the one in MoonlightSwordRefinement.add, so base and
        // refined modifiers get different UUIDs.
        UUID uuid = UUID.nameUUIDFromBytes(("iss_fantasy_addon:moonlight_sword:" + id).getBytes(StandardCharsets.UTF_8));
        modifiers.put(
                attribute,
                new AttributeModifier(uuid, "Moonlight sword " + id, amount, Operation.MULTIPLY_BASE)
        );
    }
}
