/*
 * Shows the aquatic feeder's container screen, with one slider that sets a position on the block
 * entity. init builds the slider from the entity's container data entry 0. On each slider change,
 * update stores the integer position on the client-side entity. It then sends an UpdateMachine
 * packet keyed "feeder" with the block's dimension and position to the server. renderBg centres
 * and draws the themed background, and render adds tooltips on top.
 */
package jp.galtazo.client.screen.obj.machine.feeder;

import jp.galtazo.JSTheme;
import jp.galtazo.client.screen.obj.machine.GenericScreen;
import jp.galtazo.client.screen.obj.widget.SliderButton;
import jp.galtazo.server.block.entity.obj.machine.feeder.AquaticFeederEntity;
import jp.galtazo.server.generic.networking.obj.UpdateMachine;
import jp.galtazo.server.menu.obj.machine.feeder.AquaticFeederMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import travelers.util.helper.TravelersPacketDistributor;

public class AquaticFeederScreen extends GenericScreen<AquaticFeederMenu> {
    private static final String BASE_CONTAINER = "textures/gui/container/machine/aquatic_feeder_gui";
    private static final ResourceLocation SLIDER = ResourceLocation.fromNamespaceAndPath("galtazo", "textures/gui/sprites/big_slider.png");
    private static final int WIDTH = 177;
    private static final int HEIGHT = 159;
    private SliderButton sliderButton;

    public AquaticFeederScreen(AquaticFeederMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // Moves the player-inventory label up to fit this screen's 159-pixel-high background.
        this.inventoryLabelY = 65;
    }

    private static ResourceLocation tex(boolean japanese) {
        return ResourceLocation.fromNamespaceAndPath("galtazo", BASE_CONTAINER + (japanese ? "_jp" : "") + ".png");
    }

    @Override
    protected void init() {
        super.init();
        int i = (this.width - this.imageWidth) / 2;
        int j = (this.height - this.imageHeight) / 2;
        // The cast requires the menu's block entity to be an AquaticFeederEntity; any other type
        // throws ClassCastException.
        var feeder = (AquaticFeederEntity) this.menu.blockEntity;
        // init runs again on every resize, so a new slider is built each time from the value the
        // entity currently holds in container data entry 0, not from a stale widget.
        sliderButton = new SliderButton(this::update, i + 125, j + 8, 36, 6, 0, 60, feeder.getContainerData().get(0), Component.empty(), SLIDER, b -> {});
        this.addRenderableWidget(sliderButton);
    }

    private void update(Button btn) {
        var feeder = (AquaticFeederEntity) this.menu.blockEntity;
        // The slider value is truncated to int, so a position of 12.7 is stored and sent as 12.
        int position = (int) sliderButton.getValue();
        // Updates the client copy of the entity directly; the server learns of the change only
        // through the packet below.
        feeder.setSliderPos(position);
        // The packet carries the dimension id, the block position, the "feeder" key, an empty
        // string and the position as decimal text.
        TravelersPacketDistributor.sendToServer(new UpdateMachine(minecraft.level.dimension().location(), this.menu.blockEntity.getBlockPos(), "feeder", "", String.valueOf(position)));
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float pPartialTick, int pMouseX, int pMouseY) {
        boolean japanese = theme == JSTheme.JP;
        int i = (this.width - this.imageWidth) / 2;
        int j = (this.height - this.imageHeight) / 2;
        // Drawn one pixel up and one pixel left of the centred origin.
        graphics.blit(tex(japanese), i-1, j-1, 0, 0, WIDTH, HEIGHT);
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        super.render(graphics, mouseX, mouseY, delta);
        // Drawn after super.render so tooltips sit above the slider and slots.
        this.renderTooltip(graphics, mouseX, mouseY);
    }
}
