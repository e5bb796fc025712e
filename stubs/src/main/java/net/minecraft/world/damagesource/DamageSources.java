// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.damagesource;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private static final Map<ResourceKey<DamageType>, Holder<DamageType>> HOLDERS = new ConcurrentHashMap<>();
    private static final Map<String, String> VANILLA_MSG = Map.of("mob_attack", "mob", "player_attack", "player",
            "in_wall", "inWall", "generic_kill", "genericKill");

    /**
     * Each holder is built once with exhaustion 0.1. Minecraft reads the damage type registry,
     * where generic, fall, magic and in_wall have exhaustion 0.
     */
    public static Holder<DamageType> holder(ResourceKey<DamageType> key) {
        return HOLDERS.computeIfAbsent(key, k -> {
            String path = k.m_135782_().m_135815_();
            return Holder.ofKey(k, new DamageType(VANILLA_MSG.getOrDefault(path, path), 0.1F));
        });
    }

    public DamageSource source(ResourceKey<DamageType> key) { return new DamageSource(holder(key)); }
    public DamageSource source(ResourceKey<DamageType> key, Entity entity) { return new DamageSource(holder(key), entity); }
    public DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing) { return new DamageSource(holder(key), direct, causing); }

    public DamageSource m_269264_() { return source(DamageTypes.GENERIC); }
    public DamageSource m_269318_() { return source(DamageTypes.IN_WALL); }
    public DamageSource m_269333_(LivingEntity mob) { return source(DamageTypes.MOB_ATTACK, mob); }
    public DamageSource playerAttack(Player player) { return source(DamageTypes.PLAYER_ATTACK, player); }
    public DamageSource m_287172_() { return source(DamageTypes.GENERIC_KILL); }
    public DamageSource fall() { return source(DamageTypes.FALL); }
    public DamageSource magic() { return source(DamageTypes.MAGIC); }
    public DamageSource arrow(Entity arrow, Entity owner) { return source(DamageTypes.ARROW, arrow, owner); }
}
