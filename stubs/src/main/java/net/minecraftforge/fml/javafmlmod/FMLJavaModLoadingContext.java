// Stand-in for Forge 47 (net.minecraftforge), written for this project.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    private final IEventBus bus;

    public FMLJavaModLoadingContext(IEventBus bus) {
        this.bus = bus;
    }

    public static FMLJavaModLoadingContext get() {
        return current;
    }

    /**
     * Not in Forge, whose context follows the loading mod.
     */
    public static void set(FMLJavaModLoadingContext context) {
        current = context;
    }

    public IEventBus getModEventBus() {
        return bus;
    }
}
