// Stand-in for Minecraft: net.minecraft.world.entity.ai.attributes.DefaultAttributes, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;

// The attribute suppliers of living entity types. Filled by the attribute-creation event (put) and read by LivingEntity.
public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    static {
        // Whole groups of types share one supplier with made-up base values here, such as 10
        // health and 0.25 speed for every animal. Minecraft builds each type's supplier from that
        // mob's own attribute method, so, for example, a cow and a wolf get different health and
        // speed there.
        AttributeSupplier animal = Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 10.0).add(Attributes.MOVEMENT_SPEED, 0.25).build();
        for (EntityType<? extends LivingEntity> type : java.util.List.of(EntityType.CAMEL, EntityType.CHICKEN, EntityType.COW, EntityType.FOX,
                EntityType.FROG, EntityType.GOAT, EntityType.LLAMA, EntityType.OCELOT, EntityType.PANDA, EntityType.PARROT, EntityType.PIG,
                EntityType.POLAR_BEAR, EntityType.RABBIT, EntityType.SNIFFER, EntityType.WOLF, EntityType.ALLAY, EntityType.SNOW_GOLEM)) {
            SUPPLIERS.put(type, animal);
        }
        AttributeSupplier monster = Monster.createMonsterAttributes().add(Attributes.MAX_HEALTH, 20.0).add(Attributes.MOVEMENT_SPEED, 0.25)
                .add(Attributes.ATTACK_DAMAGE, 3.0).build();
        for (EntityType<? extends LivingEntity> type : java.util.List.of(EntityType.ENDERMAN, EntityType.GUARDIAN, EntityType.RAVAGER,
                EntityType.SILVERFISH, EntityType.SKELETON, EntityType.WARDEN)) {
            SUPPLIERS.put(type, monster);
        }
        SUPPLIERS.put(EntityType.CAVE_SPIDER, Monster.createMonsterAttributes().add(Attributes.MAX_HEALTH, 12.0).add(Attributes.MOVEMENT_SPEED, 0.3)
                .add(Attributes.ATTACK_DAMAGE, 2.0).build());
        AttributeSupplier water = Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 10.0).add(Attributes.MOVEMENT_SPEED, 0.7).build();
        for (EntityType<? extends LivingEntity> type : java.util.List.of(EntityType.COD, EntityType.SALMON, EntityType.TROPICAL_FISH,
                EntityType.DOLPHIN, EntityType.SQUID, EntityType.GLOW_SQUID)) {
            SUPPLIERS.put(type, water);
        }
        SUPPLIERS.put(EntityType.PLAYER, Player.createAttributes().build());
    }

    public static void put(EntityType<?> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }

    public static boolean hasSupplier(EntityType<?> type) {
        return SUPPLIERS.containsKey(type);
    }

    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier == null) {
            throw new IllegalStateException("No attributes registered for entity type " + type);
        }
        return supplier;
    }
}
