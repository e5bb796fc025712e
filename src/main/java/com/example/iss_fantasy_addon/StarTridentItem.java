/*
 * Defines the star trident, a MagicSwordItem whose refinement level (0 to 5) and dash/throw mode
 * are stored in the stack's tag and read by StarTridentCombat and the JEI plugin. Use while
 * m_6144_() is true toggles the mode. Otherwise dash mode launches the player and writes the
 * counters that StarTridentCombat.playerTick consumes, and throw mode starts a charged use whose
 * release spawns a StarTridentProjectile. Helpers build the fixed base attribute modifiers and
 * play vanilla sounds by id.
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
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public final class StarTridentItem extends MagicSwordItem
{
    public static final String REFINEMENT_TAG = "StarTridentRefinement";
    private static final String DASH_MODE_TAG = "StarTridentDashMode";

    /**
     * The constructor uses the NETHERITE tier, values 16.0 and −2.0, STAR_VORTEX at spell level 1,
     * and the base modifier map.
     */
    public StarTridentItem()
    {
        super(
                Tiers.NETHERITE,
                16.0D,
                -2.0D,
                SpellDataRegistryHolder.of(new SpellDataRegistryHolder(FantasySchoolRegistry.STAR_VORTEX, 1)),
                attributes(),
                new Item.Properties().m_41486_());
    }

    @Override
    public void initializeSpellContainer(ItemStack stack)
    {
        // "Unbreakable" is written after the parent setup, and setRefinement writes it again, so
        // both paths leave it set.
        super.initializeSpellContainer(stack);
        stack.m_41784_().m_128379_("Unbreakable", true);
    }

    /**
     * The stored value is clamped, so 7 reads as 5 and −2 as 0. A stack without a tag counts as
     * refinement 0.
     */
    public static int getRefinement(ItemStack stack)
    {
        if (stack == null || stack.m_41783_() == null)
        {
            return 0;
        }
        return Math.max(0, Math.min(5, stack.m_41783_().m_128451_(REFINEMENT_TAG)));
    }

    public static void setRefinement(ItemStack stack, int refinement)
    {
        stack.m_41784_().m_128405_(REFINEMENT_TAG, Math.max(0, Math.min(5, refinement)));
        stack.m_41784_().m_128379_("Unbreakable", true);
    }

    /**
     * With no tag or flag this returns false, so a fresh stack is in throw mode.
     */
    public static boolean isDashMode(ItemStack stack)
    {
        return stack.m_41783_() != null && stack.m_41783_().m_128471_(DASH_MODE_TAG);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand)
    {
        ItemStack stack = player.m_21120_(hand);
        if (player.m_6144_())
        {
            // The flag flips and the message is sent only when f_46443_ is false. Both sides
            // return without starting a use, so no charge begins.
            if (!level.f_46443_)
            {
                boolean dash = !isDashMode(stack);
                stack.m_41784_().m_128379_(DASH_MODE_TAG, dash);
                player.m_5661_(Component.m_237115_(dash
                        ? "message.iss_fantasy_addon.star_trident_dash_on"
                        : "message.iss_fantasy_addon.star_trident_dash_off"), true);
            }
            return InteractionResultHolder.m_19098_(stack);
        }

        if (isDashMode(stack))
        {
            int refinement = getRefinement(stack);
            // The dash vector has length 4.2, or 4.2 × 1.2 = 5.04 from refinement 4.
            Vec3 dash = player.m_20154_().m_82541_().m_82490_(4.2D * (refinement >= 4 ? 1.2D : 1.0D));
            player.m_20256_(Vec3.f_82478_);
            player.m_5997_(dash.f_82479_, dash.f_82480_, dash.f_82481_);
            player.m_204079_(20);
            player.f_19812_ = true;

            if (!level.f_46443_)
            {
                // The tick count and a snapshot of the refinement are written for
                // StarTridentCombat.playerTick, which sweeps once per tick and decrements.
                player.getPersistentData().m_128405_("StarTridentDashTicks", 12);
                player.getPersistentData().m_128405_("StarTridentDashRefinement", refinement);
                play(level, player, "item.trident.riptide_3", 1.15F, 1.35F);
            }

            // A value of 12 is set on the same per-item state that meleeHit checks before
            // launching vortices.
            player.m_36335_().m_41524_(this, 12);
            return InteractionResultHolder.m_19098_(stack);
        }

        // In throw mode this starts a use; m_5551_ decides on release whether anything is thrown.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public UseAnim m_6164_(ItemStack stack)
    {
        return UseAnim.SPEAR;
    }

    @Override
    public int m_8105_(ItemStack stack)
    {
        // The use duration is 72000, so m_5551_ computes the charged ticks as 72000 − timeLeft.
        return 72000;
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity user, int timeLeft)
    {
        // Non-player users and charges under 8 ticks do nothing. For example, timeLeft 71995 is 5
        // ticks and is ignored, while 71990 is 10 ticks and throws.
        if (!(user instanceof Player player) || m_8105_(stack) - timeLeft < 8)
        {
            return;
        }

        int refinement = getRefinement(stack);
        if (!level.f_46443_)
        {
            StarTridentProjectile projectile = new StarTridentProjectile(level, player, refinement);
            projectile.m_146884_(player.m_146892_());
            Vec3 look = player.m_20154_();
            // Speed comes from the projectile itself, with an inaccuracy of 0.2.
            projectile.m_6686_(look.f_82479_, look.f_82480_, look.f_82481_, projectile.getSpeed(), 0.2F);
            level.m_7967_(projectile);
            player.m_36246_(Stats.f_12982_.m_12902_(this));
            play(level, player, "item.trident.throw", 1.0F, 1.2F);
        }
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag)
    {
        super.m_7373_(stack, level, tooltip, flag);

        int refinement = getRefinement(stack);
        tooltip.add(Component.m_237110_("ui.iss_fantasy_addon.refinement", refinement));
        tooltip.add(Component.m_237115_(isDashMode(stack)
                ? "ui.iss_fantasy_addon.star_trident_mode_dash"
                : "ui.iss_fantasy_addon.star_trident_mode_throw"));
        tooltip.add(Component.m_237115_("ui.iss_fantasy_addon.star_trident_toggle"));

        // Without the m_96638_() check passing, only the prompt line is added after the three
        // summary lines.
        if (!Screen.m_96638_())
        {
            tooltip.add(Component.m_237115_("ui.iss_fantasy_addon.hold_shift"));
            return;
        }

        for (int i = 1; i <= 5; i++)
        {
            tooltip.add(Component.m_237115_("ui.iss_fantasy_addon.star_trident_refinement_" + i));
        }
        tooltip.add(Component.m_237115_("ui.iss_fantasy_addon.star_trident_recipe"));
        tooltip.add(Component.m_237115_("ui.iss_fantasy_addon.star_trident_base_recipe"));
    }

    /**
     * LinkedHashMap keeps insertion order, and put keeps one modifier per attribute. The three
     * attributes here are distinct, so all three remain.
     */
    private static Map<Attribute, AttributeModifier> attributes()
    {
        Map<Attribute, AttributeModifier> map = new LinkedHashMap<>();
        add(map, AttributeRegistry.SPELL_POWER.get(), "spell_power", 0.15D);
        add(map, FantasySchoolRegistry.MOON_SPELL_POWER.get(), "moon_power", 0.3D);
        add(map, AttributeRegistry.MANA_REGEN.get(), "mana_regen", 0.4D);
        return map;
    }

    private static void add(Map<Attribute, AttributeModifier> map, Attribute attribute, String name, double value)
    {
        UUID id = UUID.nameUUIDFromBytes(("iss_fantasy_addon:star_trident:" + name)
                .getBytes(StandardCharsets.UTF_8));
        map.put(attribute, new AttributeModifier(id, "Star trident " + name, value, AttributeModifier.Operation.MULTIPLY_BASE));
    }

    private static void play(Level level, Player player, String soundId, float volume, float pitch)
    {
        // The sound is looked up in the "minecraft" namespace. A null lookup is skipped silently
        // rather than played.
        SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("minecraft", soundId));
        if (sound != null)
        {
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), sound, SoundSource.PLAYERS, volume, pitch);
        }
    }
}
