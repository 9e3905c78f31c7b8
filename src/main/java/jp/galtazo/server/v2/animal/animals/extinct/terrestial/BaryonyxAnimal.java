/*
 * Configures the baryonyx animal. The constructor hands the name to AbstractJSAnimal and attaches
 * BaryonyxAnimations, and each overridden apply hook fills a property holder typed to
 * BaryonyxEntity. The social hook lists classes to flee from and a long list of hunt targets taken
 * from extant, v1, v2, v4 and v5_5 entity packages, which is why the import list is so long.
 * Genetics also registers an extra supported gene set, and the travelers hook turns a km/h figure
 * into movement speed through JSUtils instead of using a literal. The hooks share no state; when
 * they are called is decided by the superclass.
 */
package jp.galtazo.server.v2.animal.animals.extinct.terrestial;

import jp.galtazo.server.base.animal.entity.obj.diet.Diets;
import jp.galtazo.server.base.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.base.animal.obj.AbstractJSAnimal;
import jp.galtazo.server.base.animal.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSItemProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSMiscProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.base.animal.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.base.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.base.generic.Versions;
import jp.galtazo.server.base.generic.gene.JSGenetics;
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v1.animal.entity.extant.BonitoEntity;
import jp.galtazo.server.v1.animal.entity.extant.GoatEntity;
import jp.galtazo.server.v1.animal.entity.extant.OstrichEntity;
import jp.galtazo.server.v1.animal.entity.extinct.aquatic.MesolimulusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DilophosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DryosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.GallimimusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.HadrosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.ParasaurolophusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TyrannosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.VelociraptorEntity;
import jp.galtazo.server.v2.animal.animations.extinct.terrestial.BaryonyxAnimations;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.AchillobatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.BaryonyxEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CallovosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CoelurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.EuoplocephalusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.HerrerasaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MaiasauraEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MicroceratusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.OthnielaEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProceratosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProtoceratopsEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.StyracosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.SpinosaurusEntity;
import jp.galtazo.server.v5_5.animal.entity.extinct.terrestial.CarcharadontosaurusEntity;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalType;

public class BaryonyxAnimal extends AbstractJSAnimal<BaryonyxEntity> {

    public BaryonyxAnimal() {
        super("baryonyx");
        this.setAnimator(new BaryonyxAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<BaryonyxEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.425f);
        // The stage limit is 2 days and the overall progress cap is 6 days, three times the stage
        // limit. Both are cast to int after conversion; the extra parentheses around the first
        // call change nothing.
        geneticProperties.addGrowthStageMaxGrowth((int)(JSUtils.toTicksMCDays(2)));
        geneticProperties.setGrowthProgressCap((int)JSUtils.toTicksMCDays(6));

        // Adds the LEGACY_COSMETIC gene set from JSGenetics to the genes registered for this
        // animal, on top of the growth settings above.
        geneticProperties.addSupportedGenes(JSGenetics.LEGACY_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<BaryonyxEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // Water capacity is three times food capacity: 3 days against 1, each truncated to int
        // after conversion.
        metabolismProperties.setMaxWater((int)JSUtils.toTicksMCDays(3));
        metabolismProperties.setMaxFood((int)JSUtils.toTicksMCDays(1));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<BaryonyxEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(20f, 46f);
        miscProperties.setBabyAnimations();
        miscProperties.disableBabyGuidebook();
        miscProperties.setGuidebookScaling(new float[]{1.7f, 0.825f});
        // The two offsets mirror each other on x, at +0.5 and -0.5, with zero y.
        miscProperties.setGuidebookOffset(new Vec2(0.5f, 0f), new Vec2(-0.5f, 0f));
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_2);
        miscProperties.setGuideBookDescription("Baryonyx is a genus of theropod dinosaur which lived in the Barremian stage of the Early Cretaceous period, about 130–125 million years ago. The first skeleton was discovered in 1983.");
        miscProperties.setGuideBookSource("United Kingdom");
        miscProperties.setGuideBookScientificName("Baryonyx walkeri");
        miscProperties.setAdvancementTitle("We're not alone, are we?");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<BaryonyxEntity> socialGroupProperties) {
        // Both addScaredOf and addHuntTargets take a variable number of Class objects, as their
        // calls with 3 and 25 arguments show. The three threat classes come from the v1, v4 and
        // v5_5 packages.
        socialGroupProperties.addScaredOf(TyrannosaurusEntity.class, SpinosaurusEntity.class, CarcharadontosaurusEntity.class);
        // Hunt targets mix the Player class, the two vanilla base classes AbstractFish and Animal,
        // and specific mod entity classes. How a base class relates to its subclasses is decided
        // inside the social holder, not here.
        socialGroupProperties.addHuntTargets(Player.class, MesolimulusEntity.class, AbstractFish.class, Animal.class, GoatEntity.class, OstrichEntity.class, GallimimusEntity.class,
                DryosaurusEntity.class, BonitoEntity.class, DilophosaurusEntity.class, HadrosaurusEntity.class, ParasaurolophusEntity.class, VisitorEntity.class, MaiasauraEntity.class,
                MicroceratusEntity.class, StyracosaurusEntity.class, ProceratosaurusEntity.class, OthnielaEntity.class, EuoplocephalusEntity.class, VelociraptorEntity.class,
                AchillobatorEntity.class, CoelurusEntity.class, CallovosaurusEntity.class, ProtoceratopsEntity.class, HerrerasaurusEntity.class);

        // Herding is limited to its own class, unlike the pool constant used for herbivores.
        socialGroupProperties.addHerdTargets(BaryonyxEntity.class);

        // Herds are capped at 3 members, with the leader distance between 400 and 900.
        socialGroupProperties.setMaxDistanceToPackLeader(900);
        socialGroupProperties.setMinDistanceToPackLeader(400);
        socialGroupProperties.setMaxHerdSize(3);

        socialGroupProperties.setNaturalAggression(0.2f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<BaryonyxEntity> itemProperties) {
        // Male and default spawn eggs share the first color, 0x8F672C, and differ only in the
        // second.
        itemProperties.setEggtype(EggType.ALLIGATOR);
        itemProperties.setSpawnEggColors(0x8F672C, 0xC2A83D);
        itemProperties.setSpawnEggColorsMale(0x8F672C, 0x839C9B);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<BaryonyxEntity> attributes, EntityBaseProperties<BaryonyxEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);

        base.setFov(90D);
        base.setMaxTurnRate(9D);
        base.setTurnSmoothRate(0.6f);
        base.setSizeDimorphism(90);
        base.setRenderScale(1.3f);

        base.setLocator(new JSAnimalBaseLocator<BaryonyxEntity>().setAdultOnly());
        // Baby animations are enabled on the base holder here as well as on the misc holder above,
        // so both holders carry the flag.
        base.setBabyAnimations();

        attributes.setPersistent();

        attributes.setEntityFactory(BaryonyxEntity::new);
        attributes.setEyeHeight(0.85f);
        attributes.setCategory(MobCategory.CREATURE);
        // 12.0f * 10 gives 120 health; damage below is 1.6f * 10 = 16 and attack speed 0.4f * 10 =
        // 4.
        attributes.setMaxHealth(12.0f * 10);
        attributes.setDimensions(1.6f, 3.0f);

        // The tracking range of 64 matches the follow range set below.
        attributes.setTrackingRange(64f);
        // Speed is derived by kmhToSpeed from 30 km/h rather than given directly.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(30));
        attributes.setWaterEfficiency(0.8f);

        // Running uses a multiplier of 1.8, taken together with the converted movement speed
        // above.
        attributes.setRunningSpeedMultiplier(1.8f);

        attributes.setAttackDamage(1.6f * 10);
        attributes.setAttackSpeed(0.4f * 10);
        // A knockback of 1.0 is set here, where the alamosaurus uses 0.
        attributes.setAttackKnockback(1.0f);
        attributes.setFollowRange(64f);
    }
}
