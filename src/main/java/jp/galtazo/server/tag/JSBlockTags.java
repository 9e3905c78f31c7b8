/*
 * Defines block tag keys in this mod's namespace, built when the class loads. Creating a key
 * registers nothing. Which blocks belong to each tag comes from tag data, and the key only
 * identifies the tag.
 */
package jp.galtazo.server.tag;

import jp.galtazo.JSCommon;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

//===-------------------------------------------------------------------------------------------===
// Class
//===-------------------------------------------------------------------------------------------===
public class JSBlockTags {
//===-------------------------------------------------------------------------------------------===
// Tags
//===-------------------------------------------------------------------------------------------===

    public static final TagKey<Block> EXTINCT_PLANT_BLOCKS = create("extinct_plant_blocks");
    /**
     * Each constant's string must match the tag file's path exactly, or the tag resolves with no
     * blocks.
     */
    public static final TagKey<Block> HERBIVORE_BLOCK_EDIBLE = create("herbivore_block_edible");
    public static final TagKey<Block> IS_PATH = create("is_path");
    public static final TagKey<Block> EXTINCT_LEAVES = create("extinct_leaves");

//===-------------------------------------------------------------------------------------------===
// Utility
//===-------------------------------------------------------------------------------------------===

    public static TagKey<Block> create(String name) {
        // Public, so other code can build further block tag keys that share the JSCommon.createId
        // namespace.
        return TagKey.create(Registries.BLOCK, JSCommon.createId(name));
    }

//===-------------------------------------------------------------------------------------------===
}
