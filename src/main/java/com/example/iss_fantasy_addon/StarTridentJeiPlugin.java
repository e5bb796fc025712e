/*
 * Registers JEI display entries for the addon's refinement upgrades and its moonlight synthesis
 * recipe. registerRecipes builds five SmithingTransformRecipe entries for each of the moonlight
 * sword, moon spider sword and star trident, one per step from level n−1 to n, and lists all
 * fifteen under JEI's smithing type. It also adds one synthesis entry, a trident plus END_STAR
 * giving a star trident, under MOONLIGHT_SYNTHESIS. The other overrides register that type's
 * category and its catalyst, the synthesis anvil item.
 */
package com.example.iss_fantasy_addon;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.item.crafting.SmithingTransformRecipe;
import net.minecraftforge.registries.ForgeRegistries;

@JeiPlugin
public final class StarTridentJeiPlugin implements IModPlugin
{
    private static final ResourceLocation UID = new ResourceLocation("iss_fantasy_addon", "custom_recipe_jei");
    /**
     * This single constant ties the synthesis recipes and the catalyst together, so both must use
     * the same instance.
     */
    public static final RecipeType<MoonlightSynthesisJeiRecipe> MOONLIGHT_SYNTHESIS =
            RecipeType.create("iss_fantasy_addon", "moonlight_synthesis", MoonlightSynthesisJeiRecipe.class);

    @Override
    public ResourceLocation getPluginUid()
    {
        return UID;
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration)
    {
        registration.addRecipeCategories(new MoonlightSynthesisRecipeCategory(registration.getJeiHelpers().getGuiHelper()));
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration)
    {
        List<SmithingRecipe> recipes = new ArrayList<>();
        addMoonlightSwordRecipes(recipes);
        addMoonSpiderSwordRecipes(recipes);
        addStarTridentRecipes(recipes);
        registration.addRecipes(RecipeTypes.SMITHING, recipes);

        // The displayed result is run through initializeSpellContainer so it carries the same
        // setup as a built trident, including "Unbreakable".
        ItemStack result = new ItemStack(FantasySchoolRegistry.STAR_TRIDENT.get());
        ((StarTridentItem) result.m_41720_()).initializeSpellContainer(result);
        MoonlightSynthesisJeiRecipe synthesis = new MoonlightSynthesisJeiRecipe(
                new ItemStack(item("minecraft:trident")),
                new ItemStack(FantasySchoolRegistry.END_STAR.get()),
                result);
        registration.addRecipes(MOONLIGHT_SYNTHESIS, List.of(synthesis));
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration)
    {
        registration.addRecipeCatalyst(FantasySchoolRegistry.MOONLIGHT_SYNTHESIS_ANVIL_ITEM.get(), MOONLIGHT_SYNTHESIS);
    }

    private static void addMoonlightSwordRecipes(List<SmithingRecipe> recipes)
    {
        for (int level = 1; level <= 5; level++)
        {
            ItemStack base = new ItemStack(FantasySchoolRegistry.MOONLIGHT_SWORD.get());
            // The base sits at level − 1 and is initialized, then the result is derived from it
            // through m_41777_ and given the next level. For level 1 that pairs 0 with 1, and for
            // level 5 it pairs 4 with 5.
            MoonlightSword.setRefinement(base, level - 1);
            ((MoonlightSword) base.m_41720_()).initializeSpellContainer(base);
            ItemStack result = base.m_41777_();
            MoonlightSword.setRefinement(result, level);
            // Levels 1 to 3 use a moonlight sword with a nether star, and levels 4 and 5 use
            // STARLIGHT with the fantasy spell book.
            ItemStack upgrader = level <= 3
                    ? new ItemStack(FantasySchoolRegistry.MOONLIGHT_SWORD.get())
                    : new ItemStack(FantasySchoolRegistry.STARLIGHT.get());
            ItemStack material = level <= 3
                    ? new ItemStack(item("minecraft:nether_star"))
                    : new ItemStack(FantasySchoolRegistry.FANTASY_SPELL_BOOK.get());
            recipes.add(smithing("jei_moonlight_sword_refinement_" + level, upgrader, base, material, result));
        }
    }

    private static void addMoonSpiderSwordRecipes(List<SmithingRecipe> recipes)
    {
        for (int level = 1; level <= 5; level++)
        {
            ItemStack base = new ItemStack(FantasySchoolRegistry.MOON_SPIDER_SWORD.get());
            MoonSpiderSword.setRefinement(base, level - 1);
            ((MoonSpiderSword) base.m_41720_()).initializeSpellContainer(base);
            ItemStack result = base.m_41777_();
            MoonSpiderSword.setRefinement(result, level);
            // The upgrader is a fragment for levels 1 to 3 and a heart for levels 4 and 5.
            ItemStack upgrader = level <= 3
                    ? new ItemStack(FantasySchoolRegistry.MOON_SPIDER_FRAGMENT.get())
                    : new ItemStack(FantasySchoolRegistry.MOON_SPIDER_HEART.get());
            // Only level 4 takes a heart as the material. Level 4 therefore needs heart plus
            // heart, and level 5 heart plus STARLIGHT.
            ItemStack material = level == 4
                    ? new ItemStack(FantasySchoolRegistry.MOON_SPIDER_HEART.get())
                    : new ItemStack(FantasySchoolRegistry.STARLIGHT.get());
            recipes.add(smithing("jei_moon_spider_sword_refinement_" + level, upgrader, base, material, result));
        }
    }

    private static void addStarTridentRecipes(List<SmithingRecipe> recipes)
    {
        for (int level = 1; level <= 5; level++)
        {
            ItemStack base = new ItemStack(FantasySchoolRegistry.STAR_TRIDENT.get());
            StarTridentItem.setRefinement(base, level - 1);
            ((StarTridentItem) base.m_41720_()).initializeSpellContainer(base);
            ItemStack result = base.m_41777_();
            // Unlike the sword loops, the trident result is initialized again after its refinement
            // is set.
            StarTridentItem.setRefinement(result, level);
            ((StarTridentItem) result.m_41720_()).initializeSpellContainer(result);

            ItemStack upgrader;
            ItemStack material;
            // Levels 1 to 3 use two omnipotent stars. Level 4 uses a fragment with a star, and
            // level 5 a star with a heart.
            if (level <= 3)
            {
                upgrader = new ItemStack(FantasySchoolRegistry.OMNIPOTENT_STAR.get());
                material = new ItemStack(FantasySchoolRegistry.OMNIPOTENT_STAR.get());
            }
            else if (level == 4)
            {
                upgrader = new ItemStack(FantasySchoolRegistry.MOON_SPIDER_FRAGMENT.get());
                material = new ItemStack(FantasySchoolRegistry.OMNIPOTENT_STAR.get());
            }
            else
            {
                upgrader = new ItemStack(FantasySchoolRegistry.OMNIPOTENT_STAR.get());
                material = new ItemStack(FantasySchoolRegistry.MOON_SPIDER_HEART.get());
            }
            recipes.add(smithing("jei_star_trident_refinement_" + level, upgrader, base, material, result));
        }
    }

    /**
     * The upgrader fills the first ingredient slot, the base the second and the material the
     * third. Each ingredient is built from its exact stack through m_43927_.
     */
    private static SmithingTransformRecipe smithing(String id, ItemStack upgrader, ItemStack base,
            ItemStack material, ItemStack result)
    {
        return new SmithingTransformRecipe(
                new ResourceLocation("iss_fantasy_addon", id),
                Ingredient.m_43927_(upgrader),
                Ingredient.m_43927_(base),
                Ingredient.m_43927_(material),
                result);
    }

    private static Item item(String id)
    {
        // A null lookup throws with the id named, so registration stops instead of building a
        // recipe around a missing item.
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == null)
        {
            throw new IllegalStateException("Missing JEI recipe item: " + id);
        }
        return item;
    }
}
