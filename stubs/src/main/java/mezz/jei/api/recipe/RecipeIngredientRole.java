// Stand-in for JEI 15 (mezz.jei), written for this project.
package mezz.jei.api.recipe;

public enum RecipeIngredientRole { INPUT, OUTPUT }
