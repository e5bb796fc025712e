// Stand-in for Forge 47 (net.minecraftforge), written for this project.
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
