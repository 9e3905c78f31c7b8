/*
 * Owns the five modules of one animal and passes each lifecycle call on to them in a fixed order.
 * The constructor only creates the modules, through factory methods that subclasses can override.
 * init then registers the modules in the list and initialises them, so init must run before any
 * load, save, tick or spawn call reaches a module. Disabled modules are skipped everywhere except
 * syncedDataUpdate.
 */
package jp.galtazo.server.animal.entity.obj.modules;

import java.util.ArrayList;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.modules.obj.JSFeedbackModule;
import jp.galtazo.server.animal.entity.obj.modules.obj.JSGeneticModule;
import jp.galtazo.server.animal.entity.obj.modules.obj.JSGrowthStageModule;
import jp.galtazo.server.animal.entity.obj.modules.obj.JSHerdModule;
import jp.galtazo.server.animal.entity.obj.modules.obj.JSMetabolismModule;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import travelers.TravelersMain;

public class JSModuleHolder {
    /**
     * Stays empty until init, and every dispatch loop iterates this list, not the fields.
     */
    private final ArrayList<JSAnimalModuleBase> modules = new ArrayList<>();
    private final JSGeneticModule geneticModule;
    private final JSGrowthStageModule growthStageModule;
    private final JSMetabolismModule metabolismModule;
    private final JSHerdModule herdModule;
    private final JSFeedbackModule feedbackModule;

    /**
     * The factories run from this constructor, so a subclass override executes before the
     * subclass's own fields are initialised and cannot rely on them.
     */
    public JSModuleHolder(JSAnimalBase owner) {
        geneticModule = createGeneticModule(owner);
        growthStageModule = createGrowthStageModule(owner);
        metabolismModule = createMetabolismModule(owner);
        herdModule = createHerdModule(owner);
        feedbackModule = createFeedbackModule(owner);
    }

    protected JSFeedbackModule createFeedbackModule(JSAnimalBase owner) {
        return new JSFeedbackModule(owner);
    }

    protected JSHerdModule createHerdModule(JSAnimalBase owner) {
        return new JSHerdModule(owner);
    }

    protected JSMetabolismModule createMetabolismModule(JSAnimalBase owner) {
        return new JSMetabolismModule(owner);
    }

    protected JSGrowthStageModule createGrowthStageModule(JSAnimalBase owner) {
        return new JSGrowthStageModule(owner);
    }

    protected JSGeneticModule createGeneticModule(JSAnimalBase owner) {
        return new JSGeneticModule(owner);
    }

    /**
     * The registration order (genetic, metabolism, herd, feedback, growth stage) differs from the
     * creation order and sets the order of every later dispatch. Calling init again would register
     * each module a second time.
     */
    public void init() {
        modules.add(geneticModule);
        modules.add(metabolismModule);
        modules.add(herdModule);
        modules.add(feedbackModule);
        modules.add(growthStageModule);
        for (JSAnimalModuleBase module : modules) {
            // Checked per module, so a module disabled before init never has its init called.
            if (module.disabled) continue;
            module.init();
        }
    }

    public void loadNbt(@NotNull CompoundTag compound) {
        for (JSAnimalModuleBase module : modules) {
            if (module.disabled) continue;
            module.loadNbt(compound);
        }
    }

    public void saveNbt(@NotNull CompoundTag compound) {
        for (JSAnimalModuleBase module : modules) {
            if (module.disabled) continue;
            module.saveNbt(compound);
        }
    }

    /**
     * When debugging is off, the runnable runs untimed; otherwise it is timed and reported only
     * above 1 ms (1_000_000 ns), e.g. 2_500_000 ns prints 2.5 ms.
     */
    private void profile(String name, Runnable r) {
        if (!TravelersMain.isDebugging()) {
            r.run();
            return;
        }
        final long start = System.nanoTime();
        r.run();
        final long t = System.nanoTime() - start;
        if (t > 1_000_000L) {
            System.out.println(name + " took " + t / 1e6d + " ms");
        }
    }

    public void tick() {
        for (JSAnimalModuleBase module : modules) {
            if (module.disabled) continue;
            module.tick();
        }
    }

    public void serverAiStep() {
        for (JSAnimalModuleBase module : modules) {
            if (module.disabled) continue;
            module.serverAiStep();
        }
    }

    public void aiStep() {
        for (JSAnimalModuleBase module : modules) {
            if (module.disabled) continue;
            module.aiStep();
        }
    }

    public void clientTick() {
        for (JSAnimalModuleBase module : modules) {
            if (module.disabled) continue;
            module.clientTick();
        }
    }

    public void finalizeSpawn(@NotNull ServerLevelAccessor level, @NotNull DifficultyInstance difficulty,
                              @NotNull MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData) {
        // Unlike profile, this timing runs whether or not debugging is on and reports each module
        // that takes over 1 ms by its class name.
        for (JSAnimalModuleBase module : modules) {
            if (module.disabled) continue;
            final long start = System.nanoTime();
            module.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
            final long time = System.nanoTime() - start;
            if (time > 1_000_000L) {
                System.out.println(module.getClass().getSimpleName() + "::finalizeSpawn took " + time / 1e6d + " ms");
            }
        }
    }

    /**
     * There is no disabled check here, so disabled modules still receive synced-data
     * notifications.
     */
    public void syncedDataUpdate(EntityDataAccessor<?> key) {
        for (JSAnimalModuleBase module : modules) {
            module.syncedDataUpdate(key);
        }
    }

    /**
     * The getters return a module even when it is disabled or before init has registered it.
     */
    public JSGeneticModule getGeneticModule() {
        return geneticModule;
    }

    public JSGrowthStageModule getGrowthStageModule() {
        return growthStageModule;
    }

    public JSMetabolismModule getMetabolismModule() {
        return metabolismModule;
    }

    public JSHerdModule getHerdModule() {
        return herdModule;
    }

    public JSFeedbackModule getFeedbackModule() {
        return feedbackModule;
    }
}
