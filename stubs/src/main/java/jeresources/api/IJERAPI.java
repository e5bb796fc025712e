// Stand-in for Just Enough Resources (jeresources), written for this project.
package jeresources.api;

import net.minecraft.world.level.Level;

public interface IJERAPI {
    Level getLevel();

    IMobRegistry getMobRegistry();
}
