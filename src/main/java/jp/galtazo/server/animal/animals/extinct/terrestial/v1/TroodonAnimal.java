/*
 * Defines the Troodon species by filling in AbstractJSAnimal's hook methods: growth with a default
 * nocturnal gene, a carnivore diet with short reserves, guidebook data with a red paddock sign,
 * and fear, hunt and herd lists. It also sets items and small-body attributes whose walking speed
 * is converted from km/h. The constructor gives the base class the "troodon" id and then attaches
 * TroodonAnimations. Each override only writes fixed values into the holder it is handed and keeps
 * no state of its own, so the methods do not depend on one another's results.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v1;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.terrestial.v1.TroodonAnimations;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.BasiliskEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.GoatEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.OstrichEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.GallimimusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ParasaurolophusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ProcompsognathusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TroodonEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.BaryonyxEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CoelurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.DracovenatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MicroceratusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.OthnielaEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProtoceratopsEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.StyracosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v5_5.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.entity.obj.sign.PaddockSignColor;
import jp.galtazo.server.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalType;

public class TroodonAnimal extends AbstractJSAnimal<TroodonEntity> {

    public TroodonAnimal() {
        super("troodon");
        // The animator can only be set after super() has run, because Java requires the super call
        // to come first.
        this.setAnimator(new TroodonAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<TroodonEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.15F);
        geneticProperties.addGrowthStageSize(0.40F, 0.50F);
        // The next-stage scaling of 0.425 is below 1, unlike the stage scaling and size pair set
        // above.
        geneticProperties.addGrowthNextStageScaling(0.425F);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        // The growth-progress cap of 6 in-game days is three times the 2-day maximum per growth
        // stage, and both are converted to ticks and cast to int.
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));
        // Three cosmetic genes are allowed (ocean, savanna, tundra). NOCTURNAL is set as a default
        // gene rather than a supported one.
        geneticProperties.addSupportedGenes(JSGenetics.OCEAN_COSMETIC, JSGenetics.SAVANNA_COSMETIC, JSGenetics.TUNDRA_COSMETIC);
        geneticProperties.setDefaultGenes(JSGenetics.NOCTURNAL);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<TroodonEntity> metabolismProperties) {
        // This is a carnivore diet with small reserves: water lasts 3 in-game days and food only
        // 1, so food runs out first.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(3));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<TroodonEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        // The head rotation limits are 20 and 46, passed in the same order as for other species.
        miscProperties.setMaxHeadRotation(20.0f, 46.0f);
        miscProperties.setBabyAnimations();
        miscProperties.setGuidebookScaling(new float[]{4, 3.6f});
        miscProperties.setGuidebookOffset(new Vec2(0.6f, 0), new Vec2(1.3f, 0));
        miscProperties.setExtinct();
        // The paddock sign colour is forced to RED instead of being left to the default. The
        // species is also flagged as needing glow.
        miscProperties.setSignColorOverride(PaddockSignColor.RED);
        miscProperties.setRequiresGlow();
        miscProperties.setGuideBookDescription("A small theropod from the Late Cretaceous with one of the largest brain-to-body ratios among dinosaurs. It had keen senses, grasping hands, and serrated teeth, suggesting it was an intelligent and adaptable predator or omnivore.");
        miscProperties.setGuideBookSource("North America");
        miscProperties.setGuideBookScientificName("Troodon pectinodon");
        miscProperties.setAdvancementTitle("They're Everywhere!");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<TroodonEntity> socialGroupProperties) {
        // Eight entity classes are registered as threats that this animal is scared of.
        socialGroupProperties.addScaredOf(TyrannosaurusEntity.class, BaryonyxEntity.class, MetriacanthosaurusEntity.class, HerrerasaurusEntity.class, DracovenatorEntity.class,
                CeratosaurusEntity.class, SpinosaurusEntity.class, CarcharadontosaurusEntity.class);
        // The hunt list mixes the broad Player, Animal and Monster classes with VisitorEntity and
        // thirteen specific species classes. How a class in this list is matched against a live
        // entity is up to the social holder.
        socialGroupProperties.addHuntTargets(Player.class, Animal.class, Monster.class, VisitorEntity.class, GallimimusEntity.class, ParasaurolophusEntity.class,
                DilophosaurusEntity.class, ProcompsognathusEntity.class, GoatEntity.class, OstrichEntity.class, BasiliskEntity.class, MicroceratusEntity.class,
                OthnielaEntity.class, StyracosaurusEntity.class, CoelurusEntity.class, ProceratosaurusEntity.class, ProtoceratopsEntity.class);
        // Herds form only with other Troodons and hold at most 3 members. The leader distance band
        // runs from 400 to 900, so the maximum is 2.25 times the minimum.
        socialGroupProperties.addHerdTargets(TroodonEntity.class);
        socialGroupProperties.setMaxDistanceToPackLeader(900F);
        socialGroupProperties.setMinDistanceToPackLeader(400F);
        socialGroupProperties.setMaxHerdSize(3);
        // A natural aggression of 0.2 is set here.
        socialGroupProperties.setNaturalAggression(0.2f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<TroodonEntity> itemProperties) {
        // Eggs use the CHICKEN egg type. Females and males share the second spawn-egg colour but
        // differ in the first.
        itemProperties.setEggtype(EggType.CHICKEN);
        itemProperties.setSpawnEggColors(0xA3A28B, 0x34251C);
        itemProperties.setSpawnEggColorsMale(0x7B7D69, 0x34251C);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<TroodonEntity> attributes, EntityBaseProperties<TroodonEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90.0);
        base.setMaxTurnRate(45.0D);
        base.setSizeDimorphism(40.0D);
        // A special renderer and a small render scale of 0.35 are set here. Baby animations are
        // enabled on the base holder as well as on the misc holder above.
        base.setSpecialRenderer();
        base.setRenderScale(0.35f);
        base.setLocator(new JSAnimalBaseLocator<>());
        base.setBabyAnimations();
        // The turn smoothing of 0.6 comes together with a 45 max turn rate and 40 size dimorphism.
        base.setTurnSmoothRate(0.6f);

        attributes.setPersistent();
        attributes.setEntityFactory(TroodonEntity::new);
        attributes.setEyeHeight(0.85F);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(35.0);
        // The hitbox of 0.6 by 0.8 pairs with an eye height of 0.85 and a 64-block tracking range.
        attributes.setDimensions(0.6F, 0.8F);
        attributes.setTrackingRange(64.0);
        // The walking speed is given as 22.5 km/h and converted by kmhToSpeed into the attribute's
        // units. Running then applies a 2.85 multiplier.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(22.5));
        attributes.setWaterEfficiency(0.8F);
        attributes.setRunningSpeedMultiplier(2.85F);
        attributes.setAttackDamage(2.0D);
        // Melee uses low damage (2.0) with a high attack speed (4.0) and knockback 1.0, and
        // targets are followed out to 64 blocks.
        attributes.setAttackSpeed(4.0D);
        attributes.setAttackKnockback(1.0);
        attributes.setFollowRange(64.0D);
    }

}
