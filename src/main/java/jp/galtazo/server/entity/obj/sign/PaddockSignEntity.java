/*
 * Wall-hung paddock sign entity that stores an animal name and an island key as two synced
 * strings, resolved through JSAnimals and PaddockSignVariants. Placement, hitbox, drops, facing
 * persistence and the spawn packet follow the same scheme as FacilitySignEntity, and changing the
 * animal string rebuilds the hitbox. A right-click on the server plays a sound and asks the
 * player's client to open the paddock screen for this entity id.
 */
package jp.galtazo.server.entity.obj.sign;

import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.generic.networking.obj.OpenGui;
import jp.galtazo.server.item.JSItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.HangingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import travelers.util.helper.TravelersPacketDistributor;

public class PaddockSignEntity extends HangingEntity {

    /**
     * Holds the name produced by getAnimalAttributes().getAnimalName(); it is empty until an
     * animal is set.
     */
    private static final EntityDataAccessor<String> ANIMAL = SynchedEntityData.defineId(PaddockSignEntity.class, EntityDataSerializers.STRING);
    /**
     * Holds the island key in "namespace:name" form, resolved by getVariant.
     */
    private static final EntityDataAccessor<String> VARIANT = SynchedEntityData.defineId(PaddockSignEntity.class, EntityDataSerializers.STRING);

    public PaddockSignEntity(EntityType<? extends HangingEntity> pEntityType, Level pLevel, BlockPos pPos) {
        super(pEntityType, pLevel, pPos);
    }

    public PaddockSignEntity(EntityType<PaddockSignEntity> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        Level level = player.level();
        // All effects and the packet run only on the server, so they happen once per click.
        if(level.isClientSide) return InteractionResult.SUCCESS;
        this.playPlacementSound();
        if(!(player instanceof ServerPlayer p)) return InteractionResult.SUCCESS;
        TravelersPacketDistributor.sendToPlayer(p, new OpenGui(level.dimension().location(), "paddock_screen", this.getId()));
        return InteractionResult.SUCCESS;
    }

    @Override
    protected @NotNull AABB calculateBoundingBox(@NotNull BlockPos pPos, @NotNull Direction pDirection) {
        // Same geometry as the facility sign: a 1/16-thick panel whose centre is pulled 15/32 of a
        // block from the block centre toward the wall.
        Vec3 wallCenter = Vec3.atCenterOf(pPos).relative(pDirection, -15D / 32D);

        Vec3 boxCenter = wallCenter.relative(pDirection, 0).relative(Direction.UP, 0);
        Direction.Axis axis = pDirection.getAxis();
        double sizeX = axis == Direction.Axis.X ? 1.0D/16D : 1D;
        double sizeY = 1.0D;
        double sizeZ = axis == Direction.Axis.Z ? 1.0D/16D : 1D;
        return AABB.ofSize(boxCenter, sizeX, sizeY, sizeZ);
    }

    public void dropItem(@Nullable Entity pEntity) {
        // With drops disabled, neither the break sound nor the item happens; a breaker with
        // infinite materials hears the sound but gets no item.
        if (this.level().getGameRules().getBoolean(GameRules.RULE_DOENTITYDROPS)) {
            this.playSound(SoundEvents.PAINTING_BREAK, 1.0F, 1.0F);
            if (pEntity instanceof Player player) {
                if (player.hasInfiniteMaterials()) {
                    return;
                }
            }

            this.spawnAtLocation(this.getPickResult());
        }

    }

    @Override
    public void onSyncedDataUpdated(@NotNull EntityDataAccessor<?> pKey) {
        // Only the animal string triggers a hitbox rebuild; changing the island does not.
        if (ANIMAL.equals(pKey)) {
            this.recalculateBoundingBox();
        }

    }

    @Nullable
    public JSAnimal<?> getAnimal() {
        // The annotation marks this as nullable, so callers must handle a name that JSAnimals does
        // not resolve.
        return JSAnimals.getAnimal(this.entityData.get(ANIMAL));
    }
    public void setAnimal(String variant) {
        this.entityData.set(ANIMAL, variant);
    }
    public void setAnimal(JSAnimal<?> variant) {
        // A null animal leaves the stored name unchanged instead of clearing it.
        if(variant == null) return;
        this.setAnimal(variant.getAnimalAttributes().getAnimalName());
    }

    public String getAnimalStr() {
        return this.entityData.get(ANIMAL);
    }

    @Override
    public void setDirection(@NotNull Direction pFacingDirection) {
        super.setDirection(pFacingDirection);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag pCompound) {
        // Key names differ from FacilitySignEntity: here "variant" holds the animal name and
        // "variantId" holds the island, so renaming either stops existing saves from loading those
        // values.
        pCompound.putString("variant", this.entityData.get(ANIMAL));
        pCompound.putByte("facing", (byte)this.direction.get2DDataValue());
        pCompound.putString("variantId", this.getEntityData().get(VARIANT));
        super.addAdditionalSaveData(pCompound);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag pCompound) {
        this.setAnimal(pCompound.getString("variant"));
        // With no "variantId" key this stores an empty string, which getVariant resolves to
        // ISLA_NUBLAR; that empty string is also what the next save writes.
        this.getEntityData().set(VARIANT, pCompound.getString("variantId"));
        this.direction = Direction.from2DDataValue(pCompound.getByte("facing"));
        super.readAdditionalSaveData(pCompound);
        // Re-applied after the superclass read so rotation and bounding box match the restored
        // facing.
        this.setDirection(this.direction);
    }

    public void playPlacementSound() {
        this.playSound(SoundEvents.PAINTING_PLACE, 1.0F, 1.0F);
    }

    public void moveTo(double pX, double pY, double pZ, float pYaw, float pPitch) {
        this.setPos(pX, pY, pZ);
    }

    public void lerpTo(double pX, double pY, double pZ, float pYRot, float pXRot, int pSteps) {
        this.setPos(pX, pY, pZ);
    }

    public @NotNull Vec3 trackingPosition() {
        return Vec3.atLowerCornerOf(this.pos);
    }

    public @NotNull Packet<ClientGamePacketListener> getAddEntityPacket(@NotNull ServerEntity pEntity) {
        // The spawn packet carries the 3D facing index, which recreateFromPacket decodes with
        // from3DDataValue.
        return new ClientboundAddEntityPacket(this, this.direction.get3DDataValue(), this.getPos());
    }

    public void recreateFromPacket(@NotNull ClientboundAddEntityPacket pPacket) {
        super.recreateFromPacket(pPacket);
        this.setDirection(Direction.from3DDataValue(pPacket.getData()));
    }

    public @NotNull ItemStack getPickResult() {
        return JSItems.PADDOCK_SIGN.get().getDefaultInstance();
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder pBuilder) {
        pBuilder.define(ANIMAL, "");
        // The default island key equals the ISLA_NUBLAR key and the fallback of
        // PaddockSignVariants.get.
        pBuilder.define(VARIANT, "galtazo:nublar");
    }

    public void setVariant(PaddockSignVariants.PaddockSignVariant variantId) {
        // Builds the "modID:name" key that PaddockSignVariants.register stores, so getVariant
        // returns an equal record.
        this.entityData.set(VARIANT, variantId.modID() + ":" + variantId.name());
    }

    public PaddockSignVariants.PaddockSignVariant getVariant() {
        return PaddockSignVariants.get(entityData.get(VARIANT));
    }
}
