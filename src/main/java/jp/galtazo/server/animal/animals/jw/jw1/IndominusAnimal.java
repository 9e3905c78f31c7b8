/*
 * Defines the Indominus species through the same apply overrides of AbstractJSAnimal: growth and
 * default genes, carnivore metabolism, guidebook and camouflage flags, a long prey list with
 * herding limited to its own kind, egg and plushie items, and travelers attributes for building
 * IndominusEntity. The class keeps no fields, and every method only calls setters on the property
 * object it is given. Its numbers sit well above Dimorphodon's: longer growth, 350 health, 50
 * attack damage and a 2.5 render scale.
 */
package jp.galtazo.server.animal.animals.jw.jw1;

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
import jp.galtazo.server.animal.animations.jw.jw1.IndominusAnimations;
import jp.galtazo.server.animal.entity.games.games_jpog.DryosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jpog.StyracosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jwe.MaiasauraEntity;
import jp.galtazo.server.animal.entity.jp.jp1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.GallimimusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TriceratopsEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp2.ParasaurolophusEntity;
import jp.galtazo.server.animal.entity.jp.jp2.StegosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CorythosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.LudodactylusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CearadactylusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CoelurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.EuoplocephalusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.HadrosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.MeganeuraEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.OthnielaEntity;
import jp.galtazo.server.animal.entity.jw.jw1.ApatosaurusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.IndominusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MicroceratusEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.AlligatorEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.GoatEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.MosquitoEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.OstrichEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.ReedFrogEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.entity.toys.toys_m.ProtoceratopsEntity;
import jp.galtazo.server.animal.taskProviders.jw.jw1.IndominusBehaviourSet;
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

public class IndominusAnimal extends AbstractJSAnimal<IndominusEntity> {
    /**
     * Registers the id "indominus" and pairs a species-specific animator with its behaviour set.
     */
    public IndominusAnimal() {
        super("indominus");
        this.setAnimator(new IndominusAnimations());
        this.setTaskProvider(new IndominusBehaviourSet());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<IndominusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        // The next-stage scaling is 2.25, compared with 0.9 for Dimorphodon, matching this
        // animal's much larger adult size.
        geneticProperties.addGrowthNextStageScaling(2.25f);
        // Each stage grows for up to 9 hours' worth of ticks, and total progress is capped at 12.5
        // hours' worth. Both are truncated to ints.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(9));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(12.5f));
        // The egg is rendered at 1.4 times its scale.
        geneticProperties.setEggRenderScale(1.4f);
        geneticProperties.addSupportedGenes();
        // Supported genes are registered first, then INTOLERANCE is set as a default gene.
        geneticProperties.setDefaultGenes(JSGenetics.INTOLERANCE);
    }


    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<IndominusEntity> metabolismProperties) {
        // Unlike Dimorphodon there is no setMaxStamina call, so stamina keeps whatever value the
        // properties object already holds.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(7));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(5));
    }


    @Override
    protected void applyMiscProperties(JSMiscProperties<IndominusEntity> miscProperties) {
        miscProperties.setGuideBookScientificName("Indominus rex");
        // The era is NONE, yet setExtinct is still applied.
        miscProperties.setEra(Era.NONE);
        miscProperties.setExtinct();
        // Guidebook flags are set more than once in this method: the pose is set false here and
        // enableGuidebookPose is called further down. Keep this order in mind when editing.
        miscProperties.setHasGuideBookPose(false);
        miscProperties.setHasBabyGuidebook(false);
        miscProperties.setMaxHeadRotation(25, 30);
        miscProperties.setGuidebookScaling(new float[] {2.4f, 0.78f});
        miscProperties.setGuidebookOffset(new Vec2(-1.2f, 0f), new Vec2(6.7f, -0.5f));
        // setNew(true) marks the species as new.
        miscProperties.setNew(true);
        miscProperties.setGuideBookScientificName("Indominus rex");
        miscProperties.setGuideBookSource("Isla Nublar");
        miscProperties.setGuideBookDescription("Indominus rex is a species of genetically modified hybrid dinosaur with no less than 14 animals contained within it's genome. Reaching almost 17 meters in length when fully grown and highly aggressive even to it's own kind, Indominus rex is one of the most hostile and difficult animals to keep in a park.");
        miscProperties.setAdvancementTitle("She's Hunting For Sport");
        miscProperties.setBabyAnimations();
        miscProperties.disableBabyGuidebook();

        miscProperties.setExperimental(true);
        miscProperties.enableGuidebookPose();
        // Camouflage is enabled for this species only; Dimorphodon makes no such call.
        miscProperties.setCanCamouflage();
        miscProperties.setVersion(Versions.JW1);
    }


    @Override
    protected void applySocialProperties(JSSocialGroupProperties<IndominusEntity> socialGroupProperties) {
        // Prey includes players, villagers, Minecraft's Animal and Monster base classes, and a
        // wide set of modded species, including Tyrannosaurus, which Dimorphodon fears. This
        // method makes no addScaredOf call.
        socialGroupProperties.addHuntTargets(Player.class,
                        AbstractVillager.class,
                        Animal.class,
                        Monster.class,
                        VisitorEntity.class,
                        GoatEntity.class,
                        DryosaurusEntity.class,
                        OstrichEntity.class,
                        ApatosaurusEntity.class,
                        TriceratopsEntity.class,
                        VelociraptorEntity.class,
                        DilophosaurusEntity.class,
                        DilophosaurusEntity.class,
                        GallimimusEntity.class,
                        HadrosaurusEntity.class,
                        ParasaurolophusEntity.class,
                        AlligatorEntity.class,
                        CearadactylusEntity.class,
                        MeganeuraEntity.class,
                        MosquitoEntity.class,
                        ReedFrogEntity.class,
                        StegosaurusEntity.class,
                        TroodonEntity.class,
                        TyrannosaurusEntity.class,
                        AchillobatorEntity.class,
                        MetriacanthosaurusEntity.class,
                        MicroceratusEntity.class,
                        StyracosaurusEntity.class,
                        EuoplocephalusEntity.class,
                        LudodactylusEntity.class,
                        ProceratosaurusEntity.class,
                        OthnielaEntity.class,
                        MaiasauraEntity.class,
                        CoelurusEntity.class,
                        ProtoceratopsEntity.class,
                        CorythosaurusEntity.class,
                        CeratosaurusEntity.class);
        // Herds form only with other Indominus, at most 3 members.
        socialGroupProperties.addHerdTargets(IndominusEntity.class);
        // 30*30 evaluates to 900, and the minimum of 400 equals 20*20. Dimorphodon passes 6000 and
        // 1200 to the same setters.
        socialGroupProperties.setMaxDistanceToPackLeader(30*30);
        socialGroupProperties.setMinDistanceToPackLeader(400);
        socialGroupProperties.setMaxHerdSize(3);
        // Natural aggression is set to 0.5. Dimorphodon leaves this value untouched.
        socialGroupProperties.setNaturalAggression(0.5f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<IndominusEntity> itemProperties) {
        // Uses an ostrich egg, and both sexes get the same hex colour pair. A plushie item is
        // enabled too.
        itemProperties.setEggtype(EggType.OSTRICH);
        itemProperties.setSpawnEggColors(0x9A9B9C, 0x767677);
        itemProperties.setSpawnEggColorsMale(0x9A9B9C, 0x767677);
        itemProperties.setHasPlushie(true);
    }


    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<IndominusEntity> attributes, EntityBaseProperties<IndominusEntity> base) {
        // The animal type is FANTASY, with a size dimorphism of 100 against Dimorphodon's 25.
        base.setAnimalType(AnimalType.FANTASY);
        base.setFov(90d);
        base.setMaxTurnRate(40d);
        base.setSizeDimorphism(100d);
        // Both operands are doubles, so the result is 2.5. With int literals, 5/2 would truncate
        // to 2.
        base.setRenderScale(5d/2d);
        base.setLocator(new JSAnimalBaseLocator<IndominusEntity>().setAdultOnly());
        base.setBabyAnimations();
        // The float 0.25f is passed where Dimorphodon supplies the double 0.5.
        base.setTurnSmoothRate(0.25f);

        attributes.setPersistent();
        attributes.setEntityFactory(IndominusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        // Health of 350 and dimensions of 3.15 by 6.5 suit the large 2.5 render scale.
        attributes.setMaxHealth(350f);
        attributes.setDimensions(3.15f, 6.5f);
        attributes.setTrackingRange(64f);
        // Movement speed comes from 36 passed through JSUtils.kmhToSpeed, whereas Dimorphodon
        // gives a raw 0.12f. The running multiplier of 2.25 is applied on top.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(36));
        attributes.setWaterEfficiency(1f);
        // Water efficiency is 1 with a 1.3 swimming multiplier. Dimorphodon gets 0.6 efficiency
        // and no swimming multiplier.
        attributes.setSwimmingSpeedMultiplier(1.3f);
        attributes.setRunningSpeedMultiplier(2.25f);
        // Attack settings are damage 50, speed 4 and knockback 1.
        attributes.setAttackDamage(50d);
        attributes.setAttackSpeed(4f);
        attributes.setAttackKnockback(1d);
        // Follow range is 64 and pathfinding is 128. Tracking was set to 64 earlier in this
        // method.
        attributes.setFollowRange(64f);
        attributes.setPathfindingRange(128f);
    }
}
