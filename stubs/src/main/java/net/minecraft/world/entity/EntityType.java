// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Defines only ten of the game's entity types, each with a factory, a mob category and a size.
 * Unlike Forge's builder, this builder keeps no client tracking range or update interval, so those
 * settings never reach the built type.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = reg("player", Builder.<Player>m_20704_(null, MobCategory.MISC).m_20699_(0.6F, 1.8F));
    public static final EntityType<Warden> WARDEN = reg("warden", Builder.m_20704_(Warden::new, MobCategory.MONSTER).m_20699_(0.9F, 2.9F));
    public static final EntityType<WitherBoss> WITHER = reg("wither", Builder.m_20704_(WitherBoss::new, MobCategory.MONSTER).m_20699_(0.9F, 3.5F));
    public static final EntityType<EnderDragon> ENDER_DRAGON = reg("ender_dragon", Builder.m_20704_(EnderDragon::new, MobCategory.MONSTER).m_20699_(16.0F, 8.0F));
    public static final EntityType<Villager> VILLAGER = reg("villager", Builder.m_20704_(Villager::new, MobCategory.MISC).m_20699_(0.6F, 1.95F));
    public static final EntityType<EnderMan> ENDERMAN = reg("enderman", Builder.m_20704_(EnderMan::new, MobCategory.MONSTER).m_20699_(0.6F, 2.9F));
    public static final EntityType<PiglinBrute> PIGLIN_BRUTE = reg("piglin_brute", Builder.m_20704_(PiglinBrute::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
    public static final EntityType<Cow> COW = reg("cow", Builder.m_20704_(Cow::new, MobCategory.CREATURE).m_20699_(0.9F, 1.4F));
    public static final EntityType<ItemEntity> ITEM = reg("item", Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));
    public static final EntityType<Arrow> ARROW = reg("arrow", Builder.<Arrow>m_20704_(Arrow::new, MobCategory.MISC).m_20699_(0.5F, 0.5F));

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width, height;
    private final String buildId;
    private String descriptionId;

    private EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, String buildId) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.buildId = buildId;
    }

    private static <T extends Entity> EntityType<T> reg(String id, Builder<T> builder) {
        EntityType<T> type = builder.m_20712_(id);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", id), type);
        return type;
    }

    public T m_20615_(Level level) { return factory == null ? null : factory.create(this, level); }
    public MobCategory m_20674_() { return category; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }

    public String getDescriptionId() {
        if (descriptionId == null) {
            ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(this);
            descriptionId = id == null ? "entity.minecraft." + buildId : "entity." + id.m_135827_() + "." + id.m_135815_();
        }
        return descriptionId;
    }

    @Override public String toString() { return getDescriptionId(); }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F, height = 1.8F;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }
        /**
         * This stub ignores the range and returns the builder unchanged; Forge's builder stores it
         * as the type's client tracking range.
         */
        public Builder<T> setTrackingRange(int range) { return this; }
        /**
         * This stub ignores the interval; Forge's builder stores it as the type's update interval.
         */
        public Builder<T> setUpdateInterval(int interval) { return this; }
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, category, width, height, id); }
    }
}
