package com.example.iss_fantasy_addon;

import io.redspace.ironsspellbooks.damage.DamageSources;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

/**
 * The shock where the judgment sword lands. Its bounding box, 12 wide and 8 high from its type, is
 * the area: every enemy of the owner inside it is struck once, on the first server tick. It then
 * stays LIFETIME ticks only so the ring can be drawn.
 */
public final class JudgmentImpactEntity extends Entity {
    /**
     * Also read by JudgmentImpactRenderer, which fades the ring out over this time.
     */
    static final int LIFETIME = 10;

    private LivingEntity owner;
    private float damage;
    private boolean struck;

    public JudgmentImpactEntity(EntityType<? extends JudgmentImpactEntity> type, Level level) {
        super(type, level);
        this.m_20242_(true);
    }

    public JudgmentImpactEntity(Level level, LivingEntity owner, float damage) {
        this(FantasySchoolRegistry.JUDGMENT_IMPACT.get(), level);
        this.owner = owner;
        this.damage = damage;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.struck && !this.m_9236_().f_46443_) {
            this.struck = true;
            strike();
        }
        if (this.f_19797_ > LIFETIME) {
            this.m_146870_();
        }
    }

    /**
     * Without an owner (the entity is never saved, so only a stray spawn has none) nothing is hit.
     */
    private void strike() {
        if (this.owner == null) {
            return;
        }
        for (LivingEntity target : this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_())) {
            if (target != this.owner && target.m_6084_() && !DamageSources.isFriendlyFireBetween(this.owner, target)) {
                // Cleared so a target hurt a moment ago still takes the whole blow.
                target.f_19802_ = 0;
                DamageSources.applyDamage(target, this.damage, FantasySchoolRegistry.JUDGMENT.get().getDamageSource(this, this.owner));
            }
        }
    }

    @Override
    public boolean m_142391_() {
        return false;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
