/*
 * Pole block for the heavy wire fence with one attachment point at (0, 0.2, 0); initWires clears
 * points and re-adds that same point, restoring the constructor's layout.
 */
package jp.galtazo.server.block.obj.fence;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class HeavyWirePole extends AbstractPoleBlock {
    public HeavyWirePole(BlockBehaviour.Properties properties) {
        super(properties);
        addAttachmentPoint(0.0f, 0.2f, 0.0f);
    }

    @Override
    public void initWires() {
        points.clear();
        addAttachmentPoint(0.0f, 0.2f, 0.0f);
    }

    @Override
    public String fenceName() {
        return "heavy_wire_fence";
    }
}
