// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffects {
    public static final MobEffect MOVEMENT_SPEED = reg("speed", new MobEffect(MobEffectCategory.BENEFICIAL, 3402751)
            .m_19472_(Attributes.f_22279_, "91AEAA56-376B-4498-935B-2F7F68070635", 0.2, Operation.MULTIPLY_TOTAL));
    public static final MobEffect MOVEMENT_SLOWDOWN = reg("slowness", new MobEffect(MobEffectCategory.HARMFUL, 5926017)
            .m_19472_(Attributes.f_22279_, "7107DE5E-7CE8-4030-940E-514C1F160890", -0.15, Operation.MULTIPLY_TOTAL));
    public static final MobEffect DAMAGE_BOOST = reg("strength", new MobEffect(MobEffectCategory.BENEFICIAL, 9643043)
            .m_19472_(Attributes.f_22281_, "648D7064-6A60-4F59-8ABE-C2C23A6DD7A9", 3.0, Operation.ADDITION));
    public static final MobEffect WEAKNESS = reg("weakness", new MobEffect(MobEffectCategory.HARMFUL, 4738376)
            .m_19472_(Attributes.f_22281_, "22653B89-116E-49DC-9B6B-9971489B5BE5", -4.0, Operation.ADDITION));

    private static MobEffect reg(String id, MobEffect effect) {
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", id), effect);
        return effect;
    }
}
