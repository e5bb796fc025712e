// Stand-in for Iron's Spells 'n Spellbooks, written for this project.
package io.redspace.ironsspellbooks.api.spells;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;

public class SchoolType {
    private final ResourceLocation id;
    private final TagKey<Item> focus;
    private final Component displayName;
    private final Supplier<Attribute> powerAttribute;
    private final Supplier<Attribute> resistanceAttribute;
    private final Supplier<SoundEvent> castSound;
    private final ResourceKey<DamageType> damageType;

    public SchoolType(ResourceLocation id, TagKey<Item> focus, Component displayName, Supplier<Attribute> powerAttribute,
                      Supplier<Attribute> resistanceAttribute, Supplier<SoundEvent> castSound, ResourceKey<DamageType> damageType) {
        this.id = id;
        this.focus = focus;
        this.displayName = displayName;
        this.powerAttribute = powerAttribute;
        this.resistanceAttribute = resistanceAttribute;
        this.castSound = castSound;
        this.damageType = damageType;
    }

    public ResourceLocation getId() { return id; }
    public Component getDisplayName() { return displayName; }
    public ResourceKey<DamageType> getDamageType() { return damageType; }
    public double getPowerFor(LivingEntity entity) { return attributeValue(entity, powerAttribute.get()); }
    public double getResistanceFor(LivingEntity entity) { return attributeValue(entity, resistanceAttribute.get()); }

    // An entity without the attribute reads its neutral value 1.
    public static double attributeValue(LivingEntity entity, Attribute attribute) {
        return entity == null || entity.m_21051_(attribute) == null ? 1 : entity.m_21133_(attribute);
    }
}
