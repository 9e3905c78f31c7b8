/*
 * Defines the Cameroceras animal by overriding the property hooks of AbstractJSAnimal, with each
 * hook writing fixed values into the builder object it receives. The constructor passes the id
 * string and attaches the animator and task provider. The other overrides cover growth,
 * metabolism, guidebook and misc data, social relations, spawn-egg items, and the base and
 * attribute settings. The attribute settings include the factory that builds CamerocerasEntity
 * instances. No hook reads state set by another, so the hooks depend on no call order among
 * themselves.
 */
package jp.galtazo.server.animal.animals.extinct.aquatic.v2_5;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.aquatic.v2_5.CamerocerasAnimations;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.AlligatorEntity;
import jp.galtazo.server.animal.entity.extinct.aquatic.v1.TylosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.aquatic.v2_5.BananogmiusEntity;
import jp.galtazo.server.animal.entity.extinct.aquatic.v2_5.CamerocerasEntity;
import jp.galtazo.server.animal.taskProviders.extinct.aquatic.v2_5.CamerocerasBehaviourSet;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.GlowSquid;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

public class CamerocerasAnimal extends AbstractJSAnimal<CamerocerasEntity> {

    /**
     * Passes the lowercase id to the base constructor, then attaches the Cameroceras animation set
     * and behaviour set.
     */
    public CamerocerasAnimal() {
        super("cameroceras");
        setAnimator(new CamerocerasAnimations<>());
        setTaskProvider(new CamerocerasBehaviourSet());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<CamerocerasEntity> geneticProperties) {
        // One growth stage is added. Its per-stage maximum and the overall progress cap are both
        // given in Minecraft days and truncated to int ticks by the casts. The cap uses twice the
        // stage's day count.
        geneticProperties.addGrowthStageScaling(0.1f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(1.0f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(2.0f));
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<CamerocerasEntity> metabolismProperties) {
        // Only sleep and water are switched off here, so food and breeding keep whatever the
        // metabolism builder has by default.
        metabolismProperties.disableSleep();
        metabolismProperties.disableWater();
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<CamerocerasEntity> miscProperties) {
        miscProperties.setBabyAnimations();
        miscProperties.setEra(Era.ORDOVICIAN);
        miscProperties.setHasEyeLid(false);
        miscProperties.setVersion(Versions.VERSION_2_5);
        miscProperties.setExtinct();
        miscProperties.disableBabyGuidebook();
        // The scaling array has two entries, matching the two Vec2 offsets passed on the next
        // line.
        miscProperties.setGuidebookScaling(new float[]{1.0f, 0.8f});
        miscProperties.setGuidebookOffset(new Vec2(0, 0), new Vec2(6.85f, -0.35f));
        // The adjacent string literals are constant-folded into a single description string at
        // compile time.
        miscProperties.setGuideBookDescription(
                "Cameroceras was an extinct genus of endocerid cephalopod, like other endocerids, it was an orthocone, " +
                        "meaning that its shell was fairly straight and pointed. It was particularly abundant and " +
                        "widespread in the Late Ordovician, being found in various shallow seas around the globe.");
        miscProperties.setGuideBookSource("Sweden");
        miscProperties.setNew(true);
        miscProperties.setGuideBookScientificName("Cameroceras trentonense");
        miscProperties.setAdvancementTitle("There It Is! It's An Orthocone!");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<CamerocerasEntity> socialGroupProperties) {
        // Each call takes a varargs list of entity classes: three it flees from and three it
        // hunts.
        socialGroupProperties.addScaredOf(AlligatorEntity.class, TylosaurusEntity.class, Player.class);
        socialGroupProperties.addHuntTargets(BananogmiusEntity.class, Squid.class, GlowSquid.class);
        socialGroupProperties.addHerdTargets(CamerocerasEntity.class);
        // With a maximum of 10 and a minimum of 9, followers are kept within a band one block wide
        // around the pack leader.
        socialGroupProperties.setMaxDistanceToPackLeader(10.0F);
        socialGroupProperties.setMinDistanceToPackLeader(9.0F);
        socialGroupProperties.setMaxHerdSize(7);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<CamerocerasEntity> itemProperties) {
        itemProperties.setEggtype(EggType.FISH);
        // Colours are packed 0xRRGGBB ints, a primary and a secondary for each egg; the male
        // variant has its own pair.
        itemProperties.setSpawnEggColors(0xC9B19F, 0xA04628);
        itemProperties.setSpawnEggColorsMale(0xBFA49C, 0xA03628);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<CamerocerasEntity> attributes, EntityBaseProperties<CamerocerasEntity> base) {
        // Base
        base.setAnimalType(AnimalType.CEPHALOPOD);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        base.setMaxTurnRate(100d);
        base.setTurnSmoothRate(0.05f);
        base.setMaxHeadRotation(25d, 30d);
        base.setRenderScale(1.25);
        base.setSizeDimorphism(40);
        base.setLocator(new JSAnimalBaseLocator<CamerocerasEntity>().setAdultOnly());
        // Attributes
        attributes.setEntityFactory(CamerocerasEntity::new);
        attributes.setCategory(MobCategory.WATER_AMBIENT);
        // This literal is exactly the float 0.8f widened to double, so it keeps the same value a
        // float 0.8 would.
        attributes.setEyeHeight(0.800000011920929);
        attributes.setMaxHealth(85);
        attributes.setAttackDamage(17);
        attributes.setAttackSpeed(1);
        attributes.setDimensions(2, 1.5f);
        // The long literal is the double expansion of 0.1f; as a float literal it rounds back to
        // 0.1f.
        attributes.setMovementSpeed(0.10000000149011612f);
        attributes.setRunningSpeedMultiplier(1.65f);
        attributes.setSwimmingSpeedMultiplier(1.2f);
        attributes.setWaterEfficiency(1.25);
    }

}
