// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
    /**
     * Unlike Minecraft, which covers every living entity type, only the eight types below are
     * registered; getSupplier gives null for any other, and put can add or replace entries.
     */
    private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = new LinkedHashMap<>();

    static {
        put(EntityType.PLAYER, Player.m_36340_().m_22265_());
        put(EntityType.WARDEN, Warden.createAttributes().m_22265_());
        put(EntityType.VILLAGER, Villager.createAttributes().m_22265_());
        put(EntityType.WITHER, WitherBoss.createAttributes().m_22265_());
        put(EntityType.ENDER_DRAGON, EnderDragon.createAttributes().m_22265_());
        put(EntityType.ENDERMAN, EnderMan.m_32541_().m_22265_());
        put(EntityType.PIGLIN_BRUTE, PiglinBrute.m_35075_().m_22265_());
        put(EntityType.COW, Cow.createAttributes().m_22265_());
    }

    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) { return SUPPLIERS.get(type); }
    public static boolean hasSupplier(EntityType<?> type) { return SUPPLIERS.containsKey(type); }
    public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) { SUPPLIERS.put(type, supplier); }
    public static Collection<EntityType<? extends LivingEntity>> types() { return new ArrayList<>(SUPPLIERS.keySet()); }
}
