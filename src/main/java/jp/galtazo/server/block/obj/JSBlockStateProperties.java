/*
 * Declares shared block state properties as static constants for blocks to add in their state
 * definitions: two SegmentPart enums under distinct names and one boolean.
 */
package jp.galtazo.server.block.obj;

import jp.galtazo.server.block.obj.plant.SegmentPart;

import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class JSBlockStateProperties {

    public static final EnumProperty<SegmentPart> SEGMENTED = EnumProperty.create("segment", SegmentPart.class);
    public static final EnumProperty<SegmentPart> START_SEGMENT = EnumProperty.create("start_segment", SegmentPart.class);

    public static final BooleanProperty ACTIVE = BooleanProperty.create("active");

}
