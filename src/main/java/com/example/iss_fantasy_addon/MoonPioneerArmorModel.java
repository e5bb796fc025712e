/*
 * Points the GeckoLib armor renderer at geometry and animation files in the irons_spellbooks
 * namespace, combined with this mod's own moon pioneer texture; each method ignores the item and
 * returns a fixed location.
 */
package com.example.iss_fantasy_addon;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public final class MoonPioneerArmorModel extends GeoModel<MoonPioneerArmorItem> {
    @Override
    public ResourceLocation getModelResource(MoonPioneerArmorItem item) {
        return new ResourceLocation("irons_spellbooks", "geo/netherite_armor.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(MoonPioneerArmorItem item) {
        return new ResourceLocation("iss_fantasy_addon", "textures/models/armor/moon_pioneer.png");
    }

    @Override
    public ResourceLocation getAnimationResource(MoonPioneerArmorItem item) {
        return new ResourceLocation("irons_spellbooks", "animations/wizard_armor_animation.json");
    }
}
