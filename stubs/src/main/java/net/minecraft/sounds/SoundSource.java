// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.sounds;

public enum SoundSource { RECORDS, HOSTILE, NEUTRAL, PLAYERS }
