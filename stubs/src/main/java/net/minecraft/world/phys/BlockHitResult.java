// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.phys;

// No blocks exist here: a block hit is the ground plane at y = 0 (or a miss).
public class BlockHitResult extends HitResult {
    private final boolean miss;

    public BlockHitResult(Vec3 location, boolean miss) { super(location); this.miss = miss; }

    public static BlockHitResult miss(Vec3 location) { return new BlockHitResult(location, true); }
    @Override public Type getType() { return miss ? Type.MISS : Type.BLOCK; }
}
