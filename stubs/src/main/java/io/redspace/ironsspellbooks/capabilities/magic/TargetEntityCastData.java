// Stand-in for Iron's Spells 'n Spellbooks, written for this project.
package io.redspace.ironsspellbooks.capabilities.magic;

import io.redspace.ironsspellbooks.api.spells.ICastData;
import java.util.UUID;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public class TargetEntityCastData implements ICastData {
    private final UUID targetUUID;

    public TargetEntityCastData(LivingEntity target) {
        this.targetUUID = target.m_20148_();
    }

    public LivingEntity getTarget(ServerLevel level) {
        return level.m_8791_(targetUUID) instanceof LivingEntity living ? living : null;
    }
}
