/*
 * Defines the maiasaura species purely as configuration, with no fields of its own. The
 * constructor names it and attaches herbivore animations and a large-herbivore behaviour set. Each
 * overridden apply method receives one property object and only writes values into it, reading
 * nothing back. Those values cover growth and genes, diet capacities, guidebook data, flee and
 * herd rules, egg item colours, and entity attributes. The entity factory registered in
 * applyTravelersProperties ties all of these settings to MaiasauraEntity.
 */
package jp.galtazo.server.animal.animals.games.games_jwe;

import collinvht.travelers.server.animal.obj.attributes.EntityAttributeProperties;
import collinvht.travelers.server.animal.obj.attributes.EntityBaseProperties;
import collinvht.travelers.server.animal.obj.misc.AnimalSizeClass;
import collinvht.travelers.server.animal.obj.misc.AnimalType;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.obj.BasicHerbivoreAnimations;
import jp.galtazo.server.animal.entity.games.games_jpog.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jwe.MaiasauraEntity;
import jp.galtazo.server.animal.entity.jp.jp1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.DracovenatorEntity;
import jp.galtazo.server.animal.entity.jw.jw1.BaryonyxEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.taskProviders.JSLargeHerbivoreBehaviourSet;
import jp.galtazo.server.generic.GenericHerdPool;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

public class MaiasauraAnimal extends AbstractJSAnimal<MaiasauraEntity> {
    public MaiasauraAnimal() {
        // The name passed to super is a plain literal, not derived from MaiasauraEntity. Renaming
        // the species therefore means changing this string as well as the generic type and the
        // factory below.
        super("maiasaura");
        this.setAnimator(new BasicHerbivoreAnimations<>());
        // The four integer arguments are positional, so their order has to match the
        // JSLargeHerbivoreBehaviourSet constructor.
        this.setTaskProvider(new JSLargeHerbivoreBehaviourSet<>(80, 20, 11, 60));
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<MaiasauraEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.12f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(1.5f);
        // Both durations go through JSUtils.toTickHours and are then cast to int, which drops any
        // fractional tick from the 1.5 and 4 hour figures.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(1.5f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(4f));
        geneticProperties.setEggRenderScale(1.4f);


        // Registers exactly five cosmetic genes in one varargs call; a gene left out of this list
        // is not added by this class.
        geneticProperties.addSupportedGenes(JSGenetics.ALPINE_COSMETIC,
                JSGenetics.OCEAN_COSMETIC,
                JSGenetics.SAVANNA_COSMETIC,
                JSGenetics.TAIGA_COSMETIC,
                JSGenetics.TUNDRA_COSMETIC
        );
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<MaiasauraEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // The 6 and 4 are converted with toTicksMCDays and cast to int, which gives water a larger
        // capacity than food.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(6f));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(4f));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<MaiasauraEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(25f, 30f);
        miscProperties.setGuidebookScaling(new float[]{3f, 1.05f});
        // Scaling is passed as a two-element float array and the offset as two Vec2 values. The
        // second offset moves 6 units on x, where the first moves 1.
        miscProperties.setGuidebookOffset(new Vec2(1f, 0f), new Vec2(6f, 0));
        miscProperties.setBabyAnimations();
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();

        miscProperties.setGuideBookDescription("Maiasaura, a hadrosaurid genus, famous as a \"good mother lizard,\" as fossils show it cared for its young. Maiasaura also were light weight for their size and could run.");
        miscProperties.setGuideBookSource("North America");
        miscProperties.setGuideBookScientificName("Maiasaura peeblesorum");
        miscProperties.setAdvancementTitle("Good mother lizard");
        miscProperties.setVersion(Versions.JWE);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<MaiasauraEntity> socialGroupProperties) {
        // The entries are Class objects for predator entities drawn from several packages,
        // including the games_jpog Carcharadontosaurus. Only these exact classes are listed, so a
        // new predator species needs its entity class added here.
        socialGroupProperties.addScaredOf(
                VelociraptorEntity.class,
                TroodonEntity.class,
                DilophosaurusEntity.class,
                TyrannosaurusEntity.class,
                AchillobatorEntity.class,
                BaryonyxEntity.class,
                MetriacanthosaurusEntity.class,
                HerrerasaurusEntity.class,
                DracovenatorEntity.class,
                SpinosaurusEntity.class,
                CeratosaurusEntity.class,
                CarcharadontosaurusEntity.class
        );

        // Herd membership comes from the shared BASE_HERBIVORE_POOL rather than an explicit class
        // list, so maiasaura can group with whatever that pool contains.
        socialGroupProperties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL);
        socialGroupProperties.setMaxHerdSize(40);
        // The maximum leader distance of 3200 is four times the minimum of 800.
        socialGroupProperties.setMaxDistanceToPackLeader(3200f);
        socialGroupProperties.setMinDistanceToPackLeader(800f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<MaiasauraEntity> itemProperties) {
        itemProperties.setEggtype(EggType.ALLIGATOR);
        // Both colour pairs are hex literals. The male pair keeps the same second value, 0x623C28,
        // and changes only the first.
        itemProperties.setSpawnEggColors(0xBC8E65, 0x623C28);
        itemProperties.setSpawnEggColorsMale(0xB68558, 0x623C28);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<MaiasauraEntity> attributes, EntityBaseProperties<MaiasauraEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90d);
        base.setSizeDimorphism(60);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        base.setTurnSmoothRate(0.5);
        base.setMaxTurnRate(30);
        base.setRenderScale(1.25f);
        base.setLocator(new JSAnimalBaseLocator<>());

        attributes.setPersistent();
        // The constructor reference MaiasauraEntity::new is the factory for new instances, binding
        // this configuration to that entity class.
        attributes.setEntityFactory(MaiasauraEntity::new);
        attributes.setEyeHeight(0.9f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(120);
        attributes.setDimensions(2.15f, 3.2f);
        attributes.setMovementSpeed(0.175f);
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(2.2f);
        attributes.setAttackDamage(17.5d);
        attributes.setAttackSpeed(1.0d);
        attributes.setAttackKnockback(0);
        // Follow range and tracking range are both 64, while pathfinding range is double that at
        // 128.
        attributes.setFollowRange(64);
        attributes.setPathfindingRange(128);
        attributes.setTrackingRange(64);
    }
}
