/*
 * Replaces the lookup of suspicious-effect holders with a scan of the item registry. Each item
 * adds its block when it is a BlockItem whose block is a holder, and adds itself when the item is
 * a holder. The original method body never runs.
 */
package jp.galtazo.mixin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SuspiciousEffectHolder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SuspiciousEffectHolder.class)
public interface SuspiciousEffectDebug {
	@Inject(
			method = "getAllEffectHolders",
			at=@At("HEAD"),
			cancellable = true
	)
	private static void js$debug(CallbackInfoReturnable<List<SuspiciousEffectHolder>> cir) {
		// Cancelling at the head skips the vanilla body; the return value set below is what
		// callers receive.
		cir.cancel();
		ArrayList<SuspiciousEffectHolder> list = new ArrayList<>();
		try{
		BuiltInRegistries.ITEM.stream().forEach(i -> {
			Item item = i.asItem();
			if (item instanceof BlockItem bi) {
				Block block = bi.getBlock();
				if (block instanceof SuspiciousEffectHolder sfh) {
					list.add(sfh);
				}
			}
			if (i.asItem() instanceof SuspiciousEffectHolder sfh) {
				list.add(sfh);
			}

		});
		} catch (Exception e) {
			// If the scan throws, the trace is printed and the list gathered up to that point is
			// still returned.
			e.printStackTrace();
		}
		cir.setReturnValue(list);
	}
}
