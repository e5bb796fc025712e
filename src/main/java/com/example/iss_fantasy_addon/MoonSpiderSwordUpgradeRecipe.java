/*
 * A smithing recipe that raises a sword's refinement by one. It chooses the template and addition
 * it accepts from the base sword's current level, builds a copy with the level increased, and
 * re-runs container initialisation. It holds no data beyond its id, so its serializer reads
 * nothing from JSON or the network and writes nothing.
 */
package com.example.iss_fantasy_addon;

import com.google.gson.JsonObject;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.level.Level;

public final class MoonSpiderSwordUpgradeRecipe implements SmithingRecipe {
    private final ResourceLocation id;

    public MoonSpiderSwordUpgradeRecipe(ResourceLocation id) {
        this.id = id;
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        ItemStack template = container.m_8020_(0);
        ItemStack base = container.m_8020_(1);
        ItemStack addition = container.m_8020_(2);
        if (!(base.m_41720_() instanceof MoonSpiderSword)) {
            return false;
        }
        int refinement = MoonSpiderSword.getRefinement(base);
        // Levels 0–2 take a fragment and starlight, level 3 takes two hearts, and level 4 takes a
        // heart and starlight. Level 5 matches nothing, so a sword cannot be upgraded past 5.
        if (refinement < 3) {
            return template.m_150930_(FantasySchoolRegistry.MOON_SPIDER_FRAGMENT.get())
                    && addition.m_150930_(FantasySchoolRegistry.STARLIGHT.get());
        }
        if (refinement == 3) {
            return template.m_150930_(FantasySchoolRegistry.MOON_SPIDER_HEART.get())
                    && addition.m_150930_(FantasySchoolRegistry.MOON_SPIDER_HEART.get());
        }
        return refinement == 4
                && template.m_150930_(FantasySchoolRegistry.MOON_SPIDER_HEART.get())
                && addition.m_150930_(FantasySchoolRegistry.STARLIGHT.get());
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess access) {
        // Works on a copy of slot 1, so the input stack is left unchanged; setRefinement clamps
        // the increased level to 5.
        ItemStack result = container.m_8020_(1).m_41777_();
        MoonSpiderSword.setRefinement(result, MoonSpiderSword.getRefinement(container.m_8020_(1)) + 1);
        ((MoonSpiderSword)result.m_41720_()).initializeSpellContainer(result);
        return result;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess access) {
        // Builds a fresh sword at refinement 1 instead of reading any input.
        ItemStack result = new ItemStack(FantasySchoolRegistry.MOON_SPIDER_SWORD.get());
        MoonSpiderSword.setRefinement(result, 1);
        ((MoonSpiderSword)result.m_41720_()).initializeSpellContainer(result);
        return result;
    }

    @Override
    public boolean m_266166_(ItemStack stack) {
        // Accepts either template used by some level, so a slot can take an item that matches then
        // rejects for the current level.
        return stack.m_150930_(FantasySchoolRegistry.MOON_SPIDER_FRAGMENT.get())
                || stack.m_150930_(FantasySchoolRegistry.MOON_SPIDER_HEART.get());
    }

    @Override
    public boolean m_266343_(ItemStack stack) {
        return stack.m_41720_() instanceof MoonSpiderSword;
    }

    @Override
    public boolean m_266253_(ItemStack stack) {
        return stack.m_150930_(FantasySchoolRegistry.STARLIGHT.get())
                || stack.m_150930_(FantasySchoolRegistry.MOON_SPIDER_HEART.get());
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return FantasySchoolRegistry.MOON_SPIDER_SWORD_UPGRADE_SERIALIZER.get();
    }

    @Override
    public RecipeType<?> m_6671_() {
        return RecipeType.f_44113_;
    }

    /**
     * Every read path builds the recipe from its id alone, which matches the empty write method.
     */
    public static final class Serializer implements RecipeSerializer<MoonSpiderSwordUpgradeRecipe> {
        @Override
        public MoonSpiderSwordUpgradeRecipe m_6729_(ResourceLocation id, JsonObject json) {
            return new MoonSpiderSwordUpgradeRecipe(id);
        }

        @Override
        public MoonSpiderSwordUpgradeRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            return new MoonSpiderSwordUpgradeRecipe(id);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, MoonSpiderSwordUpgradeRecipe recipe) {
        }
    }
}
