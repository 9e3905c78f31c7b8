/*
 * Builds a diver in a water column of a chosen biome and posts fog events for its camera, checking
 * that the trench biome narrows and tints the water fog while another biome is left alone. Each
 * call of diverIn starts a server and builds a new client level and camera.
 */
package jp.galtazo.neo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import jp.galtazo.StandInHost;
import jp.galtazo.server.world.biome.JSBiome;
import jp.galtazo.server.world.biome.JSBiomes;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.Test;

class TrenchFogTest {
    /** A diver at y 10, in water, in a client level of the given biome. */
    private static Camera diverIn(JSBiome biome) {
        StandInHost.startServer();
        ClientLevel level = new ClientLevel(Level.OVERWORLD, 1L);
        var biomes = net.minecraft.core.RegistryAccess.BUILT_IN.registryOrThrow(Registries.BIOME);
        var biomeHolder = biomes.getHolder(biome.getBiomeKey()).orElseThrow();
        // Every position resolves to the one biome holder, so the camera's biome is the chosen one
        // wherever it samples.
        level.setBiomeSource(pos -> biomeHolder);
        // Water fills y 5 to 14 in the column at x 0, z 0, so the diver placed at y 10 below is
        // submerged.
        for (int y = 5; y < 15; y++)
            level.setBlock(new BlockPos(0, y, 0), Blocks.WATER.defaultBlockState(), 2);
        LocalPlayer diver = new LocalPlayer(level, new GameProfile(UUID.randomUUID(), "diver"));
        diver.setPos(0.5, 10, 0.5);
        Camera camera = new Camera();
        // Partial tick 1.0F puts the camera at the diver's current position.
        camera.setup(level, diver, false, false, 1.0F);
        return camera;
    }

    /** Client fog: deep in the trench the water fog closes in and darkens toward its deep blue; elsewhere it is left alone. */
    @Test
    void trenchFog() {
        Camera elsewhere = diverIn(JSBiomes.TALL_GRASS_PLAINS);
        ViewportEvent.RenderFog plainFog = NeoForge.EVENT_BUS.post(new ViewportEvent.RenderFog(elsewhere, 10F, 100F));
        assertFalse(plainFog.isCanceled());
        // Outside the trench the event keeps the 100 it was posted with.
        assertEquals(100F, plainFog.getFarPlaneDistance());

        Camera trench = diverIn(JSBiomes.TRENCH);
        float far = 100F;
        // Each post of a new event with the same vanilla 100 must be canceled and give a distance
        // no larger than the last one; the 3000 posts let the eased value settle.
        for (int i = 0; i < 3000; i++) {
            ViewportEvent.RenderFog fog = NeoForge.EVENT_BUS.post(new ViewportEvent.RenderFog(trench, 10F, 100F));
            assertTrue(fog.isCanceled());
            assertTrue(fog.getFarPlaneDistance() <= far);
            far = fog.getFarPlaneDistance();
        }
        // At y 10 the target is lerp(0.8, 1, 0.2) = 0.36 of the vanilla distance, reached after easing.
        assertEquals(36F, far, 0.5F);

        float red = 1F;
        // Only the last red value is kept; 5000 posts give the colour easing time to settle.
        for (int i = 0; i < 5000; i++)
            red = NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeFogColor(trench, 1F, 1F, 1F)).getRed();
        // The expected red keeps 20% of the incoming red of 1 and blends in 80% of 0x13/255, about
        // 0.26.
        float expected = 0.2F * 1F + 0.8F * (0x13 / 255F);
        assertEquals(expected, red, 0.02F);
    }
}
