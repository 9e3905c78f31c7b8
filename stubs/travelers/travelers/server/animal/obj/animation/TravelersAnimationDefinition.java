// Stand-in for the travelers library: travelers.server.animal.obj.animation.TravelersAnimationDefinition, written from the mod's calls (not the library's own code).
package travelers.server.animal.obj.animation;

import mod.azure.azurelib.common.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.common.animation.play_behavior.AzPlayBehaviors;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;

import travelers.server.animal.ModelType;

/**
 * A named animation on one controller with its play behaviour, sent to entities as an AzureLib
 * command. Look and physics flags tell the client animators whether head tracking and bone
 * physics run during it.
 */
public class TravelersAnimationDefinition {
    private final String name;
    private final TravelersAnimationControllers.AnimationController controller;
    private final PlayBehaviourType behaviour;
    private final int transitionLength;
    private boolean canLook = true;
    private boolean physicsEnabled = true;
    private AzureAnimation azureAnimation;

    /**
     * An animation on the root controller.
     */
    public TravelersAnimationDefinition(String name, PlayBehaviourType behaviour, int transitionLength) {
        this.name = name;
        this.controller = TravelersAnimationControllers.rootController;
        this.behaviour = behaviour;
        this.transitionLength = transitionLength;
    }

    public TravelersAnimationDefinition(String name, TravelersAnimationControllers.AnimationController controller, PlayBehaviourType behaviour) {
        this.name = name;
        this.controller = controller;
        this.behaviour = behaviour;
        this.transitionLength = controller.getTransitionTicks();
    }

    public String getName() {
        return this.name;
    }

    public TravelersAnimationDefinition disableLook() {
        this.canLook = false;
        return this;
    }

    public TravelersAnimationDefinition disablePhysics() {
        this.physicsEnabled = false;
        return this;
    }

    public boolean isCanLook() {
        return this.canLook;
    }

    public boolean isPhysicsEnabled() {
        return this.physicsEnabled;
    }

    public AzureAnimation getAzureAnimation() {
        if (this.azureAnimation == null) {
            this.azureAnimation = new AzureAnimation(AzCommand.create(this.controller.getName(), this.name, switch (this.behaviour) {
                case LOOP -> AzPlayBehaviors.LOOP;
                case PLAY_ONCE -> AzPlayBehaviors.PLAY_ONCE;
                case HOLD -> AzPlayBehaviors.HOLD_ON_LAST_FRAME;
            }));
        }
        return this.azureAnimation;
    }

    public void sendForEntity(Entity entity) {
        this.getAzureAnimation().getCommand().sendForEntity(entity);
    }

    public void sendForEntity(ModelType type, Entity entity) {
        switch (type) {
            case AZURE -> this.sendForEntity(entity);
        }
    }

    /**
     * This animation for a transition step that lasts no fixed time (a loop).
     */
    public TravelersAnimationWrapper wrap() {
        return new TravelersAnimationWrapper(this, 0);
    }

    public TravelersAnimationWrapper wrap(int tickDuration) {
        return new TravelersAnimationWrapper(this, tickDuration);
    }

    public TravelersSoundAnimationDefinition soundAndLength(SoundEvent event, int length, int offset, int secondaryOffset) {
        return new TravelersSoundAnimationDefinition(event, this, length, offset, secondaryOffset);
    }

    /**
     * The AzureLib side of a definition.
     */
    public static class AzureAnimation {
        private final AzCommand command;

        private AzureAnimation(AzCommand command) {
            this.command = command;
        }

        public AzCommand getCommand() {
            return this.command;
        }
    }
}
