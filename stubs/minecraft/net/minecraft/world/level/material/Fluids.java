// Stand-in for Minecraft: net.minecraft.world.level.material.Fluids, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.material;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.block.Blocks;

public class Fluids {
    public static final Fluid EMPTY = register("empty", new EmptyFluid());
    public static final FlowingFluid FLOWING_WATER = register("flowing_water",
            new FlowingFluid(false, () -> Fluids.WATER, () -> Fluids.FLOWING_WATER, () -> Blocks.WATER, 5));
    public static final FlowingFluid WATER = register("water",
            new FlowingFluid(true, () -> Fluids.WATER, () -> Fluids.FLOWING_WATER, () -> Blocks.WATER, 5));
    public static final FlowingFluid FLOWING_LAVA = register("flowing_lava",
            new FlowingFluid(false, () -> Fluids.LAVA, () -> Fluids.FLOWING_LAVA, () -> Blocks.LAVA, 30));
    public static final FlowingFluid LAVA = register("lava",
            new FlowingFluid(true, () -> Fluids.LAVA, () -> Fluids.FLOWING_LAVA, () -> Blocks.LAVA, 30));

    static {
        // Tags are filled in code when the class loads. Minecraft reads fluid tags from data pack
        // tag files.
        MappedRegistry<Fluid> registry = (MappedRegistry<Fluid>) BuiltInRegistries.FLUID;
        registry.addToTag(FluidTags.WATER, WATER);
        registry.addToTag(FluidTags.WATER, FLOWING_WATER);
        registry.addToTag(FluidTags.LAVA, LAVA);
        registry.addToTag(FluidTags.LAVA, FLOWING_LAVA);
    }

    private static <T extends Fluid> T register(String name, T fluid) {
        return Registry.register(BuiltInRegistries.FLUID, ResourceLocation.withDefaultNamespace(name), fluid);
    }

    private static final class EmptyFluid extends Fluid {
        @Override
        protected boolean isEmptyFluid() {
            return true;
        }
    }
}
