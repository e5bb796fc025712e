// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.phys;

import org.joml.Vector3f;

public class Vec3 {
    public static final Vec3 f_82478_ = new Vec3(0, 0, 0);
    public final double f_82479_, f_82480_, f_82481_;

    public Vec3(double x, double y, double z) { f_82479_ = x; f_82480_ = y; f_82481_ = z; }

    public Vec3 m_82520_(double x, double y, double z) { return new Vec3(f_82479_ + x, f_82480_ + y, f_82481_ + z); }
    public Vec3 m_82549_(Vec3 v) { return m_82520_(v.f_82479_, v.f_82480_, v.f_82481_); }
    public Vec3 m_82546_(Vec3 v) { return m_82520_(-v.f_82479_, -v.f_82480_, -v.f_82481_); }
    public Vec3 m_82490_(double s) { return new Vec3(f_82479_ * s, f_82480_ * s, f_82481_ * s); }
    public Vec3 m_82541_() { double l = m_82553_(); return l < 1.0E-4 ? f_82478_ : new Vec3(f_82479_ / l, f_82480_ / l, f_82481_ / l); }
    public double m_82553_() { return Math.sqrt(lengthSqr()); }
    public double lengthSqr() { return dot(this); }
    public double horizontalDistance() { return Math.sqrt(f_82479_ * f_82479_ + f_82481_ * f_82481_); }
    public double dot(Vec3 v) { return f_82479_ * v.f_82479_ + f_82480_ * v.f_82480_ + f_82481_ * v.f_82481_; }
    public double distanceToSqr(Vec3 v) { return m_82546_(v).lengthSqr(); }
    public Vector3f m_252839_() { return new Vector3f((float) f_82479_, (float) f_82480_, (float) f_82481_); }

    @Override public boolean equals(Object o) {
        // Compares with ==, so 0.0 equals -0.0 and NaN never equals itself, unlike Minecraft,
        // which uses Double.compare.
        return o instanceof Vec3 v && v.f_82479_ == f_82479_ && v.f_82480_ == f_82480_ && v.f_82481_ == f_82481_;
    }
    @Override public int hashCode() { return Double.hashCode(f_82479_) * 961 + Double.hashCode(f_82480_) * 31 + Double.hashCode(f_82481_); }
    @Override public String toString() { return "(" + f_82479_ + ", " + f_82480_ + ", " + f_82481_ + ")"; }
}
