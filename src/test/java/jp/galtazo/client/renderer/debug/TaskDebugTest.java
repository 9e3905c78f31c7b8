package jp.galtazo.client.renderer.debug;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.mojang.blaze3d.vertex.PoseStack;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import jp.galtazo.JSConstants;
import jp.galtazo.mixin.travelers.TravelersTaskControllerAccessor;
import jp.galtazo.server.animal.AnimalWorld;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.joml.Vector3f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * While /jsdebug debugtask is on, each animal sends the tasks it runs to the players near it, and the
 * client keeps them for the task debug renderer, which draws with the level's debug output.
 */
class TaskDebugTest {

    @AfterEach
    void restore() {
        JSConstants.debugTasks = false;
    }

    @Test
    @SuppressWarnings("unchecked")
    void debugTaskShowsTheRaptorsRunningTasks() throws ReflectiveOperationException {
        AnimalWorld world;
        // The /jsdebug tree exists only when the server builds its commands while Travelers is debugging.
        System.setProperty("travelers.debug", "true");
        try {
            world = new AnimalWorld(8);
        } finally {
            System.clearProperty("travelers.debug");
        }
        CommandSourceStack source = world.server.source(world.server.player(0.5, 64, 0.5));
        JSAnimalBase raptor = world.summon(JSAnimals.VELOCIRAPTOR, 2.5, 2.5);
        Field field = TravelersTaskDebugRenderer.class.getDeclaredField("goalSelectors");
        field.setAccessible(true);
        Map<Integer, TravelersTaskDebugRenderer.EntityGoalInfo> held = (Map<Integer, TravelersTaskDebugRenderer.EntityGoalInfo>) field.get(null);

        // Each frame of the level draws what the renderer holds, dropping what was not refreshed for five seconds.
        held.put(-1, new TravelersTaskDebugRenderer.EntityGoalInfo(new Vector3f(), "stale", 0L));
        held.put(-2, new TravelersTaskDebugRenderer.EntityGoalInfo(new Vector3f(), "fresh", System.currentTimeMillis()));
        NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_PARTICLES, new PoseStack(), Minecraft.getInstance().getTimer()));
        assertFalse(held.containsKey(-1));
        assertEquals("fresh", held.remove(-2).goal());

        // The running tasks are read through the controller's mixin accessor.
        world.server.commands().performPrefixedCommand(source, "/jsdebug debugtask");
        world.tick(9);
        // Sent before the raptor moves in a tick: where it stood after the tick before.
        Vector3f before = new Vector3f(raptor.blockPosition().getX(), raptor.blockPosition().getY(), raptor.blockPosition().getZ());
        world.tick(1);
        var running = ((TravelersTaskControllerAccessor) raptor.getTaskController()).getOccupations().values();
        TravelersTaskDebugRenderer.EntityGoalInfo info = held.get(raptor.getId());
        assertEquals(running.stream().distinct().map(task -> task.getClass().getSimpleName()).sorted().toList(),
                Arrays.stream(info.goal().split("\n")).sorted().toList());
        assertEquals(before, info.entityPos());

        // Switched off, nothing more is sent.
        world.server.commands().performPrefixedCommand(source, "/jsdebug debugtask");
        world.tick(10);
        assertSame(info, held.get(raptor.getId()));
    }
}
