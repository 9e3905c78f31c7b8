/*
 * Places an EggEntity carrying gene data into the world and describes those genes in the tooltip.
 * A new stack from getDefaultInstance holds the owning animal's default genetics, and both
 * placement paths copy whatever genes the stack holds onto the new entity. useOn handles clicks on
 * a block face. use handles aiming at a block, including fluid source blocks. On the client, both
 * placement methods return a result without spawning anything. The server side builds the entity,
 * positions it, attaches the data, consumes the item and adds the entity to the level.
 */
package jp.galtazo.server.item.obj.egg;

import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.function.Supplier;

import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.entity.JSEntities;
import jp.galtazo.server.entity.obj.egg.EggEntity;
import jp.galtazo.server.generic.gene.JSGene;
import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.generic.util.JSUtils;
import jp.galtazo.server.item.JSDataComponents;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class HatchedEgg extends SpawnEggItem {
    /**
     * Read again on every placement; it always yields JSEntities.EGG, the same type handed to the
     * super constructor.
     */
    private final Supplier<? extends EntityType<? extends EggEntity>> typeSupplier;
    /**
     * Used only to build the default stack's genetics; placement reads the genes from the stack
     * instead.
     */
    private final JSAnimal<?> animal;

    /**
     * Only jitters spawn positions on x and z.
     */
    private final Random rng = new Random();

    public HatchedEgg(JSAnimal<?> jsAnimal) {
        super(JSEntities.EGG.get(), 0xffffff, 0xffffff, new Properties());
        typeSupplier = () -> (EntityType<? extends EggEntity>) JSEntities.EGG.get();
        animal = jsAnimal;
    }

    @Override
    public ItemStack getDefaultInstance() {
        // The default genetics come from the animal's genetic properties, so creative tabs or any
        // caller of getDefaultInstance get a stack that already carries gene data.
        return JSGeneUtil.writeToStack(super.getDefaultInstance(), this.animal.getAnimalAttributes().getGeneticProperties().getDefaultGenetics());
    }

    @Override
    public @NotNull InteractionResult useOn(UseOnContext pContext) {
        Level level = pContext.getLevel();
        // Spawning happens only on the server; the client reports SUCCESS so the interaction is
        // shown as handled.
        if (!(level instanceof ServerLevel)) {
            return InteractionResult.SUCCESS;
        } else {
            ItemStack itemstack = pContext.getItemInHand();
            BlockPos blockpos = pContext.getClickedPos();
            Direction direction = pContext.getClickedFace();
            BlockState blockstate = level.getBlockState(blockpos);

            BlockPos spawnPos;
            // A block with no collision shape, such as a plant, takes the egg in its own space; a
            // solid block pushes the spawn one block out along the clicked face.
            if (blockstate.getCollisionShape(level, blockpos).isEmpty()) {
                spawnPos = blockpos;
            } else {
                spawnPos = blockpos.relative(direction);
            }

            EntityType<? extends EggEntity> entitytype = this.typeSupplier.get();
            EggEntity mob = new EggEntity(entitytype, level);
            // rng.nextFloat() / 2 lies in [0, 0.5), so for a block at x = 10 the centre 10.5
            // becomes an x in [10.5, 11.0); y is the block's bottom edge.
            mob.moveTo(spawnPos.getCenter().x + rng.nextFloat() / 2, spawnPos.getY(), spawnPos.getCenter().z + rng.nextFloat() / 2);
            JSGeneData data = JSGeneUtil.readFromStack(itemstack);
            // Data is attached before addFreshEntity so the entity enters the level already
            // holding the stack's genes.
            mob.setData(data);

            // The stack shrinks here whatever the player's game mode, unlike in use.
            itemstack.shrink(1);
            level.gameEvent(pContext.getPlayer(), GameEvent.ENTITY_PLACE, blockpos);
            level.addFreshEntity(mob);
            // Dimensions are recomputed once the entity is in the level and holds its data.
            mob.refreshDimensions();
            return InteractionResult.CONSUME;
        }
    }

    public @NotNull Optional<Mob> spawnOffspringFromSpawnEgg(@NotNull Player pPlayer, @NotNull Mob pMob, @NotNull EntityType<? extends Mob> pEntityType, @NotNull ServerLevel pServerLevel, @NotNull Vec3 pPos, @NotNull ItemStack pStack) {
        // Always empty, so using this egg on an existing mob never creates offspring.
        return Optional.empty();
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(@NotNull Level pLevel, Player pPlayer, @NotNull InteractionHand pHand) {
        ItemStack itemstack = pPlayer.getItemInHand(pHand);
        // SOURCE_ONLY makes the ray stop at fluid source blocks as well as solid ones, so aiming
        // at still water counts as a block hit.
        BlockHitResult blockhitresult = getPlayerPOVHitResult(pLevel, pPlayer, ClipContext.Fluid.SOURCE_ONLY);
        if (!(pLevel instanceof ServerLevel)) {
            // Client side: pass when nothing was hit, success otherwise, without spawning.
            if (blockhitresult.getType() != HitResult.Type.BLOCK) {
                return InteractionResultHolder.pass(itemstack);
            } else {
                return InteractionResultHolder.success(itemstack);
            }
        } else if (blockhitresult.getType() != HitResult.Type.BLOCK) {
            return InteractionResultHolder.pass(itemstack);
        } else {
            // Unlike useOn, the egg goes into the hit block's own position rather than the
            // neighbouring one.
            BlockPos blockpos = blockhitresult.getBlockPos();
            EntityType<? extends EggEntity> entitytype = this.typeSupplier.get();
            EggEntity mob = new EggEntity(entitytype, pLevel);
            mob.moveTo(blockpos.getCenter().x + rng.nextFloat() / 2, blockpos.getY(), blockpos.getCenter().z + rng.nextFloat() / 2);
            JSGeneData data = JSGeneUtil.readFromStack(itemstack);
            mob.setData(data);

            // Creative players keep the item.
            if (!pPlayer.isCreative()) {
                itemstack.shrink(1);
            }

            pLevel.gameEvent(pPlayer, GameEvent.ENTITY_PLACE, blockpos);
            pLevel.addFreshEntity(mob);
            mob.refreshDimensions();
            // The result is pass even after a spawn.
            return InteractionResultHolder.pass(itemstack);
        }
    }


    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
        // An empty stack gets only the super lines and no gene read.
        if (stack.isEmpty()) return;
        JSGeneData data = JSGeneUtil.readFromStack(stack);
        // The gene lines are added only when JSUtils.onShiftTooltip returns true for this flag and
        // list.
        if (JSUtils.onShiftTooltip(tooltipFlag, tooltipComponents)) {
            // Species and quality lines need a base quality above 0. The owner name's ':' becomes
            // '.', so "a:b" gives the key "entity.a.b".
            if (data.getBaseQuality() > 0) {
                tooltipComponents.add(Component.translatable("tooltip.galtazo.species").withStyle(ChatFormatting.GRAY).append(Component.translatable("entity." + data.getDataOwnerName().replace(':', '.')).withStyle(ChatFormatting.YELLOW)));
                // Colour bands: below 25 red, 25–49 yellow, 50–89 gold, 90 and above green; for
                // example, 60 shows gold.
                tooltipComponents.add(Component.translatable("tooltip.galtazo.dna_quality").withStyle(ChatFormatting.GRAY).append(Component.literal(data.getBaseQuality() + "%").withStyle(data.getBaseQuality() < 90 ? data.getBaseQuality() < 50 ? data.getBaseQuality() < 25 ? ChatFormatting.RED : ChatFormatting.YELLOW : ChatFormatting.GOLD : ChatFormatting.GREEN)));
            }
            if (data.hasDonor()) {
                tooltipComponents.add(Component.empty());
                tooltipComponents.add(Component.translatable("tooltip.galtazo.donor_info"));
                tooltipComponents.add(Component.translatable("tooltip.galtazo.species").withStyle(ChatFormatting.GRAY).append(Component.translatable("entity." + data.getDonorName().replace(":", ".")).withStyle(ChatFormatting.YELLOW)));
                tooltipComponents.add(Component.translatable("tooltip.galtazo.dna_quality").withStyle(ChatFormatting.GRAY).append(Component.literal(data.getDonorQuality() + "%").withStyle(data.getDonorQuality() < 90 ? data.getDonorQuality() < 50 ? data.getDonorQuality() < 25 ? ChatFormatting.RED : ChatFormatting.YELLOW : ChatFormatting.GOLD : ChatFormatting.GREEN)));
            }
            // Extraction count and gene list need a total completion of exactly 100.
            if (data.getTotalCompletion() == 100) {
                if (stack.has(JSDataComponents.GENE_EXTRACTOR_TRIES.get()) && !data.geneDataHolder.getGENE_SET().isEmpty()) {
                    tooltipComponents.add(Component.translatable("tooltip.galtazo.extractions_remaining", stack.get(JSDataComponents.GENE_EXTRACTOR_TRIES.get())).withStyle(ChatFormatting.GRAY));
                }
                if (!data.geneDataHolder.getGENE_SET().isEmpty()) {
                    tooltipComponents.add(Component.empty());
                    tooltipComponents.add(Component.literal("Genes:"));
                    int i = 0;
                    // Genes are numbered from 1 in the set's iteration order.
                    for (JSGene gene : data.geneDataHolder.getGENE_SET()) {
                        i++;
                        tooltipComponents.add(Component.literal(i + ". ").append(gene.getTranslatableObject()).withStyle(gene.getToolTipColour()));
                    }
                }
            }
        }
    }
}
