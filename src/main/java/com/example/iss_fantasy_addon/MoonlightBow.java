/*
 * Keeps a per-stack count of moonlight arrows in the stack's tag and refills it by one at each
 * tick that passes the check in m_6883_. The count is clamped to 0..MAX_ARROWS on every write. On
 * release, the hold time becomes a power value through fastPower. If arrows are stored, the bow
 * fires a MoonlightArrowProjectile aimed at a raycast target and spends one arrow on the server.
 * Otherwise it falls back to ordinary ammunition. Both paths end in finishShot, which plays the
 * sound and, on the server, charges durability and a stat.
 */
package com.example.iss_fantasy_addon;

import io.redspace.ironsspellbooks.api.util.RaycastBuilder;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public final class MoonlightBow extends BowItem {
    private static final String ARROW_COUNT = "MoonlightArrowCount";
    private static final int MAX_ARROWS = 256;

    public MoonlightBow() {
        super(new Properties().m_41499_(768));
    }

    public static int getMoonlightArrows(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag == null ? 0 : tag.m_128451_(ARROW_COUNT);
    }

    private static void setMoonlightArrows(ItemStack stack, int count) {
        CompoundTag tag = stack.m_41784_();
        // Writes are clamped, so a request of 300 stores 256 and -1 stores 0; reads are not
        // clamped again.
        tag.m_128405_(ARROW_COUNT, Math.max(0, Math.min(MAX_ARROWS, count)));
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        super.m_6883_(stack, level, entity, slot, selected);
        // At night the bow gains one moonlight arrow per second, server side only.
        if (level.f_46443_ || level.m_46461_() || level.m_46467_() % 20L != 0L) {
            return;
        }
        int arrows = getMoonlightArrows(stack);
        // The cap check avoids rewriting the tag every refill tick once the bow is full.
        if (arrows < MAX_ARROWS) {
            setMoonlightArrows(stack, arrows + 1);
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // With at least one stored arrow, the bow handles the action itself instead of deferring
        // to BowItem, so a player carrying no arrows can still draw it.
        if (getMoonlightArrows(stack) > 0) {
            player.m_6672_(hand);
            return InteractionResultHolder.m_19096_(stack);
        }
        return super.m_7203_(level, player, hand);
    }

    // Reaches full power after 10 ticks instead of the vanilla 20.
    private static float fastPower(int useTicks) {
        // Worked values: 5 ticks gives 0.5, then (0.25 + 1.0) / 3 ≈ 0.417; 10 ticks gives (1 + 2)
        // / 3 = 1.0; more ticks are capped at 1.0.
        float power = useTicks / 10.0f;
        power = (power * power + power * 2.0f) / 3.0f;
        return Math.min(1.0f, power);
    }

    public void m_5551_(ItemStack stack, Level level, LivingEntity user, int timeLeft) {
        if (!(user instanceof Player player)) {
            return;
        }
        // Elapsed hold ticks are the stack's m_8105_ value minus the ticks still left.
        int useTicks = m_8105_(stack) - timeLeft;
        float power = fastPower(useTicks);
        // One tick gives (0.01 + 0.2) / 3 = 0.07 and is dropped; two ticks give about 0.147 and
        // fire, so a shot needs at least 2 ticks.
        if (power < 0.1f) {
            return;
        }

        int arrows = getMoonlightArrows(stack);
        if (arrows > 0) {
            fireMoonlightArrow(stack, level, player, power);
            // The client runs the same path for the sound but must not touch the count, which is
            // decremented only on the server.
            if (!level.f_46443_) {
                setMoonlightArrows(stack, arrows - 1);
            }
        } else {
            fireNormalArrow(stack, level, player, power);
        }
    }

    private void fireMoonlightArrow(ItemStack bow, Level level, Player player, float power) {
        if (!level.f_46443_) {
            LivingEntity target = null;
            // Entities beyond 64 blocks or behind a block are not returned, and hitboxes are
            // widened by 0.75. The shooter and non-living entities are filtered out.
            HitResult hitResult = RaycastBuilder.begin(level, player)
                    .range(64.0f)
                    .checkForBlocks(true)
                    .bbInflation(0.75f)
                    .filter(entity -> entity instanceof LivingEntity && entity != player)
                    .build();
            // When nothing or only a block is hit, target stays null and the projectile is built
            // without one.
            if (hitResult instanceof EntityHitResult entityHitResult && entityHitResult.m_82443_() instanceof LivingEntity living) {
                target = living;
            }

            MoonlightArrowProjectile arrow = new MoonlightArrowProjectile(level, player, target);
            arrow.m_146884_(player.m_146892_());
            arrow.m_6686_(
                    player.m_20154_().f_82479_,
                    player.m_20154_().f_82480_,
                    player.m_20154_().f_82481_,
                    3.0f * power,
                    0.35f
            );
            // Damage is 15 at full charge, or about 6.25 at 5 ticks (0.417 power).
            arrow.setDamage(15.0f * power);
            level.m_7967_(arrow);
        }

        finishShot(bow, level, player, power);
    }

    private void fireNormalArrow(ItemStack bow, Level level, Player player, float power) {
        ItemStack ammo = player.m_6298_(bow);
        if (ammo.m_41619_()) {
            // With no ammo, the shot goes ahead only when the player's ability flag f_35937_ is
            // set. It then uses a fresh Items.f_42412_ stack, so no inventory item is spent.
            if (!player.m_150110_().f_35937_) {
                return;
            }
            ammo = new ItemStack(Items.f_42412_);
        }

        if (!level.f_46443_) {
            // A found item that is not an ArrowItem falls back to Items.f_42412_ to create the
            // projectile.
            ArrowItem arrowItem = ammo.m_41720_() instanceof ArrowItem item ? item : (ArrowItem) Items.f_42412_;
            AbstractArrow arrow = arrowItem.m_6394_(level, ammo, player);
            arrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0f, 3.0f * power, 1.0f);
            arrow.m_36781_(2.0D);
            // Only a full-charge release, 10 or more ticks, sets m_36762_ to true.
            if (power >= 1.0f) {
                arrow.m_36762_(true);
            }
            level.m_7967_(arrow);

            // Ammo is consumed only when the ability flag is off. A stack emptied by the shrink is
            // then passed to the inventory's m_36057_.
            if (!player.m_150110_().f_35937_) {
                ammo.m_41774_(1);
                if (ammo.m_41619_()) {
                    player.m_150109_().m_36057_(ammo);
                }
            }
        }

        finishShot(bow, level, player, power);
    }

    private void finishShot(ItemStack bow, Level level, Player player, float power) {
        // Plays on both sides. Pitch is 1 / (r * 0.4 + 1.2) + power * 0.5, for example 1 / 1.2 +
        // 0.5 ≈ 1.33 with r = 0 at full power.
        level.m_6263_(
                null,
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                SoundEvents.f_11687_,
                SoundSource.PLAYERS,
                1.0f,
                1.0f / (level.m_213780_().m_188501_() * 0.4f + 1.2f) + power * 0.5f
        );
        if (!level.f_46443_) {
            // Durability loss and the use stat happen only on the server. The callback given to
            // m_41622_ is empty.
            bow.m_41622_(1, player, p -> {
            });
            player.m_36246_(Stats.f_12982_.m_12902_(this));
        }
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // Shows the stored count read from the stack tag, 0 when the stack has no tag.
        tooltip.add(Component.m_237110_("ui.iss_fantasy_addon.moonlight_arrows", Integer.toString(getMoonlightArrows(stack))));
        tooltip.add(Component.m_237115_("ui.iss_fantasy_addon.moonlight_bow_charge"));
        tooltip.add(Component.m_237115_("ui.iss_fantasy_addon.moonlight_bow_priority"));
    }
}
