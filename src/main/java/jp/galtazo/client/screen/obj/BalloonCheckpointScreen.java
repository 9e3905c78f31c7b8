/*
 * Screen for a balloon checkpoint block entity: two sliders, one for stop time and one for hover
 * height. Moving either slider writes the value straight onto the client's copy of the block
 * entity and also sends an UpdateMachine packet to the server. The packet carries the dimension
 * id, the block position, the machine key "balloon_checkpoint", a field name and the value as a
 * string. The starting positions of the sliders come from container data slots 0 and 1.
 */
package jp.galtazo.client.screen.obj;

import collinvht.travelers.server.util.helper.TravelersPacketDistributor;

import jp.galtazo.JSCommon;
import jp.galtazo.client.screen.obj.machine.GenericScreen;
import jp.galtazo.client.screen.obj.widget.SliderButton;
import jp.galtazo.server.block.entity.obj.tour.BalloonCheckpointEntity;
import jp.galtazo.server.generic.networking.obj.UpdateMachine;
import jp.galtazo.server.menu.obj.BalloonCheckpointMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class BalloonCheckpointScreen extends GenericScreen<BalloonCheckpointMenu> {

    private final static ResourceLocation BASE_CONTAINER = JSCommon.createId("textures/gui/container/machine/tour_checkpoint.png");
    private final static ResourceLocation BASE_SLIDER = JSCommon.createId("textures/gui/sprites/machine/generic_green_slider.png");

    private final static int WIDTH = 176;
    private final static int HEIGHT = 171;

    private SliderButton stopTimeSlider;
    private SliderButton hoverHeightSlider;

    public BalloonCheckpointScreen(BalloonCheckpointMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // The panel is centred using the same arithmetic as in the background draw, so the sliders
        // line up with the texture.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;

        BalloonCheckpointEntity entity = ((BalloonCheckpointMenu)this.f_97732_).blockEntity;

        // The stop time slider uses 0 and 1200 and the hover height slider uses 1 and 100. Each
        // starts from its container data slot and calls back into the update method below.
        this.stopTimeSlider = new SliderButton(this::updateStopTime, x + 30, y + 19, 125, 5, 0, 1200, entity.getContainerData().m_6413_(0), Component.m_237119_(), BASE_SLIDER, (b) -> {});
        this.hoverHeightSlider = new SliderButton(this::updateHoverHeight, x + 30, y + 40, 125, 5, 1, 100, entity.getContainerData().m_6413_(1), Component.m_237119_(), BASE_SLIDER, (b) -> {});

        this.m_142416_(stopTimeSlider);
        this.m_142416_(hoverHeightSlider);
    }

    private void updateStopTime(Button button) {
        BalloonCheckpointEntity entity = ((BalloonCheckpointMenu)this.f_97732_).blockEntity;
        // The slider value is cast to int, so any fractional part is dropped before it is stored
        // and sent.
        int value = (int)this.stopTimeSlider.getValue();

        // The local block entity is updated at once so the screen reflects the change before the
        // server replies.
        entity.setStopTicks(value);

        TravelersPacketDistributor.sendToServer(new UpdateMachine(
                this.f_96541_.f_91073_.m_46472_().m_135782_(),
                ((BalloonCheckpointMenu)this.f_97732_).blockEntity.m_58899_(),
                "balloon_checkpoint",
                "stop_time",
                String.valueOf(value)
        ));
    }

    private void updateHoverHeight(Button button) {
        BalloonCheckpointEntity entity = ((BalloonCheckpointMenu)this.f_97732_).blockEntity;
        // Follows the same path as updateStopTime, but with the hover_height field and the
        // setHoverHeight setter.
        int value = (int)this.hoverHeightSlider.getValue();

        entity.setHoverHeight(value);

        TravelersPacketDistributor.sendToServer(new UpdateMachine(
                this.f_96541_.f_91073_.m_46472_().m_135782_(),
                ((BalloonCheckpointMenu)this.f_97732_).blockEntity.m_58899_(),
                "balloon_checkpoint",
                "hover_height",
                String.valueOf(value)
        ));
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;

        // Draws a WIDTH by HEIGHT region starting at texture origin (0, 0), at the centred panel
        // position.
        guiGraphics.m_280218_(BASE_CONTAINER, x, y, 0, 0, WIDTH, HEIGHT);
    }
}
