/*
 * Defines the herrerasaurus species as a carnivorous AbstractJSAnimal whose overridden property
 * hooks fill each handed-in properties object with fixed values. The constructor passes the
 * "herrerasaurus" id and reuses VelociraptorAnimations as its animator. The social hook carries
 * most of the behaviour setup: a long hunt list, a short fear list and small herds of its own
 * kind. The other hooks set growth and one gene set, short food and water limits with a stalking
 * speed, Triassic guidebook data, alligator-type eggs, and the travelers base and attribute stats.
 * No hook reads another's results or keeps state, so their order does not matter to this class.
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
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.DracovenatorEntity;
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

public class HerrerasaurusAnimal extends AbstractJSAnimal<HerrerasaurusEntity> {
    public HerrerasaurusAnimal() {
        super("herrerasaurus");
        // Borrows the velociraptor animation set rather than a herrerasaurus-specific one.
        setAnimator(new VelociraptorAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<HerrerasaurusEntity> properties) {
        // Stage scaling 0.20 and next-stage scaling 0.87 differ from Euoplocephalus's 0.15 and
        // 1.75, while stage size and the two-day stage and six-day total caps match.
        properties.addGrowthStageScaling(0.20f);
        properties.addGrowthStageSize(0.4f, 0.5f);
        properties.addGrowthNextStageScaling(0.87f);
        properties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        properties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));
        // Registers the LEGACY_COSMETIC gene set, the only gene argument in either species.
        properties.addSupportedGenes(JSGenetics.LEGACY_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<HerrerasaurusEntity> properties) {
        properties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // Two days of water and one of food, well below Euoplocephalus's seven and five.
        properties.setMaxWater((int) JSUtils.toTicksMCDays(2));
        properties.setMaxFood((int) JSUtils.toTicksMCDays(1));
        // Only this carnivore sets a stalking multiplier; 0.7 presumably scales speed while
        // stalking, the base speed being set later from 26 km/h.
        properties.setStalkingSpeedMultiplier(0.7f);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<HerrerasaurusEntity> properties) {
        properties.setEra(Era.TRIASSIC);
        properties.setMaxHeadRotation(20, 46);
        properties.setBabyAnimations();
        // Baby animations stay enabled while only the baby guidebook entry is turned off.
        properties.disableBabyGuidebook();
        properties.setGuidebookScaling(new float[] {1.2f, 0.9f});
        // The first offset pairs with the first scaling value 1.2 and the second with 0.9.
        properties.setGuidebookOffset(new Vec2(-1.0f, 0.0f), new Vec2(-0.25f, 0.0f));
        properties.setExtinct();
        properties.setVersion(Versions.VERSION_2);
        properties.setGuideBookDescription("Herrerasaurus is likely a genus of saurischian dinosaur from the Late Triassic period. Measuring 6 m (20 ft) long and weighing around 350 kg (770 lb), this genus was one of the earliest dinosaurs from the fossil record. Its name means \"Herrera's lizard\".");
        properties.setGuideBookSource("Argentina");
        properties.setGuideBookScientificName("H. ischigualastensis");
        properties.setAdvancementTitle("Fast Mover, Beautiful Markings");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<HerrerasaurusEntity> properties) {
        // Combines broad vanilla base types (AbstractVillager, Player, Monster, Animal) with
        // VisitorEntity and many named species from v1, v2 and v4, including carnivores such as
        // Velociraptor, Baryonyx and Ceratosaurus and its own class.
        properties.addHuntTargets(AbstractVillager.class, Player.class, Monster.class, Animal.class, VisitorEntity.class,
                DryosaurusEntity.class,
                GoatEntity.class, OstrichEntity.class,
                ParasaurolophusEntity.class, HadrosaurusEntity.class, ApatosaurusEntity.class, GallimimusEntity.class,
                ProcompsognathusEntity.class, CearadactylusEntity.class,
                VelociraptorEntity.class, MetriacanthosaurusEntity.class, EuoplocephalusEntity.class, StyracosaurusEntity.class, ProceratosaurusEntity.class,
                OthnielaEntity.class, MaiasauraEntity.class, MicroceratusEntity.class, CoelurusEntity.class, CallovosaurusEntity.class, ProtoceratopsEntity.class,
                AchillobatorEntity.class, BaryonyxEntity.class, HerrerasaurusEntity.class, DracovenatorEntity.class, CeratosaurusEntity.class);
        // Only four entities are feared, the largest predators and Troodon; the others it might
        // meet are in the hunt list above instead.
        properties.addScaredOf(TroodonEntity.class, TyrannosaurusEntity.class, SpinosaurusEntity.class, CarcharadontosaurusEntity.class);
        // Its own class is both a herd target and a hunt target.
        properties.addHerdTargets(HerrerasaurusEntity.class);
        // Pack-leader distances of 900 and 400, with at most seven members, are far tighter than
        // Euoplocephalus's 3200, 800 and twenty.
        properties.setMaxDistanceToPackLeader(900.0f);
        properties.setMinDistanceToPackLeader(400.0f);
        properties.setMaxHerdSize(7);
        // Natural aggression 0.20 is set only for this species; Euoplocephalus leaves it unset.
        properties.setNaturalAggression(0.20f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<HerrerasaurusEntity> properties) {
        properties.setEggtype(EggType.ALLIGATOR);
        properties.setSpawnEggColors(0x9e541d, 0xa22315);
        properties.setSpawnEggColorsMale(0x29350d, 0x2b9b66);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<HerrerasaurusEntity> attribute, EntityBaseProperties<HerrerasaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90.0);
        base.setMaxTurnRate(9.0);
        base.setSizeDimorphism(80.0);
        base.setRenderScale(1.2f);
        // setAdultOnly returns the locator itself, so the configured instance can be built and
        // passed in one expression.
        base.setLocator(new JSAnimalBaseLocator<>().setAdultOnly());
        base.setBabyAnimations();

        attribute.setPersistent();
        attribute.setWaterEfficiency(0.6f);
        attribute.setEntityFactory(HerrerasaurusEntity::new);
        attribute.setEyeHeight(0.95f);
        attribute.setCategory(MobCategory.CREATURE);

        attribute.setMaxHealth(145);
        attribute.setDimensions(1.75f, 2.7f);
        attribute.setTrackingRange(64);
        // Speed is given as 26 km/h and converted by JSUtils.kmhToSpeed, so the stored value
        // follows that helper's scale rather than a literal.
        attribute.setMovementSpeed(JSUtils.kmhToSpeed(26));
        attribute.setWaterEfficiency(0.80f);
        // A running multiplier of 3.0 and attack speed of 2.0 are both higher than
        // Euoplocephalus's 1.8 and 1.0, while attack damage 25 is lower than its 37.5.
        attribute.setRunningSpeedMultiplier(3.0f);
        attribute.setAttackDamage(25.0f);
        attribute.setAttackSpeed(2.0f);
        attribute.setAttackKnockback(0.5f);
        attribute.setFollowRange(64.0f);
    }
}
