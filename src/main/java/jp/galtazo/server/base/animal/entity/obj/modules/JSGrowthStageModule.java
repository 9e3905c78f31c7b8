/*
 * Drives an animal's growth from baby to adult and derives its size from that progress. Stage,
 * progress and growth speed live together in one NBT tag in the owner's entity data under
 * growth_data, and every getter reads that entry while every setter writes back an edited copy.
 * serverAiStep adds progress each tick and switches the stage to ADULT at the cap or at the baby
 * stage's own limit. makeBoundingBox and getSize interpolate between baby and adult values by the
 * progress fraction, with male-specific values used when set. The bounding box dimensions are
 * cached here and rebuilt only when width or height changes.
 */
package jp.galtazo.server.base.animal.entity.obj.modules;

import jp.galtazo.JSCommon;
import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.bases.JSEntityDataHolder;
import jp.galtazo.server.base.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.base.animal.obj.GrowthStageData;
import jp.galtazo.server.base.animal.obj.JSAnimal;
import jp.galtazo.server.base.animal.obj.JSTravelersAttributes;
import jp.galtazo.server.base.animal.obj.attributes.JSGeneticProperties;

import net.minecraft.class_1266;
import net.minecraft.class_1315;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_4048;
import net.minecraft.class_5425;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import travelers.TravelersMain;
import travelers.server.animal.obj.attributes.EntityBaseProperties;

@SuppressWarnings("unchecked")
public class JSGrowthStageModule extends JSAnimalModuleBase {

    /**
     * Captured once in the constructor; the size and growth-cap lookups use it, while other
     * methods go through owner.getAnimal().
     */
    private final JSAnimal<?> animal;
    /**
     * Null until the first makeBoundingBox call, so getDimensions returns null before then.
     */
    private class_4048 dimensions = null;

    protected JSGrowthStageModule(JSAnimalBase owner) {
        super(owner);
        animal = owner.getAnimal();
    }

    @Override
    public void serverAiStep() {
        if (owner.isDead()) return;
        // A species with no baby data is treated as adult at once, whatever its progress.
        if (getGrowthProgress() == getMaxGrowth() || owner.getAnimal().getAnimalAttributes().getGeneticProperties().getBabyData() == null) {
            if (getGrowthStage() != AnimalGrowthStage.ADULT) {
                setGrowthStage(AnimalGrowthStage.ADULT);
            }
        } else {
            int growthProgress = getGrowthProgress();
            // The multiplier is squared: 2 gives 4 per tick, 5 gives 25, and 25 gives 625.
            int growthRate = this.getGrowthMultiplier() * getGrowthMultiplier();
            setGrowthProgress(Math.min(getMaxGrowth(), growthProgress + growthRate));
            if (getGrowthStage() != AnimalGrowthStage.ADULT) {
                GrowthStageData stage = owner.getAnimal().getAnimalAttributes().getGeneticProperties().getBabyData();
                int nextValue = (this.getGrowthMultiplier() * getGrowthMultiplier());
                int maxGrowth = getMaxGrowth();
                // The baby stage's own limit wins unless it is -1, in which case the cap is used.
                // Example: progress 100, rate 4, limit 500 gives 104, which is not above 500, so
                // the animal stays a baby at 104.
                if (growthProgress + nextValue > (stage.getMaxGrowth() != -1 ? stage.getMaxGrowth() : maxGrowth)) {
                    setGrowthStage(AnimalGrowthStage.ADULT);
                } else {
                    setGrowthProgress(Math.min(maxGrowth, growthProgress + growthRate));
                }
                // Heals the owner by 0.01 on every tick it is still not adult.
                owner.method_6025(0.01F);
            }
        }
    }

    /**
     * Checked in order, so debugging mode beats the FASTER_GROWTH game rule, and the normal rate
     * is 2.
     */
    public int getGrowthMultiplier() {
        if (TravelersMain.isDebugging()) {
            return 25;
        } else if (owner.method_37908().method_8450().method_8355(JSCommon.FASTER_GROWTH)) {
            return 5;
        } else {
            return 2;
        }
    }

    @Override
    public void saveNbt(class_2487 nbt) {
        nbt.method_10566("js.growthstage", toTag());
    }

    private class_2487 toTag() {
        class_2487 tag = new class_2487();
        tag.method_10569("js.growthstage.stage", getGrowthStage().getId());
        tag.method_10569("js.growthstage.progress", getGrowthProgress());
        tag.method_10569("js.growthstage.growthspeed", getGrowthSpeed());
        return tag;
    }

    @Override
    public void loadNbt(class_2487 nbt) {
        class_2487 tag = nbt.method_10562("js.growthstage");
        // Missing keys read as 0, so stage 0 is looked up and progress and speed become 0.
        setGrowthStage(AnimalGrowthStage.getById(tag.method_10550("js.growthstage.stage")));
        setGrowthProgress(tag.method_10550("js.growthstage.progress"));
        setGrowthSpeed(tag.method_10550("js.growthstage.growthspeed"));
        // Replaces the whole entry with the loaded tag after the setters have run.
        refreshData(tag);
    }


    @Override
    public void init() {

    }

    @Override
    public void finalizeSpawn(
            @NotNull class_5425 pLevel,
            @NotNull class_1266 pDifficulty,
            @NotNull class_3730 pReason,
            @Nullable class_1315 pSpawnData
    ) {
        // For these five spawn reasons, only progress jumps to the cap; the stage is switched to
        // ADULT by the next serverAiStep.
        if (pReason == class_3730.field_16459 || pReason == class_3730.field_16471
                || pReason == class_3730.field_16472 || pReason == class_3730.field_16469
                || pReason == class_3730.field_16462) {
            setGrowthProgress(getMaxGrowth());
        }
        if (pReason == class_3730.field_16465) {
            owner.method_5971();
        }
        // Rewrites the entry from its current values, since toTag reads them from the same entry.
        refreshData();
    }

    private void refreshData() {
        this.refreshData(this.toTag());
    }

    private void refreshData(class_2487 tag) {
        owner.method_5841().method_12778(JSEntityDataHolder.growth_data, tag);
    }

    public @NotNull class_238 makeBoundingBox(JSAnimal<?> targetAnimal) {
        JSTravelersAttributes<?> attributes = targetAnimal.getAnimalAttributes();
        float eyeHeightRatio =
                (float) (attributes.getEntityAttributeProperties().getEyeHeight());
        var babyData = attributes.getGeneticProperties().getBabyData();
        float scale = 1;
        float xz;
        float y;
        // The adult size applies at full growth, when there is no baby data, or when either baby
        // size is not positive. Male dimensions are used only for males whose species defines
        // them.
        if (getGrowthProgress() == getMaxGrowth() || babyData == null
        || babyData.getSizeXZ() * scale <= 0 || babyData.getSizeY() * scale <= 0) {
            if (owner.getModules().getGeneticModule().isMale()
                    && attributes.getEntityBaseProperties().getDimensionsMale() != null) {
                xz = (float) (attributes.getEntityBaseProperties().getDimensionsMale()[0] * scale);
                y = (float) (attributes.getEntityBaseProperties().getDimensionsMale()[1] * scale);
            } else {
                xz = (float) (attributes.getEntityAttributeProperties().getDimensions()[0] * scale);
                y = (float) (attributes.getEntityAttributeProperties().getDimensions()[1] * scale);
            }
        } else {
            // Interpolate between the baby size and the adult size by growth progress
            float curXZ = babyData.getSizeXZ() * scale;
            float curY = babyData.getSizeY() * scale;
            float nextXZ = (float) (owner.getModules().getGeneticModule().isMale()
                    && attributes.getEntityBaseProperties().getDimensionsMale() != null ?
                    attributes.getEntityBaseProperties().getDimensionsMale()[0] :
                    attributes.getEntityAttributeProperties().getDimensions()[0]);
            float nextY = (float) (owner.getModules().getGeneticModule().isMale()
                    && attributes.getEntityBaseProperties().getDimensionsMale() != null ?
                    attributes.getEntityBaseProperties().getDimensionsMale()[1] :
                    attributes.getEntityAttributeProperties().getDimensions()[1]);
            // Example: baby width 0.5, adult width 1.5 and progress at half the cap give a width
            // of 1.0.
            double d = getPercentage();
            xz = (float) (class_3532.method_16436(d, curXZ, nextXZ * scale));
            y = (float) (class_3532.method_16436(d, curY, nextY * scale));
        }
        // Compares exactly, so any change in either value rebuilds the dimensions and asks the
        // owner to recalculate them; equal values keep the cached object.
        boolean needsUpdate = dimensions == null || dimensions.comp_2185() != xz || dimensions.comp_2186() != y;
        if (needsUpdate) {
            dimensions = class_4048.method_18384(xz, y);
            // Eye height is the box height times the species ratio, and is left at the default
            // when the ratio is not positive.
            if (eyeHeightRatio > 0) {
                dimensions = dimensions.method_55685(y * eyeHeightRatio);
            }
            owner.method_18382();
        }
        // The box is placed at the owner's current position each call.
        return dimensions.method_30757(owner.method_19538());
    }

    public float getSize() {
        JSTravelersAttributes<?> props = animal.getAnimalAttributes();
        JSGeneticProperties<?> genetics = props.getGeneticProperties();
        EntityBaseProperties<? extends JSAnimalBase> generic = props.getEntityBaseProperties();
        // Full-grown size adds base scale (male scale unless it is -1), the additionalScale entry
        // and the gene size dimorphism.
        if (getGrowthProgress() == getMaxGrowth()) {
            double baseScale;
            if ((Boolean) owner.method_5841().method_12789(JSEntityDataHolder.male) && generic.getRenderScaleMale() != -1) {
                baseScale = generic.getRenderScaleMale();
            } else {
                baseScale = generic.getRenderScale();
            }
            double extraScale = owner.method_5841().method_12789(JSEntityDataHolder.additionalScale);
            return (float) ((baseScale + extraScale + owner.getModules().getGeneticModule().getGeneData().getSizeDimorphism()) * 1);
        } else {
            GrowthStageData data = genetics.getBabyData();
            if (data != null) {
                float scale = data.getScaleMultiplier();
                float nextScale;
                // The baby's next scale is the target while it is not adult; otherwise the adult
                // render scale is. Example: baby scale 0.3, target 1.0 at half progress gives 0.65
                // plus dimorphism, with additionalScale not added.
                if (data.getNextScale() > 0 && getGrowthStage() != AnimalGrowthStage.ADULT) {
                    nextScale = data.getNextScale();
                } else if ((Boolean) owner.method_5841()
                        .method_12789(JSEntityDataHolder.male) && generic.getRenderScaleMale() != -1) {
                    nextScale = (float) generic.getRenderScaleMale();
                } else {
                    nextScale = (float) generic.getRenderScale();
                }
                double d = this.getPercentage();
                double size = class_3532.method_16436(d, scale, nextScale);
                return (float) ((size + owner.getModules().getGeneticModule().getGeneData().getSizeDimorphism()) * 1);
            } else {
                double baseScale;
                if ((Boolean) owner.method_5841().method_12789(JSEntityDataHolder.male) && generic.getRenderScaleMale() != -1) {
                    baseScale = generic.getRenderScaleMale();
                } else {
                    baseScale = generic.getRenderScale();
                }
                double extraScale = owner.method_5841().method_12789(JSEntityDataHolder.additionalScale);
                return (float) ((baseScale + extraScale + owner.getModules().getGeneticModule().getGeneData().getSizeDimorphism()) * 1);
            }
        }
    }

    public AnimalGrowthStage getGrowthStage() {
        class_2487 data = owner.method_5841().method_12789(JSEntityDataHolder.growth_data);
        return AnimalGrowthStage.getById(data.method_10550("js.growthstage.stage"));
    }

    public int getGrowthProgress() {
        class_2487 data = owner.method_5841().method_12789(JSEntityDataHolder.growth_data);
        return data.method_10550("js.growthstage.progress");
    }

    public float getPercentage() {
        JSTravelersAttributes<?> props = animal.getAnimalAttributes();
        JSGeneticProperties<?> genetics = props.getGeneticProperties();
        // Progress over the cap as a float: 250 of 1000 gives 0.25.
        return (float) getGrowthProgress() / genetics.getGrowthProgressCap();
    }

    public int getMaxGrowth() {
        return animal.getAnimalAttributes().getGeneticProperties().getGrowthProgressCap();
    }

    public int getGrowthSpeed() {
        class_2487 data = owner.method_5841().method_12789(JSEntityDataHolder.growth_data);
        return data.method_10550("js.growthstage.growthspeed");
    }

    public void setGrowthStage(AnimalGrowthStage animalGrowthStage) {
        if (animalGrowthStage != getGrowthStage()) {
            // Fired before the write, so the callback still sees the old stage through
            // getGrowthStage, and only when the stage actually changes.
            owner.onGrowthStageChange(animalGrowthStage);
        }
        // Edits a copy and sets it back, so the stored tag is replaced rather than changed in
        // place; the other two setters follow the same rule.
        class_2487 data = owner.method_5841().method_12789(JSEntityDataHolder.growth_data).method_10553();
        data.method_10569("js.growthstage.stage", animalGrowthStage.getId());
        owner.method_5841().method_12778(JSEntityDataHolder.growth_data, data);
    }
    public void setGrowthProgress(int progress) {
        class_2487 data = owner.method_5841().method_12789(JSEntityDataHolder.growth_data).method_10553();
        data.method_10569("js.growthstage.progress", progress);
        owner.method_5841().method_12778(JSEntityDataHolder.growth_data, data);
    }

    public void setGrowthSpeed(int speed) {
        class_2487 data = owner.method_5841().method_12789(JSEntityDataHolder.growth_data).method_10553();
        data.method_10569("js.growthstage.growthspeed", speed);
        owner.method_5841().method_12778(JSEntityDataHolder.growth_data, data);
    }

    /**
     * Sets the stage first, so onGrowthStageChange runs before progress reaches the cap.
     */
    public void setMax() {
        setGrowthStage(AnimalGrowthStage.ADULT);
        setGrowthProgress(getMaxGrowth());
    }

    public class_4048 getDimensions() {
        return dimensions;
    }


}
