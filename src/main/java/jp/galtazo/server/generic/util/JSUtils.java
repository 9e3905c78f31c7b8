/*
 * Static helpers used across the server code. They rotate block collision shapes by a Rotation,
 * convert time units to game ticks at 20 per second, test squared distances and day-time windows,
 * and read light at a position. spawnCreature creates a baby animal and adds it to a server level.
 * The BlockPos NBT helpers store a position as three int keys under a prefix; the power save data
 * uses them.
 */
package jp.galtazo.server.generic.util;

import java.util.List;

import jp.galtazo.JSCommon;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.generic.gene.obj.JSGeneData;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

public class JSUtils {

    public static final int INGEN_GREEN = 0x6A827F;
    public static final int INGEN_CYAN = 0xADF5FF;


    /**
     * Rotates each box of the shape and joins the results; buffer[1] accumulates the union because
     * the lambda cannot reassign a local variable.
     */
    public static VoxelShape rotateShape(VoxelShape shape, Rotation rotation) {
        VoxelShape[] buffer = new VoxelShape[] { shape, Shapes.empty() };
        shape.forAllBoxes((x1, y1, z1, x2, y2, z2) -> {
            // Rotate the bounding box
            AABB rotatedAABB = rotateAABB(new AABB(x1, y1, z1, x2, y2, z2), rotation);
            buffer[1] = Shapes.or(buffer[1], Shapes.create(rotatedAABB));
        });
        return buffer[1];
    }

    public static void message(Player player, Component messageComponent) {
        ServerPlayer serverPlayer = (ServerPlayer) player;
        serverPlayer.sendSystemMessage(messageComponent, true);
    }

    /**
     * Rotates about the centre of a 0–1 block cell. For CLOCKWISE_90, a box with x 0–0.25 and z
     * 0–1 becomes x 0–1 and z 0–0.25. NONE and any other value return the box unchanged.
     */
    private static AABB rotateAABB(AABB box, Rotation rotation) {
        double x1 = box.minX;
        double y1 = box.minY;
        double z1 = box.minZ;
        double x2 = box.maxX;
        double y2 = box.maxY;
        double z2 = box.maxZ;

        return switch(rotation) {
            case CLOCKWISE_90 -> new AABB(1 - z2, y1, x1, 1 - z1, y2, x2);
            case CLOCKWISE_180 -> new AABB(1 - x2, y1, 1 - z2, 1 - x1, y2, 1 - z1);
            case COUNTERCLOCKWISE_90 -> new AABB(z1, y1, 1 - x2, z2, y2, 1 - x1);
            default -> box;
        };
    }


    /**
     * Below 25 is red, 25–49 yellow, 50–89 gold, and 90 or more green.
     */
    public static ChatFormatting getQualityColor(int quality) {
        if(quality < 25) return ChatFormatting.RED;
        if(quality < 50) return ChatFormatting.YELLOW;
        if(quality < 90) return ChatFormatting.GOLD;
        return ChatFormatting.GREEN;
    }

    public static float toTickSeconds(float seconds) {
        return seconds * 20;
    }
    public static float toTickMinutes(float minutes) {
        return minutes * 60 * 20;
    }
    public static float toTickHours(float hours) {
        return hours * 60 * 60 * 20;
    }

    /**
     * Twenty minutes of ticks per day, so 1 day gives 24000 ticks.
     */
    public static float toTicksMCDays(float days) {
        return days * toTickMinutes(20);
    }

    /**
     * 1200 ticks per minute, so 3000 ticks gives 2.5.
     */
    public static float toMinutesTicks(int ticks) {
        return ticks / 1200f;
    }

    public static double kmhToSpeed(double kmh) {
        return kmh / 155;
    }


    /**
     * Returns false after appending the blue hint line only when the tooltip is not advanced and
     * shift is held; returns true and adds nothing otherwise.
     */
    public static boolean onShiftTooltip(TooltipFlag tooltipFlag, List<Component> tooltipComponents) {
        if (!tooltipFlag.isAdvanced() && JSCommon.isShiftKeyDown) {
            tooltipComponents.add(Component.translatable("tooltip.galtazo.shift_hint").withStyle(ChatFormatting.BLUE));
            return false;
        }
        return true;
    }

    /**
     * Compares squared values to avoid a square root, and strictly: blocks 3 gives 9, so a point
     * exactly 3 away is outside.
     */
    public static boolean isWithinDistanceSqr(Vec3 from, Vec3 to, double blocks) {
        double distance = from.distanceToSqr(to);
        double canDistance = blocks * blocks;
        return distance < canDistance;
    }

    public static boolean isWithinDistanceSqr(Entity targetEntity, Vec3 position, double blocks) {
        double distance = targetEntity.distanceToSqr(position);
        double canDistance = blocks * blocks;
        return distance < canDistance;
    }

    /**
     * All three values are folded into one 24000-tick day. When start is after end the window
     * wraps past midnight: start 13000 and end 1000 include 23000 but not 5000. Both ends are
     * inclusive.
     */
    public static boolean isTimeBetween(long time, long start, long end) {
        time = time % 24000;
        start = start % 24000;
        end = end % 24000;
        if (start <= end) {
            return time >= start && time <= end;
        } else {
            return time >= start || time <= end;
        }
    }

    public static int getLightAtPos(@NotNull Level level, @NotNull BlockPos pos) {
        float brightnessSky = level.getBrightness(LightLayer.SKY, pos);
        float brightnessBlock = level.getBrightness(LightLayer.BLOCK, pos);
        // Sky and block light are added and capped at 15, so 10 and 8 give 15.
        float light = Math.min(15f, brightnessBlock + brightnessSky);
        return (int) light;
    }


    /**
     * Returns null if the entity type creates nothing. On a non-server level the entity is
     * returned without spawn setup and is not added to the world.
     */
    public static JSAnimalBase spawnCreature(JSAnimal<?> animal, Level levelIn, BlockPos pos, JSGeneData data) {
        JSAnimalBase base = (JSAnimalBase) animal.getEntityType().get().create(levelIn);
        if (base == null) return null;
        base.getModules().getGrowthStageModule().setGrowthStage(AnimalGrowthStage.BABY);
        // Centres the entity in the block horizontally and lifts it 0.2 above the block's base.
        base.teleportRelative(pos.getX() + 0.5f, pos.getY() + 0.2f, pos.getZ() + 0.5f);

        // Gene data is set after finalizeSpawn, so spawn setup cannot replace it, and it is marked
        // dirty before the entity enters the world.
        if (levelIn instanceof ServerLevel level) {
            base.finalizeSpawn(level, level.getCurrentDifficultyAt(pos), MobSpawnType.BREEDING, null);
            base.getModules().getMetabolismModule().setMax();
            base.getModules().getGeneticModule().setGeneData(data);
            base.getModules().getGeneticModule().markDirty();
            level.addFreshEntity(base);
        }
        return base;
    }

    /**
     * Writes keys prefix.x, prefix.y and prefix.z; loadBlockPosFromNBT reads the same keys back.
     */
    public static void saveBlockPosToNBT(@NotNull CompoundTag tag, String prefix, BlockPos pos) {
        tag.putInt(prefix +".x", pos.getX());
        tag.putInt(prefix +".y", pos.getY());
        tag.putInt(prefix +".z", pos.getZ());
    }

    public static BlockPos loadBlockPosFromNBT(@NotNull CompoundTag tag, String prefix) {
        return new BlockPos(tag.getInt(prefix + ".x"), tag.getInt(prefix + ".y"), tag.getInt(prefix + ".z"));
    }

    /**
     * True only when the other mob's width plus height is strictly greater than this mob's.
     */
    public static boolean isBoundsBiggerThanMine(PathfinderMob other, PathfinderMob mine) {
        return mine.getBbWidth() + mine.getBbHeight() < other.getBbWidth() + other.getBbHeight();
    }
}
