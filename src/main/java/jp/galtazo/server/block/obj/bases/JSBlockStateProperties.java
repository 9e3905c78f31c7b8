/*
 * Shared block-state properties: two SegmentPart enum properties named segment and start_segment,
 * plus a boolean named active.
 */
package jp.galtazo.server.block.obj.bases;

import jp.galtazo.server.block.obj.plant.SegmentPart;

import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class JSBlockStateProperties
{
    /**
     * These string names are what saved block states store.
     */
    public static final EnumProperty<SegmentPart> SEGMENTED = EnumProperty.m_61587_("segment", SegmentPart.class);
    public static final EnumProperty<SegmentPart> START_SEGMENT = EnumProperty.m_61587_("start_segment", SegmentPart.class);
	public static final BooleanProperty ACTIVE = BooleanProperty.m_61465_("active");
}
