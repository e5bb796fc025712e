// Stand-in for JEI 15 (mezz.jei), written for this project.
package mezz.jei.api.gui.drawable;

public interface IDrawableStatic extends IDrawable {}
