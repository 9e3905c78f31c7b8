/*
 * Client screen for a trigger-tour rail block entity that shows two sliders, one for stop time and
 * one for speed. init reads each slider's starting value from the block entity's container data,
 * slot 0 and slot 1. Each slider's callback casts the value to an int and writes it straight into
 * the client's block entity. It then sends an UpdateMachine packet so the server receives the same
 * change. renderBg only draws the fixed 176×171 background texture.
 */
package jp.galtazo.client.v2.screen.machine;

import jp.galtazo.JSCommon;
import jp.galtazo.client.base.screen.obj.machine.GenericScreen;
import jp.galtazo.client.base.screen.obj.widget.SliderButton;
import jp.galtazo.server.base.generic.networking.obj.UpdateMachine;
import jp.galtazo.server.v2.block.entity.obj.fence.TriggerTourRailEntity;
import jp.galtazo.server.v2.menu.obj.TriggerTourRailMenu;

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

    private static final int WIDTH = 176;
    private static final int HEIGHT = 171;

    private static final int PROGRESS_WIDTH = 49;
    private static final int PROGRESS_HEIGHT = 22;

    private SliderButton sliderButton;
    private SliderButton sliderButton2;

    public TriggerTourScreen(TriggerTourRailMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
    }

    @Override
    protected void init() {
        super.init();

        // Centres the GUI: with a 400-wide window and an imageWidth of 176, x = (400 - 176) / 2 =
        // 112.
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;

        // Assumes the menu's block entity is a TriggerTourRailEntity; the cast throws if it is any
        // other type.
        TriggerTourRailEntity entity = (TriggerTourRailEntity) menu.blockEntity;

        // Stop-time slider, 125 wide at offset (30, 25), ranging from 0 to 1200 and starting from
        // container data slot 0; its last argument is a value listener that does nothing.
        this.sliderButton = new SliderButton(
                this::updateStopTime,
                x + 30,
                y + 25,
                125,
                5,
                0.0,
                1200,
                entity.getContainerData().get(0),
                Component.empty(),
                BASE_SLIDER,
                value -> {}
        );
        // Speed slider 15 pixels lower, ranging from 0 to 100 and starting from container data
        // slot 1.
        this.sliderButton2 = new SliderButton(
                this::updateSpeed,
                x + 30,
                y + 40,
                125,
                5,
                0.0,
                100,
                entity.getContainerData().get(1),
                Component.empty(),
                BASE_SLIDER,
                value -> {}
        );

        this.addRenderableWidget(sliderButton);
        this.addRenderableWidget(sliderButton2);
    }

    private void updateSpeed(Button button) {
        TriggerTourRailEntity entity = (TriggerTourRailEntity) menu.blockEntity;
        // The cast truncates, so a slider value of 42.9 is stored and sent as 42.
        int value = (int) sliderButton2.getValue();
        entity.setSpeed(value);
        // The packet carries the dimension, the block position, the group "trigger", the field key
        // "speed" and the value as text.
        TravelersPacketDistributor.sendToServer(new UpdateMachine(minecraft.level.dimension().location(), menu.blockEntity.getBlockPos(), "trigger", "speed", String.valueOf(value)));
    }

    private void updateStopTime(Button button) {
        TriggerTourRailEntity entity = (TriggerTourRailEntity) menu.blockEntity;
        int value = (int) sliderButton.getValue();
        entity.setStopTicks(value);
        // Same path as updateSpeed, but through setStopTicks and the key "stop_time".
        TravelersPacketDistributor.sendToServer(new UpdateMachine(minecraft.level.dimension().location(), menu.blockEntity.getBlockPos(), "trigger", "stop_time", String.valueOf(value)));
    }

    @Override
    protected void renderBg(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;

        // Blits from texture origin (0, 0) using the fixed WIDTH and HEIGHT, not imageWidth and
        // imageHeight.
        g.blit(BASE_CONTAINER, x, y, 0, 0, WIDTH, HEIGHT);
    }
}
