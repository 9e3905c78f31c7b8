/*
 * Holds the configuration for schematic trees. CODEC decodes a namespace, a tree name, a list of
 * sections, optional ground block ids, a log block id and two rotation and mirror flags. The
 * constructor stores the raw values, then resolves the ground ids and the log id against the block
 * registry once. Feature code can then use validGroundBlocks and cachedLog without a lookup per
 * placement. SectionConfig describes one section and builds resource locations for its numbered
 * variants.
 */
package jp.galtazo.server.world.feature.obj;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import jp.galtazo.compat.JSResourceLocation;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public class SchematicTreeConfig implements FeatureConfiguration {

    /**
     * Optional fields fall back to defaults: valid_ground to a list of six ground ids, and
     * random_rotation and random_mirror to true; namespace, tree_name, sections and log_block are
     * required.
     */
    public static final Codec<SchematicTreeConfig> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("namespace").forGetter(c -> c.namespace),
            Codec.STRING.fieldOf("tree_name").forGetter(c -> c.treeName),
            Codec.list(SectionConfig.CODEC).fieldOf("sections").forGetter(c -> c.sections),
            Codec.list(Codec.STRING).optionalFieldOf("valid_ground", List.of(
                    "minecraft:dirt",
                    "minecraft:grass_block",
                    "minecraft:sand",
                    "minecraft:gravel",
                    "minecraft:packed_mud",
                    "minecraft:podzol"
            )).forGetter(c -> c.validGround),
            ResourceLocation.f_135803_.fieldOf("log_block").forGetter(c -> c.logBlock),
            Codec.BOOL.optionalFieldOf("random_rotation", true).forGetter(c -> c.randomRotation),
            Codec.BOOL.optionalFieldOf("random_mirror", true).forGetter(c -> c.randomMirror)
    ).apply(instance, SchematicTreeConfig::new));

    public final String namespace;
    public final String treeName;
    public final List<SectionConfig> sections;
    /**
     * These are the raw id strings as decoded, read back by the codec when encoding, while
     * validGroundBlocks holds the resolved blocks.
     */
    public final List<String> validGround;
    public final ResourceLocation logBlock;
    public final boolean randomRotation;
    public final boolean randomMirror;

    /**
     * has_anchor_marker defaults to true, while the origin and bottom marker flags default to
     * false.
     */
    public record SectionConfig(
            String name,
            int variants,
            boolean hasOriginMarker,
            boolean hasBottomMarker,
            boolean hasAnchorMarker
    ) {
        public static final Codec<SectionConfig> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.STRING.fieldOf("name").forGetter(c -> c.name),
                Codec.INT.fieldOf("variants").forGetter(c -> c.variants),
                Codec.BOOL.optionalFieldOf("has_origin_marker", false).forGetter(c -> c.hasOriginMarker),
                Codec.BOOL.optionalFieldOf("has_bottom_marker", false).forGetter(c -> c.hasBottomMarker),
                Codec.BOOL.optionalFieldOf("has_anchor_marker", true).forGetter(c -> c.hasAnchorMarker)
        ).apply(instance, SectionConfig::new));

        /**
         * For namespace "ns", treeName "oak", section name "trunk" and index 2, this gives the
         * path trees/oak/trunk/trunk_2 in namespace ns; the index is not checked against variants.
         */
        public ResourceLocation variantLocation(String namespace, String treeName, int index) {
            return JSResourceLocation.of(namespace, "trees/" + treeName + "/" + name + "/" + name + "_" + index);
        }
    }

    /**
     * Both fields are derived in the constructor and are not part of the codec, so they never
     * appear in encoded data.
     */
    public final Set<Block> validGroundBlocks;
    public final Block cachedLog;

    public SchematicTreeConfig(
            String namespace,
            String treeName,
            List<SectionConfig> sections,
            List<String> validGround,
            ResourceLocation logBlock,
            boolean randomRotation,
            boolean randomMirror
    ) {
        this.namespace = namespace;
        this.treeName = treeName;
        this.sections = sections;
        this.validGround = validGround;
        this.logBlock = logBlock;
        this.randomRotation = randomRotation;
        this.randomMirror = randomMirror;

        // Unknown block ids are skipped
        this.validGroundBlocks = validGround.stream()
                .map(id -> BuiltInRegistries.f_256975_.m_6612_(JSResourceLocation.parse(id)).orElse(null))
                .filter(Objects::nonNull)
                .collect(Collectors.toSet());
        // An unregistered log id falls back to a fixed vanilla block instead of raising an error.
        this.cachedLog = BuiltInRegistries.f_256975_.m_6612_(logBlock).orElse(Blocks.f_49999_);
    }
}
