// Stand-in for Forge 47 (net.minecraftforge), written for this project.
package net.minecraftforge.fml;

import java.util.LinkedHashSet;
import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> ids = new LinkedHashSet<>();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return ids.contains(modId);
    }

    /**
     * Not in Forge; the loader fills this set directly.
     */
    public Set<String> ids() {
        return ids;
    }
}
