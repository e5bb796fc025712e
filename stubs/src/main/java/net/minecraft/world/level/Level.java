// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

// A level without blocks: it holds and ticks entities, keeps time, and records the sounds played in it.
public abstract class Level {
    public static final ResourceKey<Level> f_46428_ = key("overworld");
    public static final ResourceKey<Level> f_46429_ = key("the_nether");
    public static final ResourceKey<Level> f_46430_ = key("the_end");

    public record PlayedSound(SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch) { }

    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    private final RandomSource random = RandomSource.create();
    private final List<Entity> entities = new ArrayList<>();
    private final List<PlayedSound> sounds = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    private long gameTime, dayTime;

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
    }

    private static ResourceKey<Level> key(String id) { return ResourceKey.m_135785_(Registries.DIMENSION, new ResourceLocation("minecraft", id)); }

    public ResourceKey<Level> m_46472_() { return dimension; }
    public RandomSource m_213780_() { return random; }
    public void setSeed(long seed) { random.setSeed(seed); }
    public DamageSources m_269111_() { return damageSources; }
    public long m_46467_() { return gameTime; }
    public void setGameTime(long time) { gameTime = time; }
    public void setDayTime(long time) { dayTime = time; }

    // Vanilla: day while the sky darkening (from the sun angle, no rain) is below 4; nether and end have fixed time.
    public boolean m_46461_() {
        if (f_46429_.equals(dimension) || f_46430_.equals(dimension)) return false;
        double t = Mth.frac(dayTime / 24000.0 - 0.25);
        double angle = (t * 2.0 + (0.5 - Math.cos(t * Math.PI) / 2.0)) / 3.0;
        double light = 0.5 + 2.0 * Mth.clamp(Math.cos(angle * Math.PI * 2.0), -0.25, 0.25);
        return (int) ((1.0 - light) * 11.0) < 4;
    }

    /**
     * No EntityJoinLevelEvent is posted here, unlike Forge, where cancelling that event keeps the
     * entity out.
     */
    public boolean m_7967_(Entity entity) {
        if (entity.isRemoved() || entities.contains(entity)) return false;
        entity.setLevel(this);
        entities.add(entity);
        onEntityAdded(entity);
        return true;
    }

    protected void onEntityAdded(Entity entity) { }

    protected void onEntityRemoved(Entity entity) { }

    public List<Entity> getEntities() { return entities; }

    public List<? extends Player> m_6907_() {
        List<Player> players = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p && !e.isRemoved()) players.add(p);
        return players;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> !e.m_5833_()); }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (!e.isRemoved() && type.isInstance(e) && e.m_20191_().intersects(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }

    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) { return getEntitiesOfClass(Entity.class, box, e -> e != except && filter.test(e)); }

    /**
     * The player argument is ignored here. In Minecraft it picks who is left out of the sound on a
     * server level, or who hears it on a client level.
     */
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(new PlayedSound(sound, source, x, y, z, volume, pitch)); }

    public List<PlayedSound> playedSounds() { return sounds; }

    public void tick() {
        gameTime++;
        // Day time advances every tick here, while Minecraft advances it only while the
        // doDaylightCycle game rule is on.
        dayTime++;
        for (Entity e : new ArrayList<>(entities)) {
            if (e.isRemoved()) continue;
            e.f_19797_++;
            if (e instanceof Player p) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
                e.m_8119_();
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
            } else {
                e.m_8119_();
            }
        }
        entities.removeIf(e -> {
            if (e.isRemoved()) onEntityRemoved(e);
            return e.isRemoved();
        });
    }
}
