// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.phys;

import java.util.Optional;

public class AABB {
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = Math.min(x1, x2); minY = Math.min(y1, y2); minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2); maxY = Math.max(y1, y2); maxZ = Math.max(z1, z2);
    }
    public AABB(Vec3 a, Vec3 b) { this(a.f_82479_, a.f_82480_, a.f_82481_, b.f_82479_, b.f_82480_, b.f_82481_); }

    public AABB m_82377_(double x, double y, double z) { return new AABB(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z); }
    public AABB inflate(double d) { return m_82377_(d, d, d); }
    public AABB move(double x, double y, double z) { return new AABB(minX + x, minY + y, minZ + z, maxX + x, maxY + y, maxZ + z); }
    public AABB move(Vec3 v) { return move(v.f_82479_, v.f_82480_, v.f_82481_); }
    public AABB expandTowards(Vec3 v) {
        return new AABB(minX + Math.min(0, v.f_82479_), minY + Math.min(0, v.f_82480_), minZ + Math.min(0, v.f_82481_),
                maxX + Math.max(0, v.f_82479_), maxY + Math.max(0, v.f_82480_), maxZ + Math.max(0, v.f_82481_));
    }
    public boolean intersects(AABB o) {
        return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
    }
    public boolean contains(Vec3 v) {
        return v.f_82479_ >= minX && v.f_82479_ < maxX && v.f_82480_ >= minY && v.f_82480_ < maxY && v.f_82481_ >= minZ && v.f_82481_ < maxZ;
    }
    public Vec3 getCenter() { return new Vec3((minX + maxX) / 2, (minY + maxY) / 2, (minZ + maxZ) / 2); }
    public double getSize() { return (maxX - minX + maxY - minY + maxZ - minZ) / 3; }

    public Optional<Vec3> clip(Vec3 from, Vec3 to) {
        double[] lo = {minX, minY, minZ}, hi = {maxX, maxY, maxZ};
        double[] p = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] d = {to.f_82479_ - p[0], to.f_82480_ - p[1], to.f_82481_ - p[2]};
        double tMin = 0, tMax = 1;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1.0E-7) {
                if (p[i] < lo[i] || p[i] > hi[i]) return Optional.empty();
            } else {
                double t1 = (lo[i] - p[i]) / d[i], t2 = (hi[i] - p[i]) / d[i];
                tMin = Math.max(tMin, Math.min(t1, t2));
                tMax = Math.min(tMax, Math.max(t1, t2));
                if (tMin > tMax) return Optional.empty();
            }
        }
        // A segment whose end point lies exactly on a face counts as a hit here, whereas Minecraft
        // only takes a crossing strictly before the end point.
        return tMin <= 0 && contains(from) ? Optional.empty() : Optional.of(from.m_82549_(new Vec3(d[0], d[1], d[2]).m_82490_(tMin)));
    }

}
