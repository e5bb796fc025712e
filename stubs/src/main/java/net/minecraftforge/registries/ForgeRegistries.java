// Stand-in for Forge 47 (net.minecraftforge), written for this project.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;

/**
 * Holds only eight of Forge's registries, and Keys only one key.
 */
public final class ForgeRegistries {
    public static final IForgeRegistry<Attribute> ATTRIBUTES = get(Registries.ATTRIBUTE);
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = get(Registries.MOB_EFFECT);
    public static final IForgeRegistry<Item> ITEMS = get(Registries.f_256913_);
    public static final IForgeRegistry<Block> BLOCKS = get(Registries.BLOCK);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = get(Registries.ENTITY_TYPE);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = get(Registries.SOUND_EVENT);
    public static final IForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = get(Registries.RECIPE_SERIALIZER);
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = get(Registries.PARTICLE_TYPE);

    private ForgeRegistries() {
    }

    private static <V> IForgeRegistry<V> get(ResourceKey<Registry<V>> key) {
        return RegistryManager.ACTIVE.getRegistry(key);
    }

    public static final class Keys {
        // Raw: the value type (Codec of IGlobalLootModifier) belongs to other stand-ins.
        @SuppressWarnings("rawtypes")
        public static final ResourceKey GLOBAL_LOOT_MODIFIER_SERIALIZERS = ResourceKey.m_135788_(new ResourceLocation("forge", "global_loot_modifier_serializers"));

        private Keys() {
        }
    }
}
