// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.damagesource;

import java.util.Set;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity direct, causing;

    public DamageSource(Holder<DamageType> type, Entity direct, Entity causing) {
        this.type = type;
        this.direct = direct;
        this.causing = causing;
    }
    public DamageSource(Holder<DamageType> type, Entity entity) { this(type, entity, entity); }
    public DamageSource(Holder<DamageType> type) { this(type, null, null); }

    public Entity m_7639_() { return causing; }
    public Entity m_7640_() { return direct; }
    public Holder<DamageType> m_269150_() { return type; }

    public String m_19385_() {
        DamageType t = type.m_203334_();
        return t != null ? t.msgId() : type.m_203543_().map(k -> k.m_135782_().m_135815_()).orElse("generic");
    }

    public boolean is(ResourceKey<DamageType> key) { return type.m_203543_().map(key::equals).orElse(false); }
    public boolean isCreativePlayer() { return causing instanceof Player p && p.m_150110_().f_35937_; }
    public boolean bypassesArmor() { return inTag(DamageTypes.BYPASSES_ARMOR); }
    public boolean bypassesInvulnerability() { return inTag(DamageTypes.BYPASSES_INVULNERABILITY); }
    public boolean isProjectile() { return inTag(DamageTypes.IS_PROJECTILE); }

    /**
     * This stub reads the fixed name sets in DamageTypes, so only minecraft ids match. Minecraft
     * checks loaded damage type tags.
     */
    private boolean inTag(Set<String> tag) {
        return type.m_203543_().map(k -> "minecraft".equals(k.m_135782_().m_135827_()) && tag.contains(k.m_135782_().m_135815_())).orElse(false);
    }

}
