// Stand-in for JEI 15 (mezz.jei), written for this project.
package mezz.jei.api.gui.drawable;

import net.minecraft.client.gui.GuiGraphics;

public interface IDrawable {
    int getWidth();

    int getHeight();

    void draw(GuiGraphics graphics, int x, int y);
}
