/*
 * Configures the Achillobator species through the same AbstractJSAnimal hooks. The constructor
 * hands the "achillobator" id to the base class but reuses VelociraptorAnimations. Each apply
 * method fills only its own property object with fixed values. Beyond the usual settings it adds
 * three supported genes, a stalking speed multiplier, a red paddock sign override, a list of
 * species it is scared of and a natural aggression override. Movement speed comes from a km/h
 * figure through JSUtils.kmhToSpeed, while day-based durations go through JSUtils.toTicksMCDays
 * and are truncated by an int cast.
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
import jp.galtazo.server.base.entity.obj.sign.PaddockSignColor;
import jp.galtazo.server.base.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.base.generic.Versions;
import jp.galtazo.server.base.generic.gene.JSGenetics;
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v1.animal.animations.extinct.terrestial.VelociraptorAnimations;
import jp.galtazo.server.v1.animal.entity.extant.GoatEntity;
import jp.galtazo.server.v1.animal.entity.extant.OstrichEntity;
import jp.galtazo.server.v1.animal.entity.extinct.avian.CearadactylusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.ApatosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DryosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.GallimimusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.HadrosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.ParasaurolophusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.ProcompsognathusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TroodonEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TyrannosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.VelociraptorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.AchillobatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.BaryonyxEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CallovosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CoelurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.EuoplocephalusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.HerrerasaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MaiasauraEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MetriacanthosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MicroceratusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.OthnielaEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProceratosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProtoceratopsEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.StyracosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.CeratosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.SpinosaurusEntity;
import jp.galtazo.server.v5_5.animal.entity.extinct.terrestial.CarcharadontosaurusEntity;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalType;

/**
 * All property objects are typed to AchillobatorEntity, so the factory and herd settings must stay
 * compatible with it.
 */
public class AchillobatorAnimal extends AbstractJSAnimal<AchillobatorEntity> {

    public AchillobatorAnimal() {
        super("achillobator");
        // Animations are shared with Velociraptor rather than coming from an Achillobator-specific
        // class. VelociraptorEntity is also one of the herd targets set below.
        setAnimator(new VelociraptorAnimations());
    }

    /**
     * Stage scaling here is 0.1 and next-stage scaling 0.87, both lower than the Ludodactylus
     * values of 0.2 and 0.9. The 6-day progress cap is three times the 2-day per-stage maximum.
     */
    @Override
    protected void applyGeneticProperties(JSGeneticProperties<AchillobatorEntity> geneticProperties) {
        //Growth stages
        geneticProperties.addGrowthStageScaling(0.1f);
        // Both sizes are float divisions, 2f/5f = 0.4 and 5f/10f = 0.5. Without the f suffix,
        // integer division would yield 0.
        geneticProperties.addGrowthStageSize((2f / 5f), (5f / 10f));
        //next stage size
        geneticProperties.addGrowthNextStageScaling(0.87f);
        //max growth for the stage
        geneticProperties.addGrowthStageMaxGrowth( (int) JSUtils.toTicksMCDays(2) );
        //cap on growth to next stage before you need to eat food with growth
        geneticProperties.setGrowthProgressCap( (int) JSUtils.toTicksMCDays(6) );
        //Genetics
        geneticProperties.addSupportedGenes(JSGenetics.CHAOS_EFFECT_COSMETIC, JSGenetics.RAINFOREST_COSMETIC, JSGenetics.LUX);
    }

    /**
     * Only the water and food maxima are set here, and setMaxStamina is not called. Food at 1 day
     * is half of water at 2 days, with each converted to ticks and truncated to int.
     */
    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<AchillobatorEntity> metabolismProperties) {
        //Diet
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        //Stats
        metabolismProperties.setMaxWater( (int) JSUtils.toTicksMCDays( 2f ) );
        // The stalking speed multiplier of 0.7 is set in the metabolism hook rather than among the
        // movement attributes.
        metabolismProperties.setMaxFood( (int) JSUtils.toTicksMCDays( 1f ) );
        //Misc
        metabolismProperties.setStalkingSpeedMultiplier( 0.7f );
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<AchillobatorEntity> miscProperties) {
        //Misc
        miscProperties.setEra( Era.CRETACEOUS );
        // Unlike the Ludodactylus, the second head rotation limit (46) is larger than the first
        // (20).
        miscProperties.setMaxHeadRotation( 20f, 46f );
        miscProperties.setBabyAnimations();
        //GUI Scaling
        miscProperties.setGuidebookScaling(new float[]{2f, 1.7f});
        // Both guidebook offsets are given explicitly; the second Vec2 is (0, 0).
        miscProperties.setGuidebookOffset(
                new Vec2(-1, 0),
                new Vec2(0, 0)
        );
        //Misc
        miscProperties.setExtinct();
        // A sign colour override is set here, and the Ludodactylus sets none.
        miscProperties.setSignColorOverride(PaddockSignColor.RED);
        miscProperties.setVersion( Versions.VERSION_2 );
        // The two string pieces are joined with +, so the space at the end of the first piece is
        // what separates "dromaeosaurid" from "theropod".
        miscProperties.setGuideBookDescription(
                "Achillobator meaning \"Achilles hero\" is a genus of large dromaeosaurid " +
                        "theropod dinosaur that lived during the Late Cretaceous period."
        );
        miscProperties.setGuideBookSource("China, Mongolia");
        miscProperties.setGuideBookScientificName("Achillobator giganticus");
        miscProperties.setAdvancementTitle("Population: 37");
    }

    /**
     * Hunt targets combine broad vanilla classes with specific entities. The scared-of list is a
     * separate call, and none of its six classes is named in the hunt list. Natural aggression is
     * overridden to 0.2 at the end of this method.
     */
    @Override
    protected void applySocialProperties(JSSocialGroupProperties<AchillobatorEntity> socialGroupProperties) {
        //Hunting Targets
        socialGroupProperties.addHuntTargets(
                AbstractVillager.class, Player.class, Monster.class, Animal.class, VisitorEntity.class,
                DryosaurusEntity.class, GoatEntity.class, OstrichEntity.class, ParasaurolophusEntity.class,
                HadrosaurusEntity.class, ApatosaurusEntity.class, GallimimusEntity.class, ProcompsognathusEntity.class,
                CearadactylusEntity.class, MetriacanthosaurusEntity.class, EuoplocephalusEntity.class,
                StyracosaurusEntity.class, ProceratosaurusEntity.class, OthnielaEntity.class, MaiasauraEntity.class,
                MicroceratusEntity.class, CoelurusEntity.class, CallovosaurusEntity.class, ProtoceratopsEntity.class,
                CeratosaurusEntity.class
        );
        //Known enemies
        socialGroupProperties.addScaredOf(
                TroodonEntity.class, TyrannosaurusEntity.class, BaryonyxEntity.class, HerrerasaurusEntity.class,
                SpinosaurusEntity.class, CarcharadontosaurusEntity.class
        );
        //Herd members
        socialGroupProperties.addHerdTargets( AchillobatorEntity.class, VelociraptorEntity.class );
        // VelociraptorEntity is a herd target alongside AchillobatorEntity, and herds hold up to
        // 7. The leader distance band runs from a minimum of 400 to a maximum of 900.
        socialGroupProperties.setMaxDistanceToPackLeader(900f);
        socialGroupProperties.setMinDistanceToPackLeader(400f);
        socialGroupProperties.setMaxHerdSize(7);
        //Overrides
        socialGroupProperties.setNaturalAggression( 0.2f );
    }

    @Override
    protected void applyItemProperties(JSItemProperties<AchillobatorEntity> itemProperties) {
        // The egg type is ALLIGATOR, where the Ludodactylus uses OSTRICH.
        itemProperties.setEggtype(EggType.ALLIGATOR);
        // Each colour packs red, green and blue bytes into one int. For example, 214<<16 is
        // 14024704, 183<<8 is 46848, and adding 112 gives 14071664.
        itemProperties.setSpawnEggColors( (214 << 16) | (183 << 8) | 112, (104 << 16) | (70 << 8) | 32 );//D6B770 684620
        // Male egg colours use the same packing. For example, 145<<16 | 130<<8 | 44 gives 9536044.
        itemProperties.setSpawnEggColorsMale( (145 << 16) | (130 << 8) | 44, (124 << 16) | (68 << 8) | 31 );//91822C 7C441F
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<AchillobatorEntity> attributes, EntityBaseProperties<AchillobatorEntity> base) {
        //JS Properties
        base.setAnimalType( AnimalType.REPTILE );
        base.setFov( 90D );
        // The maximum turn rate of 9 is below the Ludodactylus value of 12, while the smoothing
        // rate of 0.45 is higher than its 0.325.
        base.setMaxTurnRate( 9D );
        base.setSizeDimorphism( 60D );
        base.setTurnSmoothRate( 0.45f );
        // Only one render scale and one set of dimensions are given, with no male variants,
        // although size dimorphism is set to 60.
        base.setRenderScale( 0.76f );
        // The locator is built without setAdultOnly. The diamond lets Java infer
        // AchillobatorEntity from the parameter type.
        base.setLocator( new JSAnimalBaseLocator<>() );
        base.setBabyAnimations();
        //Attributes
        attributes.setPersistent();
        // The constructor reference is what the attributes object uses to create
        // AchillobatorEntity instances.
        attributes.setEntityFactory( AchillobatorEntity::new );
        attributes.setEyeHeight( 0.95f );
        attributes.setCategory( MobCategory.CREATURE );
        attributes.setMaxHealth( 90D );
        attributes.setDimensions( 0.75f, 1.4f );
        // Tracking range and follow range are both 64.
        attributes.setTrackingRange( 64D );
        //Movement speed
        attributes.setMovementSpeed( JSUtils.kmhToSpeed(25.5D));
        attributes.setWaterEfficiency( 0.8f );
        // The running multiplier of 3.25 scales the speed derived from 25.5 km/h above.
        attributes.setRunningSpeedMultiplier( 3.25f );
        //Attack
        attributes.setAttackDamage( 17D );
        // Attack speed 2 and knockback 0.5 accompany the 17 damage. The Ludodactylus sets no
        // knockback.
        attributes.setAttackSpeed( 2D );
        attributes.setAttackKnockback( 0.5D );
        //Follow range
        attributes.setFollowRange( 64D );
    }
}
