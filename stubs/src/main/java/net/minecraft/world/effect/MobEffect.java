// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.effect;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffect {
    private final Map<Attribute, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final MobEffectCategory category;
    private final int color;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    public int getColor() { return color; }
    public Map<Attribute, AttributeModifier> getAttributeModifiers() { return modifiers; }

    /**
     * An unregistered effect gives effect.unregistered here, while Minecraft gives
     * effect.unregistered_sadface.
     */
    public String getDescriptionId() {
        ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(this);
        return id == null ? "effect.unregistered" : "effect." + id.m_135827_() + "." + id.m_135815_();
    }

    /**
     * This is empty here, and the next method always returns false. Minecraft applies
     * regeneration, poison, wither and hunger on their tick intervals.
     */
    public void m_6742_(LivingEntity entity, int amplifier) { }

    public boolean m_6584_(int duration, int amplifier) { return false; }

    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
        modifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), "effect", amount, operation));
        return this;
    }

    public void addAttributeModifiers(LivingEntity entity, AttributeMap map, int amplifier) {
        modifiers.forEach((attribute, template) -> {
            AttributeInstance instance = map.getInstance(attribute);
            if (instance != null) {
                instance.removeModifier(template.getId());
                instance.m_22125_(new AttributeModifier(template.getId(), getDescriptionId() + " " + amplifier,
                        template.getAmount() * (amplifier + 1), template.getOperation()));
            }
        });
    }

    public void removeAttributeModifiers(LivingEntity entity, AttributeMap map, int amplifier) {
        modifiers.forEach((attribute, template) -> {
            AttributeInstance instance = map.getInstance(attribute);
            if (instance != null) instance.removeModifier(template.getId());
        });
    }
}
