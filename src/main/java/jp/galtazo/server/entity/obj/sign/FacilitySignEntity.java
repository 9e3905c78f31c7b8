/*
 * Wall-hung sign entity whose facility type and island are two synced strings of the form
 * "namespace:name", resolved back to records through FacilitySignVariants and PaddockSignVariants.
 * The server saves both strings and the facing to NBT, and packs the facing into the spawn packet
 * so the client can rebuild rotation and hitbox. A change to the facility string makes the hitbox
 * recalculate. A right-click on the server plays a sound and asks the player's client to open the
 * facility screen for this entity id. Breaking drops the plain sign item unless drops are off or
 * the breaker has infinite materials.
 */
package jp.galtazo.server.entity.obj.sign;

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

public class FacilitySignEntity extends HangingEntity {

    /**
     * Holds the facility as a key string rather than a record so it can use the STRING serializer;
     * getVariant maps it back.
     */
    private static final EntityDataAccessor<String> VARIANT = SynchedEntityData.defineId(FacilitySignEntity.class, EntityDataSerializers.STRING);
    private static final EntityDataAccessor<String> ISLAND = SynchedEntityData.defineId(FacilitySignEntity.class, EntityDataSerializers.STRING);

    public FacilitySignEntity(EntityType<? extends HangingEntity> pEntityType, Level pLevel, BlockPos pPos) {
        super(pEntityType, pLevel, pPos);
    }

    public FacilitySignEntity(EntityType<FacilitySignEntity> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public @NotNull InteractionResult interact(Player player, @NotNull InteractionHand hand) {
        Level level = player.level();
        // The client only reports success, so the sound and the packet happen once, on the server.
        if(level.isClientSide) return InteractionResult.SUCCESS;
        this.playPlacementSound();
        if(!(player instanceof ServerPlayer p)) return InteractionResult.SUCCESS;
        // The screen is chosen by its string name and tied to this sign through the dimension key
        // and entity id.
        TravelersPacketDistributor.sendToPlayer(p, new OpenGui(level.dimension().location(), "facility_screen", this.getId()));
        return InteractionResult.SUCCESS;
    }

    @Override
    protected @NotNull AABB calculateBoundingBox(@NotNull BlockPos pPos, @NotNull Direction pDirection) {
        // Pulls the centre of the block back toward the wall by 15/32. For example, facing NORTH
        // at block (0,64,0), the centre (0.5,64.5,0.5) moves to z = 0.96875, and the 1/16-thick
        // box spans z 0.9375 to 1.0.
        Vec3 wallCenter = Vec3.atCenterOf(pPos).relative(pDirection, -15D / 32D);

        Vec3 boxCenter = wallCenter.relative(pDirection, 0).relative(Direction.UP, 0);
        Direction.Axis axis = pDirection.getAxis();
        // The box is 1/16 thick along the facing axis and 1 wide otherwise; a vertical facing
        // matches neither branch and gives a full 1x1x1 cube.
        double sizeX = axis == Direction.Axis.X ? 1.0D/16D : 1D;
        double sizeY = 1.0D;
        double sizeZ = axis == Direction.Axis.Z ? 1.0D/16D : 1D;
        return AABB.ofSize(boxCenter, sizeX, sizeY, sizeZ);
    }

    public void dropItem(@Nullable Entity pEntity) {
        // With entity drops off, nothing happens, not even the break sound.
        if (this.level().getGameRules().getBoolean(GameRules.RULE_DOENTITYDROPS)) {
            this.playSound(SoundEvents.PAINTING_BREAK, 1.0F, 1.0F);
            if (pEntity instanceof Player player) {
                if (player.hasInfiniteMaterials()) {
                    return;
                }
            }

            // The drop is always the default sign stack, so the facility and island settings are
            // not carried by the item.
            this.spawnAtLocation(this.getPickResult());
        }

    }

    @Override
    public void onSyncedDataUpdated(@NotNull EntityDataAccessor<?> pKey) {
        if (VARIANT.equals(pKey)) {
            // Only the facility string triggers a hitbox rebuild; an island change leaves it as
            // is.
            this.recalculateBoundingBox();
        }

    }

    public void setVariant(String variant) {
        this.entityData.set(VARIANT, variant);
    }

    @Override
    public void setDirection(@NotNull Direction pFacingDirection) {
        super.setDirection(pFacingDirection);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag pCompound) {
        // Strings are saved raw, so an unregistered key survives save and load and only falls back
        // when read through getVariant or getIsland.
        pCompound.putString("variant", this.entityData.get(VARIANT));
        pCompound.putString("island", this.entityData.get(ISLAND));
        // Saved as the 2D horizontal index, while the spawn packet uses the 3D index; each read
        // path decodes with the matching from2D or from3D call, so the two pairs must change
        // together.
        pCompound.putByte("facing", (byte)this.direction.get2DDataValue());
        super.addAdditionalSaveData(pCompound);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag pCompound) {
        // A missing key reads as an empty string, which getVariant resolves to AIRPORT.
        this.setVariant(pCompound.getString("variant"));
        // Saves from before the island was stored lack the key and keep the default island.
        if (pCompound.contains("island")) {
            this.entityData.set(ISLAND, pCompound.getString("island"));
        }
        this.direction = Direction.from2DDataValue(pCompound.getByte("facing"));
        super.readAdditionalSaveData(pCompound);
        // Re-applied after the superclass read so rotation and bounding box follow the restored
        // facing.
        this.setDirection(this.direction);
    }

    public void playPlacementSound() {
        this.playSound(SoundEvents.PAINTING_PLACE, 1.0F, 1.0F);
    }

    public void moveTo(double pX, double pY, double pZ, float pYaw, float pPitch) {
        // Rotation arguments are dropped; orientation comes only from direction.
        this.setPos(pX, pY, pZ);
    }

    public void lerpTo(double pX, double pY, double pZ, float pYRot, float pXRot, int pSteps) {
        // Client updates jump straight to the new position with no interpolation, so pSteps is
        // unused.
        this.setPos(pX, pY, pZ);
    }

    public @NotNull Vec3 trackingPosition() {
        return Vec3.atLowerCornerOf(this.pos);
    }

    public @NotNull Packet<ClientGamePacketListener> getAddEntityPacket(@NotNull ServerEntity pEntity) {
        return new ClientboundAddEntityPacket(this, this.direction.get3DDataValue(), this.getPos());
    }

    public void recreateFromPacket(@NotNull ClientboundAddEntityPacket pPacket) {
        super.recreateFromPacket(pPacket);
        this.setDirection(Direction.from3DDataValue(pPacket.getData()));
    }

    public @NotNull ItemStack getPickResult() {
        return JSItems.FACILITY_SIGN.get().getDefaultInstance();
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder pBuilder) {
        // These defaults match the fallbacks of the two registries, so a fresh sign and an unknown
        // key resolve to the same entries.
        pBuilder.define(VARIANT, "galtazo:airport");
        pBuilder.define(ISLAND, "galtazo:nublar");
    }

    public void setVariant(FacilitySignVariants.FacilitySignVariant variantId) {
        // Builds the same "modId:variantName" key that FacilitySignVariants.register stores, so
        // getVariant returns an equal record; AIRSTRIP becomes "galtazo:airstrip".
        this.entityData.set(VARIANT, variantId.modId() + ":" + variantId.variantName());
    }

    public void setIsland(PaddockSignVariants.PaddockSignVariant variantId) {
        // Uses the island record's modID and name, matching the key format of
        // PaddockSignVariants.register.
        this.entityData.set(ISLAND, variantId.modID() + ":" + variantId.name());
    }

    public FacilitySignVariants.FacilitySignVariant getVariant() {
        // Unknown or empty keys come back as AIRPORT, never null.
        return FacilitySignVariants.get(entityData.get(VARIANT));
    }

    public PaddockSignVariants.PaddockSignVariant getIsland() {
        // Unknown or empty keys come back as ISLA_NUBLAR.
        return PaddockSignVariants.get(entityData.get(ISLAND));
    }

}
