// Stand-in for Minecraft: net.minecraft.world.level.gameevent.GameEvent, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.gameevent;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

// Something that happened in the world that listeners (sculk, wardens) within a radius may hear.
public record GameEvent(int notificationRadius) {
    public static final Holder<GameEvent> ENTITY_PLACE = Holder.direct(new GameEvent(16));

    // Who caused the event and which block state it touched (either may be null).
    public record Context(Entity sourceEntity, BlockState affectedState) {
        public static Context of(BlockState affectedState) {
            return new Context(null, affectedState);
        }
    }
}
