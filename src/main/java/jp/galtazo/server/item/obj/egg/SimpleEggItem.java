/*
 * Describes an egg item linked to an optional animal and to a separate unfertile egg item, and
 * adds one fixed, styled instruction line to its tooltip.
 */
package jp.galtazo.server.item.obj.egg;

import java.util.List;

import jp.galtazo.server.animal.animals.obj.JSAnimal;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class SimpleEggItem extends Item {

    /**
     * Null when the two-argument constructor is used, so getAnimal can return null.
     */
    private final JSAnimal<?> animal;
    /**
     * Held only so callers can look up the unfertile egg variant through getUnfertileEgg.
     */
    private final Item unfertileEgg;

    public SimpleEggItem(Properties properties, Item unfertileEgg) {
        this(properties, null, unfertileEgg);
    }

    public <T extends JSAnimal<?>> SimpleEggItem(Properties properties, T belongsTo, Item unfertileEgg) {
        super(properties);
        this.animal = belongsTo;
        this.unfertileEgg = unfertileEgg;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
        // Added after the super lines, in italic gray, whatever the stack's contents.
        tooltipComponents.add(Component.translatable("tooltip.galtazo.unfert_egg_instruction").withStyle(ChatFormatting.ITALIC).withStyle(ChatFormatting.GRAY));
    }

    public JSAnimal<?> getAnimal() {
        return animal;
    }

    public Item getUnfertileEgg() {
        return unfertileEgg;
    }
}
