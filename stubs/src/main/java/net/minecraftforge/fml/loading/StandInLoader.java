// Stand-in for Forge 47 (net.minecraftforge), written for this project.
package net.minecraftforge.fml.loading;

import java.io.*;
import java.lang.annotation.Annotation;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Stream;
import jeresources.api.IJERPlugin;
import jeresources.api.JERPlugin;
import jeresources.api.StandInJerRuntime;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.library.StandInJeiRuntime;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.*;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.*;

public final class StandInLoader {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static final List<Class<? extends Annotation>> MARKERS = List.of(Mod.class, Mod.EventBusSubscriber.class, JeiPlugin.class, JERPlugin.class);
    private static final Map<EntityType<?>, EntityRendererProvider<?>> RENDERERS = new LinkedHashMap<>();
    private static final Map<EntityType<?>, SpawnPlacementRegisterEvent.Placement> SPAWNS = new LinkedHashMap<>();
    private static final Map<String, IEventBus> BUSES = new LinkedHashMap<>();
    private static boolean loaded;
    private static ServerLevel overworld, nether, end;
    private static ServerPlayer localPlayer;
    private static Object jei, jer;

    private StandInLoader() {
    }

    // The start: loads every mod on the class path, opens the overworld with one player, ticks it for
    // five seconds and prints what loaded.
    public static void main(String[] args) {
        load();
        ServerPlayer player = new ServerPlayer(overworld, "Player");
        overworld.m_7967_(player);
        setLocalPlayer(player);
        for (int i = 0; i < 100; i++) overworld.tick();
        System.out.println("Mods: " + ModList.get().ids());
        for (IForgeRegistry<?> r : RegistryManager.ACTIVE.all()) {
            System.out.println("Registry " + r.getRegistryKey().m_135782_() + ":");
            r.getKeys().stream().map(Object::toString).sorted().forEach(id -> System.out.println("  " + id));
        }
        for (Object tab : RegistryManager.ACTIVE.getRegistry(Registries.f_279569_).getValues()) {
            System.out.println("Creative tab " + ((CreativeModeTab) tab).getDisplayName().getString() + ":");
            for (ItemStack stack : ((CreativeModeTab) tab).getDisplayItems()) System.out.println("  " + ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
        }
        System.out.println("Renderers:");
        RENDERERS.forEach((type, provider) -> System.out.println("  " + ForgeRegistries.ENTITY_TYPES.getKey(type) + " -> "
                + provider.create(new EntityRendererProvider.Context()).getClass().getName()));
        StandInJeiRuntime runtime = jei();
        for (IRecipeCategory<?> category : runtime.categories()) System.out.println("JEI category " + category.getRecipeType() + ": " + category.getTitle().getString());
        for (mezz.jei.api.recipe.RecipeType<?> type : runtime.recipeTypes()) {
            System.out.println("JEI recipes " + type + ": " + runtime.recipes(type).size() + ", catalysts " + runtime.catalysts(type).stream().map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_())).toList());
        }
        for (StandInJerRuntime.Entry e : ((StandInJerRuntime) jer()).entries()) {
            System.out.println("JER " + ForgeRegistries.ENTITY_TYPES.getKey(e.entity().m_6095_()) + ": " + e.drops().stream()
                    .map(d -> ForgeRegistries.ITEMS.getKey(d.item.m_41720_()) + " " + d.min + "-" + d.max + " @" + d.chance).toList());
        }
        System.out.println("Ticked " + overworld.m_46467_() + " game ticks; " + player.m_5446_().getString() + " alive: " + player.m_6084_());
    }

    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        try {
            run();
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("Stand-in loading failed", e);
        }
    }

    private record ModFile(List<String> ids, List<Class<?>> classes) {}

    @SuppressWarnings("unchecked")
    private static void run() throws IOException, URISyntaxException, ReflectiveOperationException {
        Bootstrap.m_135870_();
        ClassLoader loader = StandInLoader.class.getClassLoader();
        List<ModFile> files = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            List<String> ids = modIds(url);
            if (!ids.isEmpty()) files.add(new ModFile(ids, scan(url, loader)));
        }
        // The stand-in libraries (the file naming minecraft) construct before the mods that depend on them.
        files.sort(Comparator.comparing(f -> !f.ids.contains("minecraft")));
        for (ModFile f : files) {
            ModList.get().ids().addAll(f.ids);
            for (Class<?> c : f.classes) {
                Mod mod = c.getAnnotation(Mod.class);
                if (mod == null) continue;
                FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(bus(mod.value())));
                create(c);
            }
        }
        // Run as a client with its integrated server: subscribers for the client side load too.
        for (ModFile f : files) {
            for (Class<?> c : f.classes) {
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (sub == null || !Arrays.asList(sub.value()).contains(Dist.CLIENT)) continue;
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus(sub.modid().isEmpty() ? f.ids.get(0) : sub.modid()) : MinecraftForge.EVENT_BUS).register(c);
            }
        }
        List<ResourceKey<? extends Registry<?>>> order = new ArrayList<>(List.of(Registries.ATTRIBUTE, Registries.SOUND_EVENT, Registries.MOB_EFFECT, Registries.BLOCK,
                Registries.f_256913_, Registries.ENTITY_TYPE, Registries.PARTICLE_TYPE, Registries.RECIPE_SERIALIZER));
        order.add(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS);
        for (IForgeRegistry<?> r : RegistryManager.ACTIVE.all()) if (!order.contains(r.getRegistryKey())) order.add(r.getRegistryKey());
        for (ResourceKey<? extends Registry<?>> key : order) post(new RegisterEvent(key));

        Map<EntityType<? extends LivingEntity>, AttributeSupplier> created = new LinkedHashMap<>();
        post(new EntityAttributeCreationEvent(created));
        created.forEach(DefaultAttributes::put);
        Map<EntityType<? extends LivingEntity>, AttributeSupplier.Builder> builders = new LinkedHashMap<>();
        for (EntityType<? extends LivingEntity> type : DefaultAttributes.types()) builders.put(type, new AttributeSupplier.Builder(DefaultAttributes.getSupplier(type)));
        post(new EntityAttributeModificationEvent(builders));
        builders.forEach((type, builder) -> DefaultAttributes.put(type, builder.m_22265_()));
        post(new SpawnPlacementRegisterEvent(SPAWNS));
        // Forge runs these setup events for each mod in parallel and hands enqueued work to the
        // main thread later; here each event goes to every mod bus in turn, and its queued work
        // runs straight after that post.
        for (ParallelDispatchEvent setup : List.of(new FMLCommonSetupEvent(), new FMLClientSetupEvent())) {
            post(setup);
            setup.runWork();
        }
        post(new EntityRenderersEvent.RegisterRenderers(RENDERERS));

        // Forge creates levels only when a world starts; here the overworld, nether and end
        // already exist when loading returns.
        overworld = new ServerLevel(Level.f_46428_);
        nether = new ServerLevel(Level.f_46429_);
        end = new ServerLevel(Level.f_46430_);
        List<Object> jeiPlugins = new ArrayList<>(), jerPlugins = new ArrayList<>();
        for (ModFile f : files) {
            for (Class<?> c : f.classes) {
                if (c.isAnnotationPresent(JeiPlugin.class)) jeiPlugins.add(create(c));
                if (c.isAnnotationPresent(JERPlugin.class)) jerPlugins.add(create(c));
            }
        }
        jei = StandInJeiRuntime.run((List<IModPlugin>) (List<?>) jeiPlugins);
        jer = StandInJerRuntime.run((List<IJERPlugin>) (List<?>) jerPlugins, overworld);
    }

    private static IEventBus bus(String modId) {
        return BUSES.computeIfAbsent(modId, k -> new EventBus());
    }

    private static void post(Event event) {
        BUSES.values().forEach(bus -> bus.post(event));
    }

    private static Object create(Class<?> c) throws ReflectiveOperationException {
        Constructor<?> ctor = c.getDeclaredConstructor();
        ctor.setAccessible(true);
        try {
            return ctor.newInstance();
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) throw r;
            if (e.getCause() instanceof Error r) throw r;
            throw e;
        }
    }

    private static List<String> modIds(URL url) throws IOException {
        List<String> ids = new ArrayList<>();
        boolean inMods = false;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                Matcher m = MOD_ID.matcher(line);
                // Unlike Forge's TOML reading, only a modId = "..." at the start of a trimmed line
                // under a [[mods]] header counts, and any other bracketed header ends that
                // section.
                if (line.startsWith("[")) inMods = line.equals("[[mods]]");
                else if (inMods && m.lookingAt()) ids.add(m.group(1));
            }
        }
        return ids;
    }

    // Lists the classes beside a mods.toml (directory or jar) that carry a loader annotation, without initialising any.
    private static List<Class<?>> scan(URL url, ClassLoader loader) throws IOException, URISyntaxException {
        URI uri = url.toURI();
        if (uri.getScheme().equals("jar")) {
            try {
                FileSystems.newFileSystem(uri, Map.of());
            } catch (FileSystemAlreadyExistsException ignored) {
            }
        }
        Path root = Path.of(uri).getParent().getParent();
        List<String> names;
        try (Stream<Path> paths = Files.walk(root)) {
            names = paths.map(p -> root.relativize(p).toString()).filter(n -> n.endsWith(".class") && !n.contains("-"))
                    .map(n -> n.substring(0, n.length() - 6).replace('/', '.')).sorted().toList();
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            try {
                Class<?> c = Class.forName(name, false, loader);
                if (MARKERS.stream().anyMatch(c::isAnnotationPresent)) classes.add(c);
            } catch (ClassNotFoundException | LinkageError | TypeNotPresentException ignored) {
            }
        }
        return classes;
    }

    public static ServerLevel overworld() {
        return overworld;
    }

    public static ServerLevel nether() {
        return nether;
    }

    public static ServerLevel end() {
        return end;
    }

    public static ServerPlayer localPlayer() {
        return localPlayer;
    }

    public static void setLocalPlayer(ServerPlayer player) {
        localPlayer = player;
    }

    public static Map<EntityType<?>, EntityRendererProvider<?>> renderers() {
        return RENDERERS;
    }

    public static Map<EntityType<?>, SpawnPlacementRegisterEvent.Placement> spawnPlacements() {
        return SPAWNS;
    }

    @SuppressWarnings("unchecked")
    public static <T> T jei() {
        return (T) jei;
    }

    @SuppressWarnings("unchecked")
    public static <T> T jer() {
        return (T) jer;
    }
}
