// Stand-in for Minecraft: net.minecraft.world.phys.shapes.Shapes (making and combining shapes), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));

    @FunctionalInterface
    public interface DoubleLineConsumer {
        void consume(double minX, double minY, double minZ, double maxX, double maxY, double maxZ);
    }

    public static VoxelShape empty() {
        return EMPTY;
    }

    public static VoxelShape block() {
        return BLOCK;
    }

    // coordinates in block units (0..1 is one block)
    public static VoxelShape box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        if (minX > maxX || minY > maxY || minZ > maxZ) {
            throw new IllegalArgumentException("The min values need to be smaller or equals to the max values");
        }
        return create(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public static VoxelShape create(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        if (maxX - minX < 1.0E-7 || maxY - minY < 1.0E-7 || maxZ - minZ < 1.0E-7) {
            return EMPTY;
        }
        return new VoxelShape(List.of(new AABB(minX, minY, minZ, maxX, maxY, maxZ)));
    }

    public static VoxelShape create(AABB box) {
        return create(box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ);
    }

    public static VoxelShape or(VoxelShape a, VoxelShape b) {
        return join(a, b, BooleanOp.OR);
    }

    public static VoxelShape join(VoxelShape a, VoxelShape b, BooleanOp op) {
        return joinUnoptimized(a, b, op);
    }

    // splits space along every box edge of both shapes and keeps the cells where op holds
    public static VoxelShape joinUnoptimized(VoxelShape a, VoxelShape b, BooleanOp op) {
        if (op.apply(false, false)) {
            throw new IllegalArgumentException("Cannot join with an operation true for empty space");
        }
        // OR only appends the boxes of both shapes to one list, so overlapping boxes stay as
        // given, whereas Minecraft merges both shapes into one voxel grid and returns merged
        // boxes.
        if (op == BooleanOp.OR) {
            List<AABB> all = new ArrayList<>(a.toAabbs());
            all.addAll(b.toAabbs());
            return all.isEmpty() ? EMPTY : new VoxelShape(all);
        }
        TreeSet<Double> xs = new TreeSet<>();
        TreeSet<Double> ys = new TreeSet<>();
        TreeSet<Double> zs = new TreeSet<>();
        for (VoxelShape s : List.of(a, b)) {
            for (AABB box : s.toAabbs()) {
                xs.add(box.minX);
                xs.add(box.maxX);
                ys.add(box.minY);
                ys.add(box.maxY);
                zs.add(box.minZ);
                zs.add(box.maxZ);
            }
        }
        Double[] x = xs.toArray(new Double[0]);
        Double[] y = ys.toArray(new Double[0]);
        Double[] z = zs.toArray(new Double[0]);
        List<AABB> cells = new ArrayList<>();
        for (int i = 0; i + 1 < x.length; i++) {
            for (int j = 0; j + 1 < y.length; j++) {
                for (int k = 0; k + 1 < z.length; k++) {
                    double cx = (x[i] + x[i + 1]) / 2, cy = (y[j] + y[j + 1]) / 2, cz = (z[k] + z[k + 1]) / 2;
                    if (op.apply(inside(a, cx, cy, cz), inside(b, cx, cy, cz))) {
                        // Each kept cell becomes its own box and neighbouring cells are never
                        // merged, so the list can grow large, unlike Minecraft, whose result joins
                        // adjacent cells.
                        cells.add(new AABB(x[i], y[j], z[k], x[i + 1], y[j + 1], z[k + 1]));
                    }
                }
            }
        }
        return cells.isEmpty() ? EMPTY : new VoxelShape(cells);
    }

    private static boolean inside(VoxelShape s, double x, double y, double z) {
        for (AABB box : s.toAabbs()) {
            if (box.contains(x, y, z)) {
                return true;
            }
        }
        return false;
    }
}
