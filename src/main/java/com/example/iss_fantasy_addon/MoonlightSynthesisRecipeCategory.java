/*
 * Describes how JEI draws a moonlight synthesis entry: a blank 118 by 36 area with base and
 * addition inputs on the left, a recipe arrow in the middle and the result on the right. The type
 * it reports comes from StarTridentJeiPlugin.MOONLIGHT_SYNTHESIS, and the anvil item serves as its
 * icon.
 */
package com.example.iss_fantasy_addon;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public final class MoonlightSynthesisRecipeCategory implements IRecipeCategory<MoonlightSynthesisJeiRecipe>
{
    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawable arrow;

    public MoonlightSynthesisRecipeCategory(IGuiHelper helper)
    {
        // Sets the area that the slot and arrow coordinates below must fit inside.
        this.background = helper.createBlankDrawable(118, 36);
        this.icon = helper.createDrawableItemStack(new ItemStack(FantasySchoolRegistry.MOONLIGHT_SYNTHESIS_ANVIL_ITEM.get()));
        this.arrow = helper.getRecipeArrow();
    }

    @Override
    public RecipeType<MoonlightSynthesisJeiRecipe> getRecipeType()
    {
        return StarTridentJeiPlugin.MOONLIGHT_SYNTHESIS;
    }

    @Override
    public Component getTitle()
    {
        return Component.m_237115_("jei.iss_fantasy_addon.moonlight_synthesis");
    }

    @Override
    public IDrawable getBackground()
    {
        return this.background;
    }

    @Override
    public IDrawable getIcon()
    {
        return this.icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, MoonlightSynthesisJeiRecipe recipe, IFocusGroup focuses)
    {
        // Slots sit at x 1, 27 and 99 on row y 10; the arrow drawn at x 61 fills the gap between
        // the addition slot and the output.
        builder.addInputSlot(1, 10).addItemStack(recipe.base());
        builder.addInputSlot(27, 10).addItemStack(recipe.addition());
        builder.addOutputSlot(99, 10).addItemStack(recipe.result());
    }

    @Override
    public void draw(MoonlightSynthesisJeiRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics graphics, double mouseX, double mouseY)
    {
        // Only the arrow is drawn here; slot contents come from setRecipe.
        this.arrow.draw(graphics, 61, 10);
    }
}
