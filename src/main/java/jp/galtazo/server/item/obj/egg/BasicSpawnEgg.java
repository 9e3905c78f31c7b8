/*
 * Spawn egg for a mod animal that passes the stack's gene data to the entity it spawns. Each egg
 * adds itself to a static list when constructed, and registerDispense later walks that list to
 * attach dispenser behaviour. There are three spawn paths: the dispenser lambda, useOn for a
 * clicked block, and use for an aimed-at liquid. Each path reads JSGeneData from the stack, gives
 * it a fresh random seed and an owner name, stores it in the genetic module and calls hatch before
 * adding the entity to the level. getDefaultInstance fills new stacks with the animal's spawn
 * genetics.
 */
package jp.galtazo.server.item.obj.egg;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

import jp.galtazo.JSCommon;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.generic.gene.JSGene;
import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.generic.obj.AnimalAttachment;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BasicSpawnEgg extends SpawnEggItem implements AnimalAttachment {
    /**
     * Every constructed egg is appended here, so registerDispense only covers eggs built before it
     * runs.
     */
    private static final List<BasicSpawnEgg> MOD_EGGS = new ArrayList<>();
    /**
     * Shared by every egg whose createDispenseBehavior is not overridden; it spawns an adult in
     * front of the dispenser's facing side.
     */
    private static final DispenseItemBehavior DEFAULT_DISPENSE_BEHAVIOR = (source, stack) -> {
        Direction direction = source.state().getValue(DispenserBlock.FACING);
        EntityType<?> entitytype = ((SpawnEggItem)stack.getItem()).getType(stack);

        try {
            Entity base = entitytype.create(source.level());
            // If the created entity is not a JSAnimalBase, or the item is not a BasicSpawnEgg,
            // nothing spawns and the stack comes back unchanged.
            if (base instanceof JSAnimalBase entity) {
                Item item = stack.getItem();
                if(item instanceof BasicSpawnEgg spawnEgg) {
                    JSGeneData data = JSGeneUtil.readFromStack(stack);

                    // Dispensed animals always start at maximum growth and metabolism; sneaking
                    // has no effect on this path.
                    entity.getModules().getGrowthStageModule().setMax();
                    entity.getModules().getMetabolismModule().setMax();
                    // A new seed on each spawn means two animals from the same stack do not share
                    // a seed.
                    data.setGeneSeed(source.level().getRandom().nextInt());
                    // The owner name is the mod id, a colon and the lower-cased animal name; for
                    // example, mod id abc and name Rex give abc:rex.
                    data.setDataOwnerName(spawnEgg.animal.getAnimalAttributes().getModId() + ":" + spawnEgg.animal.getAnimalAttributes().getAnimalName().toLowerCase(Locale.ROOT));
                    entity.getModules().getGeneticModule().setGeneData(data);
                    // Hatch runs after the gene data is set, so it works on the data copied from
                    // the stack.
                    entity.getModules().getGeneticModule().hatch();
                    entity.finalizeSpawn(source.level(), source.level().getCurrentDifficultyAt(source.pos()), MobSpawnType.SPAWN_EGG, null);
                    stack.shrink(1);

                    // The entity is placed at the bottom centre of the block next to the
                    // dispenser, in the direction it faces.
                    entity.setPos(source.pos().relative(direction).getBottomCenter());
                    source.level().addFreshEntity(entity);

                    source.level().gameEvent(GameEvent.ENTITY_PLACE, source.pos(), GameEvent.Context.of(source.state()));
                }
            }

            return stack;
        } catch (Exception exception) {
            // Any failure during creation or setup is logged with the dispenser position, and an
            // empty stack is returned.
            DispenseItemBehavior.LOGGER.error("Error while dispensing spawn egg from dispenser at {}", source.pos(), exception);
            return ItemStack.EMPTY;
        }
    };
    private final Supplier<? extends EntityType<? extends JSAnimalBase>> typeSupplier;
    private final JSAnimal<?> animal;

    public BasicSpawnEgg(JSAnimal<?> animal, final Supplier<? extends EntityType<? extends JSAnimalBase>> type,final int backgroundColor, int highlightColor, Properties props) {
        // The supplier is resolved immediately, so the entity type must already be available when
        // the egg is constructed.
        super(type.get(), backgroundColor, highlightColor, props);
        this.typeSupplier = type;
        this.animal = animal;
        MOD_EGGS.add(this);
    }

    @Override
    @NotNull
    public ItemStack getDefaultInstance() {
        ItemStack stack = super.getDefaultInstance();
        // The animal's spawn genetics get a base quality of 100 and are written onto the default
        // stack, so stacks created this way carry genes.
        JSGeneData genes = animal.getAnimalAttributes().getGeneticProperties().getSpawnGenetics();
        genes.setBaseQuality(100);
        return JSGeneUtil.writeToStack(stack, genes);
    }


    /**
     * Call this once, after every egg has been constructed; an egg whose createDispenseBehavior
     * returns null gets no dispenser registration.
     */
    public static void registerDispense() {
        for (BasicSpawnEgg modEgg : MOD_EGGS) {
            DispenseItemBehavior dispenseBehavior = modEgg.createDispenseBehavior();
            if (dispenseBehavior !=null) {
                DispenserBlock.registerBehavior(modEgg, dispenseBehavior);
            }
        }
    }

    @NotNull
    public ItemStack getDefaultInstanceNoData() {
        return super.getDefaultInstance();
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag)
    {
        // A version id of -1 is shown as Addon; any other id is shown as its number.
        String value = String.valueOf(this.animal.getAnimalAttributes().getMiscProperties().getVersion().versionId());
        if (value.equalsIgnoreCase("-1")) {
            value = "Addon";
        }
        tooltipComponents.add(Component.translatable("tooltip.galtazo.version").append(value).withStyle(ChatFormatting.DARK_GRAY));

        JSGeneData data = JSGeneUtil.readFromStack(stack);
        // A stack with no genes shows only the version line.
        if (data.geneDataHolder.getGENE_SET().isEmpty()) {
            return;
        }
        // show gene data
        if (!(JSCommon.isShiftKeyDown) && !tooltipFlag.isAdvanced()) {
            tooltipComponents.add(Component.translatable("tooltip.galtazo.shift_hint").withStyle(ChatFormatting.BLUE));
        } else if (!data.geneDataHolder.getGENE_SET().isEmpty()) {
            tooltipComponents.add(Component.literal("Genes:"));

            int geneId = 0;
            for(JSGene gene : data.geneDataHolder.getGENE_SET()) {
                // Incrementing before use numbers the genes from 1, in the gene set's iteration
                // order.
                geneId++;
                tooltipComponents.add(Component.literal(geneId + ". ").append(gene.getTranslatableObject()).withStyle(gene.getToolTipColour()));
            }
        }
    }

    @Override
    @NotNull
    public InteractionResult useOn(UseOnContext pContext) {
        Level level = pContext.getLevel();
        // On the client this only reports success; the entity is created on the server.
        if (!(level instanceof ServerLevel)) {
            return InteractionResult.SUCCESS;
        } else {
            ItemStack itemstack = pContext.getItemInHand();
            BlockPos blockpos = pContext.getClickedPos();
            Direction direction = pContext.getClickedFace();
            BlockState blockstate = level.getBlockState(blockpos);
            Player player = pContext.getPlayer();

            // Without a player there is no sneak state or head rotation to read, so the use
            // passes.
            if (player == null) {
                return InteractionResult.PASS;
            }

            BlockPos spawnPos;
            // A clicked block with no collision shape, such as tall grass, is spawned into
            // directly; a solid block spawns the animal on the face that was clicked.
            if (blockstate.getCollisionShape(level, blockpos).isEmpty()) {
                spawnPos = blockpos;
            } else {
                spawnPos = blockpos.relative(direction);
            }

            // The cast relies on the constructor's supplier type, which limits entity types to
            // JSAnimalBase.
            EntityType<? extends JSAnimalBase> entitytype = (EntityType<? extends JSAnimalBase>) this.getType(itemstack);
            JSAnimalBase entity = entitytype.create((ServerLevel) level);
            if (entity != null) {
                JSGeneData data = JSGeneUtil.readFromStack(itemstack);

                // Sneaking spawns a baby with growth progress 0; otherwise the animal starts fully
                // grown.
                if (player.isShiftKeyDown()) {
                    entity.getModules().getGrowthStageModule().setGrowthStage(AnimalGrowthStage.BABY);
                    entity.getModules().getGrowthStageModule().setGrowthProgress(0);
                } else {
                    entity.getModules().getGrowthStageModule().setMax();
                }
                entity.getModules().getMetabolismModule().setMax();
                data.setGeneSeed(level.getRandom().nextInt());
                data.setDataOwnerName(this.animal.getAnimalAttributes().getModId() + ":" + this.animal.getAnimalAttributes().getAnimalName().toLowerCase(Locale.ROOT));

                entity.getModules().getGeneticModule().setGeneData(data);
                entity.getModules().getGeneticModule().hatch();

                // Position is set before finalizeSpawn, so spawn finalisation sees the real
                // location.
                entity.setPos(spawnPos.getBottomCenter());
                entity.finalizeSpawn((ServerLevelAccessor)level, level.getCurrentDifficultyAt(spawnPos), MobSpawnType.SPAWN_EGG, null);

                // Body, head and yaw all copy the player's head rotation, so the animal faces the
                // same way as the player.
                entity.setYRot(player.getYHeadRot());
                entity.setYBodyRot(player.getYHeadRot());
                entity.setYHeadRot(player.getYHeadRot());

                level.addFreshEntity(entity);

                // One egg is used up per spawn; the game event is raised at the clicked block, not
                // at spawnPos.
                itemstack.shrink(1);
                level.gameEvent(pContext.getPlayer(), GameEvent.ENTITY_PLACE, blockpos);
            }

            // CONSUME is returned even when create gives null and nothing spawns.
            return InteractionResult.CONSUME;
        }
    }

    @Override
    @NotNull
    public InteractionResultHolder<ItemStack> use(@NotNull Level pLevel, Player pPlayer, @NotNull InteractionHand pHand) {
        ItemStack itemstack = pPlayer.getItemInHand(pHand);
        // SOURCE_ONLY lets the ray stop on fluid source blocks instead of passing through them.
        BlockHitResult blockhitresult = getPlayerPOVHitResult(pLevel, pPlayer, ClipContext.Fluid.SOURCE_ONLY);
        if (!(pLevel instanceof ServerLevel)) {
            // On the client, a block hit reports success and anything else passes; no entity is
            // created here.
            if (blockhitresult.getType() != HitResult.Type.BLOCK) {
                return InteractionResultHolder.pass(itemstack);
            } else {
                return InteractionResultHolder.success(itemstack);
            }
        } else if (blockhitresult.getType() != HitResult.Type.BLOCK) {
            return InteractionResultHolder.pass(itemstack);
        } else {
            BlockPos blockpos = blockhitresult.getBlockPos();
            // Only liquid blocks qualify; other blocks are left to useOn.
            if (!(pLevel.getBlockState(blockpos).getBlock() instanceof LiquidBlock)) {
                return InteractionResultHolder.pass(itemstack);
            } else if (pLevel.mayInteract(pPlayer, blockpos) && pPlayer.mayUseItemAt(blockpos, blockhitresult.getDirection(), itemstack)) {
                EntityType<? extends JSAnimalBase> entitytype = (EntityType<? extends JSAnimalBase>) this.getType(itemstack);
                JSAnimalBase entity = entitytype.create(pLevel);
                if (entity != null) {
                    entity.getModules().getMetabolismModule().setMax();
                    JSGeneData data = JSGeneUtil.readFromStack(itemstack);
                    data.setGeneSeed(pLevel.getRandom().nextInt());
                    data.setDataOwnerName(this.animal.getAnimalAttributes().getModId() + ":" + this.animal.getAnimalAttributes().getAnimalName().toLowerCase(Locale.ROOT));
                    entity.getModules().getGeneticModule().setGeneData(data);

                    // Unlike useOn, finalizeSpawn runs here before hatch and before the growth
                    // stage and position are set.
                    entity.finalizeSpawn((ServerLevelAccessor)pLevel, pLevel.getCurrentDifficultyAt(blockpos), MobSpawnType.SPAWN_EGG, null);

                    entity.getModules().getGeneticModule().hatch();
                    if (pPlayer.isShiftKeyDown()) {
                        entity.getModules().getGrowthStageModule().setGrowthStage(AnimalGrowthStage.BABY);
                        entity.getModules().getGrowthStageModule().setGrowthProgress(0);
                    } else {
                        entity.getModules().getGrowthStageModule().setMax();
                    }
                    entity.setYRot(pPlayer.getYHeadRot());
                    entity.setYBodyRot(pPlayer.getYHeadRot());
                    entity.setYHeadRot(pPlayer.getYHeadRot());
                    // The animal is placed at the bottom centre of the liquid block itself, not a
                    // neighbouring block.
                    entity.setPos(blockpos.getBottomCenter());
                    pLevel.addFreshEntity(entity);

                    // Creative players keep the egg on this path.
                    if (!pPlayer.isCreative()) {
                        itemstack.shrink(1);
                    }

                    pLevel.gameEvent(pPlayer, GameEvent.ENTITY_PLACE, blockpos);
                    return InteractionResultHolder.consume(itemstack);
                } else {
                    return InteractionResultHolder.pass(itemstack);
                }
            } else {
                return InteractionResultHolder.fail(itemstack);
            }
        }
    }

    @Nullable
    protected DispenseItemBehavior createDispenseBehavior() {
        return DEFAULT_DISPENSE_BEHAVIOR;
    }



    @Override
    public JSAnimal<?> getAnimal() {
        return animal;
    }
}
