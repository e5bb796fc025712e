// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world;

import java.util.UUID;
import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    /**
     * There are fewer colours and overlays than in Minecraft, which also has pink, blue, green,
     * yellow and other notch counts.
     */
    public enum BossBarColor { RED, PURPLE, WHITE }
    public enum BossBarOverlay { PROGRESS, NOTCHED_20 }

    private final UUID id;
    protected Component name;
    protected float progress = 1.0F;
    protected BossBarColor color;
    protected BossBarOverlay overlay;
    protected boolean createWorldFog;

    public BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.overlay = overlay;
    }

    public UUID getId() { return id; }
    public Component getName() { return name; }
    public void m_6456_(Component name) { this.name = name; }
    public float getProgress() { return progress; }
    public void m_142711_(float progress) { this.progress = progress; }
    public BossBarColor getColor() { return color; }

    public BossEvent m_7006_(boolean fog) {
        createWorldFog = fog;
        return this;
    }
}
