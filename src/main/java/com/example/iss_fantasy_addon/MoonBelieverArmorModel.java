/*
 * GeckoLib model for the Moon Believer armor. It reuses the Iron's Spellbooks netherite armor
 * geometry and wizard armor animation, paired with this addon's moon_pioneer texture. Every
 * instance resolves to the same three resources, and a new ResourceLocation is built on each call.
 */
package com.example.iss_fantasy_addon;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public final class MoonBelieverArmorModel extends GeoModel<MoonBelieverArmorItem> {
    @Override
    public ResourceLocation getModelResource(MoonBelieverArmorItem animatable) {
        return new ResourceLocation("irons_spellbooks", "geo/netherite_armor.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(MoonBelieverArmorItem animatable) {
        return new ResourceLocation("iss_fantasy_addon", "textures/models/armor/moon_pioneer.png");
    }

    @Override
    public ResourceLocation getAnimationResource(MoonBelieverArmorItem animatable) {
        return new ResourceLocation("irons_spellbooks", "animations/wizard_armor_animation.json");
    }
}
