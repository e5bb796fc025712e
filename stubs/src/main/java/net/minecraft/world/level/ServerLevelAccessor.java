// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface ServerLevelAccessor {
    ServerLevel m_6018_();
}
