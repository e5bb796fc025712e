// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource create() { return create(new Random().nextLong()); }
    static RandomSource create(long seed) { return new Simple(seed); }
    void setSeed(long seed);
    double m_188500_();
    float m_188501_();
    int m_188503_(int bound);
    int nextInt();
    long nextLong();
    boolean nextBoolean();
    double nextGaussian();
    /**
     * No lo < hi check here, unlike vanilla; Random.nextInt rejects the bound instead.
     */
    default int nextInt(int lo, int hi) { return lo + m_188503_(hi - lo); }
    default double triangle(double mode, double dev) { return mode + dev * (m_188500_() - m_188500_()); }

    final class Simple implements RandomSource {
        private final Random r;
        Simple(long seed) { r = new Random(seed); }
        public void setSeed(long seed) { r.setSeed(seed); }
        public double m_188500_() { return r.nextDouble(); }
        public float m_188501_() { return r.nextFloat(); }
        public int m_188503_(int bound) { return r.nextInt(bound); }
        public int nextInt() { return r.nextInt(); }
        public long nextLong() { return r.nextLong(); }
        public boolean nextBoolean() { return r.nextBoolean(); }
        public double nextGaussian() { return r.nextGaussian(); }
    }
}
