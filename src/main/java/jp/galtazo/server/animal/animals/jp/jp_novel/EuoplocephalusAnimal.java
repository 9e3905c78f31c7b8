/*
 * Defines the euoplocephalus species as a herbivore configuration on top of AbstractJSAnimal. The
 * constructor supplies the id, a basic herbivore animator and its own behaviour set. Each
 * overridden apply method fills one holder given by the base class: growth and cosmetic genes,
 * diet and capacities, guidebook and misc flags, herd and fear lists, egg and spawn-egg data, and
 * travelers attributes. No state is kept in the class itself. It has no setDefaultGenes call, so
 * only the supported cosmetic genes are declared.
 */
package jp.galtazo.server.animal.animals.jp.jp_novel;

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
import jp.galtazo.server.animal.entity.jp.jp1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.DracovenatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.EuoplocephalusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.BaryonyxEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.taskProviders.jp.jp_novel.EuoplocephalusBehaviourSet;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

public class EuoplocephalusAnimal extends AbstractJSAnimal<EuoplocephalusEntity> {

    /**
     * The id is passed to the base first; the animator and task provider are new objects attached
     * per instance.
     */
    public EuoplocephalusAnimal() {
        super("euoplocephalus");
        setAnimator(new BasicHerbivoreAnimations<>());
        setTaskProvider(new EuoplocephalusBehaviourSet());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<EuoplocephalusEntity> geneticProperties) {

        geneticProperties.addGrowthStageScaling(0.15F);
        geneticProperties.addGrowthStageSize(0.4F, 0.5F);
        // The next-stage scaling of 1.75 is above 1, unlike the other growth factors set here.
        geneticProperties.addGrowthNextStageScaling(1.75F);
        // Both durations are truncated to int after conversion; toTickHours accepts the fractional
        // 7.5F, and the 7.5-hour cap exceeds the 4-hour per-stage maximum.
        geneticProperties.addGrowthStageMaxGrowth( (int) JSUtils.toTickHours(4));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(7.5F));

        // Only the egg's rendered size is raised, to 1.4.
        geneticProperties.setEggRenderScale(1.4F);

        geneticProperties.addSupportedGenes(JSGenetics.TUNDRA_COSMETIC, JSGenetics.CHAOS_EFFECT_COSMETIC);

    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<EuoplocephalusEntity> metabolismProperties) {

        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // Water capacity of 7 MC days is set above the food capacity of 5, both truncated to int
        // ticks.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(7));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(5));

    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<EuoplocephalusEntity> miscProperties) {

        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(25.0F, 30F);
        miscProperties.setGuidebookScaling(new float[]{5.0F, 1.8F});
        miscProperties.setGuidebookOffset(new Vec2(0.4F, 0), new Vec2(3.32F, 0));
        // A machine scale of 0.8 is set alongside the guidebook scaling array {5.0, 1.8} and its
        // two Vec2 offsets.
        miscProperties.setMachineScale(0.8F);
        miscProperties.setBabyAnimations();
        // The guidebook pose is enabled here, and baby animations are set only on this misc
        // holder, not on the base holder.
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.JP_NOVEL);
        // The car-attack flag is given as an explicit boolean true.
        miscProperties.setAttacksCar(true);

        miscProperties.setGuideBookDescription("Euoplocephalus is a genus of large herbivorous ankylosaurid dinosaurs, living during the Late Cretaceous of Canada. It has only one named species, Euoplocephalus tutus.");
        miscProperties.setGuideBookSource("North America");
        miscProperties.setGuideBookScientificName("Euoplocephalus tutus");
        miscProperties.setAdvancementTitle("Within this Burning Forest");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<EuoplocephalusEntity> socialGroupProperties) {

        // The species herds only with its own entity class.
        socialGroupProperties.addHerdTargets(EuoplocephalusEntity.class);

        // Eleven predator classes are listed in one varargs call; any entity class passed here
        // counts as a fear source.
        socialGroupProperties.addScaredOf(
                TyrannosaurusEntity.class,
                VelociraptorEntity.class,
                DilophosaurusEntity.class,
                BaryonyxEntity.class,
                MetriacanthosaurusEntity.class,
                DracovenatorEntity.class,
                AchillobatorEntity.class,
                HerrerasaurusEntity.class,
                CeratosaurusEntity.class,
                SpinosaurusEntity.class,
                CarcharadontosaurusEntity.class
        );

        // Herds allow up to 20 members, with a pack-leader distance window from 800 up to 3200.
        socialGroupProperties.setMaxHerdSize(20);
        socialGroupProperties.setMaxDistanceToPackLeader(3200);
        socialGroupProperties.setMinDistanceToPackLeader(800);

    }

    @Override
    protected void applyItemProperties(JSItemProperties<EuoplocephalusEntity> itemProperties) {

        itemProperties.setEggtype(EggType.OSTRICH);
        // The female and male spawn-egg pairs share no colour value.
        itemProperties.setSpawnEggColors(0x956242, 0x814531);
        itemProperties.setSpawnEggColorsMale(0xa8512c, 0x5b2a18);

    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<EuoplocephalusEntity> attributes,
                                            EntityBaseProperties<EuoplocephalusEntity> base) {

        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90.0);
        base.setMaxTurnRate(30.0);
        base.setSizeDimorphism(50);
        // A MEDIUM size class is set here together with a render scale of 1.175.
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        base.setTurnSmoothRate(0.6F);
        base.setRenderScale(1.175F);
        // The locator is created through the diamond operator with no adult-only restriction, so
        // it is not limited the way setAdultOnly would limit it.
        base.setLocator( new JSAnimalBaseLocator<>() );

        attributes.setPersistent();
        attributes.setEntityFactory(EuoplocephalusEntity::new);
        attributes.setEyeHeight(0.9f);
        attributes.setCategory(MobCategory.CREATURE);
        // Float literals such as 180.0f are passed here, while the setter call pattern is
        // otherwise the same as for other species.
        attributes.setMaxHealth(180.0f);
        attributes.setDimensions(1.4f, 1.45f);
        // Movement speed is a raw value of 0.12 rather than a km/h figure passed through
        // JSUtils.kmhToSpeed, and running uses the 1.8 multiplier set below.
        attributes.setMovementSpeed(0.12f);
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(1.8F);
        // A high attack damage of 37.5 is paired with zero knockback and an attack speed of 1.
        attributes.setAttackDamage(37.5f);
        attributes.setAttackSpeed(1);
        attributes.setAttackKnockback(0);
        // The follow and tracking ranges are 64, and the pathfinding range of 128 is twice that.
        attributes.setFollowRange(64);
        attributes.setPathfindingRange(128);
        attributes.setTrackingRange(64);

    }
}
