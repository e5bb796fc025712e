// Stand-in for Iron's Spells 'n Spellbooks, written for this project.
package io.redspace.ironsspellbooks.api.util;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.capabilities.magic.TargetEntityCastData;
import java.util.function.Predicate;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class Utils {
    public static boolean preCastTargetHelper(Level level, LivingEntity caster, MagicData magicData, AbstractSpell spell, int range,
                                              float aimAssist, boolean sendFailureMessage, Predicate<LivingEntity> filter) {
        if (RaycastBuilder.begin(level, caster).range(range).checkForBlocks(true).bbInflation(aimAssist)
                .filter(entity -> entity instanceof LivingEntity living && filter.test(living)).build() instanceof EntityHitResult hit) {
            magicData.setAdditionalCastData(new TargetEntityCastData((LivingEntity) hit.m_82443_()));
            return true;
        }
        if (sendFailureMessage && caster instanceof Player player) {
            player.m_5661_(Component.m_237115_("ui.irons_spellbooks.cast_error_target"), true);
        }
        return false;
    }

    // Iron's Spells' soft cap on attribute multipliers: linear up to 1.75, then approaching 2.
    public static double softCapFormula(double x) {
        return x <= 1.75 ? x : 1 / (-16 * (x - 1.5)) + 2;
    }

    public static String stringTruncation(double value, int decimalPlaces) {
        if (value == Math.floor(value)) return Integer.toString((int) value);
        double scale = Math.pow(10, decimalPlaces);
        return Double.toString(Math.round(value * scale) / scale);
    }

    public static Vec3 lerp(float delta, Vec3 start, Vec3 end) {
        return start.m_82549_(end.m_82546_(start).m_82490_(delta));
    }

    public static Quaternionf rotationBetweenVectors(Vector3f from, Vector3f to) {
        return new Quaternionf().rotationTo(new Vector3f(from).normalize(), new Vector3f(to).normalize());
    }
}
