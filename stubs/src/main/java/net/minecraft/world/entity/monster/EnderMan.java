// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.entity.monster;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EnderMan extends Monster {
    public EnderMan(EntityType<? extends EnderMan> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder m_32541_() {
        return Monster.m_33035_().m_22268_(Attributes.f_22276_, 40.0).m_22268_(Attributes.f_22279_, 0.3)
                .m_22268_(Attributes.f_22281_, 7.0).m_22268_(Attributes.f_22277_, 64.0);
    }

    /**
     * Minecraft adds more goals, including anger at players who stare and attacks on endermites;
     * those are absent here.
     */
    @Override protected void m_8099_() {
        f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0, false));
        f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0));
        f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        f_21346_.m_25352_(2, new HurtByTargetGoal(this));
    }

    @Override public float m_20192_() { return 2.55F; }

    // Endermen dodge projectiles by teleporting away and take no damage from them.
    @Override public boolean m_6469_(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) return false;
        if (source.isProjectile()) {
            for (int i = 0; i < 64 && !teleport(); i++) { }
            // Returns false even after a teleport, where Minecraft returns true; other damage here
            // never sets off a teleport, which Minecraft often does.
            return false;
        }
        return super.m_6469_(source, amount);
    }

    protected boolean teleport() {
        return m_20984_(m_20185_() + (f_19796_.m_188500_() - 0.5) * 64.0, m_20186_() + (f_19796_.m_188503_(64) - 32), m_20189_() + (f_19796_.m_188500_() - 0.5) * 64.0, true);
    }
}
