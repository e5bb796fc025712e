// Stand-in for Forge 47 (net.minecraftforge), written for this project.
package net.minecraftforge.event.entity;

import java.util.Map;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;

public class SpawnPlacementRegisterEvent extends Event {
    private final Map<EntityType<?>, Placement> placements;

    public SpawnPlacementRegisterEvent(Map<EntityType<?>, Placement> placements) {
        this.placements = placements;
    }

    public <T extends Entity> void register(EntityType<T> type, SpawnPlacements.Type placement, Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        placements.put(type, new Placement(placement, heightmap, predicate, operation));
    }

    public record Placement(SpawnPlacements.Type type, Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<?> predicate, Operation operation) {
    }

    /**
     * Only REPLACE; Forge also offers AND and OR to combine with existing predicates.
     */
    public enum Operation { REPLACE }
}
