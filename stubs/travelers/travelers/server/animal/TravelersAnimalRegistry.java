// Stand-in for the travelers library: travelers.server.animal.TravelersAnimalRegistry, written from the mod's calls (not the library's own code).
package travelers.server.animal;

import com.google.common.base.Supplier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

import travelers.TravelersMain;
import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.util.helper.TravelersRegistry;

/**
 * All species, grouped by mod id. Registering a species queues its entity type (named after the
 * species, built from its attribute properties) in its mod's namespace and hands the type's
 * supplier to the species; the default attributes of the type are given at attribute creation.
 */
@EventBusSubscriber(modid = TravelersMain.MOD_ID, bus = EventBusSubscriber.Bus.MOD)
public class TravelersAnimalRegistry {
    private static final Map<String, List<TravelersAnimal<?>>> ANIMALS = new LinkedHashMap<>();
    private static final Map<String, TravelersRegistry<EntityType<?>>> ENTITY_TYPES = new HashMap<>();

    public static synchronized void register(TravelersAnimal<?> animal) {
        String modId = animal.getAnimalAttributes().getModId();
        String name = animal.getAnimalAttributes().getAnimalName().toLowerCase(Locale.ROOT);
        ANIMALS.computeIfAbsent(modId, key -> new ArrayList<>()).add(animal);
        EntityAttributeProperties<?> properties = animal.getAnimalAttributes().getEntityAttributeProperties();
        if (properties.getEntityFactory() == null) {
            return;
        }
        Supplier<EntityType<? extends Entity>> type = ENTITY_TYPES
                .computeIfAbsent(modId, key -> new TravelersRegistry<>(BuiltInRegistries.ENTITY_TYPE, key))
                .register(name, () -> buildType(properties, modId + ":" + name));
        animal.setEntityType(type);
    }

    private static <T extends Entity> EntityType<T> buildType(EntityAttributeProperties<T> properties, String id) {
        double[] size = properties.getDimensions();
        return EntityType.Builder.of(properties.getEntityFactory(), properties.getCategory())
                .sized((float) size[0], (float) size[1])
                .clientTrackingRange((int) properties.getTrackingRange())
                .build(id);
    }

    /**
     * Species by mod id, in registration order.
     */
    public static synchronized Map<String, List<TravelersAnimal<?>>> getANIMALS() {
        return ANIMALS;
    }

    /**
     * The species whose registered entity type is the given one, or null.
     */
    public static synchronized TravelersAnimal<?> getAnimal(EntityType<?> type) {
        for (List<TravelersAnimal<?>> animals : ANIMALS.values()) {
            for (TravelersAnimal<?> animal : animals) {
                if (animal.getEntityType() == null) continue;
                try {
                    if (animal.getEntityType().get() == type) {
                        return animal;
                    }
                } catch (IllegalStateException notRegisteredYet) {
                    // this species' type is not in the registry yet
                }
            }
        }
        return null;
    }

    @SubscribeEvent
    @SuppressWarnings("unchecked")
    public static void onAttributeCreation(EntityAttributeCreationEvent event) {
        List<TravelersAnimal<?>> all = new ArrayList<>();
        synchronized (TravelersAnimalRegistry.class) {
            ANIMALS.values().forEach(all::addAll);
        }
        for (TravelersAnimal<?> animal : all) {
            if (animal.getEntityType() == null) continue;
            EntityAttributeProperties<?> p = animal.getAnimalAttributes().getEntityAttributeProperties();
            AttributeSupplier.Builder builder = Mob.createMobAttributes()
                    .add(Attributes.MAX_HEALTH, p.getMaxHealth())
                    .add(Attributes.MOVEMENT_SPEED, p.getMovementSpeed())
                    .add(Attributes.FOLLOW_RANGE, p.getFollowRange())
                    .add(Attributes.ATTACK_DAMAGE, p.getAttackDamage())
                    .add(Attributes.ATTACK_KNOCKBACK, p.getAttackKnockback())
                    .add(Attributes.ATTACK_SPEED, p.getAttackSpeed())
                    .add(Attributes.FLYING_SPEED, p.getFlyingSpeed());
            event.put((EntityType<? extends LivingEntity>) animal.getEntityType().get(), builder.build());
        }
    }
}
