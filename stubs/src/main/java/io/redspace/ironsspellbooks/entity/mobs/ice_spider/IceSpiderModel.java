// Stand-in for Iron's Spells 'n Spellbooks, written for this project.
package io.redspace.ironsspellbooks.entity.mobs.ice_spider;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class IceSpiderModel extends DefaultedEntityGeoModel<IceSpiderEntity> {
    public static final ResourceLocation ANIMATION = new ResourceLocation("irons_spellbooks", "animations/entity/ice_spider.animation.json");

    public IceSpiderModel() {
        super(new ResourceLocation("irons_spellbooks", "ice_spider"));
    }
}
