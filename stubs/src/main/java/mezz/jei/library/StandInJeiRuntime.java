// Stand-in for JEI 15 (mezz.jei), written for this project.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class StandInJeiRuntime implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration,
        IJeiHelpers, IGuiHelper {
    public record Drawable(int getWidth, int getHeight, ItemStack stack) implements IDrawableStatic {
        /**
         * Passes itself to graphics.record rather than rendering, unlike JEI drawables.
         */
        public void draw(GuiGraphics graphics, int x, int y) { graphics.record(this, x, y); }
    }

    public record Slot(RecipeIngredientRole role, int x, int y, List<ItemStack> stacks) implements IRecipeSlotBuilder {
        public IRecipeSlotBuilder addItemStack(ItemStack stack) {
            stacks.add(stack);
            return this;
        }
    }

    public static final class Layout implements IRecipeLayoutBuilder {
        private final List<Slot> slots = new ArrayList<>();

        public List<Slot> slots() { return slots; }
        public IRecipeSlotBuilder addInputSlot(int x, int y) { return add(RecipeIngredientRole.INPUT, x, y); }
        public IRecipeSlotBuilder addOutputSlot(int x, int y) { return add(RecipeIngredientRole.OUTPUT, x, y); }

        private Slot add(RecipeIngredientRole role, int x, int y) {
            Slot slot = new Slot(role, x, y, new ArrayList<>());
            slots.add(slot);
            return slot;
        }
    }

    private final List<IRecipeCategory<?>> categories = new ArrayList<>();
    private final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();

    /**
     * Runs just these three hooks, each over all plugins before the next; JEI also runs others,
     * such as registerItemSubtypes.
     */
    public static StandInJeiRuntime run(List<IModPlugin> plugins) {
        StandInJeiRuntime runtime = new StandInJeiRuntime();
        plugins.forEach(p -> p.registerCategories(runtime));
        plugins.forEach(p -> p.registerRecipes(runtime));
        plugins.forEach(p -> p.registerRecipeCatalysts(runtime));
        return runtime;
    }

    public static <T> Layout layout(IRecipeCategory<T> category, T recipe) {
        Layout layout = new Layout();
        category.setRecipe(layout, recipe, new IFocusGroup() {});
        return layout;
    }

    public List<IRecipeCategory<?>> categories() { return categories; }
    public Set<RecipeType<?>> recipeTypes() { return recipes.keySet(); }

    @SuppressWarnings("unchecked")
    public <T> List<T> recipes(RecipeType<T> type) { return (List<T>) recipes.getOrDefault(type, List.of()); }

    public List<ItemStack> catalysts(RecipeType<?> type) { return catalysts.getOrDefault(type, List.of()); }

    public IJeiHelpers getJeiHelpers() { return this; }
    public IGuiHelper getGuiHelper() { return this; }

    public void addRecipeCategories(IRecipeCategory<?>... added) {
        for (IRecipeCategory<?> category : added) {
            if (categories.stream().anyMatch(c -> c.getRecipeType().equals(category.getRecipeType())))
                throw new IllegalArgumentException("Duplicate recipe category: " + category.getRecipeType());
            categories.add(category);
        }
    }

    public <T> void addRecipes(RecipeType<T> type, List<T> added) { recipes.computeIfAbsent(type, t -> new ArrayList<>()).addAll(added); }

    public void addRecipeCatalyst(ItemLike catalyst, RecipeType<?>... types) {
        for (RecipeType<?> type : types) catalysts.computeIfAbsent(type, t -> new ArrayList<>()).add(new ItemStack(catalyst));
    }

    public IDrawableStatic createBlankDrawable(int width, int height) { return new Drawable(width, height, ItemStack.f_41583_); }
    public Drawable createDrawableItemStack(ItemStack stack) { return new Drawable(16, 16, stack); }
    /**
     * A blank 24 by 17 drawable instead of JEI's arrow texture.
     */
    public IDrawableStatic getRecipeArrow() { return new Drawable(24, 17, ItemStack.f_41583_); }
}
