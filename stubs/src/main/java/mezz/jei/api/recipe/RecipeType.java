// Stand-in for JEI 15 (mezz.jei), written for this project.
package mezz.jei.api.recipe;

import net.minecraft.resources.ResourceLocation;

public record RecipeType<T>(ResourceLocation getUid, Class<? extends T> getRecipeClass) {
    public static <T> RecipeType<T> create(String namespace, String path, Class<? extends T> recipeClass) {
        return new RecipeType<>(new ResourceLocation(namespace, path), recipeClass);
    }

    @Override
    public String toString() { return getUid.toString(); }
}
