// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.level.Level;

public abstract class BlockBehaviour {
    protected BlockBehaviour(Properties properties) {
    }

    public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) {
        return null;
    }

    public static class Properties {
        public static Properties of() {
            return new Properties();
        }

        /**
         * Ignores the block, unlike Minecraft, which copies its properties.
         */
        public static Properties copy(BlockBehaviour block) {
            return new Properties();
        }
    }
}
