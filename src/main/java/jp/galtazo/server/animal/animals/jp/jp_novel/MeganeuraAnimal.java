/*
 * Defines the Meganeura species through the same AbstractJSAnimal hooks, filling each supplied
 * properties object with fixed values. Unlike the herbivore setup, it installs species-specific
 * animations and behaviour, an insectivore diet extended by one extra item, seven cosmetic genes,
 * explicit corpse drops, and hunting targets alongside its fear list. It also sets a flying speed
 * and a tracking range, and it turns water off after setting a water limit. The class keeps no
 * state of its own.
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
import jp.galtazo.server.animal.animations.jp.jp_novel.MeganeuraAnimations;
import jp.galtazo.server.animal.entity.games.games_jpog.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp3.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.MeganeuraEntity;
import jp.galtazo.server.animal.entity.jw.jw1.BaryonyxEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.ButterflyEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.MosquitoEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.taskProviders.jp.jp_novel.MeganeuraaBehaviourSet;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.obj.SampleColour;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec2;

public class MeganeuraAnimal extends AbstractJSAnimal<MeganeuraEntity> {

    public MeganeuraAnimal(){
        super("meganeura");
        setAnimator(new MeganeuraAnimations());
        // The behaviour set is built with no arguments, unlike the five-number herbivore set used
        // by HadrosaurusAnimal.
        setTaskProvider(new MeganeuraaBehaviourSet());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<MeganeuraEntity> geneticProperties) {
        // Each growth add call is made once. The stage maximum and the progress cap are both 2
        // hours, so the cap equals the single stage's maximum. The next-stage scaling of 0.5 is
        // below 1, whereas Hadrosaurus uses 1.5, and the two stage-size numbers appear in the
        // reverse order from Hadrosaurus's 0.4 and 0.5.
        geneticProperties.addGrowthStageScaling(0.1F);
        geneticProperties.addGrowthNextStageScaling(0.5F);
        geneticProperties.addGrowthStageSize(0.5F, 0.4F);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(2));

        // Seven biome and style cosmetic genes are supported, against Hadrosaurus's single ocean
        // gene.
        geneticProperties.addSupportedGenes(
                JSGenetics.ARID_COSMETIC,
                JSGenetics.RAINFOREST_COSMETIC,
                JSGenetics.RIVER_COSMETIC,
                JSGenetics.TAIGA_COSMETIC,
                JSGenetics.TROPICAL_COSMETIC,
                JSGenetics.TUNDRA_COSMETIC,
                JSGenetics.VIVID_COSMETIC
        );
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<MeganeuraEntity> metabolismProperties) {
        //Diet
        metabolismProperties.setDiet(AnimalDietType.INSECTOVORE, () -> Diets.INSECTOVORE.get().addItem(Items.f_42581_));
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1));
        // Water is disabled after its two-day limit is set, while food stays limited to one day.
        metabolismProperties.disableWater();
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<MeganeuraEntity> miscProperties) {
        //Guidebook
        miscProperties.setGuidebookScaling(new float[]{4.5F, 4.4F});
        miscProperties.setGuidebookOffset(new Vec2(0.57F, 0.0F), new Vec2(1.05F, 0.095F));
        //Corpse drops
        miscProperties.setCorpseMeatDrops(1, 1);
        miscProperties.setCorpseDropTimes(1);
        miscProperties.setCorpseBoneDrops(0, 1);
        miscProperties.setEra(Era.CARBONIFEROUS);
        miscProperties.setMaxHeadRotation(25, 30);
        // Baby animations are enabled both here on the misc properties and later on the base
        // properties, whereas Hadrosaurus sets them only here.
        miscProperties.setBabyAnimations();
        //Etc
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.JP_NOVEL);
        miscProperties.setGuideBookDescription("A giant predatory insect from the Carboniferous period with a wingspan of up to 70 cm. It resembled a modern dragonfly but lived in a high-oxygen atmosphere that allowed insects to grow much larger than today.");
        miscProperties.setGuideBookSource("France");
        miscProperties.setGuideBookScientificName("Meganeura monyi");
        miscProperties.setAdvancementTitle("Look At The Size Of It");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<MeganeuraEntity> socialGroupProperties) {
        //Social
        socialGroupProperties.addScaredOf(
                VelociraptorEntity.class,
                TroodonEntity.class,
                DilophosaurusEntity.class,
                TyrannosaurusEntity.class,
                AchillobatorEntity.class,
                BaryonyxEntity.class,
                MetriacanthosaurusEntity.class,
                SpinosaurusEntity.class,
                CarcharadontosaurusEntity.class
        );
        // This species both flees the nine predators above and hunts two small insect classes,
        // which fits the insectivore diet.
        socialGroupProperties.addHuntTargets(MosquitoEntity.class, ButterflyEntity.class);
        // Both leader distances are 0 and no herd targets are added, unlike Hadrosaurus's herd
        // pool and 800 to 3200 range.
        socialGroupProperties.setMaxDistanceToPackLeader(0);
        socialGroupProperties.setMinDistanceToPackLeader(0);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<MeganeuraEntity> itemProperties) {
        //Items
        itemProperties.setEggtype(EggType.SPIDER);
        // Only one colour pair is given, with no male variant. The insect sample colour and the
        // plushie flag are set only in this species.
        itemProperties.setSpawnEggColors(0x448200, 0x11807C);
        itemProperties.setSampleColour(SampleColour.INSECT);
        itemProperties.setHasPlushie(true);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<MeganeuraEntity> attributes, EntityBaseProperties<MeganeuraEntity> base) {
        // Set as a small insect with a faster turn rate of 32 and a render scale of 0.3.
        base.setAnimalType(AnimalType.INSECT);
        base.setSizeClass(AnimalSizeClass.SMALL);
        base.setFov(90);
        base.setMaxTurnRate(32);
        base.setTurnSmoothRate(0.5F);
        base.setRenderScale(0.3F);
        // The locator is built with false, whereas Hadrosaurus uses the no-argument form.
        base.setLocator(new JSAnimalBaseLocator<>(false));
        base.setBabyAnimations();
        //Attributes
        attributes.setPersistent();
        // The constructor reference must produce MeganeuraEntity to match the type parameter.
        attributes.setEntityFactory(MeganeuraEntity::new);
        attributes.setEyeHeight(0.8F);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(10);
        attributes.setDimensions(1, 0.4F);
        attributes.setMovementSpeed(0.2F);
        attributes.setRunningSpeedMultiplier(1.2F);
        // A flying speed is set only for this species, next to a 0.2 ground speed and a 1.2
        // running multiplier.
        attributes.setFlyingSpeed(0.185F);
        attributes.setAttackDamage(4);
        attributes.setAttackSpeed(1F);
        // Knockback is 0, so its 4-damage attack does not push targets back.
        attributes.setAttackKnockback(0F);
        attributes.setFollowRange(64F);
        attributes.setPathfindingRange(128F);
        // A tracking range is set only here, equal to the 64 follow range.
        attributes.setTrackingRange(64F);
    }
}
