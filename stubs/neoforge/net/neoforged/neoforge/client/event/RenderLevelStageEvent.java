// Stand-in for NeoForge: net.neoforged.neoforge.client.event.RenderLevelStageEvent, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.DeltaTracker;
import net.neoforged.bus.api.Event;

// Game bus, client: posted at each stage of drawing the level, once per stage per frame.
public class RenderLevelStageEvent extends Event {
    private final Stage stage;
    private final PoseStack poseStack;
    private final DeltaTracker partialTick;

    public RenderLevelStageEvent(Stage stage, PoseStack poseStack, DeltaTracker partialTick) {
        this.stage = stage;
        this.poseStack = poseStack;
        this.partialTick = partialTick;
    }

    public Stage getStage() {
        return stage;
    }

    public PoseStack getPoseStack() {
        return poseStack;
    }

    public DeltaTracker getPartialTick() {
        return partialTick;
    }

    public static class Stage {
        public static final Stage AFTER_PARTICLES = new Stage("after_particles");

        private final String name;

        private Stage(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
