// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour implements ItemLike {
    /**
     * Minecraft keeps this block-to-item map on Item, not on Block.
     */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private static final Map<Level, Map<BlockPos, BlockState>> PLACED = new WeakHashMap<>();
    private final BlockState defaultState = new BlockState(this);

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public final BlockState defaultBlockState() {
        return defaultState;
    }

    public Item m_5456_() {
        return BY_BLOCK.getOrDefault(this, Items.f_41852_);
    }

    // The stand-in level keeps no chunks: placed block states live in this per-level map.
    public static synchronized void place(Level level, BlockPos pos, BlockState state) {
        PLACED.computeIfAbsent(level, l -> new HashMap<>()).put(pos, state);
    }

    public static synchronized BlockState stateAt(Level level, BlockPos pos) {
        BlockState state = PLACED.getOrDefault(level, Map.of()).get(pos);
        return state != null ? state : Blocks.AIR.defaultBlockState();
    }
}
