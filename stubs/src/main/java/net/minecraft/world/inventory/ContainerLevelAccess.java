// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.inventory;

import java.util.Optional;
import java.util.function.BiFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/**
 * The game's NULL access and execute method are absent from this stub.
 */
public interface ContainerLevelAccess {
    static ContainerLevelAccess m_39289_(Level level, BlockPos pos) {
        return new ContainerLevelAccess() {
            public <T> Optional<T> evaluate(BiFunction<Level, BlockPos, T> f) {
                return Optional.ofNullable(f.apply(level, pos));
            }
        };
    }

    <T> Optional<T> evaluate(BiFunction<Level, BlockPos, T> f);

    default <T> T evaluate(BiFunction<Level, BlockPos, T> f, T fallback) {
        return evaluate(f).orElse(fallback);
    }
}
