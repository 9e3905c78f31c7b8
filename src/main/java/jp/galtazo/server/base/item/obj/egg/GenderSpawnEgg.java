/*
 * A spawn egg for genetically tracked animals, whose stack carries gene data and a spawn-mode
 * integer meaning both, male or female. Sneak-using it while not aiming at a block cycles the mode
 * and shows the new mode on the action bar. Using it on a block, on a fluid source, or firing it
 * from a dispenser creates the entity, stamps a new gene seed and owner name onto the stack's
 * genes, hatches it and sets its sex from the mode. Every egg adds itself to a static list when
 * constructed, and registerDispense must run after that to give each egg its dispenser behaviour.
 * getSpawnEggMode turns a stored mode into the one to display, alternating between male and female
 * for the both mode.
 */
package jp.galtazo.server.base.item.obj.egg;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.function.Supplier;

import jp.galtazo.JSCommon;
import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.base.animal.obj.JSAnimal;
import jp.galtazo.server.base.generic.gene.JSGene;
import jp.galtazo.server.base.generic.gene.JSGeneUtil;
import jp.galtazo.server.base.generic.gene.obj.JSGeneData;
import jp.galtazo.server.base.generic.obj.AnimalAttachment;
import jp.galtazo.server.base.item.JSDataComponents;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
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
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import travelers.client.TravelersClient;

public class GenderSpawnEgg extends SpawnEggItem implements AnimalAttachment {

    /**
     * The constructor fills this list, registerDispense reads it, and getMOD_EGGS exposes it. It
     * is static, so all eggs share it.
     */
    private static final List<GenderSpawnEgg> MOD_EGGS = new ArrayList<>();
    /**
     * All eggs share this lambda through createDispenseBehavior. It spawns the animal in the block
     * the dispenser faces, always as an adult with full metabolism. If the entity type is not a
     * JSAnimalBase, or the item is not a GenderSpawnEgg, the stack is returned untouched. Any
     * exception is logged and yields an empty stack.
     */
    private static final DispenseItemBehavior DEFAULT_DISPENSE_BEHAVIOR = (blockSource, itemStack) -> {
        Direction direction = blockSource.state().getValue(DispenserBlock.FACING);
        // The cast is to SpawnEggItem, so the entity type comes from the stack being dispensed.
        EntityType<?> entitytype = ((SpawnEggItem) itemStack.getItem()).getType(itemStack);

        try {
            Entity base = entitytype.create(blockSource.level());
            if (base instanceof JSAnimalBase) {
                JSAnimalBase entity = (JSAnimalBase) base;
                if (itemStack.getItem() instanceof GenderSpawnEgg) {
                    GenderSpawnEgg spawnEgg = (GenderSpawnEgg) itemStack.getItem();
                    Object o = itemStack.get(JSDataComponents.SPAWN_TYPE.get());
                    int modeId = SpawnEggMode.BOTH.id;
                    // A missing mode is written back as BOTH, so the stack carries it from then
                    // on. A non-integer value stays on the stack but is treated as BOTH.
                    if (o != null) {
                        if (o instanceof Integer) {
                            modeId = (Integer) o;
                        }
                    } else  {
                        itemStack.set(JSDataComponents.SPAWN_TYPE.get(), SpawnEggMode.BOTH.id);
                    }
                    SpawnEggMode mode = SpawnEggMode.getMode(modeId);
                    if (mode != SpawnEggMode.BOTH) {
                        entity.getModules().getGeneticModule().setMale(mode == SpawnEggMode.MALE);
                    } else {
                        // For BOTH, the sex is a coin flip using the entity's own random.
                        entity.getModules().getGeneticModule().setMale(entity.getRandom().nextBoolean());
                    }
                    JSGeneData data = JSGeneUtil.readFromStack(itemStack);
                    entity.getModules().getGrowthStageModule().setMax();
                    entity.getModules().getMetabolismModule().setMax();
                    // Each spawn gets a new gene seed from the level random. The owner name is the
                    // mod id, a colon, then the lower-cased animal name; for example, an animal
                    // named Raptor in mod x becomes x:raptor.
                    data.setGeneSeed(blockSource.level().getRandom().nextInt());
                    data.setDataOwnerName(spawnEgg.animal.getAnimalAttributes().getModId() + ":" + spawnEgg.animal.getAnimalAttributes().getAnimalName().toLowerCase(Locale.ROOT));
                    // Gene data is assigned before hatch is called, the same order that useOn and
                    // use follow.
                    entity.getModules().getGeneticModule().setGeneData(data);
                    entity.getModules().getGeneticModule().hatch();
                    itemStack.shrink(1);
                    // getBottomCenter places the entity on the floor centre of the block in front
                    // of the dispenser face.
                    entity.setPos(blockSource.pos().relative(direction).getBottomCenter());
                    entity.finalizeSpawn(blockSource.level(), blockSource.level().getCurrentDifficultyAt(blockSource.pos()), MobSpawnType.SPAWN_EGG, null);
                    blockSource.level().addFreshEntity(entity);
                    blockSource.level().gameEvent(GameEvent.ENTITY_PLACE, blockSource.pos(), GameEvent.Context.of(blockSource.state()));
                }
            }

            return itemStack;
        } catch (Exception exception) {
            DispenseItemBehavior.LOGGER.error("Error while dispensing spawn egg from dispenser at {}", blockSource.pos(), exception);
            return ItemStack.EMPTY;
        }
    };
    /**
     * The entity type is fetched from this supplier on every spawn in useOn and use.
     */
    private final Supplier<? extends EntityType<? extends JSAnimalBase>> typeSupplier;
    /**
     * The male tints are stored only here. The female pair is also what the superclass receives as
     * the egg's colours.
     */
    public final int backGroundColorMale;
    public final int highlightColorMale;
    public final int backgroundColorFemale;
    public final int highlightColorFemale;
    private final JSAnimal<?> animal;


    /**
     * The constructor calls type.get() at once, so the entity type must be resolvable when the
     * item is built. The plain background and highlight colours serve as the female ones.
     */
    public GenderSpawnEgg(JSAnimal<?> animal, Supplier<? extends EntityType<? extends JSAnimalBase>> type, int backgroundColor, int highlightColor, int backGroundColorMale, int highlightColorMale, Properties props) {
        super(type.get(), backgroundColor, highlightColor, props);
        this.typeSupplier = type;
        this.backgroundColorFemale = backgroundColor;
        this.highlightColorFemale = highlightColor;
        this.backGroundColorMale = backGroundColorMale;
        this.highlightColorMale = highlightColorMale;
        this.animal = animal;
        // Self-registration makes the egg visible to registerDispense, but only if that method
        // runs after this constructor.
        MOD_EGGS.add(this);
    }

    /**
     * This method is meant for display. Null or non-integer input counts as BOTH, and BOTH is
     * replaced by FEMALE or MALE according to the client tick counter, switching partway through
     * each 64-tick cycle. Ticks 0 to 32 give FEMALE and 33 to 63 give MALE; for example,
     * clientTicks 100 gives 100 % 64 = 36, so MALE.
     */
    public static SpawnEggMode getSpawnEggMode(Object o) {
        int modeId = SpawnEggMode.BOTH.id;
        if (o != null) {
            if (o instanceof Integer) {
                modeId = (Integer) o;
            }
        }
        SpawnEggMode curMode = SpawnEggMode.getMode(modeId);
        SpawnEggMode mode = curMode;
        if (curMode == SpawnEggMode.BOTH) {
            int ticks = TravelersClient.clientTicks % 64;
            mode = (ticks > 32) ? SpawnEggMode.MALE : SpawnEggMode.FEMALE;
        }
        return mode;
    }

    /**
     * The translated mode name is shown in gold on the player's action bar by sending the packet
     * straight over that player's connection.
     */
    private static void showTitle(ServerPlayer serverPlayer, SpawnEggMode mode) {
        Component textComponent = Component.translatable(mode.getTranslationKey()).withStyle(ChatFormatting.GOLD);
        ClientboundSetActionBarTextPacket actionBarPacket = new ClientboundSetActionBarTextPacket(textComponent);
        serverPlayer.connection.send(actionBarPacket);
    }

    /**
     * One dispenser behaviour is registered for each egg constructed so far; eggs built after this
     * call get none. A null from createDispenseBehavior skips that egg.
     */
    public static void registerDispense() {
        for (GenderSpawnEgg baseSpawnEgg : MOD_EGGS) {
            DispenseItemBehavior dispenseBehavior = baseSpawnEgg.createDispenseBehavior();
            if (dispenseBehavior != null) {
                DispenserBlock.registerBehavior(baseSpawnEgg, dispenseBehavior);
            }
        }
    }

    @Override
    public @NotNull ItemStack getDefaultInstance() {
        ItemStack stack = super.getDefaultInstance();
        stack.set(JSDataComponents.SPAWN_TYPE.get(), SpawnEggMode.BOTH.id);
        JSGeneData genes = animal.getAnimalAttributes().getGeneticProperties().getSpawnGenetics();
        genes.setBaseQuality(100);
        return JSGeneUtil.writeToStack(stack, genes);
    }

    /**
     * This gives the same mode component as getDefaultInstance but writes no gene data.
     */
    public @NotNull ItemStack getDefaultInstanceNoData() {
        ItemStack stack = super.getDefaultInstance();
        stack.set(JSDataComponents.SPAWN_TYPE.get(), SpawnEggMode.BOTH.id);
        return stack;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext tooltipContext, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        String value = String.valueOf(animal.getAnimalAttributes().getMiscProperties().getVersion().versionId());
        // A version id of -1 is shown as Addon instead of a number.
        if (value.equalsIgnoreCase("-1")) value = "Addon";
        tooltipComponents.add(Component.translatable("tooltip.galtazo.version").append(value).withStyle(ChatFormatting.DARK_GRAY));
        // Empty stacks and stacks whose gene set is empty show only the version line.
        if (stack.isEmpty()) {
            return;
        }
        JSGeneData data = JSGeneUtil.readFromStack(stack);
        if (data.geneDataHolder.getGENE_SET().isEmpty()) return;
        // The numbered gene list appears only while JSCommon reports shift held or advanced
        // tooltips are on; otherwise a single hint line is shown.
        if (!JSCommon.isShiftKeyDown && !tooltipFlag.isAdvanced()) {
            tooltipComponents.add(Component.translatable("tooltip.galtazo.shift_hint").withStyle(ChatFormatting.BLUE));
        } else if (!data.geneDataHolder.getGENE_SET().isEmpty()) {
            tooltipComponents.add(Component.literal("Genes:"));
            // Numbering starts at 1 and follows the gene set's iteration order.
            int geneId = 0;
            for (JSGene gene : data.geneDataHolder.getGENE_SET()) {
                geneId++;
                tooltipComponents.add(Component.literal(geneId + ". ").append(gene.getTranslatableObject()).withStyle(gene.getToolTipColour()));
            }
        }
    }

    @Override
    @NotNull
    public InteractionResult useOn(UseOnContext context) {
        // Placement happens only on the server; the client just reports SUCCESS. A null player
        // yields PASS with nothing spawned. CONSUME is returned even if create gives null, in
        // which case nothing spawns and no egg is used.
        Level level = context.getLevel();
        if (!(level instanceof ServerLevel serverlevel)) {
            return InteractionResult.SUCCESS;
        } else {
            ItemStack itemstack = context.getItemInHand();
            BlockPos blockpos = context.getClickedPos();
            Direction direction = context.getClickedFace();
            BlockState blockstate = level.getBlockState(blockpos);
            Player player = context.getPlayer();
            if (player == null) return InteractionResult.PASS;

            BlockPos blockpos1;
            // Blocks without collision, such as plants, are spawned into directly. Solid blocks
            // move the spawn one block out along the clicked face.
            if (blockstate.getCollisionShape(level, blockpos).isEmpty()) {
                blockpos1 = blockpos;
            } else {
                blockpos1 = blockpos.relative(direction);
            }

            EntityType<? extends JSAnimalBase> entitytype = this.typeSupplier.get();
            JSAnimalBase entity = entitytype.create(level);
            if (entity != null) {
                //custom gender option
                Object o = itemstack.get(JSDataComponents.SPAWN_TYPE.get());
                int modeId = SpawnEggMode.BOTH.id;
                if (o != null) {
                    if (o instanceof Integer) {
                        modeId = (Integer) o;
                    }
                } else {
                    // The mode is defaulted the same way as in the dispenser path: BOTH is written
                    // back if absent.
                    itemstack.set(JSDataComponents.SPAWN_TYPE.get(), SpawnEggMode.BOTH.id);
                }
                //custom gender option

                SpawnEggMode mode = SpawnEggMode.getMode(modeId);
                entity.getModules().getMetabolismModule().setMax();
                //add data directly to JS animal
                JSGeneData data = JSGeneUtil.readFromStack(itemstack);
                data.setGeneSeed(level.getRandom().nextInt());
                data.setDataOwnerName(animal.getAnimalAttributes().getModId() + ":" + animal.getAnimalAttributes().getAnimalName().toLowerCase(Locale.ROOT));
                entity.getModules().getGeneticModule().setGeneData(data);
                // On this path, finalizeSpawn and hatch run before the sex and growth stage are
                // set below.
                entity.finalizeSpawn(serverlevel, level.getCurrentDifficultyAt(blockpos), MobSpawnType.SPAWN_EGG, null);
                entity.getModules().getGeneticModule().hatch();
                if (mode != SpawnEggMode.BOTH) {
                    entity.getModules().getGeneticModule().setMale(mode == SpawnEggMode.MALE);
                } else {
                    entity.getModules().getGeneticModule().setMale(entity.getRandom().nextBoolean());
                }
                // Sneaking while placing spawns a baby with zero growth progress; otherwise the
                // animal is fully grown.
                if (player.isShiftKeyDown()) {
                    entity.getModules().getGrowthStageModule().setGrowthStage(AnimalGrowthStage.BABY);
                    entity.getModules().getGrowthStageModule().setGrowthProgress(0);
                } else {
                    entity.getModules().getGrowthStageModule().setMax();
                }
                // Body, head and yaw all copy the player's head yaw, so the animal faces the same
                // way as the player.
                entity.setYRot(player.getYHeadRot());
                entity.setYBodyRot(player.getYHeadRot());
                entity.setYHeadRot(player.getYHeadRot());
                entity.setPos(blockpos1.getBottomCenter());
                level.addFreshEntity(entity);
                itemstack.shrink(1);
                level.gameEvent(context.getPlayer(), GameEvent.ENTITY_PLACE, blockpos);
            }
            return InteractionResult.CONSUME;
        }
    }

    @NotNull
    @Override
    public InteractionResultHolder<ItemStack> use(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack itemstack = player.getItemInHand(hand);
        // The ray stops at fluid sources only, so flowing fluid does not count as a hit block.
        BlockHitResult blockhitresult = getPlayerPOVHitResult(level, player, ClipContext.Fluid.SOURCE_ONLY);
        // Sneaking with no block hit advances the mode on the server only and then passes. For
        // example, a stack with no mode component counts as BOTH, so the first press sets MALE.
        if (player.isShiftKeyDown() && blockhitresult.getType() != HitResult.Type.BLOCK) {
            if (!level.isClientSide()) {
                Object o = itemstack.get(JSDataComponents.SPAWN_TYPE.get());
                int modeId = SpawnEggMode.BOTH.id;
                if (o != null) {
                    if (o instanceof Integer) {
                        modeId = (Integer) o;
                    }
                }
                SpawnEggMode mode = SpawnEggMode.getMode(modeId);
                itemstack.set(JSDataComponents.SPAWN_TYPE.get(), SpawnEggMode.nextMode(mode).id);
                if (player instanceof ServerPlayer) {
                    ServerPlayer serverPlayer = (ServerPlayer) player;
                    showTitle(serverPlayer, SpawnEggMode.nextMode(mode));
                }
            }
            return InteractionResultHolder.pass(itemstack);
        } else if (blockhitresult.getType() != HitResult.Type.BLOCK) {
            return InteractionResultHolder.pass(itemstack);
        } else if (!(level instanceof ServerLevel serverlevel)) {
            return InteractionResultHolder.success(itemstack);
        } else {
            BlockPos blockpos = blockhitresult.getBlockPos();
            // Only a hit on a LiquidBlock leads to a spawn here; any other block returns PASS.
            if (!(level.getBlockState(blockpos).getBlock() instanceof LiquidBlock)) {
                return InteractionResultHolder.pass(itemstack);
            } else if (level.mayInteract(player, blockpos) && player.mayUseItemAt(blockpos, blockhitresult.getDirection(), itemstack)) {
                EntityType<? extends JSAnimalBase> entitytype = this.typeSupplier.get();
                JSAnimalBase entity = entitytype.create(level);
                if (entity == null) {
                    return InteractionResultHolder.pass(itemstack);
                }
                //custom gender option
                Object o = itemstack.get(JSDataComponents.SPAWN_TYPE.get());
                int modeId = SpawnEggMode.BOTH.id;
                if (o != null) {
                    if (o instanceof Integer) {
                        modeId = (Integer) o;
                    }
                } else {
                    itemstack.set(JSDataComponents.SPAWN_TYPE.get(), SpawnEggMode.BOTH.id);
                }
                SpawnEggMode mode = SpawnEggMode.getMode(modeId);
                //custom gender option
                entity.finalizeSpawn(serverlevel, level.getCurrentDifficultyAt(blockpos), MobSpawnType.SPAWN_EGG, null);
                JSGeneData data = JSGeneUtil.readFromStack(itemstack);
                if (mode != SpawnEggMode.BOTH) {
                    entity.getModules().getGeneticModule().setMale(mode == SpawnEggMode.MALE);
                } else {
                    entity.getModules().getGeneticModule().setMale(entity.getRandom().nextBoolean());
                }
                if (player.isShiftKeyDown()) {
                    entity.getModules().getGrowthStageModule().setGrowthStage(AnimalGrowthStage.BABY);
                    entity.getModules().getGrowthStageModule().setGrowthProgress(0);
                } else {
                    entity.getModules().getGrowthStageModule().setMax();
                }
                // This path applies sex and growth before finalizeSpawn's effects are followed by
                // metabolism, seed, owner name, gene data and hatch, in that order.
                entity.getModules().getMetabolismModule().setMax();
                data.setGeneSeed(level.getRandom().nextInt());
                data.setDataOwnerName(animal.getAnimalAttributes().getModId() + ":" + animal.getAnimalAttributes().getAnimalName().toLowerCase(Locale.ROOT));
                entity.getModules().getGeneticModule().setGeneData(data);

                entity.getModules().getGeneticModule().hatch();

                // One egg is used, and the entity is placed on the floor centre of the fluid block
                // itself.
                itemstack.consume(1, player);
                entity.setPos(blockpos.getBottomCenter());
                entity.setYRot(player.getYHeadRot());
                entity.setYBodyRot(player.getYHeadRot());
                entity.setYHeadRot(player.getYHeadRot());
                level.addFreshEntity(entity);
                // The use is counted in the item-used statistic, and the game event is raised at
                // the entity's position rather than at the block.
                player.awardStat(Stats.ITEM_USED.get(this));
                level.gameEvent(player, GameEvent.ENTITY_PLACE, entity.position());
                return InteractionResultHolder.consume(itemstack);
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

    /**
     * This returns the live list, not a copy, so callers also see eggs constructed later.
     */
    public static List<GenderSpawnEgg> getMOD_EGGS() {
        return MOD_EGGS;
    }

    /**
     * The ids 0, 1 and 2 are what the SPAWN_TYPE component stores, and the translation keys name
     * each mode on the action bar.
     */
    public enum SpawnEggMode {
        BOTH(0, "tooltip.galtazo.genderspawnegg.both"), MALE(1, "tooltip.galtazo.genderspawnegg.male"), FEMALE(2, "tooltip.galtazo.genderspawnegg.female");

        private static final Random random = new Random();
        private final int id;
        private final String translationKey;

        SpawnEggMode(int id, String translationKey) {
            this.id = id;
            this.translationKey = translationKey;
        }

        /**
         * The cycle runs BOTH to MALE, MALE to FEMALE, and FEMALE back to BOTH.
         */
        public static SpawnEggMode nextMode(SpawnEggMode currentMode) {
            return switch (currentMode) {
                case BOTH -> MALE;
                case MALE -> FEMALE;
                default -> BOTH;
            };
        }

        /**
         * This is a linear search over the three values; any unmatched id, such as 5 or -1, falls
         * back to BOTH.
         */
        public static SpawnEggMode getMode(int mode) {
            for (SpawnEggMode value : values()) {
                if (value.id == mode) {
                    return value;
                }
            }
            return BOTH;
        }

        public int getId() {
            return id;
        }

        public String getTranslationKey() {
            return translationKey;
        }
    }
}
