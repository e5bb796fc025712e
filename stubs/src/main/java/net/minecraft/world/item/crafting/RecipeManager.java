// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

// Reads every data/<ns>/recipes/**.json on the class path and builds it through its registered serializer.
public class RecipeManager {
    private static final Pattern RECIPE = Pattern.compile("data/([^/]+)/recipes/(.+)\\.json");
    private final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();

    public RecipeManager() {
        this(scan());
    }

    public RecipeManager(Map<ResourceLocation, JsonObject> files) {
        // Unlike Minecraft with Forge, a recipe's conditions are never checked. An exception
        // thrown by the serializer propagates out of this constructor instead of being logged and
        // that recipe skipped.
        files.forEach((id, json) -> {
            String type = json.has("type") ? json.get("type").getAsString() : null;
            RecipeSerializer<?> serializer = type == null ? null : ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(type));
            if (serializer == null) {
                System.err.println("Parsing error loading recipe " + id + ": Invalid or unsupported recipe type '" + type + "'");
            } else {
                recipes.put(id, serializer.m_6729_(id, json));
            }
        });
    }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> List<T> getAllRecipesFor(RecipeType<T> type) {
        List<T> out = new ArrayList<>();
        for (Recipe<?> r : recipes.values()) {
            if (r.m_6671_() == type) {
                out.add((T) r);
            }
        }
        return out;
    }

    public <C extends Container, T extends Recipe<C>> Optional<T> getRecipeFor(RecipeType<T> type, C container, Level level) {
        return this.<C, T>getAllRecipesFor(type).stream().filter(r -> r.m_5818_(container, level)).findFirst();
    }

    private static Map<ResourceLocation, JsonObject> scan() {
        // Ids are ordered by their string form, and a later file with the same id replaces an
        // earlier one. Minecraft instead takes recipes from the loaded data packs on each reload.
        Map<ResourceLocation, JsonObject> out = new TreeMap<>(Comparator.comparing(ResourceLocation::toString));
        Set<String> seen = new HashSet<>();
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            for (String marker : new String[] {"data", "META-INF/mods.toml"}) {
                for (URL url : Collections.list(loader.getResources(marker))) {
                    String spec = url.toString();
                    if (spec.startsWith("jar:")) {
                        File file = Path.of(new URI(spec.substring(4, spec.indexOf("!/")))).toFile();
                        if (!seen.add(file.getPath())) {
                            continue;
                        }
                        try (JarFile jar = new JarFile(file)) {
                            for (JarEntry e : Collections.list(jar.entries())) {
                                put(out, e.getName(), () -> jar.getInputStream(e).readAllBytes());
                            }
                        }
                    } else if (spec.startsWith("file:")) {
                        Path root = Path.of(url.toURI()).getParent();
                        root = marker.equals("data") ? root : root.getParent();
                        Path data = root.resolve("data");
                        if (!Files.isDirectory(data) || !seen.add(root.toString())) {
                            continue;
                        }
                        try (Stream<Path> files = Files.walk(data)) {
                            for (Path p : files.filter(Files::isRegularFile).toList()) {
                                put(out, root.relativize(p).toString().replace(File.separatorChar, '/'), () -> Files.readAllBytes(p));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not read recipes from the class path", e);
        }
        return out;
    }

    private interface Bytes {
        byte[] read() throws IOException;
    }

    private static void put(Map<ResourceLocation, JsonObject> out, String name, Bytes bytes) throws IOException {
        Matcher m = RECIPE.matcher(name);
        if (m.matches()) {
            out.put(new ResourceLocation(m.group(1), m.group(2)), JsonParser.parseString(new String(bytes.read(), StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }
}
