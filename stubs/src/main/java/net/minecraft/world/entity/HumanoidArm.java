// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.entity;

public enum HumanoidArm { RIGHT }
