// Stand-in for Just Enough Resources (jeresources), written for this project.
package jeresources.api;

import java.util.ArrayList;
import java.util.List;
import jeresources.api.drop.LootDrop;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public final class StandInJerRuntime implements IJERAPI, IMobRegistry {
    public record Entry(LivingEntity entity, List<LootDrop> drops) {}

    private final Level level;
    private final List<Entry> entries = new ArrayList<>();

    private StandInJerRuntime(Level level) { this.level = level; }

    public static StandInJerRuntime run(List<IJERPlugin> plugins, Level level) {
        StandInJerRuntime runtime = new StandInJerRuntime(level);
        plugins.forEach(p -> p.receive(runtime));
        return runtime;
    }

    public List<Entry> entries() { return entries; }
    public Level getLevel() { return level; }
    public IMobRegistry getMobRegistry() { return this; }
    public void register(LivingEntity entity, LootDrop... drops) { entries.add(new Entry(entity, List.of(drops))); }
}
