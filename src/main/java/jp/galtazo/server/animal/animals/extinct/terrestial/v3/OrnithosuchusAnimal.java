/*
 * Defines the ornithosuchus species, a Triassic carnivore, by filling in the builders that the
 * apply hooks receive. The constructor registers the id and the velociraptor animator. The hooks
 * write growth, genes, diet, guidebook text, hunt and threat lists, herding, egg colours and
 * combat attributes. It is the only class of the three that sets guidebook description, source,
 * scientific name and advancement title text. Every builder and the factory are typed to
 * OrnithosuchusEntity, so its herd and factory refer to its own entity.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v3;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.terrestial.v1.VelociraptorAnimations;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.BasiliskEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.GoatEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.OstrichEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DryosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ProcompsognathusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TroodonEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.AchillobatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.BaryonyxEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CompsognathusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.DracovenatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MicroceratusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.OthnielaEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v3.OrnithosuchusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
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

public class OrnithosuchusAnimal extends AbstractJSAnimal<OrnithosuchusEntity> {

    public OrnithosuchusAnimal() {
        super("ornithosuchus");
        // Shares the velociraptor animation set with the Lycaenops class.
        this.setAnimator(new VelociraptorAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<OrnithosuchusEntity> properties) {
        properties.addGrowthStageScaling(0.2f);
        properties.addGrowthStageSize(0.4f, 0.5f);
        properties.addGrowthNextStageScaling(0.87f);

        // The (int) cast truncates the converted ticks; the six-day cap below is three times this
        // two-day stage limit.
        properties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));

        properties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6f));

        // Registers two cosmetic genes: savanna and chaos effect.
        properties.addSupportedGenes(JSGenetics.SAVANNA_COSMETIC, JSGenetics.CHAOS_EFFECT_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<OrnithosuchusEntity> metabolism) {
        metabolism.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);

        metabolism.setMaxWater((int) JSUtils.toTicksMCDays(2));
        // Food capacity is one day of ticks, half of the two days given for water above.
        metabolism.setMaxFood((int) JSUtils.toTicksMCDays(1));

        metabolism.setStalkingSpeedMultiplier(0.7f);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<OrnithosuchusEntity> properties) {
        // Triassic era, unlike the Jurassic value of the other two classes in this package.
        properties.setEra(Era.TRIASSIC);
        properties.setMaxHeadRotation(20, 46);

        properties.setBabyAnimations();

        // The second scale value of 3 and the second offset of 2.3 differ from the 2 and 0 used by
        // the other two species.
        properties.setGuidebookScaling(new float[] {1.2f, 3});
        properties.setGuidebookOffset(new Vec2(-1, 0), new Vec2(2.3f, 0));

        properties.setExtinct();

        properties.disableBabyGuidebook();
        properties.setVersion(Versions.VERSION_3);

        // The concatenated literals form a single string, and the escaped quotes place literal
        // quotation marks in the text.
        properties.setGuideBookDescription("Ornithosuchus, meaning \"Bird Crocodile\", is an extinct genus of pseudosuchian" +
                " from the Late Triassic of Scotland.  It was originally thought to be the ancestor of the carnosaurian dinosaurs" +
                " (such as Allosaurus), before it was revealed to be actually closer to crocodilians than dinosaurs.");
        properties.setGuideBookSource("Scotland");
        properties.setGuideBookScientificName("Ornithosuchus woodwardi");

        // The escaped quotes place the code name inside literal quotation marks in the title.
        properties.setAdvancementTitle("Code name: \"Gnasher\"");
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void applySocialProperties(JSSocialGroupProperties<OrnithosuchusEntity> properties) {
        // Hunt targets combine broad vanilla types (players, any Animal, any Monster, villagers)
        // with specific species classes, the same list the Lycaenops class uses.
        properties.addHuntTargets(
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

        // The same ten predator classes as in Lycaenops are listed as threats.
        properties.addScaredOf(VelociraptorEntity.class, TroodonEntity.class,
                DilophosaurusEntity.class, TyrannosaurusEntity.class,
                ProceratosaurusEntity.class, HerrerasaurusEntity.class,
                DracovenatorEntity.class, AchillobatorEntity.class,
                BaryonyxEntity.class, MetriacanthosaurusEntity.class);

        // Herds with its own class (no species herds with its own kind unless listed), and the
        // herd holds at most 7 members as set below. PostosuchusAnimal herds with Postosuchus
        // likewise.
        properties.addHerdTargets(OrnithosuchusEntity.class);

        properties.setMaxDistanceToPackLeader(900);
        // The minimum of 400 is below the maximum of 900, so a band of distances lies between the
        // two bounds.
        properties.setMinDistanceToPackLeader(400);
        properties.setMaxHerdSize(7);

        // Natural aggression is 0.2, the same value the other two species use.
        properties.setNaturalAggression(0.2f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<OrnithosuchusEntity> properties) {
        properties.setEggtype(EggType.ALLIGATOR);
        // The female and male spawn eggs use different values for both colours.
        properties.setSpawnEggColors(0xAD9C58, 0x465120);
        properties.setSpawnEggColorsMale(0xB09335, 0x38421A);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<OrnithosuchusEntity> attributes, EntityBaseProperties<OrnithosuchusEntity> properties) {
        properties.setAnimalType(AnimalType.REPTILE);

        properties.setFov(90d);
        properties.setMaxTurnRate(45);

        // A turn smoothing of 0.8 is higher than the 0.7 the other two species use.
        properties.setTurnSmoothRate(0.8d);

        // A size dimorphism of 40 is higher than the 30 and 20 the other two classes set.
        properties.setSizeDimorphism(40);
        // Passes the render scale as a double literal, where the other classes pass a float.
        properties.setRenderScale(0.5d);

        // The locator is built and restricted to adults in one chained expression.
        properties.setLocator(new JSAnimalBaseLocator<OrnithosuchusEntity>()
                .setAdultOnly()
        );

        properties.setBabyAnimations();

        attributes.setPersistent();
        attributes.setWaterEfficiency(0.6f);

        // The OrnithosuchusEntity constructor reference serves as the factory, matching the
        // builder type.
        attributes.setEntityFactory(OrnithosuchusEntity::new);
        attributes.setEyeHeight(0.95f);

        attributes.setCategory(MobCategory.CREATURE);

        // Health of 45 and damage of 13 below are the highest values among the three species here.
        attributes.setMaxHealth(45);
        attributes.setDimensions(0.9f, 1.15f);

        attributes.setTrackingRange(64);
        // Base speed is converted from 18 km/h, slower than the 21 used by the other two, but the
        // running multiplier of 3 is larger than their 1.9.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(18));
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(3f);
        attributes.setAttackDamage(13);
        attributes.setAttackSpeed(2);
        // Knockback is passed as the float 0.5f, where the Lycaenops class passes the double 0.5.
        attributes.setAttackKnockback(0.5f);
        attributes.setFollowRange(64);
    }
}
