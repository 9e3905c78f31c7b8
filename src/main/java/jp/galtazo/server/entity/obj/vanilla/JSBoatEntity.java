/*
 * A boat whose wood variant is held in synced entity data as a CustomType ordinal. The variant
 * decides which boat item drops. It is saved to NBT by its serialized name and read back by name.
 * CustomType maps ordinals and names back to constants. Unknown names and out-of-range ids both
 * fall back to ARAUCARIOXYLON.
 */
package jp.galtazo.server.entity.obj.vanilla;

import java.util.function.IntFunction;

import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.entity.JSEntities;
import jp.galtazo.server.item.JSItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.util.ByIdMap;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class JSBoatEntity extends Boat {

    /**
     * Holds CustomType.ordinal(); reordering the enum constants changes which variant each stored
     * number means.
     */
    private static final EntityDataAccessor<Integer> BOAT_TYPE = SynchedEntityData.defineId(JSBoatEntity.class, EntityDataSerializers.INT);

    @SuppressWarnings("unchecked")
    public JSBoatEntity(Level level, double x, double y, double z) {
        // The registered type is cast, unchecked, to the Boat-bounded type the other constructor
        // takes.
        this((EntityType<? extends Boat>) JSEntities.BOAT.get(), level);
        this.setPos(x, y, z);
        this.setDeltaMovement(Vec3.ZERO);
        // Previous-tick coordinates are set to the spawn point too, so the first tick starts from
        // there rather than from the origin.
        this.xo = x;
        this.yo = y;
        this.zo = z;
    }

    public JSBoatEntity(EntityType<? extends Boat> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public @NotNull Item getDropItem() {
        // A switch expression with no default must cover every constant, so adding a CustomType
        // without a case here will not compile.
        return switch (this.getJSBoatType()) {
            case ARAUCARIOXYLON -> JSItems.ARAUCARIOXYLON_BOAT.get();
            case GORDONPTERIS -> JSItems.GORDONOPTERIS_BOAT.get();
            case LEPIDODENDRON -> JSItems.LEPIDODENDRON_BOAT.get();
            case SPINIFRUCTUS -> JSItems.SPINIFRUCTUS_BOAT.get();
            case BRACHYPHYLLUM -> JSItems.BRACHYPHYLLUM_BOAT.get();
            case CHEIROLEPIDIAN -> JSItems.CHEIROLEPIDIAN_BOAT.get();
            case SAHNIOXYLON -> JSItems.SAHNIOXYLON_BOAT.get();
            case DOGWOOD -> JSItems.DOGWOOD_BOAT.get();
            case REDWOOD -> JSItems.REDWOOD_BOAT.get();
        };
    };

    public CustomType getJSBoatType() {
        return CustomType.byId(this.entityData.get(BOAT_TYPE));
    }

    public void setNWBoatEntityType(CustomType type) {
        // Stores the ordinal, matching what getJSBoatType decodes through byId.
        this.entityData.set(BOAT_TYPE, type.ordinal());
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.@NotNull Builder builder) {
        super.defineSynchedData(builder);
        // New boats default to ARAUCARIOXYLON until a type is set.
        builder.define(BOAT_TYPE, CustomType.ARAUCARIOXYLON.ordinal());
    }

    @Override
    protected void addAdditionalSaveData(@NotNull CompoundTag compound) {
        // Saved by name rather than ordinal, so saved boats keep their variant even if the
        // constants are reordered.
        compound.putString("CustomType", this.getJSBoatType().getName());
    }

    @Override
    protected void readAdditionalSaveData(@NotNull CompoundTag compound) {
        // NBT tag type 8 is a string tag; if the key is missing or has another type, the current
        // variant stays.
        if (compound.contains("CustomType", 8)) {
            // An unrecognized name becomes ARAUCARIOXYLON through byName.
            this.setNWBoatEntityType(CustomType.byName(compound.getString("CustomType")));
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public @NotNull Packet<ClientGamePacketListener> getAddEntityPacket(@NotNull ServerEntity serverEntity) {
        return new ClientboundAddEntityPacket(this, serverEntity);
    }

    public enum CustomType implements StringRepresentable {
        /**
         * Each block is resolved with get() when the enum class first initializes, so the first
         * use of CustomType must come after those blocks can be fetched.
         */
        ARAUCARIOXYLON(JSBlocks.ARAUCARIOXYLON.BLOCK.get(), "araucarioxylon"),
        GORDONPTERIS(JSBlocks.GORDONPTERIS.BLOCK.get(), "gordonopteris"),
        LEPIDODENDRON(JSBlocks.LEPIDODENDRON.BLOCK.get(), "lepidodendron"),
        SPINIFRUCTUS(JSBlocks.SPINIFRUCTUS.BLOCK.get(), "spinifructus"),
        BRACHYPHYLLUM(JSBlocks.BRACHYPHYLLUM.BLOCK.get(), "brachyphyllum"),
        CHEIROLEPIDIAN(JSBlocks.CHEIROLEPIDIAN.BLOCK.get(), "cheirolepidian"),
        SAHNIOXYLON(JSBlocks.SAHNIOXYLON.BLOCK.get(), "sahnioxylon"),
        DOGWOOD(JSBlocks.DOG_WOOD.BLOCK.get(), "dogwood"),
        REDWOOD(JSBlocks.REDWOOD.BLOCK.get(), "redwood");

        /**
         * The serialized name used for NBT, the codec lookup and toString.
         */
        private final String name;

        private final Block planks;

        public static final StringRepresentable.EnumCodec<CustomType> CODEC =
                StringRepresentable.fromEnum(CustomType::values);

        /**
         * Maps ids 0 to 8 to constants by ordinal. The ZERO strategy sends any other id, such as
         * -1 or 9, to ARAUCARIOXYLON.
         */
        private static final IntFunction<CustomType> BY_ID = ByIdMap.continuous(
                Enum::ordinal,
                values(),
                ByIdMap.OutOfBoundsStrategy.ZERO
        );

        CustomType(Block planksBlock, String serializedName) {
            this.name = serializedName;
            this.planks = planksBlock;
        }

        public @NotNull String getSerializedName() {
            return this.name;
        }

        @Override
        public String toString() {
            return this.name;
        }

        public static CustomType byId(int id) {
            return BY_ID.apply(id);
        }

        public static CustomType byName(String name) {
            // Looks up by serialized name through CODEC and returns ARAUCARIOXYLON when nothing
            // matches.
            return CODEC.byName(name, ARAUCARIOXYLON);
        }

        public String getName() {
            return name;
        }

        public Block getPlanks() {
            return planks;
        }
    }

}
