/*
 * Configures the baryonyx species, a carnivore, through the same set of overrides. It sets growth,
 * an extra supported gene, food and water limits smaller than the alamosaurus ones, guidebook
 * details, predator and prey relations, egg colors and the entity's attributes. The constructor
 * passes the species key to the base class and installs BaryonyxAnimations. The social override is
 * the longest part: it names three classes to be scared of, a long hunt list that mixes Minecraft
 * base classes with single species, and a herd made only of other baryonyx. Each value is a
 * literal or a JSUtils result, and the class keeps no fields.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v2;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.terrestial.v2.BaryonyxAnimations;
import jp.galtazo.server.animal.entity.extant.aquatic.v1.BonitoEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.GoatEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.OstrichEntity;
import jp.galtazo.server.animal.entity.extinct.aquatic.v1.MesolimulusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DryosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.GallimimusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.HadrosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ParasaurolophusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.AchillobatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.BaryonyxEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CallovosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CoelurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.EuoplocephalusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MaiasauraEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MicroceratusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.OthnielaEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProtoceratopsEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.StyracosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v5_5.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalType;

public class BaryonyxAnimal extends AbstractJSAnimal<BaryonyxEntity> {

    /**
     * The species key goes to the base class first, then BaryonyxAnimations is set as the animator
     * on the constructed instance.
     */
    public BaryonyxAnimal() {
        super("baryonyx");
        setAnimator(new BaryonyxAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<BaryonyxEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        // Next-stage scaling is 0.425 here, far below the 3 used for alamosaurus, while stage
        // scaling (0.2) and stage size (0.4, 0.5) match it. The stage length of 2 and the cap of 6
        // go through the same JSUtils call and an int cast that drops any fraction.
        geneticProperties.addGrowthNextStageScaling(0.425f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6f));

        // Besides the growth values, this species passes JSGenetics.LEGACY_COSMETIC to
        // addSupportedGenes, a call the alamosaurus does not make.
        geneticProperties.addSupportedGenes(JSGenetics.LEGACY_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<BaryonyxEntity> metabolismProperties) {
        // The diet type and the Diets entry are passed together as a pair, both carnivore here.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // Water (3) and food (1) use the same JSUtils call as the alamosaurus, whose values are 20
        // and 10, so both limits are set much lower for this species.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(3f));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1f));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<BaryonyxEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(20f, 46f);
        miscProperties.setBabyAnimations();
        miscProperties.disableBabyGuidebook();
        miscProperties.setGuidebookScaling(1.7f, 0.925f);
        miscProperties.setGuidebookOffset(new Vec2(0.5f,0), new Vec2(5.1f,0));
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_2);
        miscProperties.setGuideBookDescription("Baryonyx is a genus of theropod dinosaur which lived in the Barremian stage of the Early Cretaceous period, about 130\u2013125 million years ago. The first skeleton was discovered in 1983.");
        miscProperties.setGuideBookSource("United Kingdom");
        miscProperties.setGuideBookScientificName("Baryonyx walkeri");
        miscProperties.setAdvancementTitle("We're not alone, are we?");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<BaryonyxEntity> socialGroupProperties) {
        // Three classes are passed as scared-of, taken from the v1, v4 and v5_5 entity packages.
        socialGroupProperties.addScaredOf(TyrannosaurusEntity.class, SpinosaurusEntity.class, CarcharadontosaurusEntity.class);
        // The hunt list names Player and VisitorEntity next to animals, and it mixes the Minecraft
        // base classes AbstractFish and Animal with specific entity classes. A new prey species is
        // added by appending its class to this varargs call.
        socialGroupProperties.addHuntTargets(
                Player.class,
                MesolimulusEntity.class,
                AbstractFish.class,
                Animal.class,
                GoatEntity.class,
                OstrichEntity.class,
                GallimimusEntity.class,
                DryosaurusEntity.class,
                BonitoEntity.class,
                DilophosaurusEntity.class,
                HadrosaurusEntity.class,
                ParasaurolophusEntity.class,
                VisitorEntity.class,
                MaiasauraEntity.class,
                MicroceratusEntity.class,
                StyracosaurusEntity.class,
                ProceratosaurusEntity.class,
                OthnielaEntity.class,
                EuoplocephalusEntity.class,
                VelociraptorEntity.class,
                AchillobatorEntity.class,
                CoelurusEntity.class,
                CallovosaurusEntity.class,
                ProtoceratopsEntity.class,
                HerrerasaurusEntity.class
        );
        // Herding is limited to BaryonyxEntity itself, unlike the pool used by the alamosaurus,
        // and the herd size cap is 3.
        socialGroupProperties.addHerdTargets(BaryonyxEntity.class);
        // The maximum leader distance of 900 is a little over twice the minimum of 400.
        socialGroupProperties.setMaxDistanceToPackLeader(900);
        socialGroupProperties.setMinDistanceToPackLeader(400);
        socialGroupProperties.setMaxHerdSize(3);
        // Natural aggression is set to 0.2 here; the alamosaurus file does not set this value.
        socialGroupProperties.setNaturalAggression(0.2f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<BaryonyxEntity> itemProperties) {
        // The male spawn-egg colors share the first color with the default pair; 0x8f672c and
        // 0x8F672C are the same literal, written with different letter case.
        itemProperties.setEggtype(EggType.ALLIGATOR);
        itemProperties.setSpawnEggColors(0x8F672C, 0xC2A83D);
        itemProperties.setSpawnEggColorsMale(0x8f672c, 0x839c9b);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<BaryonyxEntity> attributes, EntityBaseProperties<BaryonyxEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        // The turn rate of 35 and the smoothing of 0.6 are both well above the alamosaurus values
        // of 12.5 and 0.075.
        base.setMaxTurnRate(35d);
        base.setTurnSmoothRate(0.6f);
        base.setSizeDimorphism(90);
        base.setRenderScale(1.3f);
        base.setLocator(new JSAnimalBaseLocator<>().setAdultOnly());
        // Baby animations are switched on here on the base properties as well as on the misc
        // properties in applyMiscProperties.
        base.setBabyAnimations();

        attributes.setPersistent();
        attributes.setEntityFactory(BaryonyxEntity::new);
        attributes.setEyeHeight(0.85f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(120);
        attributes.setDimensions(1.6F, 3F);
        // Tracking range is set only in this file, to 64, the same figure as the follow range
        // below.
        attributes.setTrackingRange(64);
        // Movement speed is given through JSUtils.kmhToSpeed with 30 as its argument, while the
        // alamosaurus passes a raw literal of 0.157.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(30));
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(1.8f);
        attributes.setAttackDamage(16);
        // The attack speed of 4 is far lower than the alamosaurus value of 47, and the knockback
        // is 1 where the alamosaurus uses 0.
        attributes.setAttackSpeed(4);
        attributes.setAttackKnockback(1);
        attributes.setFollowRange(64);
    }
}
