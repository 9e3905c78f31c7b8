/*
 * Describes one kind of cable through its sag, width, height, maximum length, power flag, shape
 * and texture, each set by a chainable setter that returns this. networkId and registeredLocation
 * are filled in by JSCables.register. getCableTexture, cableName and getTranslatableObject all
 * read registeredLocation, so they need an instance that has been registered.
 */
package jp.galtazo.server.generic.cable;

import collinvht.travelers.core.TravelersLib;

import jp.galtazo.server.block.obj.fence.AbstractPoleBlock;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class JSCableType {
    private int networkId; // Auto populated by JSCables on registration

    private ResourceLocation registeredLocation; // Auto populated by JSCables on registration

    private double cableSag = 0.0;
    private double cableWidth = 0.5;
    private double cableHeight = 0.6;
    private int cableMaxLength = 16;
    private boolean cableCanBePowered = false;
    private CableShape cableShape = CableShape.LINE;

    private ResourceLocation cableTexture = null; // Null means it acts according to cableName

    public JSCableType setCableSag(double cableSag) {
        this.cableSag = cableSag;
        return this;
    }

    public JSCableType setCableWidth(double cableWidth) {
        this.cableWidth = cableWidth;
        return this;
    }

    public JSCableType setCableHeight(double cableHeight) {
        this.cableHeight = cableHeight;
        return this;
    }

    public JSCableType setCableMaxLength(int cableMaxLength) {
        this.cableMaxLength = cableMaxLength;
        return this;
    }

    public JSCableType setCableCanBePowered(boolean cableCanBePowered) {
        this.cableCanBePowered = cableCanBePowered;
        return this;
    }

    public JSCableType setCableShape(CableShape cableShape) {
        this.cableShape = cableShape;
        return this;
    }

    public JSCableType setCableTexture(ResourceLocation cableTexture) {
        this.cableTexture = cableTexture;
        return this;
    }

    public ResourceLocation getCableTexture() {
        // When no texture has been set, builds one once from registeredLocation.m_135827_() and
        // "textures/entity/fence_" + cableName() + ".png". It stores the result in cableTexture,
        // so later calls return that same value.
        if (cableTexture == null) this.cableTexture = TravelersLib.get().handler().createLocation(this.registeredLocation.m_135827_(), "textures/entity/fence_" + cableName() + ".png");
        return cableTexture;
    }

    public String cableName() {
        return this.registeredLocation.m_135815_();
    }

    public MutableComponent getTranslatableObject() {
        return Component.m_237115_("cable." + this.registeredLocation.m_135827_() + "." + cableName());
    }

    /**
     * Returns 0 for zero or negative sag. Otherwise it passes lengthBlocks * cableSag to
     * Mth.m_14008_ with bounds 0.05 and 0.90. With sag 0.06, a 10-block cable gives 0.6, which is
     * inside the bounds, while 16 blocks gives 0.96, which is above 0.90.
     */
    public double sagAmount(double lengthBlocks) {
        if (this.cableSag <= 0.0)
            return 0.0D;
        return Mth.m_14008_(lengthBlocks * this.cableSag, 0.05D, 0.90D);
    }

    /**
     * Uses the same sag > 0 test as sagAmount, so it is true exactly when sagAmount can return a
     * non-zero value.
     */
    public boolean isSagging() {
        return cableSag > 0.0;
    }

    public boolean isPanel() {
        return this.cableShape == CableShape.PANEL;
    }

    /**
     * Accepts every pole here; each type in JSCables overrides this with its own rule.
     */
    public boolean canAttachTo(AbstractPoleBlock pole) {
        return true;
    }

    public int getNetworkId() {
        return networkId;
    }

    public ResourceLocation getRegisteredLocation() {
        return registeredLocation;
    }

    public double getCableSag() {
        return cableSag;
    }

    public double getCableWidth() {
        return cableWidth;
    }

    public double getCableHeight() {
        return cableHeight;
    }

    public int getCableMaxLength() {
        return cableMaxLength;
    }

    public boolean isCableCanBePowered() {
        return cableCanBePowered;
    }

    public CableShape getCableShape() {
        return cableShape;
    }

    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    public void setRegisteredLocation(ResourceLocation registeredLocation) {
        this.registeredLocation = registeredLocation;
    }

    /**
     * LINE is the default shape; isPanel is true only for PANEL.
     */
    public enum CableShape {
        LINE,
        PANEL
    }
}
