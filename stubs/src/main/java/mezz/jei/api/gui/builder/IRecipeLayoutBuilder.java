// Stand-in for JEI 15 (mezz.jei), written for this project.
package mezz.jei.api.gui.builder;

public interface IRecipeLayoutBuilder {
    IRecipeSlotBuilder addInputSlot(int x, int y);

    IRecipeSlotBuilder addOutputSlot(int x, int y);
}
