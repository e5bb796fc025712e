// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;

public class ResultContainer extends SimpleContainer {
    public ResultContainer() {
        super(1);
    }
}
