// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.*;

public class LookControl {
    protected final Mob mob;
    private double wantedX, wantedY, wantedZ;
    private float yMaxRotSpeed, xMaxRotAngle;
    private int lookAtCooldown;

    public LookControl(Mob mob) { this.mob = mob; }

    public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
        setLookAt(entity.m_20185_(), entity instanceof LivingEntity ? entity.getEyeY() : entity.m_20191_().getCenter().f_82480_, entity.m_20189_(), yMaxRotSpeed, xMaxRotAngle);
    }

    public void setLookAt(double x, double y, double z) { setLookAt(x, y, z, 10.0F, 40.0F); }

    public void setLookAt(double x, double y, double z, float yMaxRotSpeed, float xMaxRotAngle) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        this.yMaxRotSpeed = yMaxRotSpeed;
        this.xMaxRotAngle = xMaxRotAngle;
        lookAtCooldown = 2;
    }

    public void tick() {
        if (lookAtCooldown <= 0) return;
        lookAtCooldown--;
        double dx = wantedX - mob.m_20185_(), dy = wantedY - mob.getEyeY(), dz = wantedZ - mob.m_20189_();
        float yaw = (float) (Mth.m_14136_(dz, dx) * (180F / Math.PI)) - 90.0F;
        float pitch = (float) -(Mth.m_14136_(dy, Math.sqrt(dx * dx + dz * dz)) * (180F / Math.PI));
        // Turns the yaw through setYRot, where Minecraft turns the head rotation and clamps it to
        // the body; once the cooldown runs out, nothing eases the pitch back as Minecraft does.
        mob.setYRot(rotlerp(mob.m_146908_(), yaw, yMaxRotSpeed));
        mob.setXRot(rotlerp(mob.m_146909_(), pitch, xMaxRotAngle));
    }

    public static float rotlerp(float from, float to, float maxDelta) { return from + Mth.clamp(Mth.wrapDegrees(to - from), -maxDelta, maxDelta); }
}
