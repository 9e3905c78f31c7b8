// Stand-in for the travelers library: travelers.server.animal.obj.attributes.EntityBaseProperties, written from the mod's calls (not the library's own code).
package travelers.server.animal.obj.attributes;

import java.util.ArrayList;
import java.util.List;

import travelers.server.animal.obj.animation.TravelersAnimationControllers;
import travelers.server.animal.obj.locator.ResourceLocator;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

/**
 * Look and feel of a species: kind, size class, render scales, head and body turning, field of
 * view, resource locator and the animation controllers its models use.
 */
public class EntityBaseProperties<T> {
    private AnimalType animalType = AnimalType.REPTILE;
    private AnimalSizeClass sizeClass = AnimalSizeClass.MEDIUM;
    private ResourceLocator<T> locator;
    private final List<TravelersAnimationControllers.AnimationController> animationControllers = new ArrayList<>();
    private double renderScale = 1.0;
    /** -1 while males use renderScale. */
    private double renderScaleMale = -1.0;
    /** null while males use the common dimensions. */
    private double[] dimensionsMale;
    /** At least 1: spawning draws a random size spread below it, also for species that set none. */
    private double sizeDimorphism = 1.0;
    private double fov = 90.0;
    private double maxHeadXRot = 30.0;
    private double maxHeadYRot = 30.0;
    private float maxTurnRate = 90.0F;
    private float turnSmoothRate = 1.0F;
    private boolean babyAnimations;
    private boolean specialRenderer;

    public AnimalType getAnimalType() {
        return this.animalType;
    }

    public void setAnimalType(AnimalType animalType) {
        this.animalType = animalType;
    }

    public void setSizeClass(AnimalSizeClass sizeClass) {
        this.sizeClass = sizeClass;
    }

    @SuppressWarnings("rawtypes")
    public ResourceLocator getLocator() {
        return this.locator;
    }

    public void setLocator(ResourceLocator<T> locator) {
        this.locator = locator;
    }

    public EntityBaseProperties<T> addAnimationController(TravelersAnimationControllers.AnimationController controller) {
        this.animationControllers.add(controller);
        return this;
    }

    public double getRenderScale() {
        return this.renderScale;
    }

    public void setRenderScale(double renderScale) {
        this.renderScale = renderScale;
    }

    public double getRenderScaleMale() {
        return this.renderScaleMale;
    }

    public void setRenderScaleMale(double renderScaleMale) {
        this.renderScaleMale = renderScaleMale;
    }

    public double[] getDimensionsMale() {
        return this.dimensionsMale;
    }

    public void setDimensionsMale(double width, double height) {
        this.dimensionsMale = new double[]{width, height};
    }

    public double getSizeDimorphism() {
        return this.sizeDimorphism;
    }

    public void setSizeDimorphism(double sizeDimorphism) {
        this.sizeDimorphism = sizeDimorphism;
    }

    public void setFov(double fov) {
        this.fov = fov;
    }

    public void setMaxHeadRotation(double maxHeadXRot, double maxHeadYRot) {
        this.maxHeadXRot = maxHeadXRot;
        this.maxHeadYRot = maxHeadYRot;
    }

    public float getMaxTurnRate() {
        return this.maxTurnRate;
    }

    public void setMaxTurnRate(double maxTurnRate) {
        this.maxTurnRate = (float) maxTurnRate;
    }

    public float getTurnSmoothRate() {
        return this.turnSmoothRate;
    }

    public void setTurnSmoothRate(double turnSmoothRate) {
        this.turnSmoothRate = (float) turnSmoothRate;
    }

    /**
     * Babies have animations of their own.
     */
    public void setBabyAnimations() {
        this.babyAnimations = true;
    }

    /**
     * The species brings its own renderer instead of the library's.
     */
    public void setSpecialRenderer() {
        this.specialRenderer = true;
    }
}
