/*
 * Configures Rhamphorhynchus as a flying, piscivore-tagged hunter by writing fixed values into the
 * property objects that each AbstractJSAnimal override receives. These cover short growth stages,
 * stamina, food and water limits, guidebook layout, a long hunt list, egg items, and flight and
 * combat attributes. The constructor sets the id string and attaches the Cearadactylus animation
 * class and a pterosaur behaviour set. Each hook only writes to the object it receives and reads
 * nothing from the others, so a value in one method never depends on another. The hunt list names
 * ProtoceratopsEntity, tying this species to the one configured alongside it.
 */
package jp.galtazo.server.animal.animals.toys.toys_m;

import collinvht.travelers.server.animal.obj.attributes.EntityAttributeProperties;
import collinvht.travelers.server.animal.obj.attributes.EntityBaseProperties;
import collinvht.travelers.server.animal.obj.misc.AnimalSizeClass;
import collinvht.travelers.server.animal.obj.misc.AnimalType;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.jp.jp_novel.CearadactylusAnimations;
import jp.galtazo.server.animal.entity.games.games_jpog.DryosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.GallimimusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp2.CompsognathusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.LudodactylusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CallovosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CoelurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.OthnielaEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.ProcompsognathusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MicroceratusEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.GoatEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.OstrichEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.entity.toys.toys_m.ProtoceratopsEntity;
import jp.galtazo.server.animal.entity.toys.toys_m.RhamphorhynchusEntity;
import jp.galtazo.server.animal.taskProviders.JSBasicPterosaurBehaviourSet;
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

public class RhamphorhynchusAnimal extends AbstractJSAnimal<RhamphorhynchusEntity> {
    public RhamphorhynchusAnimal() {
        super("rhamphorhynchus");
        this.setAnimator(new CearadactylusAnimations<>());
        // The pterosaur behaviour set is built with no arguments, unlike the four-argument grazing
        // set Protoceratops uses.
        this.setTaskProvider(new JSBasicPterosaurBehaviourSet<>());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<RhamphorhynchusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        // Next-stage scaling of 0.9 is far above Protoceratops's 0.35. Each stage is capped at
        // half an hour and the whole growth at 1.5 hours, against 2 and 3.5 hours there.
        geneticProperties.addGrowthNextStageScaling(0.9f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(0.5f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(1.5f)); // 1.5 hours to grow
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<RhamphorhynchusEntity> metabolismProperties) {
        // The diet tag is PISCIVORE while the food set is Diets.CARNIVORE. The two are passed
        // together as separate arguments, so changing one leaves the other as it is.
        metabolismProperties.setDiet(AnimalDietType.PISCIVORE, Diets.CARNIVORE);

        // Stamina lasts 0.9 Minecraft days, well below water at 6 days and food at 4.5. Each value
        // is converted to ticks and truncated by the int cast.
        metabolismProperties.setMaxStamina((int) JSUtils.toTicksMCDays(0.9f));
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(6f));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(4.5f));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<RhamphorhynchusEntity> miscProperties) {
        miscProperties.setGuideBookSource("Germany");
        miscProperties.setGuideBookScientificName("R. muensteri");
        // Two scale values and two offset vectors are given as pairs, matching the shape
        // Protoceratops uses.
        miscProperties.setGuidebookScaling(new float[]{2f, 1.35f});
        miscProperties.setGuidebookOffset(new Vec2(-1.1f, 0.5f), new Vec2(-0.4f, -0.15f));
        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setMaxHeadRotation(90, 45);
        miscProperties.setBabyAnimations();
        miscProperties.setExtinct();
        // No guidebook description or advancement title is set here, unlike Protoceratops, and the
        // species is flagged experimental.
        miscProperties.setExperimental(true);
        miscProperties.setVersion(Versions.TOYS_M);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<RhamphorhynchusEntity> socialGroupProperties) {
        // Hunt targets mix the game's Player, Animal, Monster and AbstractVillager classes with
        // individual species entity classes. A species not covered by one of these classes has to
        // be added here to become prey.
        socialGroupProperties.addHuntTargets(
                Player.class,
                Animal.class,
                Monster.class,
                AbstractVillager.class,
                ProcompsognathusEntity.class,
                DryosaurusEntity.class,
                TroodonEntity.class,
                GallimimusEntity.class,
                GoatEntity.class,
                OstrichEntity.class,
                DilophosaurusEntity.class,
                VelociraptorEntity.class,
                AchillobatorEntity.class,
                CompsognathusEntity.class,
                MicroceratusEntity.class,
                OthnielaEntity.class,
                ProceratosaurusEntity.class,
                CoelurusEntity.class,
                CallovosaurusEntity.class,
                ProtoceratopsEntity.class);
        // Ludodactylus is the one class registered as a threat, and its own class is the one herd
        // target.
        socialGroupProperties.addScaredOf(LudodactylusEntity.class);
        socialGroupProperties.addHerdTargets(RhamphorhynchusEntity.class);
        // Herds cap at 5 members, far below Protoceratops's 40. The leader distance range of 1200
        // to 6000 spans a factor of five.
        socialGroupProperties.setMaxHerdSize(5);
        socialGroupProperties.setMaxDistanceToPackLeader(6000f);
        socialGroupProperties.setMinDistanceToPackLeader(1200f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<RhamphorhynchusEntity> itemProperties) {
        // Eggs use the alligator type. The male and default spawn egg colours are separate hex
        // pairs set by separate calls.
        itemProperties.setEggtype(EggType.ALLIGATOR);

        itemProperties.setSpawnEggColorsMale(0x483C2D, 0x608DA8);

        itemProperties.setSpawnEggColors(0x332C20, 0x57685F);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<RhamphorhynchusEntity> attributes, EntityBaseProperties<RhamphorhynchusEntity> base) {
        // Base type BIRD and size class MEDIUM differ from Protoceratops's REPTILE and SMALL. The
        // 0.16 render scale is one fifth of its 0.8.
        base.setAnimalType(AnimalType.BIRD);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        base.setFov(90);
        base.setSizeDimorphism(25);
        base.setMaxTurnRate(45);
        base.setTurnSmoothRate(0.5);
        base.setRenderScale(0.16f);
        // The locator is left without setAdultOnly, unlike Protoceratops's.
        base.setLocator(new JSAnimalBaseLocator<>());
        // Baby animations are enabled on the base properties here as well as on the misc
        // properties, and a special renderer is requested.
        base.setBabyAnimations();
        base.setSpecialRenderer();

        attributes.setPersistent();
        attributes.setEntityFactory(RhamphorhynchusEntity::new);
        attributes.setEyeHeight(0.9f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(15);
        attributes.setDimensions(0.55f, 0.8f);
        // Ground movement of 0.1 with a 1.2 running multiplier is set apart from the 0.14 flying
        // speed.
        attributes.setMovementSpeed(0.1f);
        attributes.setRunningSpeedMultiplier(1.2f);
        attributes.setFlyingSpeed(0.14f);
        attributes.setWaterEfficiency(0.6f);
        // Attack damage of 2 against 15 max health is small next to Protoceratops's 19 and 70.
        attributes.setAttackDamage(2);
        attributes.setAttackSpeed(1);
        attributes.setFollowRange(64);
        attributes.setPathfindingRange(128);
        // Tracking range of 128 matches the pathfinding range and doubles the 64 follow range.
        attributes.setTrackingRange(128);
    }
}
