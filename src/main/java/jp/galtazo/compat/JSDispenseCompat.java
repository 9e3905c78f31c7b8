package jp.galtazo.compat;

import net.minecraft.core.BlockPos;
import net.minecraft.core.BlockSource;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Forwards dispenser block-source queries for level, position and state, a spawn egg's entity type
 * read from the stack's m_41783_ value, and a BlockPos-to-Vec3 conversion to single vanilla calls,
 * so callers reach each query through one named method.
 */
public class JSDispenseCompat {
    public static ServerLevel level(BlockSource source) {
        return source.m_7727_();
    }
    public static BlockPos pos(BlockSource source) {
        return source.m_7961_();
    }
    @SuppressWarnings("deprecation")
    public static BlockState state(BlockSource source) {
        return source.m_6414_();
    }

    public static EntityType<?> spawnEggType(SpawnEggItem item, ItemStack stack) {
        return item.m_43228_(stack.m_41783_());
    }

    public static Vec3 bottomCenter(BlockPos pos) {
        return Vec3.m_82539_(pos);
    }
}
