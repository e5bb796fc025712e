// Stand-in for Forge 47 (net.minecraftforge), written for this project.
package net.minecraftforge.common;

import java.util.function.Supplier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;

public class ForgeSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<? extends Mob>> type;

    /**
     * Both colours are ignored; Forge keeps them for tinting the egg.
     */
    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Item.Properties props) {
        super(props);
        this.type = type;
    }

    public EntityType<? extends Mob> getType() {
        return type.get();
    }
}
