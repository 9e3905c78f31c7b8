// Stand-in for Minecraft: net.minecraft.network.protocol.game.ServerboundInteractPacket (a player's click on an entity: interact, interact at a point, or attack), written from the mod's calls (not Minecraft's code).
package net.minecraft.network.protocol.game;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ServerboundInteractPacket {
    private final InteractionHand hand;
    private final Vec3 location;
    private final boolean attack;

    private ServerboundInteractPacket(InteractionHand hand, Vec3 location, boolean attack) {
        this.hand = hand;
        this.location = location;
        this.attack = attack;
    }

    // what a client sends when its player attacks the entity; the target is not kept (vanilla handling is not modelled)
    public static ServerboundInteractPacket createAttackPacket(Entity entity, boolean usingSecondaryAction) {
        return new ServerboundInteractPacket(null, null, true);
    }

    // calls the handler method matching this packet's action
    public void dispatch(Handler handler) {
        if (attack) {
            handler.onAttack();
        } else if (location != null) {
            handler.onInteraction(hand, location);
        } else {
            handler.onInteraction(hand);
        }
    }

    public interface Handler {
        void onInteraction(InteractionHand hand);

        void onInteraction(InteractionHand hand, Vec3 location);

        void onAttack();
    }
}
