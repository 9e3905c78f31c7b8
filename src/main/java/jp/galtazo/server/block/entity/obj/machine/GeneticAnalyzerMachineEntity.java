/*
 * Runs a machine that turns fossils, animal remains and filled syringes into coin items carrying
 * gene data, or into filler items such as gravel and coal. Each server tick, localTick either
 * scans the nine input slots for a stack that isValidItem accepts, or adds the machine-speed game
 * rule to progress until it reaches maxProgress. At that point createResult builds one output,
 * which waits in resultItem until it fits into one of the nine output slots, and only then is one
 * input item used up. Fossil outcomes come from a static map keyed by result type and era, shared
 * by every instance and filled once by ensureInit from plant and extinct-animal data. Progress is
 * exposed to the menu through a ContainerData, and the sided-container methods let automation
 * insert only into input slots and extract only from output slots.
 */
package jp.galtazo.server.block.entity.obj.machine;

import com.google.common.base.Supplier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.stream.IntStream;

import jp.galtazo.JSCommon;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.entity.JSBlockEntities;
import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.gene.obj.GeneType;
import jp.galtazo.server.generic.gene.obj.JSDefaultEntityData;
import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.generic.gene.obj.good.JSPlantData;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.obj.ResultType;
import jp.galtazo.server.generic.obj.SampleColour;
import jp.galtazo.server.item.JSDataComponents;
import jp.galtazo.server.item.obj.FossilItem;
import jp.galtazo.server.item.obj.animal.AnimalRemains;
import jp.galtazo.server.item.obj.genetics.DnaItem;
import jp.galtazo.server.item.obj.genetics.PlantDnaItem;
import jp.galtazo.server.item.obj.genetics.SyringeItem;
import jp.galtazo.server.menu.obj.machine.GeneticAnalyzerMachineMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import travelers.server.animal.obj.misc.AnimalType;

public class GeneticAnalyzerMachineEntity extends GenericMachineEntity implements WorldlyContainer {
    /**
     * Index 0 is progress and index 1 is maxProgress; the menu reads and writes both through this
     * object, so both indices touch the live fields.
     */
    private final ContainerData data;
    /**
     * Result type, then era, then a list of candidate results. It is static, so it is filled once
     * and read by every analyzer.
     */
    private static final HashMap<ResultType, HashMap<Era, ArrayList<AnalyzerResult>>> resultPossibilityHashMap = new HashMap<>();

    /**
     * Holds the very stack object stored in the input slot, not a copy. localTick compares it by
     * reference, so replacing the slot's stack cancels the current analysis, and shrinking this
     * object removes the item from the slot.
     */
    private ItemStack currentAnalyzerItem = ItemStack.EMPTY;
    /**
     * -1 means idle; otherwise it is an input slot from 0 to 8.
     */
    private int currentAnalyzingSlotIndex = -1;
    /**
     * The input slot where the next scan begins, so a slot whose item gives no result does not
     * block the slots after it.
     */
    private int scanStartIndex = 0;

    private int progress = 0;
    private int maxProgress = 5000;

    /**
     * A finished output that is waiting for room in slots 9 to 17; while it is non-empty, progress
     * does not advance.
     */
    private ItemStack resultItem = ItemStack.EMPTY;

    /**
     * The 19 passed to the superclass is the slot count; slots 0 to 8 are inputs and 9 to 17 are
     * outputs.
     */
    public GeneticAnalyzerMachineEntity(BlockPos pos, BlockState state) {
        super(19, JSBlocks.GENETIC_ANALYZER.get(), JSBlockEntities.GENETIC_ANALYZER.get(), pos, state);

        data = new ContainerData() {
            public int get(int index) {
                return switch (index) {
                    case 0 -> progress;
                    case 1 -> maxProgress;
                    default -> 0;
                };
            }

            // Sets only indices 0 and 1; any other index is ignored, matching getCount.
            public void set(int index, int value) {
                switch (index) {
                    case 0:
                        progress = value;
                        break;
                    case 1:
                        maxProgress = value;
                        break;
                }
            }

            public int getCount() {
                return 2;
            }
        };

        // init static result possibility hash map
        ensureInit();
    }

    /**
     * Builds the fossil outcome table. Each plant adds one four-item result to every era it
     * supports, and each extinct animal with a coin adds one to its own era. An era's list can
     * therefore hold many results, and createResult picks one of them uniformly before rolling its
     * weights.
     */
    private static void init() {
        /*
          Possible results per fossil type, with relative weights:
         1. Plant related items
           * Plant coin (15)
           * Gravel (30)
           * Sand (10)
           * Coal (20)

         2. Land fossil related items
           * Dna coin (30)
           * Gravel (15)
           * Cobblestones (10)
           * Coal (20)

         3. Aquatic fossil related items.
           * Dna coin (30)
           * Gravel (15)
           * Sand (10)
           * Coal (20)

         4. Bug related items
           * DNA coin (30)
           * Gravel (15)
           * Dirt (10)
           * Coal (20)
         */

        // plant section
        JSGenetics.PLANT_GENETIC_INFORMATION.forEach((s, jsPlantData) -> {
            resultPossibilityHashMap.putIfAbsent(ResultType.PLANT, new HashMap<>());
            // putIfAbsent on the line above guarantees the entry exists, so this returns the live
            // inner map, which is then filled in place.
            HashMap<Era, ArrayList<AnalyzerResult>> eraResultHashMap = resultPossibilityHashMap.getOrDefault(ResultType.PLANT, new HashMap<>());

            // add data to each era
            for (Era supportedEra : jsPlantData.supported_eras) {
                // The list is taken from the map, or created, then written back by the put below,
                // so a second plant in the same era appends to the same list.
                ArrayList<AnalyzerResult> resultArrayList = eraResultHashMap.getOrDefault(supportedEra, new ArrayList<>());

                resultArrayList.add(new AnalyzerResult(
                        new AnalyzerChanceItem(jsPlantData.coin.get(), 15),
                        new AnalyzerChanceItem(Items.GRAVEL, 30),
                        new AnalyzerChanceItem(Items.SAND, 10),
                        new AnalyzerChanceItem(Items.COAL, 20)
                ));

                eraResultHashMap.put(supportedEra, resultArrayList);
            }

            resultPossibilityHashMap.put(ResultType.PLANT, eraResultHashMap);
        });

        // fossil
        for (JSAnimal<?> animal : JSAnimals.getAnimals()) {
            // Animals that are not extinct, or have no coin, never appear as fossil results.
            if (!animal.getAnimalAttributes().getMiscProperties().isExtinct()) continue;
            if (animal.getItems().getCoin() == null) continue;

            AnimalType animalType = animal.getAnimalAttributes().getEntityBaseProperties().getAnimalType();
            Era era = animal.getAnimalAttributes().getMiscProperties().getEra();

            // water
            if (animalType == AnimalType.AQUATIC_MAMMAL || animalType == AnimalType.AQUATIC_REPTILE || animalType == AnimalType.FISH || animalType == AnimalType.AMPHIBIAN) {
                resultPossibilityHashMap.putIfAbsent(ResultType.AQUATIC, new HashMap<>());
                HashMap<Era, ArrayList<AnalyzerResult>> eraResultHashMap = resultPossibilityHashMap.getOrDefault(ResultType.AQUATIC, new HashMap<>());
                ArrayList<AnalyzerResult> resultArrayList = eraResultHashMap.getOrDefault(era, new ArrayList<>());

                resultArrayList.add(new AnalyzerResult(
                        new AnalyzerChanceItem(animal.getItems().getCoin().get(), 30),
                        new AnalyzerChanceItem(Items.GRAVEL, 15),
                        new AnalyzerChanceItem(Items.SAND, 10),
                        new AnalyzerChanceItem(Items.COAL, 20)
                ));

                eraResultHashMap.put(era, resultArrayList);

                resultPossibilityHashMap.put(ResultType.AQUATIC, eraResultHashMap);
            }

            // bug
            else if (animalType == AnimalType.SYNAPSID || animalType == AnimalType.INSECT || animalType == AnimalType.CEPHALOPOD) {
                resultPossibilityHashMap.putIfAbsent(ResultType.BUG, new HashMap<>());
                HashMap<Era, ArrayList<AnalyzerResult>> eraResultHashMap = resultPossibilityHashMap.getOrDefault(ResultType.BUG, new HashMap<>());
                ArrayList<AnalyzerResult> resultArrayList = eraResultHashMap.getOrDefault(era, new ArrayList<>());

                resultArrayList.add(new AnalyzerResult(
                        new AnalyzerChanceItem(animal.getItems().getCoin().get(), 30),
                        new AnalyzerChanceItem(Items.GRAVEL, 15),
                        new AnalyzerChanceItem(Items.DIRT, 10),
                        new AnalyzerChanceItem(Items.COAL, 20)
                ));

                eraResultHashMap.put(era, resultArrayList);

                resultPossibilityHashMap.put(ResultType.BUG, eraResultHashMap);
            }

            // land
            else {
                resultPossibilityHashMap.putIfAbsent(ResultType.LAND, new HashMap<>());
                HashMap<Era, ArrayList<AnalyzerResult>> eraResultHashMap = resultPossibilityHashMap.getOrDefault(ResultType.LAND, new HashMap<>());
                ArrayList<AnalyzerResult> resultArrayList = eraResultHashMap.getOrDefault(era, new ArrayList<>());

                resultArrayList.add(new AnalyzerResult(
                        new AnalyzerChanceItem(animal.getItems().getCoin().get(), 30),
                        new AnalyzerChanceItem(Items.GRAVEL, 15),
                        new AnalyzerChanceItem(Items.COBBLESTONE, 10),
                        new AnalyzerChanceItem(Items.COAL, 20)
                ));

                eraResultHashMap.put(era, resultArrayList);

                resultPossibilityHashMap.put(ResultType.LAND, eraResultHashMap);
            }

            // amphibians are also found in land fossils
            if (animalType == AnimalType.AMPHIBIAN) {
                resultPossibilityHashMap.putIfAbsent(ResultType.LAND, new HashMap<>());
                HashMap<Era, ArrayList<AnalyzerResult>> eraResultHashMap = resultPossibilityHashMap.getOrDefault(ResultType.LAND, new HashMap<>());
                ArrayList<AnalyzerResult> resultArrayList = eraResultHashMap.getOrDefault(era, new ArrayList<>());

                resultArrayList.add(new AnalyzerResult(
                        new AnalyzerChanceItem(animal.getItems().getCoin().get(), 30),
                        new AnalyzerChanceItem(Items.GRAVEL, 15),
                        new AnalyzerChanceItem(Items.COBBLESTONE, 10),
                        new AnalyzerChanceItem(Items.COAL, 20)
                ));

                eraResultHashMap.put(era, resultArrayList);

                resultPossibilityHashMap.put(ResultType.LAND, eraResultHashMap);
            }
        }
    }

    /**
     * Does nothing on the client. When a valid input is locked in and no output is pending,
     * progress grows by the machine-speed rule each tick. When the result is ready, it tries each
     * output slot in order. With nothing locked in, it searches for an input instead. Scanning,
     * finishing and storing each happen on separate ticks.
     */
    public void localTick(Level level) {
        if (level.isClientSide) return;

        int machineSpeed = level.getGameRules().getInt(JSCommon.MACHINE_SPEED);

        // The reference comparison fails as soon as the slot holds a different stack object, for
        // example after setItem. Control then drops to the scan branch, which resets progress and
        // picks an input again.
        if (currentAnalyzingSlotIndex != -1 && !currentAnalyzerItem.isEmpty()
                && this.getItems().get(currentAnalyzingSlotIndex) == currentAnalyzerItem) {
            if (this.resultItem.isEmpty()) {
                progress += machineSpeed;
                // With maxProgress 5000 and a machine speed of 50, createResult runs on the 100th
                // working tick.
                if (progress >= maxProgress) {
                    // If createResult yields nothing, no input is used up, and the next scan
                    // starts at the slot after this one.
                    createResult(level);
                    progress = 0;
                    if (this.resultItem.isEmpty()) {
                        // Example: if slot 8 gave nothing, the next scan begins at (8 + 1) % 9 =
                        // 0, wrapping around to the first input slot.
                        scanStartIndex = (currentAnalyzingSlotIndex + 1) % 9;
                        currentAnalyzerItem = ItemStack.EMPTY;
                        currentAnalyzingSlotIndex = -1;
                    }
                }
            } else {
                // Output result
                for (int i = 9; i < 18; i++) {
                    ItemStack itemInInventory = this.getItems().get(i);
                    if (itemInInventory.isEmpty()) {
                        // A copy is stored so that consumeInput, which clears resultItem, leaves
                        // the stored stack untouched.
                        this.getItems().set(i, resultItem.copy());
                        consumeInput();
                        return;
                    } else if (ItemStack.isSameItemSameComponents(itemInInventory, resultItem)
                            && itemInInventory.getCount() + resultItem.getCount() <= itemInInventory.getMaxStackSize()) {
                        itemInInventory.grow(resultItem.getCount());
                        consumeInput();
                        return;
                    }
                }
            }
        } else {
            // Find next input item
            progress = 0;
            // Round-robin search starting at scanStartIndex. Example: with scanStartIndex 4, the
            // order is 4, 5, 6, 7, 8, 0, 1, 2, 3.
            for (int n = 0; n < 9; n++) {
                int i = (scanStartIndex + n) % 9;
                ItemStack itemInInventory = this.getItems().get(i);
                if (isValidItem(itemInInventory)) {
                    currentAnalyzerItem = itemInInventory;
                    currentAnalyzingSlotIndex = i;
                    progress = 0;
                    resultItem = ItemStack.EMPTY;
                    return;
                }
            }
        }
    }

    /**
     * Removes one item from the input stack in place, and so from its slot. If items remain, the
     * slot index is kept and the same stack is analyzed again on the next ticks. Once the stack
     * empties, the machine returns to scanning.
     */
    private void consumeInput() {
        currentAnalyzerItem.shrink(1);
        if (currentAnalyzerItem.isEmpty()) {
            currentAnalyzerItem = ItemStack.EMPTY;
            currentAnalyzingSlotIndex = -1;
        }

        resultItem = ItemStack.EMPTY;
    }

    /**
     * Chooses one of three branches by the input item's class and sets resultItem only on success.
     * When no branch yields anything, resultItem stays empty and localTick moves its scan to the
     * next slot without using up the input.
     */
    private void createResult(Level level) {
        if (this.currentAnalyzerItem.getItem() instanceof AnimalRemains animalRemains) {
            Supplier<Item> coin = animalRemains.getAnimal().getItems().getCoin();
            JSAnimal<?> animal = animalRemains.getAnimal();
            if (coin != null) {
                // A copy, so the species' default genetics keep their quality.
                JSGeneData geneData = animal.getAnimalAttributes().getGeneticProperties().getDefaultGenetics().copy();
                this.resultItem = new ItemStack(coin.get());
                // nextInt(30) + 30 gives a base quality from 30 to 59.
                geneData.setBaseQuality(random.nextInt(30) + 30);
                // The owner name is the mod id, a colon, and the lower-cased animal name;
                // Locale.ROOT keeps lower-casing independent of the server's language.
                geneData.setDataOwnerName(animal.getAnimalAttributes().getModId() + ":" + animal.getAnimalAttributes().getAnimalName().toLowerCase(Locale.ROOT));

                JSGeneUtil.writeToStack(resultItem, geneData);
            }
        } else if (this.currentAnalyzerItem.getItem() instanceof SyringeItem) {
            CustomModelData customModelData = this.currentAnalyzerItem.get(DataComponents.CUSTOM_MODEL_DATA);
            boolean isPlant = false;

            if (customModelData != null) {
                // A syringe counts as a plant sample only when its custom model data equals the
                // plant sample colour's model; a syringe without that data is treated as an animal
                // or vanilla entity.
                isPlant = customModelData.equals(SampleColour.PLANT.model());
            }

            String entityName = this.currentAnalyzerItem.getOrDefault(JSDataComponents.SPECIES_NAME.get(), "");
            if (isPlant) {
                // Only the path part of the species name is used as the key. For example, "a:b"
                // looks up "b". A plant found this way gives a plain coin with no gene data
                // written.
                JSPlantData jsPlantData = JSGenetics.PLANT_GENETIC_INFORMATION.get(ResourceLocation.bySeparator(entityName, ':').getPath());
                if (jsPlantData != null) {
                    if (jsPlantData.coin != null) this.resultItem = jsPlantData.coin.get().getDefaultInstance();
                }
            } else if (entityName.contains("minecraft:")) {
                // Any exception from parsing the name or looking up the registry is swallowed,
                // which leaves resultItem empty.
                try {
                    EntityType<?> entityType = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.bySeparator(entityName, ':'));
                    JSDefaultEntityData geneData = JSGenetics.ENTITY_DEFAULT_GENE_DATA.get(entityType);
                    if (geneData != null) {
                        if (geneData.coin() != null) {
                            this.resultItem = new ItemStack(geneData.coin().get());
                            JSGeneUtil.writeToStack(resultItem, geneData.geneData());
                        }
                    }
                } catch (Exception ignored) {
                }
            } else {
                JSAnimal<?> animal = JSAnimals.getAnimal(this.currentAnalyzerItem.getOrDefault(JSDataComponents.SPECIES_NAME.get(), ""));
                if (animal != null && animal.getItems().getCoin() != null) {
                    Item coin = animal.getItems().getCoin().get();
                    // Unlike remains, this copy keeps the species' default base quality, because
                    // setBaseQuality is not called.
                    JSGeneData geneData = animal.getAnimalAttributes().getGeneticProperties().getDefaultGenetics().copy();
                    this.resultItem = new ItemStack(coin);
                    geneData.setDataOwnerName(animal.getAnimalAttributes().getModId() + ":" + animal.getAnimalAttributes().getAnimalName().toLowerCase(Locale.ROOT));

                    JSGeneUtil.writeToStack(resultItem, geneData);
                }
            }
        } else if (this.currentAnalyzerItem.getItem() instanceof FossilItem fossilItem) {
            ResultType resultType = fossilItem.getResult().getResultType();
            // isValidItem admits a plain fossil only when the table has its result type, so the
            // outer get finds a map here. The era list itself can still be absent, which the next
            // line handles.
            ArrayList<AnalyzerResult> resultArrayList = resultPossibilityHashMap.get(resultType).get(fossilItem.getEra());

            if (resultArrayList == null || resultArrayList.isEmpty()) return;

            // One candidate result is picked uniformly from the era's list before any weights
            // apply.
            AnalyzerResult result = resultArrayList.get(level.random.nextInt(resultArrayList.size()));
            int weight = 0;

            AnalyzerChanceItem[] orig = result.getChanceItems();
            // The clone leaves the shared array inside the static table in its original order. The
            // loop below is a Fisher–Yates shuffle; it changes the order that the cumulative walk
            // visits, but not any item's chance.
            AnalyzerChanceItem[] analyzerChanceItems = orig.clone();
            for (int i = analyzerChanceItems.length - 1; i > 0; i--) {
                int j = level.random.nextInt(i + 1);
                AnalyzerChanceItem tmp = analyzerChanceItems[i];
                analyzerChanceItems[i] = analyzerChanceItems[j];
                analyzerChanceItems[j] = tmp;
            }

            for (AnalyzerChanceItem analyzerChanceItem : analyzerChanceItems)
                weight += analyzerChanceItem.chance();

            // Every table entry holds four positive weights, so this draws from 0 up to the total
            // minus one.
            int randomSelection = level.random.nextInt(weight);

            int currentSum = 0;
            boolean isAmber = fossilItem.getResult().isAmber();
            // Walks the running sum until it passes the draw. Example for a land result shuffled
            // to coal 20, gravel 15, coin 30, cobblestone 10 (total 75): a draw of 40 passes the
            // sums 20 and 35 and stops at 65, selecting the coin.
            for (AnalyzerChanceItem analyzerChanceItem : analyzerChanceItems) {
                currentSum += analyzerChanceItem.chance();

                if (randomSelection < currentSum) {
                    this.resultItem = new ItemStack(analyzerChanceItem.item());

                    if (analyzerChanceItem.item() instanceof DnaItem dnaItem) {
                        JSGeneData geneData = dnaItem.getAnimal().getAnimalAttributes().getGeneticProperties().getDefaultGenetics();
                        geneData = geneData.copy();
                        // The upper bound is exclusive, so amber gives quality 20 to 39 and other
                        // fossils give 5 to 24. The copy leaves the species' default genetics
                        // unchanged.
                        geneData.setBaseQuality(random.nextInt(isAmber ? 20 : 5, isAmber ? 40 : 25));
                        this.resultItem.set(JSDataComponents.GENE_DATA.get(), geneData.saveToNbt(new CompoundTag()));
                    } else if (analyzerChanceItem.item() instanceof PlantDnaItem plantDnaItem) {
                        JSGeneData geneData = plantDnaItem.getGeneData();
                        geneData = geneData.copy();
                        // The copied plant gene data is marked as a plant gene before it is saved
                        // into the stack.
                        geneData.setGeneType(GeneType.PLANT);
                        geneData.setBaseQuality(random.nextInt(isAmber ? 20 : 5, isAmber ? 40 : 25));
                        this.resultItem.set(JSDataComponents.GENE_DATA.get(), geneData.saveToNbt(new CompoundTag()));
                    }

                    break;
                }
            }
        }
    }

    /**
     * Fossils other than remains need JSAnimals.hasEra for their era and an entry for their result
     * type. Remains always pass. Syringes pass when they carry a non-empty species name.
     * Everything else is rejected.
     */
    private boolean isValidItem(ItemStack stack) {
        if (stack.getItem() instanceof FossilItem fossilItem) {
            if (stack.getItem() instanceof AnimalRemains) return true;
            Era era = fossilItem.getEra();

            if (JSAnimals.hasEra(era)) {
                ResultType resultType = fossilItem.getResult().getResultType();

                return resultPossibilityHashMap.containsKey(resultType);
            }
        }
        if (stack.getItem() instanceof SyringeItem syringeItem) {
            return !stack.getOrDefault(JSDataComponents.SPECIES_NAME.get(), "").isEmpty();
        }

        return false;
    }

    /**
     * Passes this entity and the shared data object, so the menu sees progress live.
     */
    public @Nullable AbstractContainerMenu createMenu(int id, @NotNull Inventory playerInventory, @NotNull Player player) {
        return new GeneticAnalyzerMachineMenu(id, playerInventory, this, data);
    }

    @Override
    public void workTick(Level level, GenericMachineEntity entity, BlockState state, BlockPos pos) {
        // The check means the call runs only when the ticked entity is an analyzer, and then it
        // uses that entity's own state.
        if (entity instanceof GeneticAnalyzerMachineEntity geneticAnalyzerMachineEntity) {
            geneticAnalyzerMachineEntity.localTick(level);
        }
    }

    @Override
    public ContainerData getContainerData() {
        return data;
    }

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        for (ItemStack itemstack : this.items) {
            if (!itemstack.isEmpty()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public int[] getSlotsForFace(Direction side) {
        // The bottom face exposes only the output slots 9 to 17, and every other face exposes only
        // the input slots 0 to 8.
        if (side == Direction.DOWN) return IntStream.range(9, 18).toArray();

        return IntStream.range(0, 9).toArray();
    }

    @Override
    public boolean canPlaceItemThroughFace(int slot, ItemStack stack, @Nullable Direction dir) {
        // Accepts any stack into an input slot; stacks that isValidItem rejects are simply skipped
        // by the scan in localTick.
        return dir != Direction.DOWN && slot < 9;
    }

    @Override
    public boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction dir) {
        return dir == Direction.DOWN && slot >= 9;
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        return ContainerHelper.removeItem(this.items, slot, amount);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        // Returns the slot's own stack object and leaves the slot empty, which also makes the
        // reference check in localTick fail if this was the slot being analyzed.
        ItemStack itemStack = this.items.get(slot);
        this.items.set(slot, ItemStack.EMPTY);
        return itemStack;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        // Stores the given object itself, so putting a new stack into the slot being analyzed
        // cancels that analysis on the next tick.
        this.items.set(slot, stack);
    }

    @Override
    public boolean stillValid(Player pPlayer) {
        // 64.0 is a squared distance, so a player must be within 8 blocks of the block's centre.
        return !this.isRemoved()
                && pPlayer.distanceToSqr(
                this.worldPosition.getX() + 0.5, this.worldPosition.getY() + 0.5, this.worldPosition.getZ() + 0.5
        )
                <= 64.0;
    }

    @Override
    public void clearContent() {
        this.items.clear();
    }

    /**
     * Returns the live static map itself, so any change a caller makes is seen by every analyzer.
     */
    public static HashMap<ResultType, HashMap<Era, ArrayList<AnalyzerResult>>> getResultPossibilityHashMap() {
        return resultPossibilityHashMap;
    }

    /**
     * Fills the shared result map if no analyzer has been built yet (the JEI recipes read it
     * without a machine).
     */
    public static synchronized void ensureInit() {
        // Since this is synchronized and checks for an empty map, concurrent first calls fill the
        // table once, and later calls skip init.
        if (resultPossibilityHashMap.isEmpty()) {
            init();
        }
    }

    /**
     * One fossil outcome: a set of items with relative weights that are rolled against each other.
     */
    public static class AnalyzerResult {
        private final AnalyzerChanceItem[] chanceItems;

        public AnalyzerResult(AnalyzerChanceItem... analyzerChanceItems) {
            // Keeps the varargs array as given, and the getter returns that same array, which is
            // why createResult clones it before shuffling.
            this.chanceItems = analyzerChanceItems;
        }

        public AnalyzerChanceItem[] getChanceItems() {
            return chanceItems;
        }
    }

    /**
     * A single item choice; chance is its weight relative to the other items in the same
     * AnalyzerResult, not a percentage.
     */
    public record AnalyzerChanceItem(Item item, int chance) {
    }
}
