// Stand-in for Minecraft: net.minecraft.world.damagesource.DamageSources, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.damagesource;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

// The damage sources of a level (Level.damageSources()). Sources without an entity are shared.
public class DamageSources {
    private static final Map<ResourceKey<DamageType>, Holder<DamageType>> TYPES = new HashMap<>();

    private final DamageSource inWall = source(DamageTypes.IN_WALL);
    private final DamageSource drown = source(DamageTypes.DROWN);
    private final DamageSource dryOut = source(DamageTypes.DRY_OUT);
    private final DamageSource starve = source(DamageTypes.STARVE);
    private final DamageSource fall = source(DamageTypes.FALL);
    private final DamageSource hotFloor = source(DamageTypes.HOT_FLOOR);
    private final DamageSource lightningBolt = source(DamageTypes.LIGHTNING_BOLT);
    private final DamageSource generic = source(DamageTypes.GENERIC);
    private final DamageSource genericKill = source(DamageTypes.GENERIC_KILL);
    private final DamageSource magic = source(DamageTypes.MAGIC);
    private final DamageSource wither = source(DamageTypes.WITHER);

    private static synchronized Holder<DamageType> holder(ResourceKey<DamageType> key) {
        // Each type is made on first use with its key path as msgId and shared by all levels.
        // Minecraft instead looks types up in the level's registry, where the msgIds differ:
        // player_attack gives "player" and in_wall gives "inWall".
        return TYPES.computeIfAbsent(key, k -> new Holder.Reference<>(k, new DamageType(k.location().getPath())));
    }

    public DamageSource source(ResourceKey<DamageType> key) {
        return new DamageSource(holder(key));
    }

    public DamageSource source(ResourceKey<DamageType> key, Entity entity) {
        return new DamageSource(holder(key), entity);
    }

    public DamageSource source(ResourceKey<DamageType> key, Entity directEntity, Entity causingEntity) {
        return new DamageSource(holder(key), directEntity, causingEntity);
    }

    public DamageSource inWall() {
        return inWall;
    }

    public DamageSource drown() {
        return drown;
    }

    public DamageSource dryOut() {
        return dryOut;
    }

    public DamageSource starve() {
        return starve;
    }

    public DamageSource fall() {
        return fall;
    }

    // standing on a magma block
    public DamageSource hotFloor() {
        return hotFloor;
    }

    public DamageSource lightningBolt() {
        return lightningBolt;
    }

    public DamageSource generic() {
        return generic;
    }

    public DamageSource genericKill() {
        return genericKill;
    }

    public DamageSource magic() {
        return magic;
    }

    public DamageSource wither() {
        return wither;
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return source(DamageTypes.MOB_ATTACK, mob);
    }

    public DamageSource playerAttack(Player player) {
        return source(DamageTypes.PLAYER_ATTACK, player);
    }
}
