// Stand-in for Just Enough Resources (jeresources), written for this project.
package jeresources.api;

import jeresources.api.drop.LootDrop;
import net.minecraft.world.entity.LivingEntity;

public interface IMobRegistry {
    void register(LivingEntity entity, LootDrop... drops);
}
