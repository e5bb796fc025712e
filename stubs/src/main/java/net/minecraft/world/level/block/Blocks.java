// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only air exists; Minecraft defines every vanilla block.
 */
public final class Blocks {
    public static final Block AIR = reg("air", new Block(BlockBehaviour.Properties.of()));

    private static Block reg(String id, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", id), block);
        return block;
    }
}
