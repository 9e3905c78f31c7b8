/*
 * Configures the Ludodactylus species by overriding the property hooks of AbstractJSAnimal. The
 * constructor hands the "ludodactylus" id to the base class and attaches LudodactylusAnimations.
 * Each apply method then fills only the property object it is given with fixed values: growth,
 * metabolism, guidebook text, social groups, egg items and entity attributes. No hook reads a
 * setting written by another. Durations are written in in-game days and turned into integer ticks
 * through JSUtils.toTicksMCDays.
 */
package jp.galtazo.server.v2.animal.animals.extinct.avian;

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
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v1.animal.entity.extant.AlligatorEntity;
import jp.galtazo.server.v1.animal.entity.extant.GoatEntity;
import jp.galtazo.server.v1.animal.entity.extant.MosquitoEntity;
import jp.galtazo.server.v1.animal.entity.extant.OstrichEntity;
import jp.galtazo.server.v1.animal.entity.extant.ReedFrogEntity;
import jp.galtazo.server.v1.animal.entity.extinct.avian.CearadactylusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.avian.MeganeuraEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DilophosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DryosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.GallimimusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.HadrosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.ParasaurolophusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.StegosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TriceratopsEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TroodonEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.VelociraptorEntity;
import jp.galtazo.server.v2.animal.animations.extinct.avian.LudodactylusAnimations;
import jp.galtazo.server.v2.animal.entity.extinct.avian.LudodactylusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.AchillobatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CoelurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.EuoplocephalusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MaiasauraEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MetriacanthosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MicroceratusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.OthnielaEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProceratosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProtoceratopsEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.StyracosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.CeratosaurusEntity;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

/**
 * The type parameter binds every property object to LudodactylusEntity, so the entity factory and
 * herd classes below have to stay compatible with that entity type.
 */
public class LudodactylusAnimal extends AbstractJSAnimal<LudodactylusEntity> {

    /**
     * The id string is the only argument the base constructor gets. The animator is attached here
     * rather than in a hook, so it is set as soon as construction ends.
     */
    public LudodactylusAnimal() {
        super("ludodactylus");
        setAnimator(new LudodactylusAnimations());
    }
    /**
     * Each day count is converted and then cast to int, so any fractional tick is dropped. The
     * progress cap of 6 days is three times the 2-day per-stage maximum. addSupportedGenes is
     * called with no arguments here, whereas the Achillobator passes three JSGenetics values.
     */
    @Override
    protected void applyGeneticProperties(JSGeneticProperties<LudodactylusEntity> geneticProperties) {
        //Growth stages
        geneticProperties.addGrowthStageScaling(0.2f);
        // Both sizes are float divisions, 2f/5f = 0.4 and 5f/10f = 0.5. The f suffix matters,
        // since 2/5 in integer arithmetic would give 0.
        geneticProperties.addGrowthStageSize((2f / 5f), (5f / 10f));
        //next stage size
        geneticProperties.addGrowthNextStageScaling(0.9f);
        //max growth for the stage
        geneticProperties.addGrowthStageMaxGrowth( (int) JSUtils.toTicksMCDays(2) );
        //cap on growth to next stage before you need to eat food with growth
        geneticProperties.setGrowthProgressCap( (int) JSUtils.toTicksMCDays(6) );
        //Genetics
        geneticProperties.addSupportedGenes();
    }

    /**
     * The diet type and the Diets list are set independently: PISCIVORE for the type, CARNIVORE
     * for the list. Stamina at 0.9 days is the smallest of the three maxima set here.
     */
    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<LudodactylusEntity> metabolismProperties) {
        //Diet
        metabolismProperties.setDiet(AnimalDietType.PISCIVORE, Diets.CARNIVORE);
        //Stats
        metabolismProperties.setMaxStamina( (int) JSUtils.toTicksMCDays( 0.9f ) );
        // Water at 6 days lasts longer than food at 4.5 days; both pass through the same
        // day-to-tick conversion and int truncation.
        metabolismProperties.setMaxWater( (int) JSUtils.toTicksMCDays( 6f ) );
        metabolismProperties.setMaxFood( (int) JSUtils.toTicksMCDays( 4.5f ) );
    }

    /**
     * The guidebook scaling takes a two-element float array, and the offset takes two Vec2 values.
     * The first Vec2 is (-1.1, 0.5) and the second is (0, 0.07).
     */
    @Override
    protected void applyMiscProperties(JSMiscProperties<LudodactylusEntity> miscProperties) {
        //GUI Scaling
        miscProperties.setGuidebookScaling(new float[]{2f, 0.945f});
        // The baby guidebook entry is turned off even though baby animations are enabled a few
        // lines further down; the two settings are separate calls.
        miscProperties.disableBabyGuidebook();
        miscProperties.setGuidebookOffset(
                new Vec2(-1.1f, 0.5f),
                new Vec2(0, 0.07f)
        );
        //Random Stats
        miscProperties.setEra( Era.CRETACEOUS );
        // The two head rotation limits differ: the first, 90, is twice the second, 45.
        miscProperties.setMaxHeadRotation( 90f, 45f );
        miscProperties.setBabyAnimations();
        miscProperties.setExtinct();
        miscProperties.setVersion( Versions.VERSION_2 );
        // The escaped quotes inside the literal become plain quote marks in the guidebook text.
        miscProperties.setGuideBookDescription(
                "Ludodactylus (meaning \"play finger\") is a genus of anhanguerid pterodactyloid pterosaur from the Early Cretaceous period."
        );
        miscProperties.setGuideBookSource("Brazil");
        miscProperties.setGuideBookScientificName("Ludodactylus sibbicki");
        miscProperties.setAdvancementTitle("It's a Birdcage");
    }

    /**
     * The hunt list mixes broad vanilla classes (Player, AbstractVillager, Animal, Monster,
     * EnderDragon) with specific entity classes from several mod versions. LudodactylusEntity is
     * not named in it.
     */
    @Override
    protected void applySocialProperties(JSSocialGroupProperties<LudodactylusEntity> socialGroupProperties) {
        //Hunting Targets
        socialGroupProperties.addHuntTargets(
                Player.class, AbstractVillager.class, Animal.class, Monster.class, EnderDragon.class, VisitorEntity.class,
                GoatEntity.class,
                DryosaurusEntity.class, OstrichEntity.class, TriceratopsEntity.class, VelociraptorEntity.class,
                DilophosaurusEntity.class, DilophosaurusEntity.class, GallimimusEntity.class,
                HadrosaurusEntity.class, ParasaurolophusEntity.class,
                AlligatorEntity.class, CearadactylusEntity.class, MeganeuraEntity.class, MosquitoEntity.class,
                ReedFrogEntity.class, StegosaurusEntity.class, TroodonEntity.class,
                AchillobatorEntity.class, MetriacanthosaurusEntity.class, MicroceratusEntity.class,
                StyracosaurusEntity.class, OthnielaEntity.class, EuoplocephalusEntity.class, MaiasauraEntity.class,
                ProceratosaurusEntity.class, CoelurusEntity.class, ProtoceratopsEntity.class,
                CeratosaurusEntity.class
        );

        //Herd Animals
        socialGroupProperties.addHerdTargets( LudodactylusEntity.class );
        // A herd holds at most 5 members. The pack-leader distance band runs from a minimum of
        // 1200 to a maximum of 6000, with the minimum kept below the maximum.
        socialGroupProperties.setMaxHerdSize( 5 );
        socialGroupProperties.setMaxDistanceToPackLeader(6000f);
        socialGroupProperties.setMinDistanceToPackLeader(1200f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<LudodactylusEntity> itemProperties) {
        itemProperties.setEggtype( EggType.OSTRICH );
        // Each colour packs red, green and blue bytes into one int, with red in bits 16 to 23,
        // green in 8 to 15 and blue in 0 to 7. For example, 50<<16 is 3276800, 36<<8 is 9216, and
        // adding 24 gives 3286040.
        itemProperties.setSpawnEggColors( (50 << 16) | (36 << 8) | 24, (164 << 16) | (120 << 8) | 59 );//322418 A4783B
        // Male colours use the same packing. For example, 29<<16 is 1900544, 28<<8 is 7168, and
        // adding 22 gives 1907734.
        itemProperties.setSpawnEggColorsMale( (29 << 16) | (28 << 8) | 22, (136 << 16) | (137 << 8) | 131 );//1D1C16 888983
    }

    /**
     * base receives the JS-side settings and attributes receives the entity attribute values; both
     * are typed to LudodactylusEntity.
     */
    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<LudodactylusEntity> attributes, EntityBaseProperties<LudodactylusEntity> base) {
        //JS Properties
        base.setAnimalType( AnimalType.BIRD );
        base.setSizeClass( AnimalSizeClass.MEDIUM );
        base.setFov( 90D );
        base.setSizeDimorphism( 90D );
        base.setMaxTurnRate( 12D );
        base.setTurnSmoothRate( 0.325f );
        base.setRenderScale( 0.95f );
        // The male render scale of 1.225 is about 1.29 times the non-male 0.95.
        base.setRenderScaleMale( 1.225f );
        // The male dimensions, 1.9 by 2.8, are larger than the 1.7 by 2.6 set further down.
        base.setDimensionsMale( 1.9f, 2.8f );
        // The value stored is the one returned by setAdultOnly, called on the freshly built
        // locator.
        base.setLocator( new JSAnimalBaseLocator<LudodactylusEntity>().setAdultOnly() );
        base.setBabyAnimations();
        base.setSpecialRenderer();
        //Attributes
        attributes.setPersistent();
        // The constructor reference is what the attributes object uses to create
        // LudodactylusEntity instances. Its type must match the class type parameter.
        attributes.setEntityFactory( LudodactylusEntity::new );
        attributes.setEyeHeight( 0.9f );
        attributes.setCategory( MobCategory.CREATURE );
        attributes.setMaxHealth( 110D );
        attributes.setDimensions( 1.7f, 2.6f );
        //Movement speed
        attributes.setMovementSpeed( 0.185f );
        // The running multiplier of 1.2 applies to the base speed of 0.185; as a plain product
        // that is 0.222.
        attributes.setRunningSpeedMultiplier( 1.2f );
        //Flying speed
        attributes.setFlyingSpeed( 0.21f );
        attributes.setWaterEfficiency( 0.6f );
        //Bite damage
        attributes.setAttackDamage( 10D );
        attributes.setAttackSpeed( 1D );
        //Follow range
        attributes.setFollowRange( 128D );
        // Follow range and tracking range are both 128, twice the 64 that the Achillobator uses
        // for each.
        attributes.setTrackingRange( 128D );
    }
}
