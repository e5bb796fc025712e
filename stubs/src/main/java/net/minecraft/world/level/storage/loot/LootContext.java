// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

// What a loot roll knows: the table being rolled, its level and random, and the entity it is for.
public class LootContext {
    private final ServerLevel level;
    private final ResourceLocation tableId;
    private final Entity thisEntity;
    private final RandomSource random;

    public LootContext(ServerLevel level, ResourceLocation tableId, Entity thisEntity, RandomSource random) {
        this.level = level;
        this.tableId = tableId;
        this.thisEntity = thisEntity;
        this.random = random;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public ResourceLocation getQueriedLootTableId() {
        return tableId;
    }

    public RandomSource getRandom() {
        return random;
    }
}
