/*
 * Configures the Postosuchus species on AbstractJSAnimal, with PostosuchusEntity as its type
 * argument. The constructor chooses a raptor-style animator and a small-carnivore behaviour set.
 * Each overridden hook writes fixed values into one property object typed to that entity. The
 * social hook is the longest: it lists hunt targets that mix vanilla base classes with mod entity
 * classes, a separate list of feared classes, and the species itself as its herd target. The other
 * hooks set growth, a carnivore diet, guidebook text, egg colours, and combat, movement and
 * pathing attributes.
 */
package jp.galtazo.server.animal.animals.toys.toys_m;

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
import jp.galtazo.server.animal.entity.games.games_jpog.DryosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp2.CompsognathusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.DracovenatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.OthnielaEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.ProcompsognathusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.BaryonyxEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MicroceratusEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.BasiliskEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.GoatEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.OstrichEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.entity.toys.toys_m.PostosuchusEntity;
import jp.galtazo.server.animal.taskProviders.JSSmallCarnivoreBehaviourSet;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

public class PostosuchusAnimal extends AbstractJSAnimal<PostosuchusEntity> {
    public PostosuchusAnimal() {
        super("postosuchus");

        // RaptorLikeAnimations is a shared animation class, and the diamond infers
        // PostosuchusEntity as its type argument.
        this.setAnimator(new RaptorLikeAnimations<>());
        // Three positional integers configure the behaviour set. Their meaning is defined inside
        // JSSmallCarnivoreBehaviourSet.
        this.setTaskProvider(new JSSmallCarnivoreBehaviourSet<>(30, 16, 9));
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<PostosuchusEntity> geneticProperties) {
        // The growth scaling and size match Minmi. The stage maximum is 3.5 hours against a cap of
        // 5.5 hours, and both are truncated to int.
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.87f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(3.5f));

        // Unlike the Tapejara and Minmi hooks, this one has no addSupportedGenes call after the
        // cap.
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(5.5f));
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<PostosuchusEntity> metabolismProperties) {
        // Both the diet type and the food list are carnivore here, unlike Tapejara, whose type is
        // piscivore.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2f));
        // Water lasts two Minecraft days and food one, the same as Minmi, and each is truncated by
        // the (int) cast.
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1f));

        metabolismProperties.setStalkingSpeedMultiplier(0.7f);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<PostosuchusEntity> miscProperties) {

        miscProperties.setGuideBookSource("United States");
        miscProperties.setGuideBookScientificName("Postosuchus kirkpatricki");
        miscProperties.setGuideBookDescription("Postosuchus is an extinct genus of rauisuchid reptile that lived in what is now North America during the Late Triassic. It was one of the apex predators of its area, being much larger than the newly arrived dinosaur predators of its time such as Coelophysis.");

        miscProperties.setAdvancementTitle("New Blood");
        // This species is set in the Triassic, while the other two species in this document are
        // Cretaceous.
        miscProperties.setEra(Era.TRIASSIC);
        miscProperties.setMaxHeadRotation(20, 46);
        miscProperties.setBabyAnimations();

        // The two guidebook scaling floats go with the two Vec2 offsets set on the next line.
        miscProperties.setGuidebookScaling(new float[] {1.2f, 2f});
        miscProperties.setGuidebookOffset(new Vec2(-1f, 0), new Vec2(2f, 0));
        miscProperties.setExtinct();
        miscProperties.disableBabyGuidebook();
        miscProperties.setExperimental(true);
        // Versions.TOYS_M matches the toys_m package of this class.
        miscProperties.setVersion(Versions.TOYS_M);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<PostosuchusEntity> socialGroupProperties) {
        // Hunt targets are given as classes. The list starts with the vanilla types Player,
        // Animal, Monster and AbstractVillager, then adds mod entity classes imported from several
        // packages.
        socialGroupProperties.addHuntTargets(
                Player.class,
                Animal.class,
                Monster.class,
                AbstractVillager.class,
                DryosaurusEntity.class,
                BasiliskEntity.class,
                GoatEntity.class,
                OstrichEntity.class,
                ProcompsognathusEntity.class,
                MicroceratusEntity.class,
                OthnielaEntity.class,
                MicroceratusEntity.class,
                CompsognathusEntity.class
        );
        // The feared list holds ten entity classes. None of them is named in the hunt list above.
        socialGroupProperties.addScaredOf(
                VelociraptorEntity.class,
                TroodonEntity.class,
                DilophosaurusEntity.class,
                TyrannosaurusEntity.class,
                ProceratosaurusEntity.class,
                HerrerasaurusEntity.class,
                DracovenatorEntity.class,
                AchillobatorEntity.class,
                BaryonyxEntity.class ,
                MetriacanthosaurusEntity.class
        );
        // Naming its own class as the herd target lets Postosuchus group with its kind, up to the
        // herd size of 7 set below.
        socialGroupProperties.addHerdTargets(PostosuchusEntity.class);

        // The leader distance band of 400 to 900, the herd size of 7 and the aggression of 0.2 are
        // the same values Minmi uses.
        socialGroupProperties.setMaxDistanceToPackLeader(900.0f);
        socialGroupProperties.setMinDistanceToPackLeader(400.0f);
        socialGroupProperties.setMaxHerdSize(7);
        socialGroupProperties.setNaturalAggression(0.2f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<PostosuchusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.ALLIGATOR);
        // The default and male spawn-egg colour pairs are set separately, each as two int hex
        // literals.
        itemProperties.setSpawnEggColors(0xAD9C58, 0x465120);
        itemProperties.setSpawnEggColorsMale(0xB09335, 0x38421A);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<PostosuchusEntity> attributes, EntityBaseProperties<PostosuchusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setMaxTurnRate(45);
        base.setTurnSmoothRate(0.7);
        // A size dimorphism of 45 is the largest in this document; Tapejara uses 25 and Minmi 20.
        base.setSizeDimorphism(45);
        base.setRenderScale(0.9f);
        // setAdultOnly is chained on the new locator, and its return value is what setLocator
        // receives.
        base.setLocator(new JSAnimalBaseLocator<PostosuchusEntity>().setAdultOnly());
        base.setBabyAnimations();

        attributes.setPersistent();
        attributes.setWaterEfficiency(0.6f);
        // The constructor reference is the factory for new PostosuchusEntity instances, so
        // PostosuchusEntity needs a constructor that fits it.
        attributes.setEntityFactory(PostosuchusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        // Health is 40 and attack damage 15, both the highest in this document. For comparison,
        // Tapejara has 15 health and 2 damage, and Minmi has 16.5 health and 4.5 damage.
        attributes.setMaxHealth(40);
        attributes.setDimensions(1, 1.4f);
        attributes.setTrackingRange(64);
        // Speed is derived from 21 km/h through the JSUtils helper, with the same running
        // multiplier of 1.9 as Minmi.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(21f));
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(1.9f);

        attributes.setAttackDamage(15f);
        attributes.setAttackSpeed(2.0f);
        attributes.setAttackKnockback(0.5f);

        //Pathing
        attributes.setFollowRange(64);
        // The pathfinding range of 128 is twice both the follow range and the tracking range of 64
        // set earlier in this method.
        attributes.setPathfindingRange(128);
    }
}
