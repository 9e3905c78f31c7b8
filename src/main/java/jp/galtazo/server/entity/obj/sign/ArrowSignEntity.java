/*
 * A wall-hung arrow sign whose arrow points one of eight compass directions, kept as a synced
 * integer and saved with the entity. Using it turns the arrow one step, or flips it, and plays a
 * turn sound. Each tick it checks the block behind it, and when that block changes it recomputes
 * its bounding box. The box is stretched back by however far the backing block's shape sits in
 * from its full-block face. Its facing travels to clients in the spawn packet and is applied again
 * after loading.
 */
package jp.galtazo.server.entity.obj.sign;

import jp.galtazo.compat.JSPacketCompat;
import jp.galtazo.compat.entity.JSHangingEntity;
import jp.galtazo.compat.entity.JSSyncedData;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.sound.JSSounds;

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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public
class ArrowSignEntity extends JSHangingEntity {
    public ArrowSignEntity(EntityType<? extends HangingEntity> pEntityType, Level pLevel,
                           BlockPos pPos) {
        super(pEntityType, pLevel, pPos);
    }

    public ArrowSignEntity(EntityType<ArrowSignEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Holds the arrow's OctDirection ordinal; jsDefineSynchedData starts it at 0, that is N.
     */
    private static final EntityDataAccessor<Integer> ARROW_DIR =
            SynchedEntityData.m_135353_(ArrowSignEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Backing block seen on the last tick. When it changes — i.e. the backing
     * block was broken or replaced — the bounding box is recomputed.
     */
    private BlockState cachedBacking = null;

    /**
     * Ordinals run clockwise from N, so next() adds 1 and opposite() adds 4, both modulo 8; SW (5)
     * gives NE (1) as its opposite.
     */
    public
    enum OctDirection { N, NE, E, SE, S, SW, W, NW;

        public static
        OctDirection fromIndex(int i) {
            // The index must not be negative: any value from zero up maps by modulo, so 9 gives
            // NE.
            return values()[i % 8];
        }

        public
        OctDirection next() {
            return values()[(ordinal() + 1) % 8];
        }

        public
        OctDirection opposite() {
            return values()[(ordinal() + 4) % 8];
        }
    }

    @Override
    public @NotNull
    InteractionResult m_6096_(Player player, @NotNull InteractionHand hand) {
        // The arrow changes and the sound plays only when the level's f_46443_ flag is false,
        // while SUCCESS is returned either way.
        if (!player.m_9236_().f_46443_) {
            if (player.m_6144_()) {
                // When m_6144_ is true the arrow flips by four steps, otherwise it steps once
                // clockwise; from E a flip gives W and a step gives SE.
                setArrowDirection(getArrowDirection().opposite());
            } else {
                setArrowDirection(getArrowDirection().next());
            }
            this.m_5496_(JSSounds.SIGN_TURN.get(), 1, 1);
        }
        return InteractionResult.SUCCESS;
    }

    public OctDirection getArrowDirection() {
        return OctDirection.fromIndex(this.f_19804_.m_135370_(ARROW_DIR));
    }

    public void setArrowDirection(OctDirection dir) {
        this.f_19804_.m_135381_(ARROW_DIR, dir.ordinal());
    }

    /** Survives while the block behind is solid and no other hanging entity overlaps. */
    public boolean m_7088_() {
        Level level = this.m_9236_();
        // The backing block is the one next to the sign's block, opposite its facing.
        BlockPos behind = this.f_31698_.m_121945_(this.f_31699_.m_122424_());
        BlockState state = level.m_8055_(behind);
        if (!state.m_280296_()) return false;
        // The overlap check runs with the current bounding box and leaves this entity out of the
        // query.
        return level.m_6249_(this, this.m_20191_(), e -> e instanceof HangingEntity).isEmpty();
    }

    /**
     * Detect backing-block changes (add/remove/replace) and recompute the
     * bounding box.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        BlockPos behind = this.f_31698_.m_121945_(this.f_31699_.m_122424_());
        BlockState current = this.m_9236_().m_8055_(behind);
        // cachedBacking starts null, so the first tick always recomputes the box.
        if (!current.equals(this.cachedBacking)) {
            this.cachedBacking = current;
            this.m_7087_();
        }
    }

    /**
     * Box extends from the sign's block back to the backing block's facing
     * surface; the depth grows by how far that surface is recessed.
     */
    @Override
    protected @NotNull AABB jsCalculateBoundingBox(@NotNull BlockPos pPos, @NotNull Direction pDirection) {
        Level level = this.m_9236_();

        // Without a level, or with an empty backing shape, the recess stays 0 and the box is a
        // plain one-block cube.
        double recess = 0;
        if (level != null) {
            Direction faceDelta = pDirection.m_122424_();
            BlockPos behindPos = pPos.m_121945_(faceDelta);
            BlockState behindState = level.m_8055_(behindPos);
            VoxelShape shape = behindState.m_60808_(level, behindPos);
            if (!shape.m_83281_()) {
                AABB b = shape.m_83215_();
                // The recess is the gap from the edge of the backing block's space to its shape's
                // face toward the sign. For a NORTH-facing sign the backing block is to the south,
                // so a shape spanning z 0.5 to 1 gives 0.5.
                recess = switch (pDirection) {
                    case NORTH -> b.f_82290_;            // face sits at minZ side
                    case SOUTH -> 1 - b.f_82293_;        // face sits at maxZ side
                    case EAST  -> 1 - b.f_82291_;        // face sits at maxX side
                    case WEST  -> b.f_82288_;            // face sits at minX side
                    default    -> 0;
                };
                // Negative values are clamped to zero, so the box never gets thinner than one
                // block.
                recess = Math.max(0, recess);
            }
        }

        // Depth along the facing axis grows with the recess; the centre shifts
        // toward the backing block accordingly.
        double thickness = 1.0 + recess;
        // The centre moves by 0.5 - thickness / 2, that is by half the recess, against the facing.
        // With recess 0.5 on a NORTH-facing sign the box spans 1.5 blocks on Z, reaching exactly
        // the recessed face.
        Vec3 centre = Vec3.m_82512_(pPos).m_231075_(pDirection, 0.5D - thickness / 2);
        Direction.Axis axis = pDirection.m_122434_();
        double w = axis == Direction.Axis.X ? thickness : 1;
        double d = axis == Direction.Axis.Z ? thickness : 1;
        return AABB.m_165882_(centre, w, 1, d);
    }

    @Override
    public void m_5553_(@Nullable Entity pEntity) {
        // Breaking plays its sound only when game rule f_46137_ is on. The item drops unless the
        // breaker is a Player whose f_35937_ ability is set, so a null entity still drops it.
        if (this.m_9236_().m_46469_().m_46207_(GameRules.f_46137_)) {
            this.m_5496_(SoundEvents.f_12175_, 1.0f, 1.0f);
            if (!(pEntity instanceof Player player && player.m_150110_().f_35937_)) {
                this.m_19983_(m_142340_());
            }
        }
    }

    @Override
    protected void jsDefineSynchedData(JSSyncedData data) {
        data.define(ARROW_DIR, 0);
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        // Facing is stored as a byte from m_122416_ and the arrow as its raw int, before super
        // adds its own fields.
        pCompound.m_128344_("facing", (byte) this.f_31699_.m_122416_());
        pCompound.m_128405_("arrow_dir", this.f_19804_.m_135370_(ARROW_DIR));

        super.m_7380_(pCompound);
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        this.setArrowDirection(OctDirection.fromIndex(pCompound.m_128451_("arrow_dir")));
        // After super has read its part, the loaded facing is applied again through m_6022_ so the
        // sign's facing state is set from the saved value.
        this.f_31699_ = Direction.m_122407_(pCompound.m_128445_("facing"));

        super.m_7378_(pCompound);
        this.m_6022_(this.f_31699_);
    }

    @Override
    public void m_6022_(@NotNull Direction pFacingDirection) {
        super.m_6022_(pFacingDirection);
    }

    @Override
    public void m_7084_() {
        // Placing plays only the f_12176_ sound.
        this.m_5496_(SoundEvents.f_12176_, 1.0f, 1.0f);
    }

    @Override
    public void m_7678_(double pX, double pY, double pZ, float pYaw, float pPitch) {
        // Rotation and step count are ignored, so the sign takes the given position directly.
        this.m_6034_(pX, pY, pZ);
    }

    public void lerpTo(double pX, double pY, double pZ, float pYRot, float pXRot, int pSteps) {
        this.m_6034_(pX, pY, pZ);
    }

    @Override
    public @NotNull Vec3 m_213870_() {
        // Returns the sign's block position as a vector.
        return Vec3.m_82528_(this.f_31698_);
    }

    @Override
    public @NotNull Packet<ClientGamePacketListener> m_5654_() {
        // The spawn packet carries the facing from m_122411_, which m_141965_ reads back through
        // Direction.m_122376_; the two must change together.
        return JSPacketCompat.addEntity(this, null, this.f_31699_.m_122411_(), this.m_31748_());
    }

    public @NotNull Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity serverEntity) {
        return JSPacketCompat.addEntity(this, serverEntity, this.f_31699_.m_122411_(), this.m_31748_());
    }

    @Override
    public int m_7076_() {
        // Both size methods report 16.
        return 16;
    }

    @Override
    public int m_7068_() {
        return 16;
    }

    @Override
    public void m_141965_(@NotNull ClientboundAddEntityPacket pPacket) {
        super.m_141965_(pPacket);
        this.m_6022_(Direction.m_122376_(pPacket.m_131509_()));
    }

    @Override
    public @NotNull ItemStack m_142340_() {
        // The dropped item is a default stack of the ARROW_SIGN item.
        return JSItems.ARROW_SIGN.get().m_7968_();
    }
}
