/*
 * Defines the troodon species settings for the animal framework. The constructor gives the id
 * string to the base class and attaches troodon-specific animations and behaviour, both built with
 * no arguments. The base class's apply hooks are overridden to fill the property objects passed
 * in. Their contents are growth and genes with nocturnal as a default gene, a carnivore diet,
 * guidebook and glow details, and fear, hunt and herd lists. Egg colours and entity attributes are
 * set last. The class keeps no fields, so every value lives in the objects it is handed.
 */
package jp.galtazo.server.animal.animals.jp.jp1;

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
import jp.galtazo.server.animal.animations.jp.jp1.TroodonAnimations;
import jp.galtazo.server.animal.entity.games.games_jpog.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jpog.StyracosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.GallimimusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp2.ParasaurolophusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CoelurusEntity;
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
import jp.galtazo.server.animal.entity.toys.toys_m.ProtoceratopsEntity;
import jp.galtazo.server.animal.taskProviders.jp.jp1.TroodonBehaviourSet;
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

public class TroodonAnimal extends AbstractJSAnimal<TroodonEntity> {

    /**
     * Unlike the shared herbivore classes, both objects are built for this species alone and take
     * no tuning arguments.
     */
    public TroodonAnimal() {
        super("troodon");
        setAnimator(new TroodonAnimations());
        setTaskProvider(new TroodonBehaviourSet());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<TroodonEntity> geneticProperties) {
        // The stage max growth is 1.5 hours of ticks and the cap is 3 hours, cut to ints by the
        // casts, so the cap is exactly two stage lengths.
        geneticProperties.addGrowthStageScaling(0.15f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.425f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(1.5f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(3f));
        geneticProperties.addSupportedGenes(JSGenetics.OCEAN_COSMETIC, JSGenetics.SAVANNA_COSMETIC, JSGenetics.TUNDRA_COSMETIC);
        // NOCTURNAL goes through setDefaultGenes, while the cosmetic genes above go through
        // addSupportedGenes, so moving a gene between the two calls changes which property
        // receives it.
        geneticProperties.setDefaultGenes(JSGenetics.NOCTURNAL);
    }
    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<TroodonEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // Water is sized from 3 days and food from only 1, so the food store is a third of the
        // water store.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(3f));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1f));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<TroodonEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(20, 46);
        // Baby animations are flagged here on the misc properties and flagged again on the base
        // properties in the attributes hook.
        miscProperties.setBabyAnimations();
        miscProperties.setGuidebookScaling(new float[]{4f, 3.6f});
        miscProperties.setGuidebookOffset(new Vec2(0.6f, 0), new Vec2(1.3f, 0));
        miscProperties.setExtinct();
        miscProperties.setSignColorOverride(PaddockSignColor.RED);
        miscProperties.setRequiresGlow();
        miscProperties.setVersion(Versions.JP1);
        miscProperties.setGuideBookDescription("A small theropod from the Late Cretaceous with one of the largest brain-to-body ratios among dinosaurs. It had keen senses, grasping hands, and serrated teeth, suggesting it was an intelligent and adaptable predator or omnivore.");
        miscProperties.setGuideBookSource("North America");
        miscProperties.setGuideBookScientificName("Troodon pectinodon");
        miscProperties.setAdvancementTitle("They're Everywhere!");
    }

    /**
     * The hunt list mixes the broad classes Player, Animal and Monster with specific species. It
     * includes StyracosaurusEntity, which the triceratops definition lists as a herd target. Only
     * TroodonEntity is a herd target here.
     */
    @Override
    protected void applySocialProperties(JSSocialGroupProperties<TroodonEntity> socialGroupProperties) {
        //Scared By
        socialGroupProperties.addScaredOf(TyrannosaurusEntity.class, BaryonyxEntity.class, MetriacanthosaurusEntity.class, HerrerasaurusEntity.class, DracovenatorEntity.class, CeratosaurusEntity.class, SpinosaurusEntity.class, CarcharadontosaurusEntity.class);
        //Hunts
        socialGroupProperties.addHuntTargets(Player.class, Animal.class, Monster.class, VisitorEntity.class, GallimimusEntity.class, ParasaurolophusEntity.class, DilophosaurusEntity.class, ProcompsognathusEntity.class, GoatEntity.class, OstrichEntity.class, BasiliskEntity.class, MicroceratusEntity.class, OthnielaEntity.class, StyracosaurusEntity.class, CoelurusEntity.class, ProceratosaurusEntity.class, ProtoceratopsEntity.class);
        //Herds with same species
        socialGroupProperties.addHerdTargets(TroodonEntity.class);
        // The leader distance ranges from 400 to 900, a ratio of 2.25. The herd size is capped at
        // 3, and natural aggression is the only fractional value in this hook.
        socialGroupProperties.setMaxDistanceToPackLeader(900);
        socialGroupProperties.setMinDistanceToPackLeader(400);
        socialGroupProperties.setMaxHerdSize(3);
        socialGroupProperties.setNaturalAggression(0.2f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<TroodonEntity> itemProperties) {
        // This species uses the chicken egg type, while the triceratops uses the ostrich type.
        itemProperties.setEggtype(EggType.CHICKEN);
        // The two pairs share the second colour 0x34251c and differ only in the first value.
        itemProperties.setSpawnEggColors(0xa3a28b, 0x34251c);
        itemProperties.setSpawnEggColorsMale(0x7b7d69, 0x34251c);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<TroodonEntity> attributes, EntityBaseProperties<TroodonEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setMaxTurnRate(45);
        base.setSizeDimorphism(40);
        // A special renderer is requested together with a render scale of 0.35, which is far
        // smaller than the triceratops value of 2.15.
        base.setSpecialRenderer();
        base.setRenderScale(0.35f);
        base.setLocator(new JSAnimalBaseLocator<>());
        base.setBabyAnimations();
        base.setTurnSmoothRate(0.6f);
        attributes.setPersistent();
        // The constructor reference serves as the factory, so TroodonEntity must keep a
        // constructor that fits the factory's functional interface.
        attributes.setEntityFactory(TroodonEntity::new);
        attributes.setEyeHeight(0.85f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(35D);
        attributes.setDimensions(0.6f, 0.8f);
        attributes.setTrackingRange(64);
        // Movement speed comes from a figure of 22.5 km/h through kmhToSpeed rather than a raw
        // attribute value, so any change to it belongs in km/h.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(22.5));
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(2.85f);
        // The attack is low in damage (2) and high in speed (4).
        attributes.setAttackDamage(2D);
        attributes.setAttackSpeed(4D);
        attributes.setAttackKnockback(1D);
        attributes.setFollowRange(64D);
        attributes.setPathfindingRange(128D);
    }
}
