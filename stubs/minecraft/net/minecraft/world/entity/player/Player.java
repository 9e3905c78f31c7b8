// Stand-in for Minecraft: net.minecraft.world.entity.player.Player, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.player;

import java.util.OptionalInt;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

// A player: its hands are its inventory's selected slot and offhand slot, it picks up item entities it touches,
// and its abilities say whether it is in creative mode.
public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final GameProfile gameProfile;
    public AbstractContainerMenu containerMenu;
    private int containerCounter;

    public Player(Level level, BlockPos pos, float yRot, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = gameProfile;
        setUUID(gameProfile.getId());
        moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot, 0.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes()
                .add(Attributes.ATTACK_DAMAGE, 1.0)
                .add(Attributes.MOVEMENT_SPEED, 0.1)
                .add(Attributes.ATTACK_SPEED);
    }

    @Override
    public Component getName() {
        return Component.literal(gameProfile.getName());
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public boolean isCreative() {
        return abilities.instabuild;
    }

    public boolean hasInfiniteMaterials() {
        return abilities.instabuild;
    }

    public boolean mayUseItemAt(BlockPos pos, Direction face, ItemStack stack) {
        return abilities.mayBuild;
    }

    public double entityInteractionRange() {
        return 3.0;
    }

    // whether the entity's box lies within the interaction range plus the buffer of the eyes
    public boolean canInteractWithEntity(Entity entity, double buffer) {
        double range = entityInteractionRange() + buffer;
        return entity.getBoundingBox().distanceToSqr(getEyePosition()) < range * range;
    }

    @Override
    public boolean isInvulnerableTo(net.minecraft.world.damagesource.DamageSource source) {
        return super.isInvulnerableTo(source) || abilities.invulnerable && !source.is(net.minecraft.world.damagesource.DamageTypes.GENERIC_KILL);
    }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand.get(0);
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.setItem(inventory.selected, stack);
        } else {
            inventory.offhand.set(0, stack);
        }
    }

    // Throws the stack from below the player's eyes as an item entity, which joins the level on the server; null for
    // an empty stack.
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        if (stack.isEmpty()) {
            return null;
        }
        ItemEntity item = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
        if (!level().isClientSide) {
            level().addFreshEntity(item);
        }
        return item;
    }

    // chat lines sent to this player, in order (a real client would show them)
    private final java.util.List<Component> systemMessages = new java.util.ArrayList<>();

    public void sendSystemMessage(Component message) {
        systemMessages.add(message);
    }

    public java.util.List<Component> getSystemMessages() {
        return systemMessages;
    }

    // a chat line, or the action bar when overlay is set; only a real client shows it
    public void displayClientMessage(Component message, boolean overlay) {
    }

    // Opens the provider's menu for this player (on the server only).
    public OptionalInt openMenu(MenuProvider provider) {
        if (provider == null || level().isClientSide) {
            return OptionalInt.empty();
        }
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, inventory, this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        containerMenu = menu;
        return OptionalInt.of(containerCounter);
    }

    public OptionalInt openMenu(MenuProvider provider, BlockPos pos) {
        return openMenu(provider);
    }

    @Override
    public void aiStep() {
        setSpeed((float) getAttributeValue(Attributes.MOVEMENT_SPEED));
        super.aiStep();
        if (!level().isClientSide && isAlive()) {
            for (Entity entity : level().getEntities(this, getBoundingBox().inflate(1.0, 0.5, 1.0), e -> !e.isRemoved())) {
                if (entity instanceof ItemEntity item) {
                    item.playerTouch(this);
                }
            }
        }
    }
}
