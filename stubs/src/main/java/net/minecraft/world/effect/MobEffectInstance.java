// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    public static final int INFINITE_DURATION = -1;
    private final MobEffect effect;
    private int duration, amplifier;
    private boolean ambient, visible, showIcon;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true, true); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
    }

    public MobEffect getEffect() { return effect; }
    public int getDuration() { return duration; }
    public int getAmplifier() { return amplifier; }
    public boolean showIcon() { return showIcon; }
    public boolean isInfiniteDuration() { return duration == INFINITE_DURATION; }

    /**
     * This stub keeps no hidden effect, so a weaker but longer instance is dropped, where
     * Minecraft stores it to resume later. Ambient can also never become true here.
     */
    public boolean update(MobEffectInstance other) {
        boolean changed = false;
        if (other.amplifier > amplifier) {
            amplifier = other.amplifier;
            duration = other.duration;
            changed = true;
        } else if (other.amplifier == amplifier && shorterThan(other)) {
            duration = other.duration;
            changed = true;
        }
        if (!other.ambient && ambient || other.visible != visible || other.showIcon != showIcon) changed = true;
        ambient = ambient && other.ambient;
        visible = other.visible;
        showIcon = other.showIcon;
        return changed;
    }

    private boolean shorterThan(MobEffectInstance other) {
        return !isInfiniteDuration() && (duration < other.duration || other.isInfiniteDuration());
    }

    public boolean tick(LivingEntity entity) {
        if (duration > 0 || isInfiniteDuration()) {
            if (effect.m_6584_(isInfiniteDuration() ? entity.f_19797_ : duration, amplifier)) effect.m_6742_(entity, amplifier);
            if (!isInfiniteDuration()) duration--;
        }
        return duration > 0 || isInfiniteDuration();
    }

}
