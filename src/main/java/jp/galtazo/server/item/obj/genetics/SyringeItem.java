/*
 * Turns an empty syringe into a sample by reading the target's genetics and marking a new stack
 * through data components: FULL_CONTAINER as the fill flag, CUSTOM_MODEL_DATA as the sample colour
 * and SPECIES_NAME as a namespaced id. interactLivingEntity samples animals and entity types
 * listed in the default gene table, and useOn samples blocks listed in the plant table. Each
 * success hands the player a fresh one-item stack while the held stack shrinks by one.
 * appendHoverText and getDescriptionId read the same components back to choose their text, and
 * onEntityItemUpdate strips them from a dropped filled syringe once it is in water.
 */
package jp.galtazo.server.item.obj.genetics;

import java.util.List;
import java.util.Locale;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.generic.gene.obj.good.JSPlantData;
import jp.galtazo.server.generic.obj.SampleColour;
import jp.galtazo.server.item.JSDataComponents;
import jp.galtazo.server.item.obj.JSItemExtension;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentType;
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

public class SyringeItem extends GeneticsItem implements JSItemExtension
{
    public SyringeItem(Properties pProperties)
    {
        super(pProperties);
    }

    @Override
    public @NotNull ItemStack getDefaultInstance()
    {
        // A new stack starts with the fill flag at 0 and the empty colour, but the empty test used
        // in this class also needs the model value itself to be 0.
        ItemStack stack = super.getDefaultInstance();
        stack.set(JSDataComponents.FULL_CONTAINER.get(), 0);
        stack.set(DataComponents.CUSTOM_MODEL_DATA, SampleColour.EMPTY.model());
        return stack;
    }

    @Override
    public void appendHoverText(ItemStack stack, @NotNull TooltipContext context, @NotNull List<Component> tooltipComponents, @NotNull TooltipFlag tooltipFlag)
    {
        // A stack counts as empty only when both the fill flag and the model value are 0, and a
        // missing component reads as 0.
        boolean empty = stack.getOrDefault(JSDataComponents.FULL_CONTAINER.get(), 0) == 0 && stack.getOrDefault(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(0)).value() == 0;
        boolean dirty = stack.getOrDefault(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(0)).value() == SampleColour.DIRTY.ordinal();
        // A missing SPECIES_NAME falls back to "none", so a stack without a species name gets the
        // use hint unless it is dirty.
        boolean hasNone = stack.getOrDefault(JSDataComponents.SPECIES_NAME.get(), "none").equals("none");
        // Dirty is tested first, so a dirty stack shows the clean hint even if it still has a
        // species name. A stack with flag 1, a species name and a colour other than dirty reaches
        // the analyze hint.
        if(dirty)
        {
            tooltipComponents.add(Component.translatable("tooltip.galtazo.syringe_clean_hint").withStyle(ChatFormatting.GRAY).withStyle(ChatFormatting.ITALIC));
        } else if(empty || hasNone)
        {
            tooltipComponents.add(Component.translatable("tooltip.galtazo.syringe_use_hint").withStyle(ChatFormatting.GRAY).withStyle(ChatFormatting.ITALIC));
        } else
        {
            tooltipComponents.add(Component.translatable("tooltip.galtazo.syringe_analyze_hint").withStyle(ChatFormatting.GRAY).withStyle(ChatFormatting.ITALIC));
        }
    }

    @Override
    public @NotNull String getDescriptionId(ItemStack pStack)
    {
        CustomModelData md = pStack.getOrDefault(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(0));
        boolean dirty = pStack.getOrDefault(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(0)).value() == SampleColour.DIRTY.ordinal();
        // Here a missing species name defaults to the empty string, so any stack without
        // SPECIES_NAME that is not dirty gets the empty key.
        boolean hasNone = pStack.getOrDefault(JSDataComponents.SPECIES_NAME.get(), "").isEmpty();
        if(dirty)
        {
            return "item.galtazo." + SampleColour.DIRTY + "_syringe";
        } else if(hasNone)
        {
            return "item.galtazo." + SampleColour.EMPTY + "_syringe";
        } else {
            // Every other named stack gets the RED key, including plant samples whose model is
            // PLANT; the key text comes from SampleColour's string form.
            return "item.galtazo." + SampleColour.RED + "_syringe";
        }
    }

    @Override
    public @NotNull InteractionResult interactLivingEntity(@NotNull ItemStack stack, @NotNull Player player, @NotNull LivingEntity interactionTarget, @NotNull InteractionHand usedHand)
    {
        // Sampling runs only on the server and only on a living target; the client and dead
        // targets fall through to PASS.
        if(!player.level().isClientSide && interactionTarget.isAlive())
        {
            // The result stack is built before any check and is simply discarded when no branch
            // fills it.
            ItemStack syringe = new ItemStack(this, 1);
            boolean empty = stack.getOrDefault(JSDataComponents.FULL_CONTAINER.get(), 0) == 0 && stack.getOrDefault(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(0)).value() == 0;
            // FAIL ends the interaction when the held syringe is not empty, so later branches
            // never see a filled syringe.
            if(!empty) return InteractionResult.FAIL;
            // An animal base is sampled from its own genetic module only when its coin is
            // non-null; one without a coin may still be sampled through the default gene table
            // below if its type is listed there.
            if(interactionTarget instanceof JSAnimalBase animal && animal.getAnimal().getItems().getCoin() != null)
            {
                JSGeneData data = animal.getModules().getGeneticModule().getGeneData();
                JSGeneUtil.writeToStack(syringe, data);
                syringe.set(JSDataComponents.FULL_CONTAINER.get(), 1);
                syringe.set(DataComponents.CUSTOM_MODEL_DATA, animal.getAnimal().getAnimalAttributes().getItemProperties().getSampleColour().model());
                // Locale.ROOT keeps the lowercasing independent of the server's default locale, so
                // the stored id is the same on every machine.
                syringe.set(JSDataComponents.SPECIES_NAME.get(), animal.getAnimal().getAnimalAttributes().getModId() + ":" + animal.getAnimal().getAnimalAttributes().getAnimalName().toLowerCase(Locale.ROOT));
                // When the inventory has no room, the sample is dropped at the player rather than
                // lost.
                if(!player.getInventory().add(syringe)) player.drop(syringe, false);
                // The held syringe is used up only after the sample has been handed over.
                stack.shrink(1);
                // This branch runs only on the server, so the flag passed here is always false.
                return InteractionResult.sidedSuccess(player.level().isClientSide);
            } else if(JSGenetics.ENTITY_DEFAULT_GENE_DATA.containsKey(interactionTarget.getType()))
            {
                JSGeneData data = JSGenetics.ENTITY_DEFAULT_GENE_DATA.get(interactionTarget.getType()).geneData();
                JSGeneUtil.writeToStack(syringe, data);
                syringe.set(JSDataComponents.FULL_CONTAINER.get(), 1);
                syringe.set(DataComponents.CUSTOM_MODEL_DATA, SampleColour.RED.model());
                ResourceLocation key = BuiltInRegistries.ENTITY_TYPE.getKey(interactionTarget.getType());
                // The name comes from the registry key, so an entity type registered as
                // minecraft:cow would store "minecraft:cow".
                syringe.set(JSDataComponents.SPECIES_NAME.get(), key.getNamespace() + ":" + key.getPath());
                if(!player.getInventory().add(syringe)) player.drop(syringe, false);
                stack.shrink(1);
                return InteractionResult.sidedSuccess(player.level().isClientSide);
            }
        }

        return InteractionResult.PASS;
    }

    @Override
    public InteractionResult useOn(UseOnContext context)
    {
        BlockPos pos = context.getClickedPos();
        BlockState state = context.getLevel().getBlockState(pos);
        ResourceLocation name = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        // The table is keyed by path alone, so blocks with the same path in different namespaces
        // find the same entry, while the stored species name keeps the full namespaced id.
        JSPlantData data = JSGenetics.PLANT_GENETIC_INFORMATION.get(name.getPath());
        ItemStack held = context.getItemInHand();
        boolean empty = held.getOrDefault(JSDataComponents.FULL_CONTAINER.get(), 0) == 0 && held.getOrDefault(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(0)).value() == 0;
        // The plant data is only tested for presence. Nothing from it is written to the syringe.
        // As with animals, only an empty syringe takes a sample.
        if(data != null && empty)
        {
            ItemStack syringe = new ItemStack(this, 1);
            syringe.set(JSDataComponents.FULL_CONTAINER.get(), 1);
            syringe.set(DataComponents.CUSTOM_MODEL_DATA, SampleColour.PLANT.model());
            syringe.set(JSDataComponents.SPECIES_NAME.get(), name.toString());
            // Only the server adds the sample and uses up the syringe; the client reports the same
            // success without touching its inventory, which the server then syncs. Without a player
            // nothing is added or consumed either.
            if(context.getPlayer() != null && !context.getLevel().isClientSide)
            {
                if(!context.getPlayer().getInventory().add(syringe)) context.getPlayer().drop(syringe, false);
                context.getItemInHand().shrink(1);
            }
            // Both sides return this result whenever a sample is taken, including when there is no
            // player.
            return InteractionResult.SUCCESS_NO_ITEM_USED;
        }
        // Blocks missing from the plant table, and syringes that are not empty, go to the parent
        // item's handling.
        return super.useOn(context);
    }

    @Override
    public boolean onEntityItemUpdate(ItemStack stack, ItemEntity entity)
    {
        // Only stacks whose fill flag is 1 or whose model value is 1 are cleared; any other state,
        // such as flag 0 with model 0, is left unchanged.
        if(!stack.isEmpty() && ((stack.getOrDefault(JSDataComponents.FULL_CONTAINER.get(), 0) == 1) || stack.getOrDefault(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(0)).value() == 1))
        {
            if(entity.isInWater())
            {
                // Once these four components are gone, the getOrDefault reads in this class see 0
                // for the flag and the model, so the syringe passes the empty test and can take a
                // sample again.
                stack.remove(JSDataComponents.DNA_QUALITY.get());
                stack.remove(JSDataComponents.SPECIES_NAME.get());
                stack.remove(JSDataComponents.FULL_CONTAINER.get());
                stack.remove(DataComponents.CUSTOM_MODEL_DATA);
            }
        }
        // Returning false on every call lets the item entity's normal update run.
        return false;
    }
}
