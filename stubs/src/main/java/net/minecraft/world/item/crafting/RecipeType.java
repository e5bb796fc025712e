// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<SmithingRecipe> f_44113_ = simple("smithing");

    static <T extends Recipe<?>> RecipeType<T> simple(String id) {
        return new RecipeType<T>() {
            public String toString() {
                return id;
            }
        };
    }
}
