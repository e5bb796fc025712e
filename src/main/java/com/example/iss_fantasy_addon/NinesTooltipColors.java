/*
 * Client-only tooltip handler that replaces the attack damage and attack speed lines of two
 * weapons with fixed green text. MoonSpiderSword values depend on its refinement, while the staff
 * of the nines always shows 5 and 1. Old lines are found by matching Japanese or English text, so
 * lines in other languages are not removed, though the new pair is still added.
 */
package com.example.iss_fantasy_addon;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "iss_fantasy_addon", value = Dist.CLIENT)
public final class NinesTooltipColors
{
    private static final String NINES_ID = "irons_spellbooks:staff_of_the_nines";

    private NinesTooltipColors()
    {
    }

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event)
    {
        if (event.getItemStack().m_41720_() instanceof MoonSpiderSword)
        {
            int refinement = MoonSpiderSword.getRefinement(event.getItemStack());
            // Refinement 0 gives 15, 1 gives 37.5 and any other value 67.5; speed is 3 plus 0.5
            // for each of refinement 1 and 2 reached, so refinement 1 shows 37.5 and 3.5, and
            // refinement 2 shows 67.5 and 4.
            double damage = refinement == 0 ? 15.0 : refinement == 1 ? 37.5 : 67.5;
            rewriteMainHandAttackLines(
                    event.getToolTip(),
                    formatNumber(damage),
                    formatNumber(3.0 + (refinement >= 1 ? 0.5 : 0.0) + (refinement >= 2 ? 0.5 : 0.0))
            );
            return;
        }
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(event.getItemStack().m_41720_());
        if (key == null || !NINES_ID.equals(key.toString()))
        {
            return;
        }

        rewriteMainHandAttackLines(event.getToolTip(), "5", "1");
    }

    // Replaces the attack damage and speed lines below the main hand header with fixed green values
    private static void rewriteMainHandAttackLines(List<Component> tooltip, String damage, String speed)
    {
        // Lines at or above the header are never removed, and the new lines go right below the
        // header whenever one is found.
        int mainHandHeader = findMainHandHeader(tooltip);
        int insertAt = -1;

        // Walking from the end keeps earlier indices valid after each removal, and insertAt ends
        // at the lowest removed index. Example: with the header at 2 and attack lines at 3 and 4,
        // both are removed and the new pair goes back at 3 and 4.
        for (int i = tooltip.size() - 1; i >= 0; i--)
        {
            if (mainHandHeader >= 0 && i <= mainHandHeader)
            {
                continue;
            }

            String line = tooltip.get(i).getString();
            if (isAttackDamageLine(line) || isAttackSpeedLine(line))
            {
                insertAt = i;
                tooltip.remove(i);
            }
        }

        if (mainHandHeader >= 0)
        {
            insertAt = mainHandHeader + 1;
        }
        else if (insertAt < 0)
        {
            // With no header and no matching lines, the pair is appended at the end.
            insertAt = tooltip.size();
        }

        tooltip.add(insertAt, green(damage + " 攻撃力"));
        tooltip.add(insertAt + 1, green(speed + " 攻撃速度"));
    }

    private static boolean isAttackDamageLine(String line)
    {
        return line.contains("攻撃力") || line.contains("Attack Damage");
    }

    private static boolean isAttackSpeedLine(String line)
    {
        return line.contains("攻撃速度") || line.contains("Attack Speed");
    }

    private static int findMainHandHeader(List<Component> tooltip)
    {
        for (int i = 0; i < tooltip.size(); i++)
        {
            String line = tooltip.get(i).getString();
            if (line.contains("利き手に持ったとき") || line.contains("When in Main Hand"))
            {
                return i;
            }
        }
        return -1;
    }

    private static Component green(String text)
    {
        return Component.m_237113_(text).m_130940_(ChatFormatting.DARK_GREEN);
    }

    private static String formatNumber(double value)
    {
        // Whole values print without a decimal, so 4.0 shows as 4 while 37.5 stays 37.5.
        return value == Math.rint(value) ? Long.toString(Math.round(value)) : Double.toString(value);
    }
}
