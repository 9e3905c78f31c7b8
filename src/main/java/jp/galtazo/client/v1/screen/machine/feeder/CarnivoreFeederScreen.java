/*
 * Shows the carnivore feeder panel with one slider ranging from 0 to 60. init positions the slider
 * against the centred panel and starts it from container data slot 0 of the menu's block entity.
 * Each change runs update, which truncates the slider value, writes it to that entity through
 * setSliderPos and sends it to the server in an UpdateMachine packet tagged feeder. update depends
 * on init having run first, since it reads the slider field that init assigns.
 */
package jp.galtazo.client.v1.screen.machine.feeder;

import jp.galtazo.JSTheme;
import jp.galtazo.client.base.screen.obj.machine.GenericScreen;
import jp.galtazo.client.base.screen.obj.widget.SliderButton;
import jp.galtazo.server.base.generic.networking.obj.UpdateMachine;
import jp.galtazo.server.v1.block.entity.geo.machine.feeder.CarnivoreFeederEntity;
import jp.galtazo.server.v1.menu.obj.machine.feeder.CarnivoreFeederMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import travelers.util.helper.TravelersPacketDistributor;

public class CarnivoreFeederScreen extends GenericScreen<CarnivoreFeederMenu> {
    private static final String BASE_CONTAINER = "textures/gui/container/machine/carnivore_feeder_gui";
    private static final ResourceLocation SLIDER = ResourceLocation.fromNamespaceAndPath("galtazo", "textures/gui/sprites/big_slider.png");
    private static final int WIDTH = 177;
    private static final int HEIGHT = 159;
    private SliderButton sliderButton;

    public CarnivoreFeederScreen(CarnivoreFeederMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);

        this.inventoryLabelY = 65;
    }

    private static ResourceLocation tex(boolean jp) {
        return ResourceLocation.fromNamespaceAndPath("galtazo", BASE_CONTAINER + (jp ? "_jp" : "") + ".png");
    }

    @Override
    protected void init() {
        super.init();
        int jsX = (width - this.imageWidth) / 2;
        int jsY = (height - this.imageHeight) / 2;

        // The cast throws ClassCastException if the menu's block entity is not a
        // CarnivoreFeederEntity.
        CarnivoreFeederEntity entity = (CarnivoreFeederEntity) menu.blockEntity;
        // The slider sits 125 right and 8 down from the panel corner, spans 0.0 to 60.0 and starts
        // at container data slot 0; the trailing lambda does nothing.
        sliderButton = new SliderButton(this::update, jsX + 125, jsY + 8, 36, 6, 0.0, 60.0, entity.getContainerData().get(0), Component.empty(), SLIDER, s -> {});
        this.addRenderableWidget(sliderButton);
    }

    /**
     * The int cast truncates, so a slider at 59.9 sends 59. The client entity is updated directly,
     * and the same number travels to the server as a string in the packet's final field.
     */
    private void update(Button thisButton) {
        CarnivoreFeederEntity entity = (CarnivoreFeederEntity) menu.blockEntity;
        int slider = (int) sliderButton.getValue();
        entity.setSliderPos(slider);
        TravelersPacketDistributor.sendToServer(new UpdateMachine(minecraft.level.dimension().location(), menu.blockEntity.getBlockPos(), "feeder", "", String.valueOf(slider)));
    }

    @Override
    protected void renderBg(GuiGraphics pGuiGraphics, float f, int mouseX, int mouseY) {
        boolean jp = theme == JSTheme.JP;
        int jsX = (width - this.imageWidth) / 2;
        int jsY = (height - this.imageHeight) / 2;
        // Shifted one pixel up and left from the centred corner, drawing a WIDTH by HEIGHT region
        // taken from the texture's origin.
        pGuiGraphics.blit(tex(jp), jsX - 1, jsY - 1, 0, 0, WIDTH, HEIGHT);
    }

    @Override
    public void render(GuiGraphics pGuiGraphics, int mouseX, int mouseY, float delta) {
        super.render(pGuiGraphics, mouseX, mouseY, delta);

        this.renderTooltip(pGuiGraphics, mouseX, mouseY);
    }
}
