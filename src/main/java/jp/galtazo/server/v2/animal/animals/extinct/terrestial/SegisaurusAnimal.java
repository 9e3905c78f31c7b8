/*
 * Defines a small carnivorous Jurassic animal under the name "segisaurus" by overriding six hooks
 * of AbstractJSAnimal. Each hook receives one property builder and writes constant values into it:
 * growth, diet reserves, era and guidebook layout, hunt, fear and herd lists, egg appearance, then
 * body size and combat attributes. The type parameter and the entity factory both use
 * DryosaurusEntity, so instances are built as that entity class. The class keeps no state of its
 * own; every setting goes straight into the builder handed to each hook.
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
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v1.animal.entity.extant.BasiliskEntity;
import jp.galtazo.server.v1.animal.entity.extant.GoatEntity;
import jp.galtazo.server.v1.animal.entity.extant.OstrichEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DilophosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DryosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.ProcompsognathusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TroodonEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TyrannosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.VelociraptorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.AchillobatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.BaryonyxEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CompsognathusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.DracovenatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.HerrerasaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MetriacanthosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MicroceratusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.OthnielaEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProceratosaurusEntity;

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

public class SegisaurusAnimal extends AbstractJSAnimal<DryosaurusEntity> {
    public SegisaurusAnimal() {
        // The identifier is the only thing passed to the base class here, and no animator is set,
        // unlike the Styracosaurus definition.
        super("segisaurus");
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<DryosaurusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.35f);
        // Both growth durations come from the same day-to-tick helper and are narrowed to int with
        // a cast. One growth stage tops out at 2 days while overall progress is capped at 6 days,
        // three times that value.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));
        geneticProperties.setEggRenderScale(1.4F);
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<DryosaurusEntity> metabolismProperties) {
        // Diet is given as a pair, the AnimalDietType category and the matching Diets entry, both
        // carnivore here.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // Water lasts up to 2 days of ticks and food up to 1 day, so the water reserve is twice
        // the food reserve.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<DryosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setMaxHeadRotation(25f, 30f);
        miscProperties.setGuidebookScaling(new float[]{1.1F, 0.3F});
        miscProperties.setGuidebookOffset(new Vec2(-2F, 0F), new Vec2(-1F, 0F));
        miscProperties.setBabyAnimations();
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_2);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<DryosaurusEntity> socialGroupProperties) {
        // Prey mixes broad base classes from the game, such as Player, Animal, Monster and
        // AbstractVillager, with individual mod entity classes. It includes the VisitorEntity that
        // the Styracosaurus definition instead fears.
        socialGroupProperties.addHuntTargets(Player.class, Animal.class, Monster.class, AbstractVillager.class, VisitorEntity.class, DryosaurusEntity.class, BasiliskEntity.class, GoatEntity.class, OstrichEntity.class, ProcompsognathusEntity.class, MicroceratusEntity.class, OthnielaEntity.class,MicroceratusEntity.class,CompsognathusEntity.class);
        // Classes this animal avoids; none of them is listed among the hunt targets above.
        socialGroupProperties.addScaredOf(VelociraptorEntity.class, TroodonEntity.class, DilophosaurusEntity.class, TyrannosaurusEntity.class, ProceratosaurusEntity.class,HerrerasaurusEntity.class, DracovenatorEntity.class, AchillobatorEntity.class, BaryonyxEntity.class, MetriacanthosaurusEntity.class);
        socialGroupProperties.addHerdTargets(DryosaurusEntity.class);
        // Groups hold at most 40 members, and the leader distance window runs from 800 to 3200, so
        // the upper bound is four times the lower.
        socialGroupProperties.setMaxHerdSize(40);
        socialGroupProperties.setMaxDistanceToPackLeader(3200f);
        socialGroupProperties.setMinDistanceToPackLeader(800f);
        // Nesting is switched on only in this definition; the Styracosaurus social setup leaves it
        // out.
        socialGroupProperties.enableNesting();
    }

    @Override
    protected void applyItemProperties(JSItemProperties<DryosaurusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.ALLIGATOR);
        // Spawn egg colours are hex RGB ints given as a primary and secondary pair. The male pair
        // keeps the same secondary 0x252718 and differs only in the primary.
        itemProperties.setSpawnEggColors(0x71AE6A, 0x252718);
        itemProperties.setSpawnEggColorsMale(0x478CA3, 0x252718);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<DryosaurusEntity> attributes, EntityBaseProperties<DryosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setSizeDimorphism(15);
        base.setMaxTurnRate(0.25);
        base.setSizeClass(AnimalSizeClass.SMALL);
        // The 0.21 render scale is set in the base builder next to the SMALL size class, while the
        // 0.9 by 1.2 dimensions are set separately on the attribute builder.
        base.setRenderScale(0.21f);
        base.setLocator(new JSAnimalBaseLocator<>());
        base.setTurnSmoothRate(0.7F);
        attributes.setPersistent();
        // Instances are built through the DryosaurusEntity constructor reference, which matches
        // the class's type parameter.
        attributes.setEntityFactory(DryosaurusEntity::new);
        attributes.setEyeHeight(0.95F);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(11);
        attributes.setDimensions(0.9F, 1.2F);
        attributes.setMovementSpeed(0.2F);
        attributes.setWaterEfficiency(0.8F);
        // A base movement speed of 0.2 pairs with a running multiplier of 1.4. The attack values
        // are 4 damage, speed 1 and no knockback, and targets are followed up to 64.
        attributes.setRunningSpeedMultiplier(1.4F);
        attributes.setAttackDamage(4);
        attributes.setAttackSpeed(1);
        attributes.setAttackKnockback(0);
        attributes.setFollowRange(64);

    }
}
