/*
 * Edits a trigger tour rail's stop time and speed with two sliders. init() creates the sliders
 * from the block entity's container data: slot 0 for stop time (0 to 1200) and slot 1 for speed (0
 * to 100). Each slider callback writes the truncated integer to the local block entity. It also
 * sends an UpdateMachine packet keyed "trigger" plus "stop_time" or "speed" to the server.
 */
package jp.galtazo.client.screen.obj;

import jp.galtazo.JSCommon;
import jp.galtazo.client.screen.obj.machine.GenericScreen;
import jp.galtazo.client.screen.obj.widget.SliderButton;
import jp.galtazo.server.block.entity.obj.fence.TriggerTourRailEntity;
import jp.galtazo.server.generic.networking.obj.UpdateMachine;
import jp.galtazo.server.menu.obj.TriggerTourRailMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import travelers.util.helper.TravelersPacketDistributor;

public class TriggerTourScreen extends GenericScreen<TriggerTourRailMenu> {
    private static final ResourceLocation BASE_CONTAINER = JSCommon.createId("textures/gui/container/machine/trigger_tour.png");
    private static final ResourceLocation BASE_BUTTON = JSCommon.createId("textures/gui/sprites/machine/generic_green_button.png");
    private static final ResourceLocation BASE_SLIDER = JSCommon.createId("textures/gui/sprites/machine/generic_green_slider.png");

    private static final int WIDTH = 176, HEIGHT = 171;
    private static final int PROGRESS_WIDTH = 49, PROGRESS_HEIGHT = 22;

    private SliderButton stopTimeSliderButton;
    private SliderButton speedSliderButton;

    public TriggerTourScreen(TriggerTourRailMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
    }

    @Override
    protected void init() {
        super.init();
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;
        // The cast expects the menu to be opened for a TriggerTourRailEntity; any other block
        // entity throws ClassCastException.
        TriggerTourRailEntity entity = (TriggerTourRailEntity) this.menu.blockEntity;
        // Sliders are rebuilt on every init from the stored container values, so a resize shows
        // the current settings.
        this.stopTimeSliderButton = new SliderButton(this::updateStopTime, x + 30, y + 25, 125, 5, 0, 1200, entity.getContainerData().get(0), Component.empty(), BASE_SLIDER, button -> {});
        this.speedSliderButton = new SliderButton(this::updateSpeed, x + 30, y + 40, 125, 5, 0, 100, entity.getContainerData().get(1), Component.empty(), BASE_SLIDER, button -> {});

        addRenderableWidget(this.stopTimeSliderButton);
        addRenderableWidget(this.speedSliderButton);
    }

    /**
     * The cast drops the fraction, so a slider value of 42.7 is stored and sent as 42. The local
     * entity is set as well as the server copy.
     */
    private void updateSpeed(Button button) {
        TriggerTourRailEntity entity = (TriggerTourRailEntity) this.menu.blockEntity;
        int value = (int) this.speedSliderButton.getValue();
        entity.setSpeed(value);
        TravelersPacketDistributor.sendToServer(new UpdateMachine(this.minecraft.level.dimension().location(), this.menu.blockEntity.getBlockPos(), "trigger", "speed", String.valueOf(value)));
    }

    /**
     * Same flow as updateSpeed for the stop time, stored through setStopTicks.
     */
    private void updateStopTime(Button button) {
        TriggerTourRailEntity entity = (TriggerTourRailEntity) this.menu.blockEntity;
        int value = (int) this.stopTimeSliderButton.getValue();
        entity.setStopTicks(value);
        TravelersPacketDistributor.sendToServer(new UpdateMachine(this.minecraft.level.dimension().location(), this.menu.blockEntity.getBlockPos(), "trigger", "stop_time", String.valueOf(value)));
    }

    @Override
    protected void renderBg(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;
        // Draws the WIDTH by HEIGHT region of the background at the centred image origin.
        g.blit(BASE_CONTAINER, x, y, 0, 0, WIDTH, HEIGHT);
    }
}
