/*
 * Turns an empty syringe into a one-item filled sample: on the server, right-clicking a living
 * entity copies gene data from a mod animal or from a default table, and clicking a listed plant
 * block records the plant's id. Fill state is held in item-stack data components: the
 * full-container flag, custom model data (which also selects the sample colour) and the species
 * name. The tooltip and display name are both derived from these components. A filled sample is
 * built as a new stack that goes to the player or is dropped at them, while the held stack shrinks
 * by one. Dropped filled syringes that touch water lose those components again.
 */
package jp.galtazo.server.base.item.obj.genetics;

import java.util.List;
import java.util.Locale;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.generic.gene.JSGeneUtil;
import jp.galtazo.server.base.generic.gene.JSGenetics;
import jp.galtazo.server.base.generic.gene.obj.JSGeneData;
import jp.galtazo.server.base.generic.gene.obj.good.JSPlantData;
import jp.galtazo.server.base.generic.obj.SampleColour;
import jp.galtazo.server.base.item.JSDataComponents;
import jp.galtazo.server.base.item.obj.JSItemExtension;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class SyringeItem extends GeneticsItem implements JSItemExtension {

    public SyringeItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    @NotNull
    public ItemStack getDefaultInstance() {
        // Marks the new stack as not full and gives it the empty sample colour's model data.
        ItemStack stack = super.getDefaultInstance();
        stack.set(JSDataComponents.FULL_CONTAINER.get(), 0);
        stack.set(DataComponents.CUSTOM_MODEL_DATA, SampleColour.EMPTY.model());
        return stack;
    }

    @Override
    public void appendHoverText(ItemStack stack, @NotNull TooltipContext context, @NotNull List<Component> tooltipComponents, @NotNull TooltipFlag tooltipFlag) {
        // Empty means both the full flag and the model-data value are 0, and a missing component
        // reads as 0.
        boolean empty = stack.getOrDefault(JSDataComponents.FULL_CONTAINER.get(), 0) == 0 && stack.getOrDefault(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(0)).value() == 0;
        // Dirty is detected by comparing the model-data value with the DIRTY constant's ordinal.
        boolean dirty = stack.getOrDefault(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(0)).value() == SampleColour.DIRTY.ordinal();

        // A missing species name defaults to "none", so an unnamed syringe counts as unused in the
        // tooltip.
        boolean hasNone = stack.getOrDefault(JSDataComponents.SPECIES_NAME.get(), "none").equals("none");

        // Dirty is tested first, so a dirty syringe shows the cleaning hint even if it also looks
        // empty or unnamed; only a clean, full, named syringe gets the analyze hint.
        if (dirty) {
            tooltipComponents.add(Component.translatable("tooltip.galtazo.syringe_clean_hint").withStyle(ChatFormatting.GRAY).withStyle(ChatFormatting.ITALIC));
        } else if (empty || hasNone) {
            tooltipComponents.add(Component.translatable("tooltip.galtazo.syringe_use_hint").withStyle(ChatFormatting.GRAY).withStyle(ChatFormatting.ITALIC));
        } else {
            tooltipComponents.add(Component.translatable("tooltip.galtazo.syringe_analyze_hint").withStyle(ChatFormatting.GRAY).withStyle(ChatFormatting.ITALIC));
        }
    }

    @NotNull
    public String getDescriptionId(ItemStack stack) {
        CustomModelData md = stack.getOrDefault(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(0));
        boolean dirty = stack.getOrDefault(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(0)).value() == SampleColour.DIRTY.ordinal();
        // Unlike the tooltip, a missing species name defaults to the empty string here, so only an
        // absent or empty name selects the empty key.
        boolean hasNone = stack.getOrDefault(JSDataComponents.SPECIES_NAME.get(), "").isEmpty();

        // The key is built from the colour constant's string form, and any clean syringe with a
        // species name uses the RED key rather than its own sample colour.
        if (dirty)
            return "item.galtazo." + SampleColour.DIRTY + "_syringe";
        else if (hasNone)
            return "item.galtazo." + SampleColour.EMPTY + "_syringe";
        else
            return "item.galtazo." + SampleColour.RED + "_syringe";
    }

    @NotNull
    @Override
    public InteractionResult interactLivingEntity(@NotNull ItemStack stack, @NotNull Player player, @NotNull LivingEntity interactionTarget, @NotNull InteractionHand usedHand) {
        // Filling happens only on the server and only on living targets; on the client this
        // returns PASS.
        if (!player.level().isClientSide && interactionTarget.isAlive()) {
            // The sample is a new one-item stack, so it carries none of the held stack's
            // components.
            ItemStack stack1 = new ItemStack(this, 1);
            // A syringe counts as full if either the flag or the model data is non-zero, and a
            // full one makes the interaction FAIL.
            boolean empty = stack.getOrDefault(JSDataComponents.FULL_CONTAINER.get(), 0) == 0 && stack.getOrDefault(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(0)).value() == 0;
            if (empty) {
                // A mod animal is sampled only when its coin item is set; otherwise, or for any
                // other entity, the entity type's default gene table is tried, and if neither
                // applies the method falls through to PASS.
                if (interactionTarget instanceof JSAnimalBase animal && !(animal.getAnimal().getItems().getCoin() == null)) {
                    JSGeneData data = animal.getModules().getGeneticModule().getGeneData();
                    JSGeneUtil.writeToStack(stack1, data);
                    stack1.set(JSDataComponents.FULL_CONTAINER.get(), 1);
                    stack1.set(DataComponents.CUSTOM_MODEL_DATA, animal.getAnimal().getAnimalAttributes().getItemProperties().getSampleColour().model());
                    // Species name is the mod id, a colon and the lower-cased animal name, e.g.
                    // mod id a and name Foo give a:foo.
                    stack1.set(JSDataComponents.SPECIES_NAME.get(), animal.getAnimal().getAnimalAttributes().getModId() + ":" + animal.getAnimal().getAnimalAttributes().getAnimalName().toLowerCase(Locale.ROOT));
                    // Inventory first, then a drop at the player if the inventory is full, and
                    // only then does the held stack shrink by one.
                    if (!player.getInventory().add(stack1)) player.drop(stack1, false);
                    stack.shrink(1);
                    // On the server sidedSuccess(false) yields CONSUME.
                    return InteractionResult.sidedSuccess(player.level().isClientSide);
                } else if (JSGenetics.ENTITY_DEFAULT_GENE_DATA.containsKey(interactionTarget.getType())) {
                    JSGeneData data = JSGenetics.ENTITY_DEFAULT_GENE_DATA.get(interactionTarget.getType()).geneData();
                    JSGeneUtil.writeToStack(stack1, data);
                    stack1.set(JSDataComponents.FULL_CONTAINER.get(), 1);
                    // Entities from the default table always get the RED model data and their
                    // entity registry id as species name.
                    stack1.set(DataComponents.CUSTOM_MODEL_DATA, SampleColour.RED.model());
                    ResourceLocation key = BuiltInRegistries.ENTITY_TYPE.getKey(interactionTarget.getType());
                    stack1.set(JSDataComponents.SPECIES_NAME.get(), key.getNamespace() + ":" + key.getPath());
                    if (!player.getInventory().add(stack1)) player.drop(stack1, false);
                    stack.shrink(1);
                    return InteractionResult.sidedSuccess(player.level().isClientSide);
                }
            } else {
                return InteractionResult.FAIL;
            }
        }
        return InteractionResult.PASS;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        BlockPos pos = context.getClickedPos();
        BlockState state = context.getLevel().getBlockState(pos);

        ResourceLocation name = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        // The lookup uses only the block id's path, while the stored species name keeps the full
        // namespace:path.
        JSPlantData data = JSGenetics.PLANT_GENETIC_INFORMATION.get(name.getPath());
        ItemStack held = context.getItemInHand();
        boolean empty = held.getOrDefault(JSDataComponents.FULL_CONTAINER.get(), 0) == 0 && held.getOrDefault(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(0)).value() == 0;
        // No gene data is written for plants; the sample carries only the full flag, PLANT model
        // data and the block id.
        if (data != null && empty) {
            ItemStack stack1 = new ItemStack(this, 1);
            stack1.set(JSDataComponents.FULL_CONTAINER.get(), 1);
            stack1.set(DataComponents.CUSTOM_MODEL_DATA, SampleColour.PLANT.model());
            stack1.set(JSDataComponents.SPECIES_NAME.get(), name.toString());
            // Without a player nothing is given or consumed, yet SUCCESS_NO_ITEM_USED is still
            // returned.
            if (context.getPlayer() != null) {
                if (!context.getPlayer().getInventory().add(stack1)) context.getPlayer().drop(stack1, false);
                context.getItemInHand().shrink(1);
            }

            return InteractionResult.SUCCESS_NO_ITEM_USED;
        }
        // A block without plant data, or a full syringe, falls back to the parent item's
        // behaviour.
        return super.useOn(context);
    }

    @Override
    public boolean onEntityItemUpdate(ItemStack stack, ItemEntity entity) {
        // A dropped filled syringe that lands in water gets cleaned out
        if (!stack.isEmpty() && (stack.getOrDefault(JSDataComponents.FULL_CONTAINER.get(), 0) == 1 || stack.getOrDefault(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(0)).value() == 1) && entity.isInWater()) {
            // Either a full flag of 1 or a model-data value of 1 triggers cleaning; removing the
            // components makes later reads fall back to defaults, which the empty checks treat as
            // 0.
            stack.remove(JSDataComponents.DNA_QUALITY.get());
            stack.remove(JSDataComponents.SPECIES_NAME.get());
            stack.remove(JSDataComponents.FULL_CONTAINER.get());
            stack.remove(DataComponents.CUSTOM_MODEL_DATA);
        }
        // Returning false lets the normal item-entity update continue after this check.
        return false;
    }
}
