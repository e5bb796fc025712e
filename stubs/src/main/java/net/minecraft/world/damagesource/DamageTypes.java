// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.damagesource;

import java.util.Set;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;

/**
 * This stub declares only eight of Minecraft's damage type keys, and its tag sets are fixed here
 * instead of loaded from data.
 */
public interface DamageTypes {
    ResourceKey<DamageType> GENERIC = key("generic");
    ResourceKey<DamageType> MOB_ATTACK = key("mob_attack");
    ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack");
    ResourceKey<DamageType> IN_WALL = key("in_wall");
    ResourceKey<DamageType> GENERIC_KILL = key("generic_kill");
    ResourceKey<DamageType> FALL = key("fall");
    ResourceKey<DamageType> MAGIC = key("magic");
    ResourceKey<DamageType> ARROW = key("arrow");
    // Members of vanilla's damage type tags bypasses_armor, bypasses_invulnerability and is_projectile.
    Set<String> BYPASSES_ARMOR = Set.of("on_fire", "in_wall", "cramming", "drown", "fly_into_wall", "generic", "wither",
            "dragon_breath", "starve", "fall", "freeze", "stalagmite", "magic", "indirect_magic", "out_of_world",
            "generic_kill", "sonic_boom", "outside_border");
    Set<String> BYPASSES_INVULNERABILITY = Set.of("out_of_world", "generic_kill");
    Set<String> IS_PROJECTILE = Set.of("arrow", "trident", "mob_projectile", "fireball", "unattributed_fireball",
            "fireworks", "wither_skull", "thrown");

    private static ResourceKey<DamageType> key(String id) {
        return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("minecraft", id));
    }
}
