/*
 * Defines the Metriacanthosaurus through the same AbstractJSAnimal hooks as the Maiasaura. The
 * constructor sets its own animation set, and each apply method fills the property object it is
 * given with constants. These constants cover growth, genes, carnivore diet, guidebook and paddock
 * sign display, fears, hunt targets, herding, egg items, and entity attributes. Nothing is shared
 * between the methods; each only writes into its own argument. The social lists pair with the
 * Maiasaura file: MaiasauraEntity appears among the hunt targets, while Maiasaura lists this class
 * among the animals it fears.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v2;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.terrestial.v2.MetriacanthosaurusAnimations;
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
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CallovosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CoelurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.EuoplocephalusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MaiasauraEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MicroceratusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.OthnielaEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProtoceratopsEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.StyracosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v5_5.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.entity.obj.sign.PaddockSignColor;
import jp.galtazo.server.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalType;

public class MetriacanthosaurusAnimal extends AbstractJSAnimal<MetriacanthosaurusEntity> {

    /**
     * Passes the lowercase species key to the base constructor and attaches the species' own
     * animation set.
     */
    public MetriacanthosaurusAnimal() {
        super("metriacanthosaurus");
        this.setAnimator(new MetriacanthosaurusAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<MetriacanthosaurusEntity> geneticProperties) {
        // Growth follows the Maiasaura layout with different factors: stage scaling 0.20 and
        // next-stage 0.425 against 0.12 and 1.5. The durations stay at 2 days per stage and a
        // 6-day cap, both converted to ticks.
        geneticProperties.addGrowthStageScaling(0.20f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.425f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));

        // Only two cosmetic genes are supported; TAIGA_COSMETIC is shared with the Maiasaura, and
        // TROPICAL_COSMETIC is not accepted there.
        geneticProperties.addSupportedGenes(
                JSGenetics.TAIGA_COSMETIC,
                JSGenetics.TROPICAL_COSMETIC
        );
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<MetriacanthosaurusEntity> metabolismProperties) {
        // The carnivore diet type and diet table are set in one call.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);

        // Food lasts 1 day and water 3, so food runs out three times sooner, against 4 and 6 days
        // for the Maiasaura.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(3));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<MetriacanthosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setMaxHeadRotation(20f, 46f);
        miscProperties.setBabyAnimations();
        // Baby animations stay enabled while the baby guidebook entry is turned off. The two
        // guidebook scale factors and two x-only offsets are still supplied as pairs.
        miscProperties.disableBabyGuidebook();
        miscProperties.setGuidebookScaling(new float[]{1.70f, 0.96f});
        miscProperties.setGuidebookOffset(new Vec2(0.5f, 0f), new Vec2(4.8f, 0f));
        miscProperties.setExtinct();
        // The red paddock sign override is set only in this file; the Maiasaura keeps the default
        // sign colour.
        miscProperties.setSignColorOverride(PaddockSignColor.RED);
        miscProperties.setVersion(Versions.VERSION_2);

        // The escaped quotes embed the translated genus name inside the Java string literal.
        miscProperties.setGuideBookDescription("Metriacanthosaurus meaning \"moderately-spined lizard\" is a genus of metriacanthosaurid dinosaur from the Oxford Clay Formation of England, dating to the Late Jurassic period, about 160 million years ago (lower Oxfordian).");
        miscProperties.setGuideBookSource("United Kingdom");
        miscProperties.setGuideBookScientificName("Metriacanthosaurus parkeri");
        miscProperties.setAdvancementTitle("Fragmented Puzzle");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<MetriacanthosaurusEntity> socialGroupProperties) {
        // Fears only three classes, and all three also appear in the Maiasaura's fear list.
        socialGroupProperties.addScaredOf(
                TyrannosaurusEntity.class,
                SpinosaurusEntity.class,
                CarcharadontosaurusEntity.class
        );
        // The hunt list mixes Player, VisitorEntity, the vanilla Animal class, and many specific
        // entity classes. Several of these specific classes, such as VelociraptorEntity,
        // DilophosaurusEntity and CeratosaurusEntity, sit beside this class in the Maiasaura's
        // fear list. MaiasauraEntity is included, which completes the predator and prey pairing
        // between the two files.
        socialGroupProperties.addHuntTargets(
                Player.class,
                MesolimulusEntity.class,
                Animal.class,
                GoatEntity.class,
                OstrichEntity.class,
                GallimimusEntity.class,
                DryosaurusEntity.class,
                DilophosaurusEntity.class,
                HadrosaurusEntity.class,
                ParasaurolophusEntity.class,
                VelociraptorEntity.class,
                VisitorEntity.class,
                MaiasauraEntity.class,
                OthnielaEntity.class,
                MicroceratusEntity.class,
                StyracosaurusEntity.class,
                ProceratosaurusEntity.class,
                EuoplocephalusEntity.class,
                CoelurusEntity.class,
                CallovosaurusEntity.class,
                ProtoceratopsEntity.class,
                CeratosaurusEntity.class
        );
        // Herds only with its own class, capped at 3 members, unlike the Maiasaura's shared
        // herbivore pool of up to 40. The leader distance bounds are 400 to 900 here, against 800
        // to 3200 there.
        socialGroupProperties.addHerdTargets(MetriacanthosaurusEntity.class);
        socialGroupProperties.setMaxDistanceToPackLeader(900);
        socialGroupProperties.setMinDistanceToPackLeader(400);
        socialGroupProperties.setMaxHerdSize(3);
        // Natural aggression is set only for this species, as a float of 0.2; the Maiasaura leaves
        // it untouched.
        socialGroupProperties.setNaturalAggression(0.2f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<MetriacanthosaurusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.ALLIGATOR);
        itemProperties.setSpawnEggColors(0xAD8945, 0x63411F);
        // Unlike the Maiasaura, the male spawn egg changes both packed RGB colours, not just the
        // first.
        itemProperties.setSpawnEggColorsMale(0xBB8B4A, 0x8B552E);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<MetriacanthosaurusEntity> attributes, EntityBaseProperties<MetriacanthosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        // The turn rate is capped at 40, above the Maiasaura's 30, with the same 0.5 smoothing.
        base.setMaxTurnRate(40);
        base.setSizeDimorphism(11);
        base.setRenderScale(1.725f);
        // The type argument is written out because a diamond followed by the chained setAdultOnly
        // call would infer Object, not the entity type setLocator expects.
        base.setLocator(new JSAnimalBaseLocator<MetriacanthosaurusEntity>().setAdultOnly());
        // Baby animations are enabled on the base properties here as well as on the misc
        // properties.
        base.setBabyAnimations();
        base.setTurnSmoothRate(0.5);

        attributes.setPersistent();
        // The constructor reference makes every entity this factory produces a new
        // MetriacanthosaurusEntity.
        attributes.setEntityFactory(MetriacanthosaurusEntity::new);
        attributes.setEyeHeight(0.85f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(135);
        attributes.setDimensions(1.6f, 3f);
        attributes.setTrackingRange(64);

        // Base speed is derived from 30 km/h through JSUtils.kmhToSpeed, so the running multiplier
        // of 2 corresponds to 60 km/h.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(30));
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(2);
        // Melee stats are 20 damage at attack speed 4 with knockback 1, against 135 health. The
        // Maiasaura's values are 17.5 damage, speed 1, no knockback and 120 health.
        attributes.setAttackDamage(20);
        attributes.setAttackSpeed(4f);
        attributes.setAttackKnockback(1f);
        attributes.setFollowRange(64);

    }
}
