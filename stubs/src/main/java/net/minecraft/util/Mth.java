// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.util;

import java.util.UUID;

public class Mth {
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
    /**
     * This stub uses exact Math.sin, and cos below works the same way. Minecraft reads a
     * 65536-entry table, so its values differ slightly.
     */
    public static float sin(float f) { return (float) Math.sin(f); }
    public static float cos(float f) { return (float) Math.cos(f); }
    public static float sqrt(float f) { return (float) Math.sqrt(f); }
    public static float clamp(float v, float lo, float hi) { return v < lo ? lo : Math.min(v, hi); }
    public static double clamp(double v, double lo, double hi) { return v < lo ? lo : Math.min(v, hi); }
    public static int clamp(int v, int lo, int hi) { return Math.min(Math.max(v, lo), hi); }
    public static int floor(double d) { return (int) Math.floor(d); }
    public static int ceil(double d) { return (int) Math.ceil(d); }
    public static double frac(double d) { return d - Math.floor(d); }
    public static float wrapDegrees(float f) { float r = f % 360F; return r >= 180F ? r - 360F : r < -180F ? r + 360F : r; }
    public static float lerp(float t, float a, float b) { return a + t * (b - a); }
    public static double lerp(double t, double a, double b) { return a + t * (b - a); }
    public static UUID createInsecureUUID(RandomSource r) {
        return new UUID(r.nextLong() & -61441L | 16384L, r.nextLong() & 4611686018427387903L | Long.MIN_VALUE);
    }
}
