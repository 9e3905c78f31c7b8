/*
 * Defines the visitor creature by handing two static configurators to a new attributes object,
 * registering the instance, and then attaching four animation controllers to its base properties.
 * The animate method picks one of three looping clips on each call, using the move analysis and
 * the entity's running flag. The locator maps every visitor to one fixed model, texture and
 * animation file.
 */
package jp.galtazo.server.animal.animals;

import jp.galtazo.JSCommon;
import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.entity.obj.visitor.VisitorEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.MobCategory;

import travelers.server.animal.TravelersAnimal;
import travelers.server.animal.TravelersAnimalRegistry;
import travelers.server.animal.entity.SmartAnimalBase;
import travelers.server.animal.entity.other.TravelersAnimalAnimationModule;
import travelers.server.animal.obj.TravelersAnimalAttributes;
import travelers.server.animal.obj.TravelersMoveAnalysis;
import travelers.server.animal.obj.animation.TravelersAnimationControllers;
import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.locator.ResourceLocator;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

public class VisitorAnimal extends TravelersAnimal<VisitorEntity> {
    public VisitorAnimal() {

        // Both configurators are passed as method references. Each changes the properties object
        // it receives and hands that same object back.
        super(new TravelersAnimalAttributes("visitor", "galtazo")
                .setEntityAttributeProperties(VisitorAnimal::setAttributes)
                .setEntityBaseProperties(VisitorAnimal::setOtherAttributes));
        // Registration happens before the controllers are attached, so the registry already holds
        // this instance while its controller list is still being filled in.
        TravelersAnimalRegistry.register(this);

        this.getAnimalAttributes()
                .getEntityBaseProperties()
                .addAnimationController(TravelersAnimationControllers.rootController)
                .addAnimationController(JSAnimations.base_controller)
                .addAnimationController(JSAnimations.swayController)
                .addAnimationController(JSAnimations.damageController);
    }

    /**
     * Exactly one clip is sent per call. The running flag is only checked while the move analysis
     * reports motion, so a stationary entity with the flag set still plays IDLE. The animation
     * module parameter is not read here.
     */
    public void animate(SmartAnimalBase entity, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {
        if (moveAnalysis.isMoving()) {
            if (entity.isRunning()) {
                JSAnimations.RUN.sendForEntity(entity);
            } else {
                JSAnimations.WALK.sendForEntity(entity);
            }
        } else {
            JSAnimations.IDLE.sendForEntity(entity);
        }
    }

    private static EntityBaseProperties<VisitorEntity> setOtherAttributes(EntityBaseProperties<VisitorEntity> base) {

        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90.0);
        base.setSizeDimorphism(9.0);
        base.setMaxTurnRate(30.0);
        base.setSizeClass(AnimalSizeClass.SMALL);

        // Each getter ignores its entity argument, so every visitor resolves to the same three
        // resources and shares one texture. Static fields inside an anonymous class need Java 16
        // or later.
        base.setLocator(new ResourceLocator<>() {
            private static final ResourceLocation model = JSCommon.createId("geo/entity/visitor.geo.json");
            private static final ResourceLocation texture = JSCommon.createId("textures/geo/entity/visitor/worker.png");
            private static final ResourceLocation anim = JSCommon.createId("animations/entity/visitor.animation.json");

            @Override
            public ResourceLocation getTextureLocation(VisitorEntity entity) {
                return texture;
            }

            @Override
            public ResourceLocation getModelLocation(VisitorEntity entity) {
                return model;
            }

            @Override
            public ResourceLocation getAnimationLocation(VisitorEntity entity) {
                return anim;
            }
        });

        base.setTurnSmoothRate(0.6f);

        return base;
    }

    private static EntityAttributeProperties<VisitorEntity> setAttributes(EntityAttributeProperties<VisitorEntity> attributes) {
        attributes.setPersistent();

        attributes.setEntityFactory(VisitorEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);

        attributes.setMaxHealth(15.0);
        // The hitbox is 0.7 wide and 1.8 tall, so the 0.95 eye height set above sits at about 53
        // percent of the body height (0.95 / 1.8).
        attributes.setDimensions(0.7f, 1.8f);
        attributes.setMovementSpeed(0.2f);
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(1.8f);

        attributes.setAttackDamage(4.0);
        attributes.setAttackSpeed(1.0);
        attributes.setAttackKnockback(0.0);

        attributes.setFollowRange(64.0);

        return attributes;
    }
}
