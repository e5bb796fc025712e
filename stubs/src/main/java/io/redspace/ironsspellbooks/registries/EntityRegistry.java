// Stand-in for Iron's Spells 'n Spellbooks, written for this project.
package io.redspace.ironsspellbooks.registries;

import io.redspace.ironsspellbooks.entity.mobs.ice_spider.IceSpiderEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class EntityRegistry {
    private static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "irons_spellbooks");

    /**
     * Only the ice spider is registered here, while the mod itself registers many more entity
     * types, so any other entity of the mod is absent in this stub.
     */
    public static final RegistryObject<EntityType<IceSpiderEntity>> ICE_SPIDER = ENTITIES.register("ice_spider",
            () -> EntityType.Builder.<IceSpiderEntity>m_20704_(IceSpiderEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.5f, 1.0f).m_20712_("irons_spellbooks:ice_spider"));

    public static void register(IEventBus bus) {
        ENTITIES.register(bus);
        bus.addListener(EventPriority.NORMAL, EntityAttributeCreationEvent.class,
                event -> event.put(ICE_SPIDER.get(), IceSpiderEntity.prepareAttributes().m_22265_()));
    }
}
