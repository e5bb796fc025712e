/*
 * Checks the weapon refinement upgrades: the smithing recipes, run through a recipe manager, and
 * the synthesis anvil's menu. The recipe manager and level are static, built once in load and
 * shared by every test. smith fills a template, base, addition table and assembles the matching
 * recipe. refinement reads the result, with -1 for no match. kept tags an input so a test can tell
 * carried-over data from a freshly built item.
 */
package com.example.iss_fantasy_addon;

import static com.example.iss_fantasy_addon.FantasySchoolRegistry.*;
import static com.example.iss_fantasy_addon.WeaponJobsTest.*;
import static org.junit.jupiter.api.Assertions.*;

import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.block.arcane_anvil.ArcaneAnvilBlock;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.fml.loading.StandInLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The smithing upgrades loaded from their recipe files, and the moonlight synthesis anvil. */
class WeaponUpgradeJobsTest {
    static RecipeManager recipes;
    static ServerLevel LEVEL;

    @BeforeAll
    static void load() {
        StandInLoader.load();
        recipes = new RecipeManager();
        LEVEL = level();
    }

    /**
     * The template and the addition are made here as single items from their suppliers. The base
     * is passed in whole so its refinement and tags reach the recipe. The slot order is 0
     * template, 1 base, 2 addition.
     */
    static ItemStack smith(Supplier<Item> template, ItemStack base, Supplier<Item> addition) {
        SimpleContainer table = new SimpleContainer(3);
        table.m_6836_(0, new ItemStack(template.get()));
        table.m_6836_(1, base);
        table.m_6836_(2, new ItemStack(addition.get()));
        // Assembles the first recipe of this type that matches the three slots, passing null for
        // the registry argument; with no match it returns the fallback stack, which refinement
        // reads as -1.
        return recipes.getRecipeFor(RecipeType.f_44113_, table, LEVEL).map(r -> r.m_5874_(table, null)).orElse(ItemStack.f_41583_);
    }

    /**
     * Takes the largest of the three weapon classes' readings, so one helper serves whichever
     * weapon the recipe produced; -1 stands for an empty stack, that is a refused smith, and lies
     * below every refinement checked.
     */
    static int refinement(ItemStack stack) {
        return stack.m_41619_() ? -1 : Math.max(StarTridentItem.getRefinement(stack),
                Math.max(MoonlightSword.getRefinement(stack), MoonSpiderSword.getRefinement(stack)));
    }

    static void check(int expected, Supplier<Item> template, ItemStack base, Supplier<Item> addition) {
        assertEquals(expected, refinement(smith(template, base, addition)));
    }

    /**
     * Writes Kept = 7 onto the stack in place and returns the same stack, so a test can see
     * whether an output carried the input's tag over or was built fresh.
     */
    static ItemStack kept(ItemStack stack) {
        stack.m_41784_().m_128405_("Kept", 7);
        return stack;
    }

    /** Each weapon's smithing upgrade, loaded from its file, raises refinement by one and keeps the stack's data. */
    @Test
    void smithingUpgradeRaisesRefinementAndKeepsData() {
        // All three bases start at refinement 0 and carry Kept, so each result must read
        // refinement 1 and still show 7.
        ItemStack[] results = {smith(OMNIPOTENT_STAR, kept(trident(0)), OMNIPOTENT_STAR),
                smith(MOONLIGHT_SWORD, kept(sword(0)), () -> Items.NETHER_STAR),
                smith(MOON_SPIDER_FRAGMENT, kept(spiderSword(0)), STARLIGHT)};
        for (int i = 0; i < 3; i++) {
            // The expected items are listed in the same order as results, so index i pairs each
            // upgrade with its own weapon.
            assertEquals(List.of(STAR_TRIDENT, MOONLIGHT_SWORD, MOON_SPIDER_SWORD).get(i).get(), results[i].m_41720_());
            assertEquals(1, refinement(results[i]));
            assertEquals(7, results[i].m_41783_().m_128451_("Kept"));
            assertTrue(ISpellContainer.isSpellContainer(results[i]) && results[i].m_41783_().m_128471_("Unbreakable"));
        }
    }

    /** Each upgrade takes only the inputs of the base's refinement band and refuses at 5 or on other bases. */
    @Test
    void smithingMatchesPerRefinementBand() {
        Supplier<Item> netherStar = () -> Items.NETHER_STAR;
        // Worked case: sword(2) with the MOONLIGHT_SWORD template and a nether star gives 3, while
        // sword(3) with the same inputs matches nothing and gives -1, so this band stops before 3.
        check(3, MOONLIGHT_SWORD, sword(2), netherStar);
        check(-1, MOONLIGHT_SWORD, sword(3), netherStar);
        // The STARLIGHT band refuses at 2, adds one at 3 and at 4, and matches nothing at 5, which
        // makes 5 the cap.
        check(-1, STARLIGHT, sword(2), FANTASY_SPELL_BOOK);
        check(4, STARLIGHT, sword(3), FANTASY_SPELL_BOOK);
        check(5, STARLIGHT, sword(4), FANTASY_SPELL_BOOK);
        check(-1, STARLIGHT, sword(5), FANTASY_SPELL_BOOK);
        check(3, MOON_SPIDER_FRAGMENT, spiderSword(2), STARLIGHT);
        check(-1, MOON_SPIDER_FRAGMENT, spiderSword(3), STARLIGHT);
        check(4, MOON_SPIDER_HEART, spiderSword(3), MOON_SPIDER_HEART);
        check(5, MOON_SPIDER_HEART, spiderSword(4), STARLIGHT);
        check(-1, MOON_SPIDER_HEART, spiderSword(5), STARLIGHT);
        check(3, OMNIPOTENT_STAR, trident(2), OMNIPOTENT_STAR);
        check(-1, OMNIPOTENT_STAR, trident(3), OMNIPOTENT_STAR);
        check(4, MOON_SPIDER_FRAGMENT, trident(3), OMNIPOTENT_STAR);
        check(5, OMNIPOTENT_STAR, trident(4), MOON_SPIDER_HEART);
        check(-1, OMNIPOTENT_STAR, trident(5), MOON_SPIDER_HEART);
        // A vanilla trident is refused as a base even with the star trident's own inputs.
        check(-1, OMNIPOTENT_STAR, new ItemStack(Items.TRIDENT), OMNIPOTENT_STAR);
    }

    /** The anvil's menu makes a fresh star trident from trident + end star, leaves other pairs to the arcane anvil, and holds only at this block. */
    @Test
    void synthesisAnvilMakesStarTrident() {
        ServerPlayer player = player(LEVEL, ItemStack.f_41583_);
        BlockPos pos = new BlockPos(0, 0, 1);
        Block anvil = MOONLIGHT_SYNTHESIS_ANVIL.get();
        Block.place(LEVEL, pos, anvil.defaultBlockState());
        AbstractContainerMenu menu = anvil.m_7246_(anvil.defaultBlockState(), LEVEL, pos).createMenu(1, player.m_150109_(), player);
        ItemStack worn = kept(new ItemStack(Items.TRIDENT));
        menu.getSlot(0).set(worn);
        menu.getSlot(1).set(new ItemStack(END_STAR.get()));
        // Only the two input slots are set, with no update call, and slot 2 already shows the
        // result.
        ItemStack starTrident = menu.getSlot(2).getItem();
        assertEquals(STAR_TRIDENT.get(), starTrident.m_41720_());
        // Kept is absent, so the star trident is a new stack and not the worn trident with its tag
        // carried over.
        assertFalse(starTrident.m_41783_().m_128441_("Kept"));
        assertTrue(ISpellContainer.isSpellContainer(starTrident) && starTrident.m_41783_().m_128471_("Unbreakable"));
        // Slot 0 still holds the tagged trident, and this pair is not trident plus end star. The
        // output is therefore a plain trident whose first active spell is STAR_VORTEX.
        menu.getSlot(1).set(starTrident);
        assertEquals(Items.TRIDENT, menu.getSlot(2).getItem().m_41720_());
        assertEquals(STAR_VORTEX.get(), ISpellContainer.get(menu.getSlot(2).getItem()).getActiveSpells().get(0).spell());
        assertTrue(menu.stillValid(player));
        Block.place(LEVEL, pos, new ArcaneAnvilBlock().defaultBlockState());
        assertFalse(menu.stillValid(player));
    }
}
