/*
 * Configures the Achillobator species as a set of fixed values and holds no fields of its own. The
 * constructor gives the base class the id "achillobator" and attaches raptor-style animations and
 * behaviour. Each overridden apply method then receives one property holder typed to
 * AchillobatorEntity and fills it with literal arguments. The generic parameter ties every holder,
 * the hunt and herd lists and the entity factory to one entity type, so the compiler rejects a
 * factory that builds a different entity.
 */
package jp.galtazo.server.animal.animals.jp.jp_novel;

import collinvht.travelers.server.animal.obj.attributes.EntityAttributeProperties;
import collinvht.travelers.server.animal.obj.attributes.EntityBaseProperties;
import collinvht.travelers.server.animal.obj.misc.AnimalType;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.obj.RaptorLikeAnimations;
import jp.galtazo.server.animal.entity.games.games_jpog.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jpog.DryosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jpog.StyracosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jwe.MaiasauraEntity;
import jp.galtazo.server.animal.entity.jp.jp1.GallimimusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp2.ParasaurolophusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CallovosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CearadactylusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CoelurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.EuoplocephalusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.HadrosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.OthnielaEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.ProcompsognathusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.ApatosaurusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.BaryonyxEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MicroceratusEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.GoatEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.OstrichEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.entity.toys.toys_m.ProtoceratopsEntity;
import jp.galtazo.server.animal.taskProviders.JSRaptorLikeBehaviourSet;
import jp.galtazo.server.entity.obj.sign.PaddockSignColor;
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

public class AchillobatorAnimal extends AbstractJSAnimal<AchillobatorEntity> {
    public AchillobatorAnimal() {
        // The id is the only string this class hands to the base class, and it repeats the
        // lowercase species name used by the class and entity names.
        super("achillobator");
        // The animator and the task provider both come from the raptor-like family;
        // CallovosaurusAnimal swaps both for its herbivore and grazing-herd counterparts.
        this.setAnimator(new RaptorLikeAnimations<>());
        this.setTaskProvider(new JSRaptorLikeBehaviourSet<>());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<AchillobatorEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.1f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.87f);
        // Both durations go through JSUtils.toTickHours and are then cast to int, which drops any
        // fractional tick; the 4-hour stage limit stays below the 7-hour cap, the same ordering
        // CallovosaurusAnimal keeps with 2 and 3.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(4f));
        geneticProperties.setGrowthProgressCap((int)JSUtils.toTickHours(7f));

        // Varargs call with four gene constants; CallovosaurusAnimal makes the same call with an
        // empty argument list.
        geneticProperties.addSupportedGenes(
                JSGenetics.CHAOS_EFFECT_COSMETIC,
                JSGenetics.LEGACY_COSMETIC,
                JSGenetics.RAINFOREST_COSMETIC,
                JSGenetics.LUX
        );
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<AchillobatorEntity> metabolismProperties) {
        // The diet category and the diet table are passed separately, and both name the carnivore
        // diet here.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // Water is given twice the day count of food; the int cast truncates whatever tick count
        // the conversion returns.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2f));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1f));
        metabolismProperties.setStalkingSpeedMultiplier(0.7f);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<AchillobatorEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        // The same pair of head rotation limits is used by CallovosaurusAnimal.
        miscProperties.setMaxHeadRotation(20f, 46f);
        miscProperties.setBabyAnimations();
        // The guidebook scaling is a two-element array and the offset is two Vec2 values;
        // CallovosaurusAnimal uses 6 and 3.7 with smaller x offsets.
        miscProperties.setGuidebookScaling(new float[] {4.25f, 2.1f});
        miscProperties.setGuidebookOffset(new Vec2(0.5f, 0f), new Vec2(2.5f, 0f));
        miscProperties.setExtinct();
        // Only this species sets a paddock sign override; CallovosaurusAnimal makes no such call
        // and leaves whatever the base class provides.
        miscProperties.setSignColorOverride(PaddockSignColor.RED);
        miscProperties.setVersion(Versions.JP_NOVEL);
        miscProperties.setGuideBookDescription("Achillobator meaning \"Achilles hero\" is a genus of large dromaeosaurid theropod dinosaur that lived during the Late Cretaceous period.");
        miscProperties.setGuideBookSource("Mongolia");
        miscProperties.setGuideBookScientificName("Achillobator giganticus");
        miscProperties.setAdvancementTitle("Population: 37");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<AchillobatorEntity> socialGroupProperties) {
        // The list mixes broad game classes (villagers, players, monsters, animals) with specific
        // project entities. It includes CallovosaurusEntity, whose own scared-of list names
        // AchillobatorEntity, so the two species form a predator and prey pair. It also includes
        // Metriacanthosaurus, Proceratosaurus and Ceratosaurus, all three of which
        // CallovosaurusAnimal lists as threats.
        socialGroupProperties.addHuntTargets(
                AbstractVillager.class,
                Player.class,
                Monster.class,
                Animal.class,
                VisitorEntity.class,
                DryosaurusEntity.class,
                GoatEntity.class,
                OstrichEntity.class,
                ParasaurolophusEntity.class,
                HadrosaurusEntity.class,
                ApatosaurusEntity.class,
                GallimimusEntity.class,
                ProcompsognathusEntity.class,
                CearadactylusEntity.class,
                MetriacanthosaurusEntity.class,
                EuoplocephalusEntity.class,
                StyracosaurusEntity.class,
                ProceratosaurusEntity.class,
                OthnielaEntity.class,
                MaiasauraEntity.class,
                MicroceratusEntity.class,
                CoelurusEntity.class,
                CallovosaurusEntity.class,
                ProtoceratopsEntity.class,
                CeratosaurusEntity.class
        );
        // All six classes here also appear in CallovosaurusAnimal's scared-of list, so no species
        // in this list is feared by Achillobator and ignored by Callovosaurus.
        socialGroupProperties.addScaredOf(
                TroodonEntity.class,
                TyrannosaurusEntity.class,
                BaryonyxEntity.class,
                HerrerasaurusEntity.class,
                SpinosaurusEntity.class,
                CarcharadontosaurusEntity.class
        );
        // Listing VelociraptorEntity beside its own class lets the two raptor types count as herd
        // partners.
        socialGroupProperties.addHerdTargets(
                AchillobatorEntity.class,
                VelociraptorEntity.class
        );
        // The maximum distance of 900 sits above the minimum of 400, and CallovosaurusAnimal uses
        // the same pair.
        socialGroupProperties.setMaxDistanceToPackLeader(900f);
        socialGroupProperties.setMinDistanceToPackLeader(400f);
        // The herd size cap of 7 and the aggression of 0.2 match CallovosaurusAnimal exactly.
        socialGroupProperties.setMaxHerdSize(7);
        socialGroupProperties.setNaturalAggression(0.2f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<AchillobatorEntity> itemProperties) {
        // Each color call takes two packed color ints, and the male variant gets a separate pair.
        itemProperties.setEggtype(EggType.ALLIGATOR);
        itemProperties.setSpawnEggColors(14071664, 6833696);
        itemProperties.setSpawnEggColorsMale(9536044, 8143903);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<AchillobatorEntity> attributes, EntityBaseProperties<AchillobatorEntity> base) {
        // The base holder takes animal type, view, turning, size and render settings, while the
        // attributes holder below takes the entity factory and combat and movement stats.
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setMaxTurnRate(55);
        // The size dimorphism of 40 is higher than CallovosaurusAnimal's 25.
        base.setSizeDimorphism(40);
        base.setTurnSmoothRate(0.45f);
        // The render scale of 0.76 differs from CallovosaurusAnimal's 0.5, while both pass the
        // same 0.75 by 1.4 dimensions.
        base.setRenderScale(0.76f);
        base.setLocator(new JSAnimalBaseLocator<>());
        base.setBabyAnimations();

        attributes.setPersistent();

        // The constructor reference must build AchillobatorEntity because the holder is typed to
        // it.
        attributes.setEntityFactory(AchillobatorEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        // The max health of 90 and the attack damage of 17 compare with 30 and 4 for
        // CallovosaurusAnimal.
        attributes.setMaxHealth(90);
        attributes.setDimensions(0.75, 1.4f);
        attributes.setTrackingRange(64);
        // The base speed of 25.5 km/h is nearly CallovosaurusAnimal's 26, so the gap between the
        // two species comes from the running multiplier of 3.25 against 1.9.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(25.5f));
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(3.25f);
        attributes.setAttackDamage(17);
        attributes.setAttackSpeed(2.0F);
        attributes.setAttackKnockback(0.5D);
        // The pathfinding range is twice the follow range, and the follow range equals the
        // tracking range of 64.
        attributes.setFollowRange(64);
        attributes.setPathfindingRange(128);
    }
}
