// Stand-in for Iron's Spells 'n Spellbooks, written for this project.
package io.redspace.ironsspellbooks.api.magic;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.spells.ICastData;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.world.entity.LivingEntity;

// Casting state kept per entity; a cooldown is stored as the game tick at which it ends.
public class MagicData {
    private static final Map<LivingEntity, MagicData> DATA = new WeakHashMap<>();
    private final WeakReference<LivingEntity> owner;
    private final Map<String, Long> cooldownEnds = new HashMap<>();
    private float mana;
    private ICastData additionalCastData;

    private MagicData(LivingEntity owner) {
        this.owner = new WeakReference<>(owner);
        this.mana = owner.m_21051_(AttributeRegistry.MAX_MANA.get()) == null ? 0 : (float) owner.m_21133_(AttributeRegistry.MAX_MANA.get());
    }

    public static synchronized MagicData getPlayerMagicData(LivingEntity entity) {
        return DATA.computeIfAbsent(entity, MagicData::new);
    }

    public float getMana() { return mana; }
    public void setMana(float mana) { this.mana = mana; }
    public ICastData getAdditionalCastData() { return additionalCastData; }
    public void setAdditionalCastData(ICastData data) { additionalCastData = data; }

    public void addCooldown(String spellId, int ticks) {
        cooldownEnds.put(spellId, gameTime() + ticks);
    }

    public int getCooldownTicks(String spellId) {
        return (int) Math.max(0, cooldownEnds.getOrDefault(spellId, 0L) - gameTime());
    }

    public boolean isOnCooldown(String spellId) {
        return getCooldownTicks(spellId) > 0;
    }

    private long gameTime() {
        LivingEntity entity = owner.get();
        return entity == null ? 0 : entity.m_9236_().m_46467_();
    }
}
