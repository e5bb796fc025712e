/*
 * Defines a smithing recipe that raises the refinement of a MoonlightSword by one, with no data
 * taken from JSON or the network. The match check reads template, base and addition from the
 * container's indexes 0, 1 and 2, and picks one of two steps by the base's current refinement. The
 * result method rebuilds the base with refinement plus one and reinitializes its spell container.
 * The slot predicates accept every item that either step uses, and the serializer builds each
 * instance from its id alone.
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
import net.minecraftforge.registries.ForgeRegistries;

public final class MoonlightSwordUpgradeRecipe implements SmithingRecipe
{
    /**
     * Recipe id given by the serializer and returned unchanged by m_6423_; the recipe holds no
     * other state.
     */
    private final ResourceLocation id;

    public MoonlightSwordUpgradeRecipe(ResourceLocation id)
    {
        this.id = id;
    }

    @Override
    public boolean m_5818_(Container container, Level level)
    {
        ItemStack template = container.m_8020_(0);
        ItemStack base = container.m_8020_(1);
        ItemStack addition = container.m_8020_(2);

        // Rejects any base that is not a MoonlightSword before getRefinement is read, using the
        // same predicate as m_266343_.
        if (!m_266343_(base))
        {
            return false;
        }

        // Nether stars refine up to level 3, the fantasy spell book from 3 up to 5
        int refinement = MoonlightSword.getRefinement(base);
        // Example: refinement 2 with a nether star in slot 2 matches. Refinement 3 or 4 needs the
        // STARLIGHT template and the spell book instead. Refinement 5 matches nothing.
        boolean starStep = template.m_41720_() instanceof MoonlightSword && isNetherStar(addition) && refinement < 3;
        boolean schoolStep = template.m_150930_(FantasySchoolRegistry.STARLIGHT.get())
                && addition.m_150930_(FantasySchoolRegistry.FANTASY_SPELL_BOOK.get())
                && refinement >= 3
                && refinement < 5;
        return starStep || schoolStep;
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess access)
    {
        // Starts from m_41777_ of the base and sets refinement to the base's own value plus one,
        // so 3 becomes 4; the match check only lets refinements up to 4 through, so the highest
        // result is 5.
        ItemStack result = container.m_8020_(1).m_41777_();
        MoonlightSword.setRefinement(result, MoonlightSword.getRefinement(container.m_8020_(1)) + 1);
        ((MoonlightSword) result.m_41720_()).initializeSpellContainer(result);
        return result;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess access)
    {
        // Builds a fixed stack at refinement 1 without reading any container, so it does not
        // depend on input state.
        ItemStack result = new ItemStack(FantasySchoolRegistry.MOONLIGHT_SWORD.get());
        MoonlightSword.setRefinement(result, 1);
        ((MoonlightSword) result.m_41720_()).initializeSpellContainer(result);
        return result;
    }

    @Override
    public boolean m_266166_(ItemStack stack)
    {
        // Accepts both template kinds: a MoonlightSword for the nether star step and the STARLIGHT
        // item for the spell book step.
        return stack.m_41720_() instanceof MoonlightSword
                || stack.m_150930_(FantasySchoolRegistry.STARLIGHT.get());
    }

    @Override
    public boolean m_266343_(ItemStack stack)
    {
        return stack.m_41720_() instanceof MoonlightSword;
    }

    @Override
    public boolean m_266253_(ItemStack stack)
    {
        // Accepts the additions of either step; which one fits a given refinement is decided only
        // in the match method.
        return isNetherStar(stack)
                || stack.m_150930_(FantasySchoolRegistry.FANTASY_SPELL_BOOK.get());
    }

    private static boolean isNetherStar(ItemStack stack)
    {
        // Compares registry keys rather than item instances; an item with no key gives false.
        var key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        return key != null && key.equals(new ResourceLocation("minecraft", "nether_star"));
    }

    @Override
    public ResourceLocation m_6423_()
    {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_()
    {
        return FantasySchoolRegistry.MOONLIGHT_SWORD_UPGRADE_SERIALIZER.get();
    }

    @Override
    public RecipeType<?> m_6671_()
    {
        return RecipeType.f_44113_;
    }

    public static final class Serializer implements RecipeSerializer<MoonlightSwordUpgradeRecipe>
    {
        @Override
        public MoonlightSwordUpgradeRecipe m_6729_(ResourceLocation id, JsonObject json)
        {
            // The JSON body is ignored because the recipe has no configurable fields.
            return new MoonlightSwordUpgradeRecipe(id);
        }

        @Override
        public MoonlightSwordUpgradeRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer)
        {
            return new MoonlightSwordUpgradeRecipe(id);
        }

        /**
         * Writes nothing, which matches m_8005_ reading nothing; adding a field would need both
         * methods changed together.
         */
        @Override
        public void m_6178_(FriendlyByteBuf buffer, MoonlightSwordUpgradeRecipe recipe)
        {
        }
    }
}
