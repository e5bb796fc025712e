// Stand-in for Forge 47 (net.minecraftforge), written for this project.
package net.minecraftforge.event.entity;

import java.util.List;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.eventbus.api.Event;

public class EntityAttributeModificationEvent extends Event {
    private final Map<EntityType<? extends LivingEntity>, AttributeSupplier.Builder> builders;

    public EntityAttributeModificationEvent(Map<EntityType<? extends LivingEntity>, AttributeSupplier.Builder> builders) {
        this.builders = builders;
    }

    public List<EntityType<? extends LivingEntity>> getTypes() {
        return List.copyOf(builders.keySet());
    }

    public void add(EntityType<? extends LivingEntity> type, Attribute attribute) {
        // Here and in the overload below, a type with no builder in the map throws a
        // NullPointerException, whereas Forge creates a builder for it on demand.
        builders.get(type).m_22266_(attribute);
    }

    public void add(EntityType<? extends LivingEntity> type, Attribute attribute, double value) {
        builders.get(type).m_22268_(attribute, value);
    }
}
