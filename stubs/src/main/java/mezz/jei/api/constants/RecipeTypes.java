// Stand-in for JEI 15 (mezz.jei), written for this project.
package mezz.jei.api.constants;

import mezz.jei.api.recipe.RecipeType;
import net.minecraft.world.item.crafting.SmithingRecipe;

public final class RecipeTypes {
    public static final RecipeType<SmithingRecipe> SMITHING = RecipeType.create("minecraft", "smithing", SmithingRecipe.class);

    private RecipeTypes() {}
}
