package jp.galtazo.server.generic.gene;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jp.galtazo.server.animal.AnimalWorld;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.bases.JSEntityDataHolder;
import jp.galtazo.server.animal.entity.obj.other.JSVariants;
import jp.galtazo.server.generic.gene.obj.GeneType;
import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.generic.obj.ActiveTime;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.junit.jupiter.api.Test;

/** Genes carried by an animal change its stats, its look and its sex. */
class AnimalGeneticsTest {
    private static JSAnimalBase hatch(AnimalWorld world, JSGeneData genes) {
        JSAnimalBase raptor = JSUtils.spawnCreature(JSAnimals.VELOCIRAPTOR, world.server.level(), new BlockPos(0, AnimalWorld.FLOOR_Y + 1, 0), genes);
        raptor.getModules().getGrowthStageModule().setMax();
        return raptor;
    }

    /**
     * A hatched raptor (max health 80, damage 15, speed base s) with tooth hardness, skin
     * toughness, light skeleton, intensive repair and a cosmetic gene: damage 15 + 15 x 0.2,
     * armour 80 / 25 x 2, toughness 80 / 25 / 2, speed s x 1.25, regeneration 80 / 50, the
     * cosmetic's variant; the genes survive saving and loading and apply once.
     */
    @Test
    void genesChangeStatsAndLook() {
        AnimalWorld world = new AnimalWorld(8);
        JSGeneData genes = new JSGeneData().addGenes(JSGenetics.TOOTH_HARDNESS, JSGenetics.SKIN_TOUGHNESS,
                JSGenetics.LIGHT_SKELETON, JSGenetics.INTENSIVE_REPAIR, JSGenetics.RIVER_COSMETIC);
        JSAnimalBase raptor = hatch(world, genes);
        double speed = JSAnimals.VELOCIRAPTOR.getAnimalAttributes().getEntityAttributeProperties().getMovementSpeed();

        assertEquals(18.0, raptor.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6);
        assertEquals(6.4, raptor.getAttributeValue(Attributes.ARMOR), 1e-6);
        assertEquals(1.6, raptor.getAttributeValue(Attributes.ARMOR_TOUGHNESS), 1e-6);
        assertEquals(speed * 1.25, raptor.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-6);
        assertEquals(1.6F, raptor.regenHealth, 1e-6);
        assertEquals(JSVariants.RIVER.getName(), raptor.getEntityData().get(JSEntityDataHolder.textureVariant));

        // Saved between ticks, as the host does.
        world.tick(1);
        CompoundTag saved = new CompoundTag();
        raptor.addAdditionalSaveData(saved);
        JSAnimalBase loaded = JSAnimals.VELOCIRAPTOR.getEntityType().get().create(world.server.level());
        loaded.readAdditionalSaveData(saved);
        assertEquals(18.0, loaded.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6);
        assertEquals(JSVariants.RIVER.getName(), loaded.getEntityData().get(JSEntityDataHolder.textureVariant));
        assertEquals(raptor.getModules().getGeneticModule().isMale(), loaded.getModules().getGeneticModule().isMale());

        // Saved again before it ticks (a loaded chunk whose entities do not tick), the genes stay.
        JSAnimalBase unticked = JSAnimals.VELOCIRAPTOR.getEntityType().get().create(world.server.level());
        unticked.readAdditionalSaveData(saved);
        CompoundTag again = new CompoundTag();
        unticked.addAdditionalSaveData(again);
        JSAnimalBase reloaded = JSAnimals.VELOCIRAPTOR.getEntityType().get().create(world.server.level());
        reloaded.readAdditionalSaveData(again);
        assertEquals(18.0, reloaded.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6);
    }

    /**
     * Growth scales damage from a quarter to the full value; the size genes add 0.1 x render scale
     * to the model, the square of the render scale to health and damage (subtracted for the small
     * gene) and a tenth of the base speed to the speed (taken off for the small gene).
     */
    @Test
    void sizeGenesAndGrowthScaling() {
        AnimalWorld world = new AnimalWorld(8);
        JSAnimalBase large = hatch(world, new JSGeneData().addGene(JSGenetics.SIZE_LARGE));
        float render = (float) JSAnimals.VELOCIRAPTOR.getAnimalAttributes().getEntityBaseProperties().getRenderScale();
        assertEquals(0.1F * render, large.getEntityData().get(JSEntityDataHolder.additionalScale), 1e-6);
        assertEquals(15 + render * render, large.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-4);
        assertEquals(80 + render * render, large.getScaledMaxHealth(), 1e-4);
        // The max health the host reads counts the gene once.
        assertEquals(80 + render * render, large.getMaxHealth(), 1e-4);
        double speed = JSAnimals.VELOCIRAPTOR.getAnimalAttributes().getEntityAttributeProperties().getMovementSpeed();
        assertEquals(speed * 1.1, large.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-6);

        JSAnimalBase small = hatch(world, new JSGeneData().addGene(JSGenetics.SIZE_SMALL));
        assertEquals(15 - render * render, small.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-4);
        assertEquals(speed * 0.9, small.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-6);
        // Large and small genes do not mix in one set.
        assertFalse(new JSGeneData().addGenes(JSGenetics.SIZE_LARGE, JSGenetics.SIZE_SMALL).hasGene(JSGenetics.SIZE_SMALL));

        small.getModules().getGrowthStageModule().setGrowthProgress(small.getModules().getGrowthStageModule().getMaxGrowth() / 2);
        double full = 15 - render * render;
        assertEquals(full / 4 + (full - full / 4) * 0.5, small.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-4);
    }

    /** A set holds at most one cosmetic gene and eight genes; bad genes act too (infertility, intolerance, active time). */
    @Test
    void geneSetRulesAndBadGenes() {
        JSGeneData data = new JSGeneData().addGenes(JSGenetics.RIVER_COSMETIC, JSGenetics.TAIGA_COSMETIC);
        assertTrue(data.hasGene(JSGenetics.RIVER_COSMETIC));
        assertFalse(data.hasGene(JSGenetics.TAIGA_COSMETIC));
        JSGeneData full = new JSGeneData().addGenes(JSGenetics.TOOTH_HARDNESS, JSGenetics.SKIN_TOUGHNESS, JSGenetics.LIGHT_SKELETON,
                JSGenetics.INTENSIVE_REPAIR, JSGenetics.BONE_DENSITY, JSGenetics.AGGRESSIVE_INSTINCT, JSGenetics.LUX,
                JSGenetics.IMMUNE_RESPONSE, JSGenetics.TOXIC_SKIN);
        assertEquals(8, full.geneDataHolder.getGENE_SET().size());
        assertFalse(full.hasGene(JSGenetics.TOXIC_SKIN));

        AnimalWorld world = new AnimalWorld(8);
        JSAnimalBase raptor = hatch(world, new JSGeneData().addGenes(JSGenetics.INFERTILITY, JSGenetics.INTOLERANCE, JSGenetics.NOCTURNAL));
        assertFalse(raptor.getModules().getGeneticModule().isFertile());
        assertTrue(raptor.getModules().getGeneticModule().isIntolerant());
        assertEquals(1.0F, raptor.getAggression());
        assertEquals(jp.galtazo.server.generic.obj.ActiveTime.NOCTURNAL, raptor.getModules().getGeneticModule().getGeneData().getActiveTime());
    }

    /**
     * A copy keeps the gene type, active time and stunted growth; a baby bred from a nocturnal, stunted mother starts
     * diurnal and unstunted, and only the genes it inherits set them again.
     */
    @Test
    void copiesKeepTheTraitsAndBreedingStartsFromTheGenes() {
        AnimalWorld world = new AnimalWorld(8);
        JSGeneData mother = hatch(world, new JSGeneData().addGene(JSGenetics.NOCTURNAL)).getModules().getGeneticModule().getGeneData();
        mother.setStunted(true);
        assertEquals(ActiveTime.NOCTURNAL, mother.getActiveTime());
        JSGeneData copy = mother.copy();
        assertEquals(ActiveTime.NOCTURNAL, copy.getActiveTime());
        assertTrue(copy.isStunted());
        JSGeneData plant = new JSGeneData();
        plant.setGeneType(GeneType.PLANT);
        assertEquals(GeneType.PLANT, plant.copy().getGeneType());

        for (int seed = 0; seed < 8; seed++) {
            JSGeneData baby = JSGeneUtil.combineBreeding(RandomSource.create(seed), mother, new JSGeneData());
            assertEquals(ActiveTime.DIURNAL, baby.getActiveTime());
            assertFalse(baby.isStunted());
            assertEquals(mother.getGeneType(), baby.getGeneType());
            JSAnimalBase hatched = hatch(world, baby);
            assertEquals(baby.hasGene(JSGenetics.NOCTURNAL) ? ActiveTime.NOCTURNAL : ActiveTime.DIURNAL,
                    hatched.getModules().getGeneticModule().getGeneData().getActiveTime());
        }
    }

    /** Spawning picks the sex at random and a size spread of (1 + n) / 500 for n below the species' dimorphism (40 for the raptor). */
    @Test
    void spawnPicksSexAndSizeSpread() {
        AnimalWorld world = new AnimalWorld(8);
        int males = 0;
        for (int i = 0; i < 40; i++) {
            JSAnimalBase raptor = world.summon(JSAnimals.VELOCIRAPTOR, 0.5, 0.5);
            if (raptor.getModules().getGeneticModule().isMale()) males++;
            float spread = raptor.getModules().getGeneticModule().getGeneData().getSizeDimorphism();
            assertTrue(spread >= 1 / 500F && spread <= 40 / 500F, "spread " + spread);
            raptor.discard();
        }
        assertTrue(males > 0 && males < 40, males + " of 40 male");
    }
}
