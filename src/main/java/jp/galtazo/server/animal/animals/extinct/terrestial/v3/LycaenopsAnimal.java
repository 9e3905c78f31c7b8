/*
 * Defines the lycaenops species by filling in property builders rather than holding state of its
 * own. The constructor passes the species id up and picks an animator. Each overridden apply hook
 * writes one group of settings into the builder it is handed: growth and genes, metabolism, era
 * and guidebook data, social behaviour, egg items, and movement and combat attributes. No hook
 * reads a field of this class or a value set by another hook, so the hooks do not depend on the
 * order in which outside code calls them. Every builder, the factory and the herd target are typed
 * to CoelurusEntity.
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
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CoelurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CompsognathusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.DracovenatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MicroceratusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.OthnielaEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProceratosaurusEntity;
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

public class LycaenopsAnimal extends AbstractJSAnimal<CoelurusEntity> {

    public LycaenopsAnimal() {
        super("lycaenops");
        // Reuses the velociraptor animation set instead of a species-specific one, as the
        // Ornithosuchus class does as well.
        this.setAnimator(new VelociraptorAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<CoelurusEntity> properties) {
        // Adds one growth stage: 0.2 stage scaling, a size range from 0.4 to 0.5, and 0.87 scaling
        // toward the next stage.
        properties.addGrowthStageScaling(0.2f);
        properties.addGrowthStageSize(0.4f, 0.5f);
        properties.addGrowthNextStageScaling(0.87f);

        // The (int) cast truncates any fractional tick count the day conversion returns, so the
        // stage limit is a whole number of ticks for two in-game days.
        properties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));

        // The overall cap of six days is three times the two-day limit of the single stage above.
        properties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6f));

        // Registers one cosmetic gene; the Minmi class lists three and the Ornithosuchus class
        // two.
        properties.addSupportedGenes(JSGenetics.OCEAN_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<CoelurusEntity> metabolism) {
        // The diet category and the diet table are passed as a matching carnivore pair.
        metabolism.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);

        // Water capacity is two days of ticks against one day for food below, so water holds twice
        // as many ticks.
        metabolism.setMaxWater((int) JSUtils.toTicksMCDays(2));
        metabolism.setMaxFood((int) JSUtils.toTicksMCDays(1));

        // A multiplier of 0.7 is below 1, so it scales movement down while stalking.
        metabolism.setStalkingSpeedMultiplier(0.7f);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<CoelurusEntity> properties) {
        properties.setEra(Era.JURASSIC);
        properties.setMaxHeadRotation(20, 46);

        properties.setBabyAnimations();

        // Gives the guidebook two scale values, and the offset call below gives two vectors, the
        // second of them zero.
        properties.setGuidebookScaling(new float[] {1.2f, 2});
        properties.setGuidebookOffset(new Vec2(-1, 0), new Vec2(0, 0));

        properties.setExtinct();

        properties.disableBabyGuidebook();
        // Tags the species with the third version constant, in line with its v3 package.
        properties.setVersion(Versions.VERSION_3);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void applySocialProperties(JSSocialGroupProperties<CoelurusEntity> properties) {
        // Hunt targets mix broad vanilla types (players, any Animal, any Monster, villagers) with
        // specific species entity classes.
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

        // Ten predator entity classes are listed as threats.
        properties.addScaredOf(VelociraptorEntity.class, TroodonEntity.class,
                DilophosaurusEntity.class, TyrannosaurusEntity.class,
                ProceratosaurusEntity.class, HerrerasaurusEntity.class,
                DracovenatorEntity.class, AchillobatorEntity.class,
                BaryonyxEntity.class, MetriacanthosaurusEntity.class);

        // Herds only with CoelurusEntity, the same type the builders and the factory use.
        properties.addHerdTargets(CoelurusEntity.class);

        // The minimum of 400 is below the maximum of 900, leaving a band of distances between the
        // two bounds.
        properties.setMaxDistanceToPackLeader(900);
        properties.setMinDistanceToPackLeader(400);
        properties.setMaxHerdSize(7);

        properties.setNaturalAggression(0.2f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<CoelurusEntity> properties) {
        properties.setEggtype(EggType.ALLIGATOR);
        // The female and male spawn eggs share the same second colour and differ only in the
        // first.
        properties.setSpawnEggColors(0xA86828, 0x131111);
        properties.setSpawnEggColorsMale(0xA8421C, 0x131111);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<CoelurusEntity> attributes, EntityBaseProperties<CoelurusEntity> properties) {
        properties.setAnimalType(AnimalType.REPTILE);

        properties.setFov(90d);
        properties.setMaxTurnRate(45);

        properties.setTurnSmoothRate(0.7d);

        properties.setSizeDimorphism(30);
        properties.setRenderScale(0.478f);

        // Builds the locator and restricts it to adults in one chained expression, so setAdultOnly
        // must return the locator it configures.
        properties.setLocator(new JSAnimalBaseLocator<CoelurusEntity>()
                .setAdultOnly()
        );

        properties.setBabyAnimations();

        attributes.setPersistent();
        attributes.setWaterEfficiency(0.6f);

        // The constructor reference serves as the factory that creates new CoelurusEntity
        // instances.
        attributes.setEntityFactory(CoelurusEntity::new);
        attributes.setEyeHeight(0.95f);

        attributes.setCategory(MobCategory.CREATURE);

        attributes.setMaxHealth(23);
        attributes.setDimensions(0.6f, 0.8f);

        attributes.setTrackingRange(64);
        // Base speed comes from converting 21 km/h with the helper, and the 1.9 multiplier further
        // down applies to running.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(21));
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(1.9f);
        // Attack damage of 10 against 23 max health.
        attributes.setAttackDamage(10);
        attributes.setAttackSpeed(2);
        attributes.setAttackKnockback(0.5);
        attributes.setFollowRange(64);
    }
}
