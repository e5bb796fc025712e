// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

/**
 * Using it places no block, unlike the game's BlockItem.
 */
public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        Block.BY_BLOCK.put(block, this);
    }

    public Block getBlock() {
        return block;
    }
}
