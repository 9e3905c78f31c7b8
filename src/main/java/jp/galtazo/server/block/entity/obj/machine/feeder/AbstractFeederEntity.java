/*
 * Holds the shared logic of feeder machines whose dispensed entity type and diet test come from
 * subclasses. On the server, after a cooldown, it scans a wide box for living, awake animals with
 * a matching diet. It calls dispense when any of them is hungrier than the slider threshold, and
 * it records how many animals it found. The hatch runs an open, held-open and close countdown in
 * animate. When openTime hits 10 with a dispense pending, workTick pushes items out through
 * tryDispenseOne. Only sliderPos is exposed to menus, through ContainerData.
 */
package jp.galtazo.server.block.entity.obj.machine.feeder;

import java.util.ArrayList;
import java.util.List;

import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.diet.Diet;
import jp.galtazo.server.animal.entity.obj.modules.obj.JSMetabolismModule;
import jp.galtazo.server.block.entity.obj.machine.GenericMachineEntity;
import jp.galtazo.server.sound.JSSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public abstract class AbstractFeederEntity extends GenericMachineEntity {

    protected final ContainerData data;

    /**
     * Hunger threshold set from the menu. Animals below sliderPos + 20 percent trigger dispensing.
     */
    protected int sliderPos = 50;

    protected int openTicks = 0;

    protected boolean hasToDispense;

    protected int openTime = 0;

    protected int closeTicks = 0;

    /**
     * Ticks left before the next animal scan. It starts at 200 and is set to 1600 after a
     * dispense.
     */
    protected int checkForFeedCooldown = 200;

    protected final ArrayList<Entity> dispensed = new ArrayList<>();

    /**
     * Number of matching animals counted at the last trigger. The dispense loop uses it as extra
     * retries and then resets it to 0.
     */
    protected int dispenseAmount = 0;

    protected boolean hasResult = false;

    public AbstractFeederEntity(int slots, Block block, BlockEntityType<?> pType, BlockPos pPos, BlockState pBlockState) {
        super(slots, block, pType, pPos, pBlockState);

        // The single data slot ignores the index and mirrors sliderPos, so a menu can read and
        // write the threshold directly.
        this.data = new ContainerData() {
            @Override
            public int get(int index) {
                return sliderPos;
            }

            @Override
            public void set(int index, int value) {
                sliderPos = value;
            }

            @Override
            public int getCount() {
                return 1;
            }
        };
    }

    @Override
    protected void animate(Level level, GenericMachineEntity be, BlockState state, BlockPos pos) {
        // Runs exactly one phase per tick, in this priority: opening, held open, closing, closed.
        // Each phase counts down to zero and sends its animation. The hatch sound plays when
        // openTicks is 40 and when closeTicks is 39.
        if (be instanceof AbstractFeederEntity feeder) {
            if (openTicks > 0) {
                if (openTicks == 40) {
                    feeder.playSound(state, getFeederSound());
                }
                openTicks--;
                JSAnimations.OPEN.getAzureAnimation().getCommand().sendForBlockEntity(be);
                return;
            }
            if (openTime > 0) {
                openTime--;
                JSAnimations.OPENED.getAzureAnimation().getCommand().sendForBlockEntity(be);
                return;
            }
            if (closeTicks > 0) {
                if (closeTicks == 39) {
                    feeder.playSound(state, getFeederSound());
                }
                closeTicks--;
                JSAnimations.CLOSE.getAzureAnimation().getCommand().sendForBlockEntity(be);
            } else {
                JSAnimations.CLOSED.getAzureAnimation().getCommand().sendForBlockEntity(be);
            }

        }
    }

    protected SoundEvent getFeederSound() {
        return JSSounds.HATCH_DOOR.get();
    }

    @Override
    protected void saveAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putInt("sliderPos", sliderPos);
    }

    @Override
    protected void loadAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider registries) {
        super.loadAdditional(tag, registries);
        // saveAdditional does not write the countdowns or hasToDispense. They are read here when
        // they arrive through getUpdateTag.
        this.setSliderPos(tag.getInt("sliderPos"));
        this.openTicks = tag.getInt("openTicks");
        this.openTime = tag.getInt("openTime");
        this.hasToDispense = tag.getBoolean("hasToDispense");
        this.closeTicks = tag.getInt("closeTicks");
    }

    @Override
    public @NotNull CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag tag = super.getUpdateTag(registries);
        tag.putInt("sliderPos", sliderPos);
        tag.putInt("openTicks", openTicks);
        tag.putInt("openTime", openTime);
        tag.putBoolean("hasToDispense", hasToDispense);
        tag.putInt("closeTicks", closeTicks);
        return tag;
    }

    @Override
    public ContainerData getContainerData() {
        return this.data;
    }

    @Override
    public void workTick(Level level, GenericMachineEntity be, BlockState state, BlockPos pos) {
        if (be instanceof AbstractFeederEntity feeder) {
            // Runs on both sides so the client can add its particles, on the tick where openTime
            // equals 10. Each of up to six passes tries one item. A failed try uses up one of
            // dispenseAmount as a retry, and with none left the loop stops. For example, with
            // dispenseAmount 2 and every try failing, two retries happen and the loop stops on the
            // third pass.
            if (this.openTicks == 0 && this.openTime == 10 && this.hasToDispense) {
                for (int i = 0; i < 6; i++) {
                    if (!tryDispenseOne()) {
                        if (dispenseAmount > 0) {
                            dispenseAmount--;
                            continue;
                        }
                        break;
                    }
                }
                this.dispenseAmount = 0;
                if (level.isClientSide) addParticle(pos);
            }
            if (level.isClientSide) return;
            // Post-decrement: starting from 200, the scan is skipped for 200 ticks. After that the
            // counter goes negative and the scan repeats every tick until a dispense resets it.
            if (checkForFeedCooldown-- > 0) return;
            // When the subclass asks for it, more than three living dispensed entities within 6
            // blocks horizontally and 12 vertically hold back new dispensing.
            if (checkForNearby()) {
                AABB nearbyDispensed = new AABB(pos.getX() - 6, pos.getY() - 12, pos.getZ() - 6, pos.getX() + 6, pos.getY() + 12, pos.getZ() + 6);
                List<Entity> balesNearby = level.getEntitiesOfClass(getClassType(), nearbyDispensed, Entity::isAlive);
                if (balesNearby.size() > 3) {
                    return;
                }
            }
            // The search box reaches 64 blocks horizontally, 16 below and 64 above.
            AABB checkRadius = new AABB(pos.getX() - 64, pos.getY() - 16, pos.getZ() - 64, pos.getX() + 64, pos.getY() + 64, pos.getZ() + 64);
            List<JSAnimalBase> entities = level.getEntitiesOfClass(JSAnimalBase.class, checkRadius, base -> dietCheck(base.getModules().getMetabolismModule().getDiet()) && !base.isDead() && !base.isSleeping());
            if (!entities.isEmpty()) {
                for (JSAnimalBase entity : entities) {
                    JSMetabolismModule metabolism = entity.getModules().getMetabolismModule();
                    float percentage = (float) metabolism.hungerPercentage();
                    // The hunger fraction is scaled to percent and compared with slider plus 20.
                    // For example, slider 50 feeds when any animal is below 70 percent, and the
                    // first match ends the scan.
                    if ((percentage * 100) < (feeder.getSliderPos() + 20)) {
                        this.dispense();
                        this.dispenseAmount = entities.size();
                        checkForFeedCooldown = 1600;
                        return;
                    }
                }
            }
        }
    }

    protected abstract void dispense();

    protected abstract boolean dietCheck(Diet diet);

    protected abstract <T extends Entity> Class<T> getClassType();

    protected abstract boolean checkForNearby();

    /**
     * Client-side burst of 50 large white dust particles. They spread within one block of the
     * center horizontally and up to one block above it, and appear only when hasResult is set.
     */
    protected void addParticle(BlockPos pos) {
        if (hasResult) {
            Vec3 center = pos.getCenter();
            for (int i = 0; i < 50; i++) {
                level.addParticle(new DustParticleOptions(new Vector3f(1.0F, 1.0F, 1.0F), 8.0f), (center.x() + (random.nextDouble() * 2) - 1), (center.y() + 1 + random.nextDouble() - 1), (center.z() + (random.nextDouble() * 2) - 1), 4.0, 16.0, 4.0);
            }
        }
    }

    protected abstract boolean tryDispenseOne();

    @Override
    public @NotNull Component getDisplayName() {
        return Component.empty();
    }

    /**
     * Sets the field, mirrors it into the data slot and marks the block entity changed so the
     * value gets saved.
     */
    public void setSliderPos(int sliderPos) {
        this.sliderPos = sliderPos;
        this.data.set(0, sliderPos);
        this.setChanged();
    }

    public ContainerData getData() {
        return data;
    }

    public int getSliderPos() {
        return sliderPos;
    }

    public int getOpenTicks() {
        return openTicks;
    }

    public boolean isHasToDispense() {
        return hasToDispense;
    }

    public int getOpenTime() {
        return openTime;
    }

    public int getCloseTicks() {
        return closeTicks;
    }

    public int getCheckForFeedCooldown() {
        return checkForFeedCooldown;
    }

    public ArrayList<Entity> getDispensed() {
        return dispensed;
    }

    public int getDispenseAmount() {
        return dispenseAmount;
    }

    public boolean isHasResult() {
        return hasResult;
    }

    public void setOpenTicks(int openTicks) {
        this.openTicks = openTicks;
    }

    public void setHasToDispense(boolean hasToDispense) {
        this.hasToDispense = hasToDispense;
    }

    public void setOpenTime(int openTime) {
        this.openTime = openTime;
    }

    public void setCloseTicks(int closeTicks) {
        this.closeTicks = closeTicks;
    }

    public void setCheckForFeedCooldown(int checkForFeedCooldown) {
        this.checkForFeedCooldown = checkForFeedCooldown;
    }

    public void setDispenseAmount(int dispenseAmount) {
        this.dispenseAmount = dispenseAmount;
    }

    public void setHasResult(boolean hasResult) {
        this.hasResult = hasResult;
    }
}
