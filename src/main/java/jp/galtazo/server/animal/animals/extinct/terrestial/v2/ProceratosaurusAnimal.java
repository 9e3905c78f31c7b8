/*
 * Defines one prehistoric carnivore species as values handed to builder objects. The constructor
 * registers the species key and its animator. Each overridden apply method then fills one property
 * group: growth genetics, food and water, guidebook and era data, prey, predator and herd
 * relations, egg items, and base movement and combat attributes. The methods keep no fields of
 * their own and read nothing back, calling only methods on the builder passed in.
 * ProtoceratopsAnimal below uses the same layout with its own numbers.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v2;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.terrestial.v2.ProceratosaurusAnimations;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.BasiliskEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.GoatEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.OstrichEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DryosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TroodonEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.AchillobatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.BaryonyxEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CoelurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MicroceratusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.OthnielaEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v5_5.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.entity.obj.visitor.VisitorEntity;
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

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

/**
 * The type parameter binds every builder handed to the hooks below to ProceratosaurusEntity, and
 * the entity factory registered later must produce that same type.
 */
public class ProceratosaurusAnimal extends AbstractJSAnimal<ProceratosaurusEntity> {

    /**
     * The string given to super is the species key; the animator is a species-specific animations
     * class, whereas Protoceratops reuses a shared herbivore animator.
     */
    public ProceratosaurusAnimal() {
        super("proceratosaurus");
        this.setAnimator(new ProceratosaurusAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<ProceratosaurusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2F);
        geneticProperties.addGrowthStageSize(0.4F, 0.5F);
        geneticProperties.addGrowthNextStageScaling(0.35F);
        // Day counts go through JSUtils.toTicksMCDays and are cast to int, which drops any
        // fraction; the per-stage maximum uses 2 days while the overall cap on the next line uses
        // 6, three times as long.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));
        geneticProperties.setEggRenderScale(1.4f);
        // Called with no arguments, so no particular gene is named for this species here.
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<ProceratosaurusEntity> metabolismProperties) {
        // The diet category and the food set are separate arguments, both set to carnivore;
        // editing one alone would leave them disagreeing.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // Water gets 2 days and food 1 day through the same conversion, so the water limit in
        // ticks is twice the food limit.
        metabolismProperties.setMaxWater( (int) JSUtils.toTicksMCDays(2F));
        metabolismProperties.setMaxFood( (int) JSUtils.toTicksMCDays(1F));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<ProceratosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.JURASSIC);
        // Head rotation, guidebook scale and guidebook offsets are raw floats; the offset pair
        // differs from Protoceratops only in the second x value (1.15 against 2.1), and the scale
        // pair only in its second entry (3.0 against 2.5).
        miscProperties.setMaxHeadRotation(25F, 30F);
        miscProperties.setGuidebookScaling(new float[]{1.1F, 3.0F});
        miscProperties.setGuidebookOffset(new Vec2(-2F, 0F), new Vec2(1.15F, 0F));
        // Baby animations are switched on while the baby guidebook entry is switched off, so these
        // two settings are chosen independently.
        miscProperties.setBabyAnimations();
        miscProperties.disableBabyGuidebook();
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_2);
        miscProperties.setGuideBookDescription("Proceratosaurus is a genus of theropod dinosaur that lived during the Middle Jurassic in what is now England. The holotype and only known specimen consists of a mostly complete skull with an accompanying lower jaw and a hyoid bone.");
        miscProperties.setGuideBookSource("England");
        miscProperties.setGuideBookScientificName("Megalosaurus bradleyi");
        miscProperties.setAdvancementTitle("Clever Little Hunter");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<ProceratosaurusEntity> socialGroupProperties) {
        // The hunt list mixes broad vanilla base classes (Player, Animal, Monster,
        // AbstractVillager) with specific entity classes from this project and the visitor entity.
        socialGroupProperties.addHuntTargets(Player.class, Animal.class, Monster.class, AbstractVillager.class, VisitorEntity.class, DryosaurusEntity.class, BasiliskEntity.class, GoatEntity.class, OstrichEntity.class, MicroceratusEntity.class, OthnielaEntity.class, MicroceratusEntity.class, CoelurusEntity.class);
        // The scared-of list is passed in a single call here, Velociraptor included, whereas
        // Protoceratops adds Velociraptor in its own separate call.
        socialGroupProperties.addScaredOf(VelociraptorEntity.class, TroodonEntity.class, DilophosaurusEntity.class, TyrannosaurusEntity.class, AchillobatorEntity.class, BaryonyxEntity.class, MetriacanthosaurusEntity.class, SpinosaurusEntity.class, CeratosaurusEntity.class, CarcharadontosaurusEntity.class);
        // Only the species' own class is a herd target, and the herd cap of 7 is far below the 40
        // used for Protoceratops.
        socialGroupProperties.addHerdTargets(ProceratosaurusEntity.class);
        socialGroupProperties.setMaxHerdSize(7);
        // The maximum leader distance of 3200 is four times the minimum of 800; the same pair is
        // used by Protoceratops.
        socialGroupProperties.setMaxDistanceToPackLeader(3200F);
        socialGroupProperties.setMinDistanceToPackLeader(800F);
        socialGroupProperties.enableNesting();
    }

    @Override
    protected void applyItemProperties(JSItemProperties<ProceratosaurusEntity> itemProperties) {
        // Egg type and spawn egg colours: the colours are decimal int values, the first pair for
        // the default egg and the second pair for the male variant.
        itemProperties.setEggtype(EggType.CHICKEN);
        itemProperties.setSpawnEggColors(7037503, 7625012);
        itemProperties.setSpawnEggColorsMale(5913895, 3089690);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<ProceratosaurusEntity> attributes, EntityBaseProperties<ProceratosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setSizeDimorphism(30);
        base.setMaxTurnRate(45);
        base.setSizeClass(AnimalSizeClass.SMALL);
        // Render scale 0.5 is smaller than the 0.8 used for Protoceratops, while field of view,
        // size dimorphism and maximum turn rate match it.
        base.setRenderScale(0.5f);
        // A fresh locator is built for this species and limited to adults through setAdultOnly.
        base.setLocator(new JSAnimalBaseLocator<ProceratosaurusEntity>().setAdultOnly());
        base.setTurnSmoothRate(0.7f);
        attributes.setPersistent();
        // The constructor reference is the factory that creates ProceratosaurusEntity instances
        // for this definition.
        attributes.setEntityFactory(ProceratosaurusEntity::new);
        attributes.setEyeHeight(0.95F);
        attributes.setCategory(MobCategory.CREATURE);
        // Combat values are 34 health, 13 attack damage and no knockback.
        attributes.setMaxHealth(34);
        attributes.setDimensions(0.9f, 1.2f);
        attributes.setMovementSpeed(0.175F);
        attributes.setWaterEfficiency(0.8F);
        // With a running multiplier of 1.9 on the base speed of 0.175, the running figure is about
        // 0.33.
        attributes.setRunningSpeedMultiplier(1.9F);
        attributes.setAttackDamage(13D);
        attributes.setAttackSpeed(1D);
        attributes.setAttackKnockback(0D);
        attributes.setFollowRange(64D);
    }

}
