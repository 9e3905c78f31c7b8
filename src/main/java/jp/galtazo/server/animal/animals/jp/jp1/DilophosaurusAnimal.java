/*
 * Configures the Dilophosaurus species as a carnivore. The constructor installs its own animator
 * and its own behaviour set instead of the shared herbivore ones. The apply overrides set short
 * growth and metabolism timers, supported and default genes, and guidebook data. The social
 * override builds explicit hunt and scared-of lists of entity classes, keeps a herd of at most
 * three of its own kind, and sets a natural aggression value. The attribute override computes
 * movement speed with JSUtils.kmhToSpeed instead of a raw float, and it calls setBabyAnimations on
 * the base holder as well as on the misc holder.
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
import jp.galtazo.server.animal.animations.jp.jp1.DilophosaurusAnimations;
import jp.galtazo.server.animal.entity.games.games_jpog.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jpog.DryosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.GallimimusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp2.CompsognathusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CallovosaurusEntity;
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
import jp.galtazo.server.animal.taskProviders.jp.jp1.DilophosaurusBehaviourSet;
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

public class DilophosaurusAnimal extends AbstractJSAnimal<DilophosaurusEntity> {

    public DilophosaurusAnimal() {
        super("dilophosaurus");
        // DilophosaurusAnimations is constructed without a diamond, unlike the animators of the
        // other two species.
        this.setAnimator(new DilophosaurusAnimations());
        // This species-specific behaviour set takes no constructor arguments, whereas the
        // herbivores pass five integers to a shared set.
        this.setTaskProvider(new DilophosaurusBehaviourSet());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<DilophosaurusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.1F);
        geneticProperties.addGrowthStageSize(0.4F,0.5F);
        // Next-stage scaling is 0.425F, far below the 3F both herbivores use.
        geneticProperties.addGrowthNextStageScaling(0.425F);
        // The per-stage maximum is 3 hours and the cap below is 6 hours, so the cap is twice the
        // stage maximum.
        geneticProperties.addGrowthStageMaxGrowth((int)JSUtils.toTickHours(3F));
        geneticProperties.setGrowthProgressCap((int)JSUtils.toTickHours(6F));
        // Five supported genes are passed in one varargs call, including LUX alongside four
        // cosmetic ones.
        geneticProperties.addSupportedGenes(JSGenetics.JUNGLE_COSMETIC, JSGenetics.OCEAN_COSMETIC,
                JSGenetics.PASTURE_COSMETIC, JSGenetics.RAINFOREST_COSMETIC, JSGenetics.LUX);
        // Default genes are set in a separate call. NOCTURNAL and VENOM_BITE are not among the
        // five genes listed as supported above.
        geneticProperties.setDefaultGenes(JSGenetics.NOCTURNAL, JSGenetics.VENOM_BITE);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<DilophosaurusEntity> metabolismProperties) {
        // The diet type and diet object are passed as a matching carnivore pair.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // Two days of water and one of food keep the 2:1 ratio of the herbivores at a tenth of
        // their values.
        metabolismProperties.setMaxWater((int)JSUtils.toTicksMCDays(2F));
        metabolismProperties.setMaxFood((int)JSUtils.toTicksMCDays(1F));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<DilophosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.JURASSIC);
        // 20F and 46F, a wider second value than the 25F and 30F the herbivores pass.
        miscProperties.setMaxHeadRotation(20F,46F);
        // Baby animations are set on the misc holder here and again on the base holder in
        // applyTravelersProperties.
        miscProperties.setBabyAnimations();
        miscProperties.setVersion(Versions.JP1);
        // Two floats, 4.5 and 2.45, in the same array shape as the other species.
        miscProperties.setGuidebookScaling(new float[]{4.5F, 2.45F});
        miscProperties.setGuidebookOffset(new Vec2(0.6F, 0F), new Vec2(2.15F, 0F));
        miscProperties.setExtinct();
        // Three literals are concatenated into one compile-time constant string.
        miscProperties.setGuideBookDescription("A medium-sized theropod from the Early Jurassic period. It had a pair of " +
                "distinctive crests on its head, likely used for display. It may have been a scavenger or opportunistic predator. " +
                "Contrary to some depictions, there is no evidence of venom or a frill.");
        miscProperties.setGuideBookSource("United States");
        miscProperties.setGuideBookScientificName("Dilophosaurus wetherilli");
        miscProperties.setAdvancementTitle("Fetch The Stick Stupid");
    }

    /**
     * The hunt list mixes vanilla base types (AbstractVillager, Player, Monster, Animal) with
     * specific entity classes.
     */
    @Override
    protected void applySocialProperties(JSSocialGroupProperties<DilophosaurusEntity> socialGroupProperties) {
        //Fodder
        socialGroupProperties.addHuntTargets(
                AbstractVillager.class,
                Player.class,
                Monster.class,
                VisitorEntity.class,
                Animal.class,
                GoatEntity.class,
                OstrichEntity.class,
                DryosaurusEntity.class,
                ProcompsognathusEntity.class,
                GallimimusEntity.class,
                BasiliskEntity.class,
                CompsognathusEntity.class,
                OthnielaEntity.class,
                ProceratosaurusEntity.class,
                MicroceratusEntity.class,
                CoelurusEntity.class,
                CallovosaurusEntity.class,
                ProtoceratopsEntity.class
        );
        // Nine theropod entity classes; no class named here also appears by name in the hunt list
        // above.
        socialGroupProperties.addScaredOf(
                TyrannosaurusEntity.class,
                TroodonEntity.class,
                BaryonyxEntity.class,
                MetriacanthosaurusEntity.class,
                HerrerasaurusEntity.class,
                DracovenatorEntity.class,
                SpinosaurusEntity.class,
                CeratosaurusEntity.class,
                CarcharadontosaurusEntity.class
        );
        // Herds only with its own entity class, not with the shared herbivore pool.
        socialGroupProperties.addHerdTargets(DilophosaurusEntity.class);
        // Passed as float literals, unlike the int values the herbivores use; the maximum is 2.25
        // times the minimum (900 versus 400).
        socialGroupProperties.setMaxDistanceToPackLeader(900F);
        socialGroupProperties.setMinDistanceToPackLeader(400F);
        // A herd of at most 3, against 40 for both herbivores.
        socialGroupProperties.setMaxHerdSize(3);
        // Among the three species shown, only this one sets natural aggression.
        socialGroupProperties.setNaturalAggression(0.5f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<DilophosaurusEntity> itemProperties) {
        // Alligator egg type, where both herbivores use the ostrich type.
        itemProperties.setEggtype(EggType.ALLIGATOR);
        // Each call takes two six-digit hex literals; the next call supplies the male pair.
        itemProperties.setSpawnEggColors(0x88854F,0x572C1A);
        itemProperties.setSpawnEggColorsMale(0x70672A,0x211C13);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<DilophosaurusEntity> attributes, EntityBaseProperties<DilophosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setSizeDimorphism(45.0);
        // A turn rate of 45 and a smooth rate of 0.6 below are both far higher than the
        // herbivores' values.
        base.setMaxTurnRate(45.0F);
        // A render scale of 0.55 is well under 1, where the herbivores use 3 and 3.75.
        base.setRenderScale(0.55F);
        base.setLocator(new JSAnimalBaseLocator<>());
        // Baby animations are enabled on the base holder too, not only through the misc holder.
        base.setBabyAnimations();
        base.setTurnSmoothRate(0.6F);

        attributes.setPersistent();
        attributes.setEntityFactory(DilophosaurusEntity::new);
        attributes.setEyeHeight(0.85F);
        attributes.setCategory(MobCategory.CREATURE);
        // 0.7 and 1.3, much smaller than the herbivores' values.
        attributes.setDimensions(0.7F, 1.3F);
        // Among the three species shown, only this one sets a tracking range.
        attributes.setTrackingRange(64F);
        // Speed is derived from 25 km/h through JSUtils.kmhToSpeed instead of the raw float
        // literals the herbivores pass.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(25.0));
        attributes.setWaterEfficiency(0.8F);
        // A running multiplier of 2.5 is the highest of the three species.
        attributes.setRunningSpeedMultiplier(2.5);
        // Health is 60.0 and damage 6.0, far below the herbivores' 380 to 500 health.
        attributes.setMaxHealth(60.0);
        attributes.setAttackDamage(6.0);
        attributes.setAttackKnockback(0);
        attributes.setFollowRange(64F);
        attributes.setPathfindingRange(128F);
    }
}
