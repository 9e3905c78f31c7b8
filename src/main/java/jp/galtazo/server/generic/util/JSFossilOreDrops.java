/*
 * Builds the weighted list of drops for an era and fossil kind, marking which entries are fossils,
 * and sums the weights of such a list.
 */
package jp.galtazo.server.generic.util;

import com.google.common.base.Supplier;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.obj.FossilKind;
import jp.galtazo.server.generic.obj.PossibleResult;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class JSFossilOreDrops {

	public static final int FOSSIL_WEIGHT = 10;
	public static final int AMBER_WEIGHT = 8;
	public static final int FILLER_WEIGHT = 10;
	public static final int FLINT_WEIGHT = 3;

	public static final int MIN_COUNT = 1;
	public static final int MAX_COUNT = 3;

	public record OreDrop(Item item, int weight, boolean fossil) {}

	public static int weightOf(PossibleResult result) {
		return result.isAmber() ? AMBER_WEIGHT : FOSSIL_WEIGHT;
	}

	public static List<OreDrop> dropsFor(Era era, FossilKind kind) {
		List<OreDrop> drops = new ArrayList<>();
		// Three filler entries come first: bone meal for marine kinds and bone otherwise, then
		// cobblestone, then flint at the lower weight 3.
		drops.add(new OreDrop(kind.isMarine() ? Items.BONE_MEAL : Items.BONE, FILLER_WEIGHT, false));
		drops.add(new OreDrop(Items.COBBLESTONE, FILLER_WEIGHT, false));
		drops.add(new OreDrop(Items.FLINT, FLINT_WEIGHT, false));
		// Then one fossil entry per era result the kind carries, in the era map's iteration order,
		// with each supplier resolved now; amber weighs 8, others 10.
		for (Map.Entry<PossibleResult, Supplier<Item>> entry : era.getRegistryMap().entrySet()) {
			if (!kind.carries(entry.getKey())) continue;
			drops.add(new OreDrop(entry.getValue().get(), weightOf(entry.getKey()), true));
		}
		return drops;
	}

	public static int totalWeight(List<OreDrop> drops) {
		// For a non-marine kind with one amber and one other result: 10 + 10 + 3 + 8 + 10 = 41.
		int total = 0;
		for (var d : drops) total += d.weight();
		return total;
	}
}
