/*
 * Declares block tag keys in the mod's namespace. create builds each key from a short name, and
 * the blocks that belong to a tag are set outside this code.
 */
package jp.galtazo.server.base.tag;

import jp.galtazo.JSCommon;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

/**
 * tags<br><br>
 * タグ<br>
 */
public class JSBlockTags {
    public static final TagKey<Block> EXTINCT_PLANT_BLOCKS = create("extinct_plant_blocks");

    public static final TagKey<Block> HERBIVORE_BLOCK_EDIBLE = create("herbivore_block_edible");

    public static final TagKey<Block> IS_PATH = create("is_path");

    public static final TagKey<Block> EXTINCT_LEAVES = create("extinct_leaves");

    /**
     * Makes a block-registry key, so "is_path" becomes the tag named by
     * JSCommon.createId("is_path").
     */
    public static TagKey<Block> create(String name) {
        return TagKey.create(Registries.BLOCK, JSCommon.createId(name));
    }
}
