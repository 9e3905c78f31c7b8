/*
 * Configures the bananogmius as a fish. The constructor attaches species-specific animation and
 * behaviour classes. The metabolism hook switches off sleep, breeding, food and water. The social
 * hook makes it flee AlligatorEntity, TylosaurusEntity and players, hunt OreochimaEntity, and
 * group with its own class. Attributes place it in the WATER_AMBIENT mob category with a FISH
 * animal type, a swimming multiplier and a water efficiency above 1. Each apply method only writes
 * into the property object it receives.
 */
package jp.galtazo.server.animal.animals.games.games_l;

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
import jp.galtazo.server.animal.animations.games.games_l.BananogmiusAnimations;
import jp.galtazo.server.animal.entity.games.games_l.BananogmiusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TylosaurusEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.AlligatorEntity;
import jp.galtazo.server.animal.entity.misc.misc_games.OreochimaEntity;
import jp.galtazo.server.animal.taskProviders.games.games_l.BananogmiusBehaviourSet;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

public class BananogmiusAnimal extends AbstractJSAnimal<BananogmiusEntity> {
    public BananogmiusAnimal() {
        super("bananogmius");
        this.setAnimator(new BananogmiusAnimations<>());
        // Takes a no-argument BananogmiusBehaviourSet instead of the parameterised large-herbivore
        // set used elsewhere.
        this.setTaskProvider(new BananogmiusBehaviourSet());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<BananogmiusEntity> geneticProperties) {
        // Only three growth settings are applied: no next-stage scaling is added and no cosmetic
        // genes are registered for this species.
        geneticProperties.addGrowthStageScaling(0.1f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(3.5f));
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<BananogmiusEntity> metabolismProperties) {
        // All four needs are switched off, which is why this class sets no diet and no food or
        // water capacity.
        metabolismProperties.disableSleep();
        metabolismProperties.disableBreeding();
        metabolismProperties.disableFood();
        metabolismProperties.disableWater();
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<BananogmiusEntity> miscProperties) {
        miscProperties.setBabyAnimations();
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setVersion(Versions.GAMES_L);
        miscProperties.setExtinct();
        miscProperties.disableBabyGuidebook();
        miscProperties.setGuidebookScaling(new float[]{1f, 6f});
        // The second offset shifts the guidebook image by 0.85 on x and -0.05 on y, while the
        // first stays at the origin.
        miscProperties.setGuidebookOffset(new Vec2(0, 0), new Vec2(0.85f, -0.05f));

        miscProperties.setGuideBookDescription("An elegant ray-finned fish from the Late Cretaceous Western Interior Seaway, in what is now the state of Kansas. It was a medium-sized predator, feeding on fish and mollusks.");
        miscProperties.setGuideBookSource("North America");
        miscProperties.setGuideBookScientificName("Bananogmius aratus");
        miscProperties.setAdvancementTitle("Banana Fish");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<BananogmiusEntity> socialGroupProperties) {
        // Player.class sits in the flee list beside animal entity classes, so the list is not
        // limited to animals.
        socialGroupProperties.addScaredOf(
                AlligatorEntity.class,
                TylosaurusEntity.class,
                Player.class
        );
        // Hunt targets are kept separate from flee targets, and OreochimaEntity is the only class
        // hunted.
        socialGroupProperties.addHuntTargets(
                OreochimaEntity.class
        );
        socialGroupProperties.addHerdTargets(BananogmiusEntity.class);
        // The leader distances are narrow, 10 maximum and 9 minimum, leaving a band of 1. The land
        // herds in this document use values in the hundreds or thousands.
        socialGroupProperties.setMaxDistanceToPackLeader(10f);
        socialGroupProperties.setMinDistanceToPackLeader(9f);
        socialGroupProperties.setMaxHerdSize(7);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<BananogmiusEntity> itemProperties) {
        // Uses the FISH egg type, where the other two species use ALLIGATOR.
        itemProperties.setEggtype(EggType.FISH);
        itemProperties.setSpawnEggColorsMale(0x0B7494, 0xD5C789);
        itemProperties.setSpawnEggColors(0x299CBF, 0xB8A96B);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<BananogmiusEntity> attributes, EntityBaseProperties<BananogmiusEntity> base) {
        base.setAnimalType(AnimalType.FISH);
        base.setSizeClass(AnimalSizeClass.SMALL);
        // Written as 90 × 0.6 in double arithmetic, which evaluates to 54.0.
        base.setMaxTurnRate(90d * 0.6d);
        base.setTurnSmoothRate(0.5f);
        base.setMaxHeadRotation(25f, 30f);
        base.setRenderScale(0.35f);
        base.setSizeDimorphism(40);
        // The type argument is spelled out, so the chained setAdultOnly call runs on a
        // JSAnimalBaseLocator<BananogmiusEntity> rather than a type inferred from the bare
        // constructor.
        base.setLocator(new JSAnimalBaseLocator<BananogmiusEntity>().setAdultOnly());

        attributes.setEntityFactory(BananogmiusEntity::new);
        // WATER_AMBIENT is Minecraft's mob category for ambient water creatures such as fish,
        // which count against their own spawn cap rather than with CREATURE mobs.
        attributes.setCategory(MobCategory.WATER_AMBIENT);
        attributes.setEyeHeight(0.8f);
        attributes.setMaxHealth(4);
        attributes.setAttackDamage(4);
        attributes.setAttackSpeed(1);
        attributes.setDimensions(0.6f, 0.6f);
        attributes.setMovementSpeed(0.2f);
        attributes.setRunningSpeedMultiplier(1.65f);
        // The swimming multiplier of 1.2 and water efficiency of 1.25 are both above 1, whereas
        // the other two species set water efficiency to 0.8 or lower.
        attributes.setSwimmingSpeedMultiplier(1.2f);
        attributes.setWaterEfficiency(1.25f);
    }
}
