// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SmithingTransformRecipe implements SmithingRecipe {
    private final ResourceLocation id;
    public final Ingredient template, base, addition;
    public final ItemStack result;

    public SmithingTransformRecipe(ResourceLocation id, Ingredient template, Ingredient base, Ingredient addition, ItemStack result) {
        this.id = id;
        this.template = template;
        this.base = base;
        this.addition = addition;
        this.result = result;
    }

    public boolean m_5818_(Container c, Level level) {
        return template.test(c.m_8020_(0)) && base.test(c.m_8020_(1)) && addition.test(c.m_8020_(2));
    }

    public ItemStack m_5874_(Container c, RegistryAccess access) {
        ItemStack out = result.m_41777_();
        CompoundTag tag = c.m_8020_(1).m_41783_();
        if (tag != null) {
            out.setTag(tag.m_6426_());
        }
        return out;
    }

    public ItemStack m_8043_(RegistryAccess access) {
        return result;
    }

    public boolean m_266166_(ItemStack stack) {
        return template.test(stack);
    }

    public boolean m_266343_(ItemStack stack) {
        return base.test(stack);
    }

    public boolean m_266253_(ItemStack stack) {
        return addition.test(stack);
    }

    public ResourceLocation m_6423_() {
        return id;
    }

    // The vanilla smithing_transform serializer is not part of the stand-in.
    public RecipeSerializer<?> m_7707_() {
        // Callers get null here, whereas Minecraft returns its registered smithing_transform
        // serializer, so any caller must cope with a null serializer.
        return null;
    }
}
