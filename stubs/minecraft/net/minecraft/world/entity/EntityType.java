// Stand-in for Minecraft: net.minecraft.world.entity.EntityType, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.animal.TropicalFish;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

// A kind of entity: how to build one (the factory), its spawn category and its size. The vanilla types the mod
// names are registered under minecraft:<name>.
public class EntityType<T extends Entity> {
    /**
     * Every animal type here builds a plain Animal, and the other types build a shared class such
     * as Monster, PathfinderMob or AbstractFish. In Minecraft, each type has its own entity class,
     * such as Cow, Pig or Zombie.
     */
    public static final EntityType<Animal> CAMEL = vanilla("camel", Animal.class, Animal::new, MobCategory.CREATURE, 1.7F, 2.375F);
    public static final EntityType<Animal> CHICKEN = vanilla("chicken", Animal.class, Animal::new, MobCategory.CREATURE, 0.4F, 0.7F);
    public static final EntityType<Animal> COW = vanilla("cow", Animal.class, Animal::new, MobCategory.CREATURE, 0.9F, 1.4F);
    public static final EntityType<Animal> FOX = vanilla("fox", Animal.class, Animal::new, MobCategory.CREATURE, 0.6F, 0.7F);
    public static final EntityType<Animal> FROG = vanilla("frog", Animal.class, Animal::new, MobCategory.CREATURE, 0.5F, 0.5F);
    public static final EntityType<Animal> GOAT = vanilla("goat", Animal.class, Animal::new, MobCategory.CREATURE, 0.9F, 1.3F);
    public static final EntityType<Animal> LLAMA = vanilla("llama", Animal.class, Animal::new, MobCategory.CREATURE, 0.9F, 1.87F);
    public static final EntityType<Animal> OCELOT = vanilla("ocelot", Animal.class, Animal::new, MobCategory.CREATURE, 0.6F, 0.7F);
    public static final EntityType<Animal> PANDA = vanilla("panda", Animal.class, Animal::new, MobCategory.CREATURE, 1.3F, 1.25F);
    public static final EntityType<Animal> PARROT = vanilla("parrot", Animal.class, Animal::new, MobCategory.CREATURE, 0.5F, 0.9F);
    public static final EntityType<Animal> PIG = vanilla("pig", Animal.class, Animal::new, MobCategory.CREATURE, 0.9F, 0.9F);
    public static final EntityType<Animal> POLAR_BEAR = vanilla("polar_bear", Animal.class, Animal::new, MobCategory.CREATURE, 1.4F, 1.4F);
    public static final EntityType<Animal> RABBIT = vanilla("rabbit", Animal.class, Animal::new, MobCategory.CREATURE, 0.4F, 0.5F);
    public static final EntityType<Animal> SNIFFER = vanilla("sniffer", Animal.class, Animal::new, MobCategory.CREATURE, 1.9F, 1.75F);
    public static final EntityType<Animal> WOLF = vanilla("wolf", Animal.class, Animal::new, MobCategory.CREATURE, 0.6F, 0.85F);
    public static final EntityType<PathfinderMob> ALLAY = vanilla("allay", PathfinderMob.class, PathfinderMob::new, MobCategory.CREATURE, 0.35F, 0.6F);
    public static final EntityType<PathfinderMob> SNOW_GOLEM = vanilla("snow_golem", PathfinderMob.class, PathfinderMob::new, MobCategory.MISC, 0.7F, 1.9F);
    public static final EntityType<Spider> CAVE_SPIDER = vanilla("cave_spider", Spider.class, Spider::new, MobCategory.MONSTER, 0.7F, 0.5F);
    public static final EntityType<Monster> ENDERMAN = vanilla("enderman", Monster.class, Monster::new, MobCategory.MONSTER, 0.6F, 2.9F);
    public static final EntityType<Monster> GUARDIAN = vanilla("guardian", Monster.class, Monster::new, MobCategory.MONSTER, 0.85F, 0.85F);
    public static final EntityType<Monster> RAVAGER = vanilla("ravager", Monster.class, Monster::new, MobCategory.MONSTER, 1.95F, 2.2F);
    public static final EntityType<Monster> SILVERFISH = vanilla("silverfish", Monster.class, Monster::new, MobCategory.MONSTER, 0.4F, 0.3F);
    public static final EntityType<Monster> SKELETON = vanilla("skeleton", Monster.class, Monster::new, MobCategory.MONSTER, 0.6F, 1.99F);
    public static final EntityType<Monster> WARDEN = vanilla("warden", Monster.class, Monster::new, MobCategory.MONSTER, 0.9F, 2.9F);
    // the biome spawns of BiomeDefaultFeatures (worldgen)
    public static final EntityType<Monster> ZOMBIE = vanilla("zombie", Monster.class, Monster::new, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final EntityType<Monster> ZOMBIE_VILLAGER = vanilla("zombie_villager", Monster.class, Monster::new, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final EntityType<Monster> DROWNED = vanilla("drowned", Monster.class, Monster::new, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final EntityType<PathfinderMob> BAT = vanilla("bat", PathfinderMob.class, PathfinderMob::new, MobCategory.AMBIENT, 0.5F, 0.9F);
    public static final EntityType<AbstractFish> COD = vanilla("cod", AbstractFish.class, AbstractFish::new, MobCategory.WATER_AMBIENT, 0.5F, 0.3F);
    public static final EntityType<AbstractFish> SALMON = vanilla("salmon", AbstractFish.class, AbstractFish::new, MobCategory.WATER_AMBIENT, 0.7F, 0.4F);
    public static final EntityType<TropicalFish> TROPICAL_FISH = vanilla("tropical_fish", TropicalFish.class, TropicalFish::new, MobCategory.WATER_AMBIENT, 0.5F, 0.4F);
    public static final EntityType<WaterAnimal> DOLPHIN = vanilla("dolphin", WaterAnimal.class, WaterAnimal::new, MobCategory.WATER_CREATURE, 0.9F, 0.6F);
    public static final EntityType<Squid> SQUID = vanilla("squid", Squid.class, Squid::new, MobCategory.WATER_CREATURE, 0.8F, 0.8F);
    public static final EntityType<GlowSquid> GLOW_SQUID = vanilla("glow_squid", GlowSquid.class, GlowSquid::new, MobCategory.WATER_CREATURE, 0.8F, 0.8F);
    public static final EntityType<ItemEntity> ITEM = vanilla("item", ItemEntity.class, ItemEntity::new, MobCategory.MISC, 0.25F, 0.25F);
    // players join the level from a connection, not from the type's factory
    public static final EntityType<Player> PLAYER = Builder.<Player>createNothing(MobCategory.MISC).sized(0.6F, 1.8F).eyeHeight(1.62F).build("minecraft:player");

    static {
        PLAYER.baseClass = Player.class;
        Registry.register(BuiltInRegistries.ENTITY_TYPE, "minecraft:player", PLAYER);
    }

    private final EntityFactory<T> factory;
    /**
     * Category, tracking range and update interval are stored but nothing here reads them back.
     * Minecraft's EntityType exposes them through getCategory(), clientTrackingRange() and
     * updateInterval().
     */
    private final MobCategory category;
    private final EntityDimensions dimensions;
    private final int clientTrackingRange;
    private final int updateInterval;
    private final String id;
    private Class<?> baseClass;

    private EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions, int clientTrackingRange,
                       int updateInterval, String id) {
        this.factory = factory;
        this.category = category;
        this.dimensions = dimensions;
        this.clientTrackingRange = clientTrackingRange;
        this.updateInterval = updateInterval;
        this.id = id;
    }

    private static <T extends Entity> EntityType<T> vanilla(String name, Class<T> baseClass, EntityFactory<T> factory, MobCategory category,
                                                            float width, float height) {
        EntityType<T> type = Builder.of(factory, category).sized(width, height).build("minecraft:" + name);
        type.baseClass = baseClass;
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, "minecraft:" + name, type);
    }

    // A new entity of this type in the level, at the origin; null if this type has no factory.
    public T create(Level level) {
        // This stub always calls the factory. Minecraft's create also returns null when the type's
        // required features are not enabled in the level.
        T entity = factory.create(this, level);
        if (entity != null && baseClass == null) {
            baseClass = entity.getClass();
        }
        return entity;
    }

    public EntityDimensions getDimensions() {
        return dimensions;
    }

    // "entity.<namespace>.<path>", from the id given to Builder.build
    public String getDescriptionId() {
        return "entity." + id.replace(':', '.');
    }

    // The class of the entities this type makes, once one was made; Entity before that.
    @SuppressWarnings("unchecked")
    public Class<? extends T> getBaseClass() {
        return (Class<? extends T>) (baseClass != null ? baseClass : Entity.class);
    }

    @Override
    public String toString() {
        return id;
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = EntityDimensions.scalable(0.6F, 1.8F);
        private int clientTrackingRange = 5;
        private int updateInterval = 3;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public static <T extends Entity> Builder<T> createNothing(MobCategory category) {
            return new Builder<>((type, level) -> null, category);
        }

        public Builder<T> sized(float width, float height) {
            this.dimensions = EntityDimensions.scalable(width, height);
            return this;
        }

        public Builder<T> eyeHeight(float eyeHeight) {
            this.dimensions = dimensions.withEyeHeight(eyeHeight);
            return this;
        }

        public Builder<T> clientTrackingRange(int range) {
            this.clientTrackingRange = range;
            return this;
        }

        public Builder<T> updateInterval(int interval) {
            this.updateInterval = interval;
            return this;
        }

        public EntityType<T> build(String id) {
            return new EntityType<>(factory, category, dimensions, clientTrackingRange, updateInterval, id);
        }
    }
}
