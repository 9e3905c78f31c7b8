// Stand-in for Minecraft: net.minecraft.world.entity.animal.TropicalFish, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.animal;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;

// A fish with a body pattern and two colours.
public class TropicalFish extends AbstractFish {
    public static final List<Variant> COMMON_VARIANTS = List.of(
            new Variant(Pattern.STRIPEY, DyeColor.ORANGE, DyeColor.GRAY),
            new Variant(Pattern.FLOPPER, DyeColor.GRAY, DyeColor.GRAY),
            new Variant(Pattern.FLOPPER, DyeColor.GRAY, DyeColor.BLUE),
            new Variant(Pattern.CLAYFISH, DyeColor.WHITE, DyeColor.GRAY),
            new Variant(Pattern.SUNSTREAK, DyeColor.BLUE, DyeColor.GRAY),
            new Variant(Pattern.KOB, DyeColor.ORANGE, DyeColor.WHITE),
            new Variant(Pattern.SPOTTY, DyeColor.PINK, DyeColor.LIGHT_BLUE),
            new Variant(Pattern.BLOCKFISH, DyeColor.PURPLE, DyeColor.YELLOW),
            new Variant(Pattern.CLAYFISH, DyeColor.WHITE, DyeColor.RED),
            new Variant(Pattern.SPOTTY, DyeColor.WHITE, DyeColor.YELLOW),
            new Variant(Pattern.GLITTER, DyeColor.WHITE, DyeColor.GRAY),
            new Variant(Pattern.CLAYFISH, DyeColor.WHITE, DyeColor.ORANGE),
            new Variant(Pattern.DASHER, DyeColor.CYAN, DyeColor.PINK),
            new Variant(Pattern.BRINELY, DyeColor.LIME, DyeColor.LIGHT_BLUE),
            new Variant(Pattern.BETTY, DyeColor.RED, DyeColor.WHITE),
            new Variant(Pattern.SNOOPER, DyeColor.GRAY, DyeColor.RED),
            new Variant(Pattern.BLOCKFISH, DyeColor.RED, DyeColor.WHITE),
            new Variant(Pattern.FLOPPER, DyeColor.WHITE, DyeColor.YELLOW),
            new Variant(Pattern.KOB, DyeColor.RED, DyeColor.WHITE),
            new Variant(Pattern.SUNSTREAK, DyeColor.GRAY, DyeColor.WHITE),
            new Variant(Pattern.DASHER, DyeColor.CYAN, DyeColor.YELLOW),
            new Variant(Pattern.FLOPPER, DyeColor.YELLOW, DyeColor.YELLOW));

    public static final String BUCKET_VARIANT_TAG = "BucketVariantTag";

    private Pattern pattern = Pattern.KOB;

    public TropicalFish(EntityType<? extends TropicalFish> type, Level level) {
        super(type, level);
    }

    // the pattern of the variant a bucket's data names (packed as Variant.getPackedId)
    public void loadFromBucketTag(CompoundTag tag) {
        // This stub takes only the pattern from the packed value; Minecraft sets the fish's whole
        // variant from it, colours included.
        if (tag.contains(BUCKET_VARIANT_TAG)) {
            pattern = Pattern.values()[tag.getInt(BUCKET_VARIANT_TAG) & 0xFFFF];
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // This stub saves the pattern by name, unlike Minecraft, which saves the packed variant as
        // an int.
        tag.putString("Pattern", pattern.name());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.contains("Pattern")) {
            pattern = Pattern.valueOf(tag.getString("Pattern"));
        }
    }

    public enum Pattern {
        KOB, SUNSTREAK, SNOOPER, DASHER, BRINELY, SPOTTY, FLOPPER, STRIPEY, GLITTER, BLOCKFISH, BETTY, CLAYFISH
    }

    public record Variant(Pattern pattern, DyeColor baseColor, DyeColor patternColor) {
        // pattern in the low 16 bits, base colour id in the next 8, pattern colour id in the top 8
        public int getPackedId() {
            // The pattern part here is its ordinal; Minecraft packs each pattern's own id, which
            // also holds its size.
            return pattern.ordinal() | baseColor.getId() << 16 | patternColor.getId() << 24;
        }
    }
}
