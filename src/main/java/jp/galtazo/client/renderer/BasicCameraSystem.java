/*
 * Switches the client's view into a block-mounted camera. A new CameraEntity is placed at the
 * block's centre and given the block entity's yaw and pitch. It then becomes the Minecraft camera
 * entity, and the mouse is grabbed.
 */
package jp.galtazo.client.renderer;

import jp.galtazo.server.block.entity.obj.machine.BasicCameraEntity;
import jp.galtazo.server.entity.obj.CameraEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class BasicCameraSystem {
    public static void enter(BasicCameraEntity e, @NotNull BlockState state, Level level, @NotNull BlockPos pos, @NotNull Player player) {
        // Returns at once on the server, because Minecraft.getInstance and the view entity exist
        // only on the client.
        if(!level.isClientSide) return;

        Minecraft mc = Minecraft.getInstance();

        CameraEntity camera = new CameraEntity(mc.level);
        camera.setCameraEntity(e);
        // For pos (10, 64, -3) the view sits at (10.5, 64.75, -2.5): centred horizontally, 0.75
        // above the block's base.
        camera.absMoveTo(pos.getX()+0.5, pos.getY()+0.75, pos.getZ()+0.5);
        camera.setYRot(e.getRotY());
        camera.setXRot(e.getRotX());
        // Setting the previous-tick rotations to match stops the first frame from interpolating in
        // from stale angles.
        camera.yRotO = camera.getYRot();
        camera.xRotO = camera.getXRot();
        camera.tick();

        mc.setCameraEntity(camera);
        mc.mouseHandler.grabMouse();
    }
}
