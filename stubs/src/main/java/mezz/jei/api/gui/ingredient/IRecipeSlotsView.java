// Stand-in for JEI 15 (mezz.jei), written for this project.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotsView {}
