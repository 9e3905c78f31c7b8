/*
 * Configures the herrerasaurus animal type through the same base-class hooks as the euoplocephalus
 * class, each filling a property object with fixed values. Most of the behaviour sits in the
 * social hook. It holds a long hunt list that mixes broad Minecraft classes (villagers, players,
 * monsters, animals) with specific mod entities. It also holds a shorter fear list of larger
 * predators and a herd made of its own kind. Food and water last one and two days, and movement
 * speed is converted from a km/h figure rather than given as a raw value.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v2;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.terrestial.v1.VelociraptorAnimations;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.GoatEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.OstrichEntity;
import jp.galtazo.server.animal.entity.extinct.avian.v1.CearadactylusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ApatosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DryosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.GallimimusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.HadrosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ParasaurolophusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ProcompsognathusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TroodonEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.AchillobatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.BaryonyxEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CallovosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CoelurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.DracovenatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.EuoplocephalusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.HerrerasaurusEntity;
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
import jp.galtazo.server.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalType;

public class HerrerasaurusAnimal extends AbstractJSAnimal<HerrerasaurusEntity> {

    /**
     * This animal is given VelociraptorAnimations rather than an animator named for herrerasaurus.
     */
    public HerrerasaurusAnimal() {
        super("herrerasaurus");
        setAnimator(new VelociraptorAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<HerrerasaurusEntity> geneticProperties) {
        //Genetic properties
            // BASIC STAGES
            geneticProperties.addGrowthStageScaling(0.2f);
            // The stage sizes match the euoplocephalus class, but the stage scaling is 0.2 and the
            // next-stage scaling is 0.87. That is below 1, where the herbivore uses 1.75.
            geneticProperties.addGrowthStageSize(0.4f, 0.5f);
            // NEXT STAGES
            geneticProperties.addGrowthNextStageScaling(0.87f);
            // The (int) casts truncate the float tick counts; the 2-day stage limit and the 6-day
            // cap equal the euoplocephalus values.
            geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2.0f));
            geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6.0f));
        // Only the LEGACY_COSMETIC gene set is passed, where the euoplocephalus class passes none.
        geneticProperties.addSupportedGenes(JSGenetics.LEGACY_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<HerrerasaurusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // The int literals 2 and 1 widen to float for toTicksMCDays, so water lasts 2 days and
        // food 1, much shorter than the herbivore's 7 and 5.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1));
        // Of the two classes, only this carnivore sets a stalking speed multiplier.
        metabolismProperties.setStalkingSpeedMultiplier(0.7f);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<HerrerasaurusEntity> miscProperties) {
        //Misc properties
        miscProperties.setEra(Era.TRIASSIC);
        miscProperties.setMaxHeadRotation(20f, 46f);
        // Baby animations are enabled here and again through base.setBabyAnimations below, while
        // disableBabyGuidebook is a separate switch.
        miscProperties.setBabyAnimations();
        miscProperties.disableBabyGuidebook();
        miscProperties.setGuidebookScaling(new float[]{1.2f, 1.27f});
        // The first offset has x = -1 and the second x = 3.5; both have y = 0.
        miscProperties.setGuidebookOffset(new Vec2(-1, 0), new Vec2(3.5f, 0));
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_2);

        // The description joins three literals with +, and each continuation begins with a space
        // so the sentences stay apart; the quotes around the name's meaning are escaped.
        miscProperties.setGuideBookDescription("Herrerasaurus is likely a genus of saurischian dinosaur from the Late Triassic period." +
                " Measuring 6 m (20 ft) long and weighing around 350 kg (770 lb), this genus was one of the" +
                " earliest dinosaurs from the fossil record. Its name means \"Herrera's lizard\".");
        miscProperties.setGuideBookSource("Argentina");
        miscProperties.setGuideBookScientificName("H. ischigualastensis");
        miscProperties.setAdvancementTitle("Fast Mover, Beautiful Markings");
    }

    /**
     * The hunt list combines the Minecraft base classes AbstractVillager, Player, Monster and
     * Animal with named mod entities. EuoplocephalusEntity is among those entities, matching that
     * class's fear of HerrerasaurusEntity.
     */
    @Override
    protected void applySocialProperties(JSSocialGroupProperties<HerrerasaurusEntity> socialGroupProperties) {
        //Social targets
        socialGroupProperties.addHuntTargets(AbstractVillager.class, Player.class, Monster.class, Animal.class,
                VisitorEntity.class, DryosaurusEntity.class, GoatEntity.class, OstrichEntity.class, ParasaurolophusEntity.class,
                HadrosaurusEntity.class, ApatosaurusEntity.class, GallimimusEntity.class, ProcompsognathusEntity.class,
                CearadactylusEntity.class, VelociraptorEntity.class, MetriacanthosaurusEntity.class,
                EuoplocephalusEntity.class, StyracosaurusEntity.class, ProceratosaurusEntity.class, OthnielaEntity.class,
                MaiasauraEntity.class, MicroceratusEntity.class, CoelurusEntity.class, CallovosaurusEntity.class,
                ProtoceratopsEntity.class, AchillobatorEntity.class, BaryonyxEntity.class, HerrerasaurusEntity.class,
                DracovenatorEntity.class, CeratosaurusEntity.class);
        // Of these four feared predators, TyrannosaurusEntity, SpinosaurusEntity and
        // CarcharadontosaurusEntity are also in the euoplocephalus fear list; TroodonEntity is
        // feared only here.
        socialGroupProperties.addScaredOf(TroodonEntity.class, TyrannosaurusEntity.class, SpinosaurusEntity.class, CarcharadontosaurusEntity.class);
        socialGroupProperties.addHerdTargets(HerrerasaurusEntity.class);
        // The maximum is a plain 900, while the minimum is 64 * 6.25 = 400, so the minimum stays
        // below the maximum.
        socialGroupProperties.setMaxDistanceToPackLeader(900.0F);
        socialGroupProperties.setMinDistanceToPackLeader(64 * 6.25F);
        // Herds top out at 7, against 20 for euoplocephalus.
        socialGroupProperties.setMaxHerdSize(7);
        // Of the two classes, only this one sets a natural aggression value.
        socialGroupProperties.setNaturalAggression(0.2f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<HerrerasaurusEntity> itemProperties) {
        //Item Properties
        itemProperties.setEggtype(EggType.ALLIGATOR);
        // The colours are packed 0xRRGGBB integers, with a separate male pair on the next line.
        itemProperties.setSpawnEggColors(0x9E541D, 0xA22315);
        itemProperties.setSpawnEggColorsMale(0x29350D, 0x2B9B66);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<HerrerasaurusEntity> attributes,
            EntityBaseProperties<HerrerasaurusEntity> base) {
        //Traveler's Properties
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setMaxTurnRate(40);
        base.setTurnSmoothRate(0.4);
        base.setSizeDimorphism(80);
        base.setRenderScale(1.2f);
        // setAdultOnly is chained on the new locator, so the object passed to setLocator is
        // whatever setAdultOnly returns.
        base.setLocator(new JSAnimalBaseLocator<HerrerasaurusEntity>().setAdultOnly());
        // Baby animations are set on the base properties as well as through miscProperties above;
        // the euoplocephalus class calls only the misc version.
        base.setBabyAnimations();

        attributes.setPersistent();
        attributes.setWaterEfficiency(0.6f);
        attributes.setEntityFactory(HerrerasaurusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(145);
        attributes.setDimensions(1.75f, 2.7f);
        attributes.setTrackingRange(64.0);
        // Speed comes from JSUtils.kmhToSpeed(26), a conversion from 26 km/h, instead of a literal
        // such as the 0.12 used for euoplocephalus.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(26));
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(3);
        attributes.setAttackDamage(25);
        attributes.setAttackSpeed(2);
        attributes.setAttackKnockback(0.5);
        attributes.setFollowRange(64.0);
    }
}
