/*
 * Smithing recipe that raises a StarTridentItem's refinement by one, choosing the accepted
 * template and addition from the base's current refinement. m_5818_ decides whether the three
 * slots match, and m_5874_ builds the result from the base with refinement plus one. The nested
 * Serializer rebuilds the recipe from its id alone, because the recipe holds nothing else.
 * Refinement 5 or higher never matches, so upgrades stop at 5.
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

public final class StarTridentUpgradeRecipe implements SmithingRecipe {
   private final ResourceLocation id;

   public StarTridentUpgradeRecipe(ResourceLocation id) {
      this.id = id;
   }

   public boolean m_5818_(Container container, Level level) {
      // Slot 0 is read as the template, 1 as the base and 2 as the addition.
      ItemStack template = container.m_8020_(0);
      ItemStack base = container.m_8020_(1);
      ItemStack addition = container.m_8020_(2);
      if (!(base.m_41720_() instanceof StarTridentItem)) return false;
      int ref = StarTridentItem.getRefinement(base);
      // Every tier below 3, including 0, needs OMNIPOTENT_STAR in both slots; tier 3 needs
      // MOON_SPIDER_FRAGMENT as template and tier 4 needs MOON_SPIDER_HEART as addition. For
      // example, a tier-3 base with a fragment and a star becomes tier 4.
      if (ref < 3) return template.m_150930_(FantasySchoolRegistry.OMNIPOTENT_STAR.get()) && addition.m_150930_(FantasySchoolRegistry.OMNIPOTENT_STAR.get());
      if (ref == 3) return template.m_150930_(FantasySchoolRegistry.MOON_SPIDER_FRAGMENT.get()) && addition.m_150930_(FantasySchoolRegistry.OMNIPOTENT_STAR.get());
      if (ref == 4) return template.m_150930_(FantasySchoolRegistry.OMNIPOTENT_STAR.get()) && addition.m_150930_(FantasySchoolRegistry.MOON_SPIDER_HEART.get());
      return false;
   }

   public ItemStack m_5874_(Container container, RegistryAccess access) {
      ItemStack base = container.m_8020_(1);
      ItemStack result = base.m_41777_();
      result.m_41764_(1);
      // Refinement is read from the base and written one higher, for example 2 to 3;
      // initializeSpellContainer runs afterwards, so it sees the new value.
      StarTridentItem.setRefinement(result, StarTridentItem.getRefinement(base) + 1);
      ((StarTridentItem)result.m_41720_()).initializeSpellContainer(result);
      return result;
   }

   public ItemStack m_8043_(RegistryAccess access) {
      // The displayed result is a fresh trident at refinement 1, whatever the inputs are.
      ItemStack stack = new ItemStack(FantasySchoolRegistry.STAR_TRIDENT.get());
      StarTridentItem.setRefinement(stack, 1);
      ((StarTridentItem)stack.m_41720_()).initializeSpellContainer(stack);
      return stack;
   }

   /**
    * Accepts either item that m_5818_ allows in slot 0 at any tier; the tier-specific pairing is
    * still enforced only in m_5818_.
    */
   public boolean m_266166_(ItemStack stack) {
      return stack.m_150930_(FantasySchoolRegistry.OMNIPOTENT_STAR.get()) || stack.m_150930_(FantasySchoolRegistry.MOON_SPIDER_FRAGMENT.get());
   }

   public boolean m_266343_(ItemStack stack) {
      return stack.m_41720_() instanceof StarTridentItem;
   }

   /**
    * Accepts either item that m_5818_ allows in slot 2 at any tier.
    */
   public boolean m_266253_(ItemStack stack) {
      return stack.m_150930_(FantasySchoolRegistry.OMNIPOTENT_STAR.get()) || stack.m_150930_(FantasySchoolRegistry.MOON_SPIDER_HEART.get());
   }

   public ResourceLocation m_6423_() {
      return this.id;
   }

   public RecipeSerializer<?> m_7707_() {
      return FantasySchoolRegistry.STAR_TRIDENT_UPGRADE_SERIALIZER.get();
   }

   public RecipeType<?> m_6671_() {
      return RecipeType.f_44113_;
   }

   /**
    * Both readers build the recipe from the id alone and the writer writes nothing, so the JSON
    * and network forms carry no data beyond the id.
    */
   public static final class Serializer implements RecipeSerializer<StarTridentUpgradeRecipe> {
      public StarTridentUpgradeRecipe m_6729_(ResourceLocation id, JsonObject json) {
         return new StarTridentUpgradeRecipe(id);
      }

      public StarTridentUpgradeRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
         return new StarTridentUpgradeRecipe(id);
      }

      public void m_6178_(FriendlyByteBuf buf, StarTridentUpgradeRecipe recipe) {
      }
   }
}
