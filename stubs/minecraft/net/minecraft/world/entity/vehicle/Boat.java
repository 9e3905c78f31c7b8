// Stand-in for Minecraft: net.minecraft.world.entity.vehicle.Boat, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

// A boat for up to two riders: it floats on water, falls elsewhere, and breaks into its item when hit.
public class Boat extends Entity {
    public Boat(EntityType<? extends Boat> type, Level level) {
        super(type, level);
    }

    public Item getDropItem() {
        return Items.OAK_BOAT;
    }

    @Override
    protected double getDefaultGravity() {
        return 0.04;
    }

    @Override
    public boolean canBeCollidedWith() {
        return true;
    }

    @Override
    public boolean isPushable() {
        return true;
    }

    @Override
    public boolean isPickable() {
        return !isRemoved();
    }

    @Override
    protected boolean canAddPassenger(Entity passenger) {
        return getPassengers().size() < 2;
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        if (player.isShiftKeyDown()) {
            return InteractionResult.PASS;
        }
        if (!level().isClientSide) {
            return player.startRiding(this) ? InteractionResult.CONSUME : InteractionResult.PASS;
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * Any hit that gets through breaks the boat here, while Minecraft's boat adds up damage and
     * breaks only past a limit or at once for a creative attacker.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source) || level().isClientSide || isRemoved()) {
            return false;
        }
        markHurt();
        if (!(source.getEntity() instanceof Player player && player.hasInfiniteMaterials())) {
            spawnAtLocation(getDropItem().getDefaultInstance());
        }
        discard();
        return true;
    }

    /**
     * Only floating, gravity and friction; Minecraft's boat also steers from its rider.
     */
    @Override
    public void tick() {
        super.tick();
        Vec3 m = getDeltaMovement();
        if (isInWater()) {
            setDeltaMovement(m.x * 0.9, m.y < 0.1 ? m.y + 0.02 : m.y * 0.5, m.z * 0.9);
        } else {
            applyGravity();
        }
        move(MoverType.SELF, getDeltaMovement());
        m = getDeltaMovement();
        double friction = onGround() ? 0.5 : 0.95;
        setDeltaMovement(m.x * friction, m.y, m.z * friction);
    }
}
