/*
 * Defines the deinosuchus species by overriding the configuration hooks of AbstractJSAnimal. Each
 * hook is handed one property object and fills it with fixed values: growth, food and diet, era
 * and version flags, hunting and herd behaviour, egg and coin items, and finally body, movement
 * and combat attributes. The constructor passes the lowercase species name to the base class and
 * attaches the species' own animation set. Entities are produced by the DeinosuchusEntity
 * constructor reference given as the factory. The class declares no fields of its own, so every
 * value lives in the property objects.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v5;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.terrestial.v5.DeinosuchusAnimations;
import jp.galtazo.server.animal.entity.extant.aquatic.v1.BonitoEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.GoatEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.OstrichEntity;
import jp.galtazo.server.animal.entity.extinct.aquatic.v1.MesolimulusEntity;
import jp.galtazo.server.animal.entity.extinct.aquatic.v1.TylosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DryosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.GallimimusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ProcompsognathusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CallovosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CoelurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CompsognathusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MicroceratusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.OthnielaEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProtoceratopsEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v5.DeinosuchusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

public class DeinosuchusAnimal extends AbstractJSAnimal<DeinosuchusEntity> {

    public DeinosuchusAnimal() {
        super("deinosuchus");
        // The animator is set after super returns, so it is attached to an already constructed
        // base.
        setAnimator(new DeinosuchusAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<DeinosuchusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.5f);
        // JSUtils turns day counts into ticks, and the int cast drops any fraction of the result;
        // the 2.5-day stage limit here is half of the 5-day progress cap set on the next line.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2.5f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(5));
        geneticProperties.setSpawnGeneticsDefault();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<DeinosuchusEntity> metabolismProperties) {
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1));
        metabolismProperties.disableFood();
        metabolismProperties.disableWater();
        // The diet is given as a supplier, so the carnivore diet combined with the piscivore diet
        // through add is built only when the supplier is called, not here; CARNIVORE still labels
        // the diet type.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, () -> Diets.CARNIVORE.get().add(Diets.PISCIVORE.get()));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<DeinosuchusEntity> miscProperties) {
        miscProperties.setEra(Era.NONE);
        miscProperties.setBabyAnimations();
        // Gendered variants are what give the male spawn-egg colours set in applyItemProperties a
        // separate egg to apply to.
        miscProperties.setGenderedVariants();
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_5);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<DeinosuchusEntity> socialGroupProperties) {
        // Player, AbstractFish and Animal are broad Minecraft types listed beside specific mod
        // entities, so the list mixes whole families with single species; TylosaurusEntity is left
        // out of it and named as a threat on the next line.
        socialGroupProperties.addHuntTargets(Player.class, MesolimulusEntity.class, AbstractFish.class, Animal.class, GoatEntity.class, OstrichEntity.class, GallimimusEntity.class, DryosaurusEntity.class, ProcompsognathusEntity.class, BonitoEntity.class, ProceratosaurusEntity.class, OthnielaEntity.class, CompsognathusEntity.class, MicroceratusEntity.class, CoelurusEntity.class, CallovosaurusEntity.class, ProtoceratopsEntity.class);
        socialGroupProperties.addScaredOf(TylosaurusEntity.class);
        // Herd members are limited to other DeinosuchusEntity instances, at most six per herd.
        socialGroupProperties.addHerdTargets(DeinosuchusEntity.class);
        socialGroupProperties.setMaxHerdSize(6);
        socialGroupProperties.enableNesting();
        socialGroupProperties.setNaturalAggression(1);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<DeinosuchusEntity> itemProperties) {
        itemProperties.enableCoin();
        itemProperties.disableMeat();
        itemProperties.setEggtype(EggType.ALLIGATOR);
        // Each call takes two packed 0xRRGGBB integers for the spawn egg; the male pair on the
        // next line supplies separate colours for the gendered variant.
        itemProperties.setSpawnEggColors(0x937E39, 0x4F401C);
        itemProperties.setSpawnEggColorsMale(0x6C5E24, 0x2D251A);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<DeinosuchusEntity> attributes, EntityBaseProperties<DeinosuchusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        base.setMaxTurnRate(40);
        base.setTurnSmoothRate(0.4f);
        base.setMaxHeadRotation(25, 30);
        base.setRenderScale(1.85f);
        base.setLocator(new JSAnimalBaseLocator<>());
        base.setSizeDimorphism(150);

        attributes.setEntityFactory(DeinosuchusEntity::new);
        // WATER_CREATURE is the Minecraft spawn category, so natural spawning and mob caps for
        // this species count under water creatures.
        attributes.setCategory(MobCategory.WATER_CREATURE);
        attributes.setEyeHeight(0.8f);
        attributes.setMaxHealth(200);
        attributes.setAttackDamage(40);
        attributes.setAttackSpeed(1);
        // The hitbox is 3 blocks wide and 1.8 high.
        attributes.setDimensions(3, 1.8f);
        attributes.setMovementSpeed(0.16f);
        // Taken as factors of the 0.16 base speed, these give 0.16 × 1.2 = 0.192 when running and
        // 0.16 × 1.6 = 0.256 when swimming.
        attributes.setRunningSpeedMultiplier(1.2f);
        attributes.setSwimmingSpeedMultiplier(1.6f);
        attributes.setWaterEfficiency(1);
    }
}
