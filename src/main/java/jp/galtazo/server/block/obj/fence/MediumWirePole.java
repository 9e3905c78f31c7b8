/*
 * Pole block for the medium wire fence with three attachment points: one BOTTOM point at y -0.15
 * and two TOP points at z 0.35 and -0.35, mirrored about the centre. initWires clears points and
 * re-adds the same three, so it restores the constructor's layout.
 */
package jp.galtazo.server.block.obj.fence;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class MediumWirePole extends AbstractPoleBlock {
    public MediumWirePole(BlockBehaviour.Properties properties) {
        super(properties);
        addAttachmentPoint(0.0f, -0.15f, 0.0f, AttachmentType.BOTTOM);
        addAttachmentPoint(0.0f, 0.0f, 0.35f, AttachmentType.TOP);
        addAttachmentPoint(0.0f, 0.0f, -0.35f, AttachmentType.TOP);
    }

    @Override
    public void initWires() {
        points.clear();
        addAttachmentPoint(0.0f, -0.15f, 0.0f, AttachmentType.BOTTOM);
        addAttachmentPoint(0.0f, 0.0f, 0.35f, AttachmentType.TOP);
        addAttachmentPoint(0.0f, 0.0f, -0.35f, AttachmentType.TOP);
    }

    @Override
    public String fenceName() {
        return "medium_wire_fence";
    }
}
