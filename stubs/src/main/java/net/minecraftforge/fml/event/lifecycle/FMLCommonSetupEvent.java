// Stand-in for Forge 47 (net.minecraftforge), written for this project.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
