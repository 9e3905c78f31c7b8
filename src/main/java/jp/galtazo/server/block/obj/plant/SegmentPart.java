/*
 * Eight ordered segment indices, each holding an offset equal to its position 0 to 7 and
 * serialized as "segment_1" to "segment_8" for block state values.
 */
package jp.galtazo.server.block.obj.plant;

import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.NotNull;

public enum SegmentPart implements StringRepresentable {
    SEGMENT_1(0),
    SEGMENT_2(1),
    SEGMENT_3(2),
    SEGMENT_4(3),
    SEGMENT_5(4),
    SEGMENT_6(5),
    SEGMENT_7(6),
    SEGMENT_8(7);

    private final int offset;

    SegmentPart(final int offset) {
        this.offset = offset;
    }

    /**
     * Maps an index from 0 to 7 to its part; any other value, e.g. -1 or 8, throws
     * IllegalStateException.
     */
    public static SegmentPart getSegment(int segment) {
        return switch (segment) {
            default -> throw new IllegalStateException("Unexpected value: " + segment);
            case 0 -> SEGMENT_1;
            case 1 -> SEGMENT_2;
            case 2 -> SEGMENT_3;
            case 3 -> SEGMENT_4;
            case 4 -> SEGMENT_5;
            case 5 -> SEGMENT_6;
            case 6 -> SEGMENT_7;
            case 7 -> SEGMENT_8;
        };
    }

    /**
     * Steps to the part whose offset is one lower. SEGMENT_1 returns itself, so repeated calls
     * stop at the lowest part.
     */
    public SegmentPart getPartBelow() {
       return switch (this) {
           default -> this;
           case SEGMENT_2 -> SEGMENT_1;
           case SEGMENT_3 -> SEGMENT_2;
           case SEGMENT_4 -> SEGMENT_3;
           case SEGMENT_5 -> SEGMENT_4;
           case SEGMENT_6 -> SEGMENT_5;
           case SEGMENT_7 -> SEGMENT_6;
           case SEGMENT_8 -> SEGMENT_7;
       };
    }

    /**
     * Steps to the part whose offset is one higher; SEGMENT_8 returns itself.
     */
    public SegmentPart getPartAbove() {
        return switch (this) {
            default -> this;
            case SEGMENT_1 -> SEGMENT_2;
            case SEGMENT_2 -> SEGMENT_3;
            case SEGMENT_3 -> SEGMENT_4;
            case SEGMENT_4 -> SEGMENT_5;
            case SEGMENT_5 -> SEGMENT_6;
            case SEGMENT_6 -> SEGMENT_7;
            case SEGMENT_7 -> SEGMENT_8;
        };
    }

    /**
     * Returns the serialized name so that string output matches the stored property value.
     */
    public String toString() {
        return this.getSerializedName();
    }

    @NotNull
    public String getSerializedName() {
        return switch (this) {
            case SEGMENT_1 -> "segment_1";
            case SEGMENT_2 -> "segment_2";
            case SEGMENT_3 -> "segment_3";
            case SEGMENT_4 -> "segment_4";
            case SEGMENT_5 -> "segment_5";
            case SEGMENT_6 -> "segment_6";
            case SEGMENT_7 -> "segment_7";
            // Only SEGMENT_8 reaches the default branch.
            default -> "segment_8";
        };
    }

    public int getOffset() {
        return offset;
    }
}
