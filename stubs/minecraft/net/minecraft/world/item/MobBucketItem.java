// Stand-in for Minecraft: net.minecraft.world.item.MobBucketItem (a bucket holding a fluid and a mob of the given type), written from the mod's calls (not Minecraft's code).
// Only what the mod reaches: construction with the mob type, the fluid and the emptying sound.
package net.minecraft.world.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.material.Fluid;

public class MobBucketItem extends Item {
    private final EntityType<? extends Mob> type;
    private final Fluid content;
    private final SoundEvent emptySound;

    public MobBucketItem(EntityType<? extends Mob> type, Fluid content, SoundEvent emptySound, Properties properties) {
        super(properties);
        this.type = type;
        this.content = content;
        this.emptySound = emptySound;
    }
}
