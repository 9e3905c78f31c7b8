/*
 * Tracks an animal's growth from baby to adult and turns it into hitbox size and render scale.
 * Stage, progress and growth speed live together in one synced NBT tag in entity data; every
 * getter reads that tag and every setter writes a modified copy back. Server AI steps advance
 * progress toward the species' growth cap and promote the animal to ADULT, while tick keeps
 * refreshing the owner's dimensions during growth. makeBoundingBox and getSize both interpolate
 * between baby and adult measures by the fraction of the cap reached.
 */
package jp.galtazo.server.animal.entity.obj.modules.obj;

import jp.galtazo.JSCommon;
import jp.galtazo.server.animal.animals.obj.GrowthStageData;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.animals.obj.JSTravelersAttributes;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.bases.JSEntityDataHolder;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.animal.entity.obj.modules.JSAnimalModuleBase;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import travelers.TravelersMain;
import travelers.server.animal.obj.attributes.EntityBaseProperties;

public class JSGrowthStageModule extends JSAnimalModuleBase {
    private final JSAnimal<?> animal;
    /**
     * Last dimensions built by makeBoundingBox, kept to detect size changes; null until the first
     * call.
     */
    private EntityDimensions dimensions = null;

    public JSGrowthStageModule(final JSAnimalBase owner) {
        super(owner);
        this.animal = owner.getAnimal();
    }

    @Override
    public void init() {

    }

    @Override
    public void serverAiStep() {
        // Dead animals stop growing and healing.
        if (this.owner.isDead()) {
            return;
        }

        // Growth runs only below the cap and for species with baby data; otherwise the else branch
        // just makes sure the stage is ADULT.
        if (this.getGrowthProgress() != this.getMaxGrowth() && this.owner.getAnimal().getAnimalAttributes().getGeneticProperties().getBabyData() != null) {
            int growthProgress = this.getGrowthProgress();

            // The multiplier is squared: 1 adds 1 per step, 5 adds 25 and 25 adds 625, and the sum
            // is clamped to the cap.
            int growthRate = this.getGrowthMultiplier() * this.getGrowthMultiplier();

            this.setGrowthProgress(Math.min(this.getMaxGrowth(), growthProgress + growthRate));

            if (this.getGrowthStage() != AnimalGrowthStage.ADULT) {
                GrowthStageData growthStageData = this.owner.getAnimal().getAnimalAttributes().getGeneticProperties().getBabyData();

                int growthStep = this.getGrowthMultiplier() * this.getGrowthMultiplier();
                int maxGrowth = this.getMaxGrowth();

                // Uses the progress from before this step: with a baby max of 12000 and progress
                // 11999 at rate 1, 12000 is not above 12000 so the stage stays, and the next
                // step's 12001 promotes to ADULT. A baby max of -1 means the overall cap is used
                // instead.
                if (growthProgress + growthStep > (growthStageData.getMaxGrowth() != -1 ? growthStageData.getMaxGrowth() : maxGrowth)) {
                    this.setGrowthStage(AnimalGrowthStage.ADULT);
                } else {
                    this.setGrowthProgress(Math.min(maxGrowth, growthProgress + growthRate));
                }

                // Babies regain a little health on every growing step.
                this.owner.heal(0.01f);
            }
        } else {
            if (this.getGrowthStage() != AnimalGrowthStage.ADULT) {
                this.setGrowthStage(AnimalGrowthStage.ADULT);
            }
        }
    }

    @Override
    public void tick() {
        // Refreshes on each tick call while growing, since the size changes continuously with
        // progress.
        if (this.getGrowthProgress() != this.getMaxGrowth() && this.owner.getAnimal().getAnimalAttributes().getGeneticProperties().getBabyData() != null) {
            this.owner.refreshDimensions();
        }
    }

    /**
     * Debugging overrides the FASTER_GROWTH game rule; without either, the multiplier is 1.
     */
    public int getGrowthMultiplier() {
        if (TravelersMain.isDebugging()) {
            return 25;
        }

        if (this.owner.level().getGameRules().getBoolean(JSCommon.FASTER_GROWTH)) {
            return 5;
        }

        return 1;
    }

    @Override
    public void saveNbt(final CompoundTag nbt) {
        nbt.put("js.growthstage", this.toTag());
    }

    private CompoundTag toTag() {
        final CompoundTag tag = new CompoundTag();
        tag.putInt("js.growthstage.stage", this.getGrowthStage().getId());
        tag.putInt("js.growthstage.progress", this.getGrowthProgress());
        tag.putInt("js.growthstage.growthspeed", this.getGrowthSpeed());

        return tag;
    }

    @Override
    public void loadNbt(final CompoundTag nbt) {
        // getCompound returns an empty tag when the key is absent, so missing data reads as stage
        // id 0 and zero progress and speed.
        final CompoundTag tag = nbt.getCompound("js.growthstage");

        final AnimalGrowthStage growthStage = AnimalGrowthStage.getById(tag.getInt("js.growthstage.stage"));
        final int growthProgress = tag.getInt("js.growthstage.progress");
        final int growthSpeed = tag.getInt("js.growthstage.growthspeed");

        // setGrowthStage may fire the owner's stage-change callback while the stored stage still
        // holds the old value; the whole loaded tag then replaces the synced data in refreshData.
        this.setGrowthStage(growthStage);
        this.setGrowthProgress(growthProgress);
        this.setGrowthSpeed(growthSpeed);

        this.refreshData(tag);
    }

    @Override
    public void finalizeSpawn(@NotNull ServerLevelAccessor worldIn, @NotNull DifficultyInstance difficultyIn, @NotNull MobSpawnType reason, @Nullable SpawnGroupData spawnDataIn) {
        // These spawn reasons start fully grown; other reasons, such as spawn eggs, keep whatever
        // progress the synced data already holds.
        if (reason == MobSpawnType.NATURAL || reason == MobSpawnType.MOB_SUMMONED || reason == MobSpawnType.CHUNK_GENERATION
                || reason == MobSpawnType.SPAWNER || reason == MobSpawnType.COMMAND) {
            this.setGrowthProgress(this.getMaxGrowth());
        }

        if (reason == MobSpawnType.SPAWN_EGG) {
            this.owner.setPersistenceRequired();
        }

        // Writes a tag rebuilt from the current getters back into the synced data.
        this.refreshData();
    }

    private void refreshData() {
        this.refreshData(this.toTag());
    }

    private void refreshData(final CompoundTag tag) {
        this.owner.getEntityData().set(JSEntityDataHolder.growthData, tag);
    }

    @NotNull
    public AABB makeBoundingBox(JSAnimal<?> animal) {
        JSTravelersAttributes<?> attributes = animal.getAnimalAttributes();

        // Extra scale from entity data, added to the sizes: three times over for babies, 1.8 times
        // to adult width and 2 times to adult height.
        float scaleAdd = this.owner.getEntityData().get(JSEntityDataHolder.additionalScale);

        float babyWidth;
        float width;
        float babyHeight;
        float height;

        float eyeHeight = (float) attributes.getEntityAttributeProperties().getEyeHeight();

        GrowthStageData babyData = attributes.getGeneticProperties().getBabyData();
        boolean crawling = this.owner.getCrawling();

        float scaleMultiplier = 1;

        // if not adult and a baby
        if (this.getGrowthProgress() != this.getMaxGrowth() && babyData != null && babyData.getSizeXZ() * scaleMultiplier > 0 && babyData.getSizeY() * scaleMultiplier > 0) {
            // baby width and height
            babyWidth = babyData.getSizeXZ() * scaleMultiplier;
            babyWidth += scaleAdd * 3f;
            babyHeight = babyData.getSizeY() * scaleMultiplier;
            babyHeight += scaleAdd * 3f;

            // Male dimensions come from the base properties and apply only when defined; otherwise
            // the attribute dimensions are used, index 0 for width and 1 for height.
            width = (float) (this.owner.getModules().getGeneticModule().isMale() && attributes.getEntityBaseProperties().getDimensionsMale() != null ? attributes.getEntityBaseProperties().getDimensionsMale()[0] : attributes.getEntityAttributeProperties().getDimensions()[0]);
            width += scaleAdd * 3f;
            height = (float) (this.owner.getModules().getGeneticModule().isMale() && attributes.getEntityBaseProperties().getDimensionsMale() != null ? attributes.getEntityBaseProperties().getDimensionsMale()[1] : attributes.getEntityAttributeProperties().getDimensions()[1]);
            height += scaleAdd * 3f;

            double percentage = getPercentage();

            // Interpolates by age fraction: baby width 0.5, adult width 1.5 and progress at half
            // the cap give width 1.0 with no extra scale.
            width = (float) Mth.lerp(percentage, babyWidth, width * scaleMultiplier);
            height = (float) Mth.lerp(percentage, babyHeight, height * scaleMultiplier);
        } else {

            // use adult height and width if not a baby.
            if (this.owner.getModules().getGeneticModule().isMale() && attributes.getEntityBaseProperties().getDimensionsMale() != null) {
                width = (float) (attributes.getEntityBaseProperties().getDimensionsMale()[0] * scaleMultiplier);
                height = (float) (attributes.getEntityBaseProperties().getDimensionsMale()[1] * scaleMultiplier);
            } else {
                width = (float) (attributes.getEntityAttributeProperties().getDimensions()[0] * scaleMultiplier);
                height = (float) (attributes.getEntityAttributeProperties().getDimensions()[1] * scaleMultiplier);
            }

            width += scaleAdd * 1.8f;
            height += scaleAdd * 2F;
        }

        // if crawling halve the height
        if(crawling) {
            // Crawling halves the height after scaling, so a 2.0-high adult crawls at 1.0.
            height *= 0.5F;
        }

        boolean shouldUpdate = this.dimensions == null || this.dimensions.width() != width || this.dimensions.height() != height;

        if (shouldUpdate) {
            // rebuild the dimensions only when the size changed
            dimensions = EntityDimensions.scalable(width, height);

            if (eyeHeight > 0){
                // The eye height property is a fraction of the hitbox height: 0.8 on a height of
                // 2.0 puts the eyes at 1.6. A value of 0 or less keeps the eye height that
                // EntityDimensions.scalable chose.
                dimensions = this.dimensions.withEyeHeight(height * eyeHeight);
            }

            // Asks the owner to refresh its dimensions only when the size changed.
            this.owner.refreshDimensions();
        }

        return this.dimensions.makeBoundingBox(this.owner.position());
    }

    public float getSize() {
        JSTravelersAttributes<?> properties = this.animal.getAnimalAttributes();
        JSGeneticProperties<?> genetic = properties.getGeneticProperties();
        EntityBaseProperties<? extends JSAnimalBase> entityBase = properties.getEntityBaseProperties();

        // Only unfinished growth with baby data takes the interpolated path; adults and species
        // without baby data use the render scale below.
        if (this.getGrowthProgress() != this.getMaxGrowth()) { // if isn't adult
            GrowthStageData babyData = genetic.getBabyData();

            // if is baby
            if (babyData != null) {
                float defaultScale = babyData.getScaleMultiplier();
                // The target scale is the baby data's next scale while it is positive and the
                // stage is not ADULT; otherwise it is the render scale, using the male value when
                // it is not -1.
                float nextScale = babyData.getNextScale() > 0 && this.getGrowthStage() != AnimalGrowthStage.ADULT ? babyData.getNextScale() : (this.owner.getEntityData().get(JSEntityDataHolder.male) && entityBase.getRenderScaleMale() != -1 ? (float) entityBase.getRenderScaleMale() : (float) entityBase.getRenderScale());
                double percentage = this.getPercentage();

                // Baby scale 0.3, target 1.0 and a quarter of the cap give 0.475, to which the
                // gene data's size dimorphism is added; this path leaves out the additional scale.
                double lerp = Mth.lerp(percentage, defaultScale, nextScale);
                return (float) (1.0F * (lerp + this.owner.getModules().getGeneticModule().getGeneData().getSizeDimorphism()));
            }
        }

        double renderScale = this.owner.getEntityData().get(JSEntityDataHolder.male) && entityBase.getRenderScaleMale() != -1 ? entityBase.getRenderScaleMale() : entityBase.getRenderScale();
        double scaleAdd = this.owner.getEntityData().get(JSEntityDataHolder.additionalScale);

        // Adult size is the render scale plus the synced additional scale plus size dimorphism,
        // for example 1.0 + 0.1 + 0.05 = 1.15.
        return (float) (1.0F * (renderScale + scaleAdd + this.owner.getModules().getGeneticModule().getGeneData().getSizeDimorphism()));
    }

    /**
     * Returns the animal's growth stage.
     */
    public AnimalGrowthStage getGrowthStage() {
        final CompoundTag data = this.owner.getEntityData().get(JSEntityDataHolder.growthData);
        return AnimalGrowthStage.getById(data.getInt("js.growthstage.stage"));
    }

    /**
     * Returns the animal's growth progress.
     */
    public int getGrowthProgress() {
        final CompoundTag data = this.owner.getEntityData().get(JSEntityDataHolder.growthData);
        return data.getInt("js.growthstage.progress");
    }

    /**
     * Returns the animals age as percentage. 0 = baby, 1 = adult.
     */
    public float getPercentage() {
        JSTravelersAttributes<?> properties = this.animal.getAnimalAttributes();
        JSGeneticProperties<?> genetic = properties.getGeneticProperties();
        // Float division of progress by the cap: 6000 of 24000 gives 0.25.
        return (float) this.getGrowthProgress() / genetic.getGrowthProgressCap();
    }

    public int getMaxGrowth() {
        return this.animal.getAnimalAttributes().getGeneticProperties().getGrowthProgressCap();
    }

    public int getGrowthSpeed() {
        final CompoundTag data = this.owner.getEntityData().get(JSEntityDataHolder.growthData);
        return data.getInt("js.growthstage.growthspeed");
    }

    public void setGrowthStage(final AnimalGrowthStage animalGrowthStage) {
        // The stage-change callback fires only on a real change and runs before the new stage is
        // stored, so getGrowthStage inside it still returns the old stage.
        if (animalGrowthStage != this.getGrowthStage()) {
            this.owner.onGrowthStageChange(animalGrowthStage);
        }
        // Copies before editing, so the synced value is replaced by a new tag rather than changed
        // in place; entity data compares the old and new values when deciding whether anything
        // changed.
        final CompoundTag data = this.owner.getEntityData().get(JSEntityDataHolder.growthData).copy();
        data.putInt("js.growthstage.stage", animalGrowthStage.getId());
        this.owner.getEntityData().set(JSEntityDataHolder.growthData, data);
    }

    public void setGrowthProgress(int progress) {
        final CompoundTag data = this.owner.getEntityData().get(JSEntityDataHolder.growthData).copy();
        data.putInt("js.growthstage.progress", progress);
        this.owner.getEntityData().set(JSEntityDataHolder.growthData, data);
    }

    public void setGrowthSpeed(int growthSpeed) {
        final CompoundTag data = this.owner.getEntityData().get(JSEntityDataHolder.growthData).copy();
        data.putInt("js.growthstage.growthspeed", growthSpeed);

        this.owner.getEntityData().set(JSEntityDataHolder.growthData, data);
    }

    public void setMax() {
        this.setGrowthStage(AnimalGrowthStage.ADULT);
        // The stage is set first, so the change callback sees the progress from before the jump to
        // the cap.
        this.setGrowthProgress(this.getMaxGrowth());
    }

    @Nullable
    public EntityDimensions getDimensions() {
        return this.dimensions;
    }

}
