// Stand-in for Minecraft: net.minecraft.world.level.block.MagmaBlock, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

public class MagmaBlock extends Block {
    private static final MapCodec<MagmaBlock> CODEC = simpleCodec(MagmaBlock::new);

    public MagmaBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends MagmaBlock> codec() {
        return CODEC;
    }
}
