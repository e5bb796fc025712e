/*
 * Keeps two items' spell data in place through Forge events: crafting, tooltips and the end of
 * each player tick all pass stacks to one check. That check reinitializes a MoonlightSword's spell
 * container every time it sees one, and gives a staff of the nines Eldritch Blast at level 6.
 * Because the tick handler scans the whole inventory each tick, the check runs again and again on
 * the same stacks; for the staff it writes only when the container is missing or empty.
 */
package com.example.iss_fantasy_addon;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "iss_fantasy_addon")
public final class NinesDefaultSpell
{
    private static final String NINES_ID = "irons_spellbooks:staff_of_the_nines";
    private static final String MOONLIGHT_SWORD_ID = "iss_fantasy_addon:moonlight_sword";
    private static final int ELDRITCH_BLAST_LEVEL = 6;

    private NinesDefaultSpell()
    {
    }

    @SubscribeEvent
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event)
    {
        ensureEldritchBlast(event.getCrafting());
    }

    /**
     * HIGHEST priority runs this before lower-priority tooltip listeners, so they see the stack
     * with its spell already added.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onItemTooltip(ItemTooltipEvent event)
    {
        ensureEldritchBlast(event.getItemStack());
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event)
    {
        // Checking for phase END limits the scan to once per tick instead of twice.
        if (event.phase != TickEvent.Phase.END)
        {
            return;
        }

        Inventory inventory = event.player.m_150109_();
        for (int i = 0; i < inventory.m_6643_(); i++)
        {
            ensureEldritchBlast(inventory.m_8020_(i));
        }
    }

    private static void ensureEldritchBlast(ItemStack stack)
    {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (key == null)
        {
            return;
        }
        // Both the key test and the instanceof test must hold; the pattern variable supplies the
        // typed sword for the call.
        if (MOONLIGHT_SWORD_ID.equals(key.toString()) && stack.m_41720_() instanceof MoonlightSword sword)
        {
            sword.initializeSpellContainer(stack);
            return;
        }
        if (!NINES_ID.equals(key.toString()))
        {
            return;
        }

        // Give the staff of the nines Eldritch Blast when it has no spells yet
        if (!ISpellContainer.isSpellContainer(stack) || ISpellContainer.get(stack).isEmpty())
        {
            ISpellContainer.createImbuedContainer(SpellRegistry.ELDRITCH_BLAST_SPELL.get(),
                    ELDRITCH_BLAST_LEVEL, stack);
        }
    }
}
