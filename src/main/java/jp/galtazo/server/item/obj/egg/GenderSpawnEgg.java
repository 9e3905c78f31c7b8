/*
 * Defines a spawn egg for the mod's animals whose stack stores a male, female or random choice as
 * an integer id in the SPAWN_TYPE data component. Sneak-using it while not aiming at a block
 * cycles that choice and shows it on the action bar. Using it on a block, on a liquid, or firing
 * it from a dispenser creates the entity, copies the stack's gene data onto it with a fresh seed,
 * and then applies the choice. Every constructed egg joins a static list, which registerDispense
 * later walks to attach dispenser behaviour, so registration must come after all eggs are built.
 */
package jp.galtazo.server.item.obj.egg;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.function.Supplier;

import jp.galtazo.JSCommon;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.generic.gene.JSGene;
import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.generic.obj.AnimalAttachment;
import jp.galtazo.server.item.JSDataComponents;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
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

import travelers.client.TravelersClient;

public class GenderSpawnEgg extends SpawnEggItem implements AnimalAttachment {

    /**
     * Filled by every constructor call and never pruned; registerDispense reads it, so eggs
     * created after that call get no dispenser behaviour.
     */
    private static final List<GenderSpawnEgg> MOD_EGGS;
    /**
     * Built once in the static block and shared by every egg through createDispenseBehavior.
     */
    private static final DispenseItemBehavior DEFAULT_DISPENSE_BEHAVIOR;
    private final Supplier<? extends EntityType<? extends JSAnimalBase>> typeSupplier;
    /**
     * The male colours are kept separately, while the colours handed to SpawnEggItem double as the
     * female pair.
     */
    public final int backGroundColorMale;
    public final int highlightColorMale;
    public final int backgroundColorFemale;
    public final int highlightColorFemale;
    private final JSAnimal<?> animal;

    public GenderSpawnEgg(JSAnimal<?> animal,
                          Supplier<? extends EntityType<? extends JSAnimalBase>> type,
                          int backgroundColor,
                          int highlightColor,
                          int backGroundColorMale,
                          int highlightColorMale,
                          Item.Properties props) {
        // The supplier is resolved here, so the entity type must already be available when the
        // item is constructed.
        super(type.get(), backgroundColor, highlightColor, props);
        this.typeSupplier = type;
        this.backgroundColorFemale = backgroundColor;
        this.highlightColorFemale = highlightColor;
        this.backGroundColorMale = backGroundColorMale;
        this.highlightColorMale = highlightColorMale;
        this.animal = animal;
        MOD_EGGS.add(this);
    }

    /**
     * Turns a raw SPAWN_TYPE value into the mode to display; null or non-Integer values count as
     * BOTH, and unknown ids fall back to BOTH through getMode.
     */
    public static SpawnEggMode getSpawnEggMode(Object id) {
        int modeId = SpawnEggMode.BOTH.id;
        if (id != null && id instanceof Integer modeValue)
            modeId = modeValue;

        SpawnEggMode curMode = SpawnEggMode.getMode(modeId);
        SpawnEggMode mode;

        // BOTH alternates between male and female over client ticks
        if (curMode == SpawnEggMode.BOTH) {
            // Splits a 64-tick cycle into ticks 0 to 32 showing FEMALE and ticks 33 to 63 showing
            // MALE; for example, 100 % 64 = 36, which is over 32, so the result is MALE.
            mode = TravelersClient.clientTicks % 64 > 32 ? SpawnEggMode.MALE : SpawnEggMode.FEMALE;
        } else {
            mode = curMode;
        }

        return mode;
    }

    /**
     * Reports the newly chosen mode in gold on the player's action bar rather than in chat.
     */
    private static void showTitle(ServerPlayer serverPlayer, SpawnEggMode mode) {
        Component textComponent = Component.translatable(mode.getTranslationKey()).withStyle(ChatFormatting.GOLD);
        ClientboundSetActionBarTextPacket actionBarPacket = new ClientboundSetActionBarTextPacket(textComponent);
        serverPlayer.connection.send(actionBarPacket);
    }

    /**
     * Call only after every egg has been constructed, because it iterates the list as it stands at
     * that moment.
     */
    public static void registerDispense() {
        for (GenderSpawnEgg modEgg : MOD_EGGS) {
            DispenseItemBehavior dispenseBehavior = modEgg.createDispenseBehavior();
            // A null from an overriding createDispenseBehavior leaves the egg with no registered
            // dispenser behaviour.
            if (dispenseBehavior != null)
                DispenserBlock.registerBehavior(modEgg, dispenseBehavior);
        }
    }

    @Override
    public @NotNull ItemStack getDefaultInstance() {
        ItemStack stack = super.getDefaultInstance();
        // Starts the stack in random-sex mode and writes the animal's spawn genetics with base
        // quality set to 100.
        stack.set(JSDataComponents.SPAWN_TYPE.get(), SpawnEggMode.BOTH.id);

        JSGeneData genes = animal.getAnimalAttributes().getGeneticProperties().getSpawnGenetics();
        genes.setBaseQuality(100);
        return JSGeneUtil.writeToStack(stack, genes);
    }

    /**
     * Same SPAWN_TYPE default as getDefaultInstance, but no gene data is written to the stack.
     */
    public @NotNull ItemStack getDefaultInstanceNoData() {
        ItemStack stack = super.getDefaultInstance();
        stack.set(JSDataComponents.SPAWN_TYPE.get(), SpawnEggMode.BOTH.id);

        return stack;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        String value = String.valueOf(animal.getAnimalAttributes().getMiscProperties().getVersion().versionId());
        // A version id of -1 is shown as "Addon" instead of a number.
        if (value.equalsIgnoreCase("-1"))
            value = "Addon";
        tooltipComponents.add(Component.translatable("tooltip.galtazo.version").append(value).withStyle(ChatFormatting.DARK_GRAY));
        // Empty stacks, and stacks whose gene set is empty, stop after the version line.
        if (stack.isEmpty())
            return;

        JSGeneData data = JSGeneUtil.readFromStack(stack);
        if (data.geneDataHolder.getGENE_SET().isEmpty())
            return;

        // Genes are listed only while shift is held or advanced tooltips are on; otherwise a hint
        // line is shown instead.
        if (!JSCommon.isShiftKeyDown && !tooltipFlag.isAdvanced()) {
            tooltipComponents.add(Component.translatable("tooltip.galtazo.shift_hint").withStyle(ChatFormatting.BLUE));
        } else {
            if (!data.geneDataHolder.getGENE_SET().isEmpty()) {
                tooltipComponents.add(Component.literal("Genes:"));

                // Numbering starts at 1, so the first gene reads "1. ".
                int geneId = 0;
                for (JSGene gene : data.geneDataHolder.getGENE_SET()) {
                    geneId++;
                    tooltipComponents.add(Component.literal(geneId + ". ").append(gene.getTranslatableObject()).withStyle(gene.getToolTipColour()));
                }
            }
        }
    }

    public @NotNull InteractionResult useOn(@NotNull UseOnContext pContext) {
        Level level = pContext.getLevel();
        // The client only reports success; all spawning happens on the server.
        if (!(level instanceof ServerLevel)) return InteractionResult.SUCCESS;
        else {
            ItemStack itemstack = pContext.getItemInHand();
            BlockPos blockpos = pContext.getClickedPos();
            Direction direction = pContext.getClickedFace();
            BlockState blockstate = level.getBlockState(blockpos);
            Player player = pContext.getPlayer();
            if (player == null) return InteractionResult.PASS;

            BlockPos spawnPos;
            // A clicked block with no collision shape is spawned into directly, while a solid
            // block spawns the animal on the adjacent block through the clicked face.
            if (blockstate.getCollisionShape(level, blockpos).isEmpty())
                spawnPos = blockpos;
            else
                spawnPos = blockpos.relative(direction);

            EntityType<? extends JSAnimalBase> entitytype = (EntityType<? extends JSAnimalBase>) getType(itemstack);
            JSAnimalBase entity = entitytype.create(level);
            if (entity != null) {
                // Non-Integer values fall back to BOTH, and a stack with no value gets BOTH
                // written to it for later uses.
                Object id = itemstack.get(JSDataComponents.SPAWN_TYPE.get());
                int modeId = SpawnEggMode.BOTH.id;
                if (id != null) {
                    if (id instanceof Integer modeValue)
                        modeId = modeValue;
                } else {
                    itemstack.set(JSDataComponents.SPAWN_TYPE.get(), SpawnEggMode.BOTH.id);
                }

                SpawnEggMode mode = SpawnEggMode.getMode(modeId);

                // Gene data comes from the stack with a new random seed and an owner name of the
                // form modId:animalname in lowercase, so two animals from identical eggs can still
                // roll differently.
                entity.getModules().getMetabolismModule().setMax();
                JSGeneData data = JSGeneUtil.readFromStack(itemstack);
                data.setGeneSeed(level.getRandom().nextInt());
                data.setDataOwnerName(animal.getAnimalAttributes().getModId() + ":" + animal.getAnimalAttributes().getAnimalName().toLowerCase(Locale.ROOT));
                entity.getModules().getGeneticModule().setGeneData(data);
                entity.finalizeSpawn((ServerLevelAccessor) level, level.getCurrentDifficultyAt(blockpos), MobSpawnType.SPAWN_EGG, null);
                // Sex is applied after finalizeSpawn and hatch so that this value is the last one
                // written; in BOTH mode it is a coin flip on the entity's own random.
                entity.getModules().getGeneticModule().hatch();

                if (mode != SpawnEggMode.BOTH) {
                    entity.getModules().getGeneticModule().setMale(mode == SpawnEggMode.MALE);
                } else {
                    entity.getModules().getGeneticModule().setMale(entity.getRandom().nextBoolean());
                }

                // Sneaking spawns a baby with growth progress 0; otherwise growth is set to its
                // maximum.
                if (player.isShiftKeyDown()) {
                    entity.getModules().getGrowthStageModule().setGrowthStage(AnimalGrowthStage.BABY);
                    entity.getModules().getGrowthStageModule().setGrowthProgress(0);
                } else {
                    entity.getModules().getGrowthStageModule().setMax();
                }

                // All three yaw values copy the player's head yaw, so the animal faces the same
                // way as the player.
                entity.setYRot(player.getYHeadRot());
                entity.setYBodyRot(player.getYHeadRot());
                entity.setYHeadRot(player.getYHeadRot());
                entity.setPos(spawnPos.getBottomCenter());
                level.addFreshEntity(entity);
                // On this path one egg is removed whether or not the player is in creative mode.
                itemstack.shrink(1);
                level.gameEvent(pContext.getPlayer(), GameEvent.ENTITY_PLACE, blockpos);

            }
            // Returned even when the entity type could not create an entity, in which case nothing
            // spawns and nothing is consumed.
            return InteractionResult.CONSUME;
        }
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(@NotNull Level pLevel, Player pPlayer, @NotNull InteractionHand pHand) {
        ItemStack itemstack = pPlayer.getItemInHand(pHand);
        // SOURCE_ONLY lets the ray stop on liquid source blocks, which is what makes spawning in
        // water possible below.
        BlockHitResult blockhitresult = getPlayerPOVHitResult(pLevel, pPlayer, ClipContext.Fluid.SOURCE_ONLY);
        if (!(pLevel instanceof ServerLevel)) {
            // The client mirrors the server: success when aiming at a block and pass otherwise.
            if (blockhitresult.getType() != HitResult.Type.BLOCK) {
                return InteractionResultHolder.pass(itemstack);
            } else {
                return InteractionResultHolder.success(itemstack);
            }
        }

        // Mode cycling needs both sneaking and not aiming at a block, so sneaking while aiming at
        // a liquid falls through and spawns a baby instead.
        if (pPlayer.isShiftKeyDown() && blockhitresult.getType() != HitResult.Type.BLOCK) {

            if (!pLevel.isClientSide()) {
                Object id = itemstack.get(JSDataComponents.SPAWN_TYPE.get());
                int modeId = SpawnEggMode.BOTH.id;
                if (id != null) {
                    if (id instanceof Integer modeValue)
                        modeId = modeValue;
                }

                SpawnEggMode mode = SpawnEggMode.getMode(modeId);
                // Cycles BOTH to MALE to FEMALE and back to BOTH, storing the new id and then
                // showing that same next mode.
                itemstack.set(JSDataComponents.SPAWN_TYPE.get(), SpawnEggMode.nextMode(mode).id);
                if (pPlayer instanceof ServerPlayer serverPlayer) {
                    showTitle(serverPlayer, SpawnEggMode.nextMode(mode));
                }
            }

            return InteractionResultHolder.pass(itemstack);
        }

        if (blockhitresult.getType() != HitResult.Type.BLOCK) {
            return InteractionResultHolder.pass(itemstack);
        } else {
            BlockPos blockpos = blockhitresult.getBlockPos();
            // Non-liquid blocks pass here because clicks on them go through useOn.
            if (!(pLevel.getBlockState(blockpos).getBlock() instanceof LiquidBlock)) {
                return InteractionResultHolder.pass(itemstack);
            } else if (pLevel.mayInteract(pPlayer, blockpos) && pPlayer.mayUseItemAt(blockpos, blockhitresult.getDirection(), itemstack)) {
                EntityType<? extends JSAnimalBase> entitytype = (EntityType<? extends JSAnimalBase>) getType(itemstack);
                JSAnimalBase entity = entitytype.create(pLevel);
                // Mirrors the useOn spawn steps, but the animal is placed at the liquid block
                // itself.
                if (entity != null) {
                    Object id = itemstack.get(JSDataComponents.SPAWN_TYPE.get());
                    int modeId = SpawnEggMode.BOTH.id;
                    if (id != null) {
                        if (id instanceof Integer modeValue)
                            modeId = modeValue;
                    } else {
                        itemstack.set(JSDataComponents.SPAWN_TYPE.get(), SpawnEggMode.BOTH.id);
                    }

                    SpawnEggMode mode = SpawnEggMode.getMode(modeId);

                    entity.getModules().getMetabolismModule().setMax();
                    JSGeneData data = JSGeneUtil.readFromStack(itemstack);
                    data.setGeneSeed(pLevel.getRandom().nextInt());
                    data.setDataOwnerName(animal.getAnimalAttributes().getModId() + ":" + animal.getAnimalAttributes().getAnimalName().toLowerCase(Locale.ROOT));
                    entity.getModules().getGeneticModule().setGeneData(data);
                    entity.finalizeSpawn((ServerLevelAccessor) pLevel, pLevel.getCurrentDifficultyAt(blockpos), MobSpawnType.SPAWN_EGG, null);
                    entity.getModules().getGeneticModule().hatch();

                    if (mode != SpawnEggMode.BOTH) {
                        entity.getModules().getGeneticModule().setMale(mode == SpawnEggMode.MALE);
                    } else {
                        entity.getModules().getGeneticModule().setMale(entity.getRandom().nextBoolean());
                    }

                    if (pPlayer.isShiftKeyDown()) {
                        entity.getModules().getGrowthStageModule().setGrowthStage(AnimalGrowthStage.BABY);
                        entity.getModules().getGrowthStageModule().setGrowthProgress(0);
                    } else {
                        entity.getModules().getGrowthStageModule().setMax();
                    }

                    entity.setYRot(pPlayer.getYHeadRot());
                    entity.setYBodyRot(pPlayer.getYHeadRot());
                    entity.setYHeadRot(pPlayer.getYHeadRot());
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

    /**
     * Overridable hook; subclasses can return other behaviour, or null to opt out of dispenser
     * registration.
     */
    protected @Nullable DispenseItemBehavior createDispenseBehavior() {
        return DEFAULT_DISPENSE_BEHAVIOR;
    }

    public JSAnimal<?> getAnimal() {
        return animal;
    }

    /**
     * Returns the live registry list itself, not a copy.
     */
    public static List<GenderSpawnEgg> getMOD_EGGS() {
        return MOD_EGGS;
    }

    static {
        MOD_EGGS = new ArrayList<>();
        // Fires the egg out of the dispenser's facing side.
        DEFAULT_DISPENSE_BEHAVIOR = (source, stack) -> {
            Direction face = source.state().getValue(DispenserBlock.FACING);
            // Assumes every item it is registered for is a SpawnEggItem, which registerDispense
            // guarantees.
            EntityType<?> type = ((SpawnEggItem) stack.getItem()).getType(stack);

            try {
                Entity base = type.create(source.level());

                // Entities that are not JSAnimalBase, or items that are not GenderSpawnEgg, spawn
                // nothing and get the stack back unshrunk.
                if (base instanceof JSAnimalBase entity) {
                    Item heldItem = stack.getItem();
                    if (heldItem instanceof GenderSpawnEgg spawnEgg) {

                        Object id = stack.get(JSDataComponents.SPAWN_TYPE.get());
                        int modeId = SpawnEggMode.BOTH.id;
                        if (id != null) {
                            if (id instanceof Integer modeValue)
                                modeId = modeValue;
                        } else {
                            stack.set(JSDataComponents.SPAWN_TYPE.get(), SpawnEggMode.BOTH.id);
                        }

                        SpawnEggMode mode = SpawnEggMode.getMode(modeId);

                        JSGeneData data = JSGeneUtil.readFromStack(stack);
                        // Dispensed animals are always full-grown, since no player is present to
                        // sneak.
                        entity.getModules().getGrowthStageModule().setMax();
                        entity.getModules().getMetabolismModule().setMax();
                        data.setGeneSeed(source.level().getRandom().nextInt());
                        data.setDataOwnerName(spawnEgg.animal.getAnimalAttributes().getModId() + ":" + spawnEgg.animal.getAnimalAttributes().getAnimalName().toLowerCase(Locale.ROOT));
                        entity.getModules().getGeneticModule().setGeneData(data);
                        entity.getModules().getGeneticModule().hatch();
                        // The egg is consumed before the entity is placed, so a later failure
                        // caught below still leaves the item gone.
                        stack.shrink(1);
                        // Places the animal at the bottom centre of the block in front of the
                        // dispenser.
                        entity.setPos(source.pos().relative(face).getBottomCenter());
                        entity.finalizeSpawn(source.level(), source.level().getCurrentDifficultyAt(source.pos()), MobSpawnType.SPAWN_EGG, null);
                        // As in the hand paths, the sex is set after finalizeSpawn, which picks one.
                        if (mode != SpawnEggMode.BOTH) {
                            entity.getModules().getGeneticModule().setMale(mode == SpawnEggMode.MALE);
                        } else {
                            entity.getModules().getGeneticModule().setMale(entity.getRandom().nextBoolean());
                        }

                        source.level().addFreshEntity(entity);
                        source.level().gameEvent(GameEvent.ENTITY_PLACE, source.pos(), GameEvent.Context.of(source.state()));
                    }
                }

                return stack;
            } catch (Exception exception) {
                DispenseItemBehavior.LOGGER.error("Error while dispensing spawn egg from dispenser at {}", source.pos(), exception);

                return ItemStack.EMPTY;
            }
        };
    }

    /**
     * The ids are the integers stored in SPAWN_TYPE, so changing them changes how existing stacks
     * are read.
     */
    public enum SpawnEggMode {
        BOTH(0, "tooltip.galtazo.genderspawnegg.both"),
        MALE(1, "tooltip.galtazo.genderspawnegg.male"),
        FEMALE(2, "tooltip.galtazo.genderspawnegg.female");

        private static final Random random = new Random();
        private final int id;
        private final String translationKey;

        SpawnEggMode(int id, String translationKey) {
            this.id = id;
            this.translationKey = translationKey;
        }

        /**
         * FEMALE falls to default, which closes the cycle back to BOTH.
         */
        public static SpawnEggMode nextMode(SpawnEggMode currentMode) {
            return switch (currentMode) {
                case BOTH -> MALE;
                case MALE -> FEMALE;
                default -> BOTH;
            };
        }

        /**
         * A linear search over the three values; any unknown id, for example 7, resolves to BOTH.
         */
        public static SpawnEggMode getMode(int mode) {
            for (SpawnEggMode value : values()) {
                if (value.id == mode)
                    return value;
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
