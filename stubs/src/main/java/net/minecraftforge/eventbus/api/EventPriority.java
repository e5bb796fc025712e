// Stand-in for Forge 47 (net.minecraftforge), written for this project.
package net.minecraftforge.eventbus.api;

public enum EventPriority { HIGHEST, NORMAL, LOWEST }
