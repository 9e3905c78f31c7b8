package jp.galtazo.client.jei;

import java.util.List;

import jp.galtazo.server.generic.obj.Era;

import net.minecraft.world.item.ItemStack;

/**
 * The flat display records the JEI plugin feeds its categories.
 */
public class JSJeiDisplays {

    /**
     * percent is on a 0 to 100 scale, not a fraction; a drop of weight 3 in a total weight of 12
     * is stored as 25.0.
     */
    public record ChanceStack(ItemStack stack, double percent) {}

    /**
     * One page of drops per record; every page of the same era and kind repeats the full ores
     * list.
     */
    public record FossilOre(List<ItemStack> ores, Era era, boolean marine, List<ChanceStack> drops) {}

    public record Analyzer(ItemStack input, Era era, boolean amber, List<ChanceStack> outputs) {}

    /** upper insert + lower insert -> output; the two inputs may be the same stack. */
    public record DnaModifier(List<ItemStack> upper, List<ItemStack> lower, ItemStack output, String descriptionKey) {}

    /**
     * Every egg in eggs hatches into the one hatched stack.
     */
    public record Incubator(List<ItemStack> eggs, ItemStack hatched) {}

    public record Cultivator(ItemStack seeds, ItemStack plant) {}

    public record DnaCoin(ItemStack coin, List<Era> eras, List<ItemStack> ores, List<ChanceStack> fossils) {}
}
