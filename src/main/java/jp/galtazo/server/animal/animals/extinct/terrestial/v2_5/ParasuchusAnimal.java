/*
 * Configures the parasuchus species by filling the property objects handed to the overridden apply
 * hooks of AbstractJSAnimal, after the constructor has set the species key and the animator. The
 * genetics hook sets growth stages and a growth cap. Metabolism turns food and water off but still
 * gives a combined carnivore and piscivore diet. The social hook builds hunt, fear and herd lists,
 * the item hook sets egg and spawn egg data, and applyTravelersProperties sets the entity factory,
 * mob category, movement and combat values. The class declares no fields, so every setting lives
 * in the objects passed in.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v2_5;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.terrestial.v2_5.ParasuchusEntity;
import jp.galtazo.server.animal.animations.extinct.terrestial.v5.DeinosuchusAnimations;
import jp.galtazo.server.animal.entity.extant.aquatic.v1.BonitoEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.GoatEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.OstrichEntity;
import jp.galtazo.server.animal.entity.extinct.aquatic.v1.MesolimulusEntity;
import jp.galtazo.server.animal.entity.extinct.aquatic.v1.TylosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DryosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.GallimimusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ProcompsognathusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CallovosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CoelurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CompsognathusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MicroceratusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.OthnielaEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProtoceratopsEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

public class ParasuchusAnimal extends AbstractJSAnimal<ParasuchusEntity> {

	/**
	 * Passes the species key to the base constructor, then installs a DeinosuchusAnimations
	 * instance as the animator rather than a parasuchus-specific one.
	 */
	public ParasuchusAnimal()
	{
		super("parasuchus");
		this.setAnimator(new DeinosuchusAnimations());
	}

	/**
	 * Every call on the property objects in this class names ParasuchusEntity as an explicit type
	 * argument, which binds the builder method's type parameter to the entity this definition
	 * creates.
	 */
	@Override
	protected void applyGeneticProperties(JSGeneticProperties<ParasuchusEntity> geneticProperties) {
		geneticProperties.<ParasuchusEntity>addGrowthStageScaling(0.2F);
		geneticProperties.<ParasuchusEntity>addGrowthStageSize(0.4F, 0.5F);
		geneticProperties.<ParasuchusEntity>addGrowthNextStageScaling(0.5F);
		// The per-stage maximum of 2.5 days is half the 5-day progress cap set next. Both values
		// come from JSUtils.toTicksMCDays and are cast to int, which drops any fractional part, so
		// 1234.9 would become 1234.
		geneticProperties.<ParasuchusEntity>addGrowthStageMaxGrowth((int)JSUtils.toTicksMCDays(2.5F));
		geneticProperties.<ParasuchusEntity>setGrowthProgressCap((int)JSUtils.toTicksMCDays(5.0F));
    	// Default spawn genetics are applied after the growth values, and no supported genes are
    	// listed, unlike the v3 definitions.
    	geneticProperties.<ParasuchusEntity>setSpawnGeneticsDefault();
	}

	@Override
	protected void applyMetabolismProperties(JSMetabolismProperties<ParasuchusEntity> metabolismProperties) {
		// A food capacity of one day is still recorded even though the next two calls switch food
		// and water off.
		metabolismProperties.<ParasuchusEntity>setMaxFood((int)JSUtils.toTicksMCDays(1F));
		metabolismProperties.<ParasuchusEntity>disableFood();
		metabolismProperties.<ParasuchusEntity>disableWater();
		// The diet is given as a lambda, so Diets.CARNIVORE.get() and the add of
		// Diets.PISCIVORE.get() run each time the supplier is invoked, not when this method runs.
		// The v3 definitions pass a Diets constant directly instead.
		metabolismProperties.<ParasuchusEntity>setDiet(AnimalDietType.CARNIVORE, () -> {
			return Diets.CARNIVORE.get().add(Diets.PISCIVORE.get());
		});
	}

	@Override
	protected void applyMiscProperties(JSMiscProperties<ParasuchusEntity> miscProperties) {
		// No guidebook scaling, offsets or misc head rotation are set here, and the era is NONE
		// rather than the JURASSIC used by the v3 definitions.
		miscProperties.<ParasuchusEntity>setEra(Era.NONE);
		miscProperties.<ParasuchusEntity>setBabyAnimations();
		miscProperties.<ParasuchusEntity>setGenderedVariants();
		miscProperties.<ParasuchusEntity>setExtinct();
		miscProperties.<ParasuchusEntity>setVersion(Versions.VERSION_2_5);
	}

	@Override
	protected void applySocialProperties(JSSocialGroupProperties<ParasuchusEntity> socialGroupProperties) {

		// A single call lists seventeen classes, mixing broad types such as Player, AbstractFish
		// and Animal with specific mod entity classes.
		socialGroupProperties.<ParasuchusEntity>addHuntTargets(Player.class, MesolimulusEntity.class, AbstractFish.class, Animal.class, GoatEntity.class, OstrichEntity.class, GallimimusEntity.class, DryosaurusEntity.class, ProcompsognathusEntity.class, BonitoEntity.class, ProceratosaurusEntity.class, OthnielaEntity.class, CompsognathusEntity.class, MicroceratusEntity.class, CoelurusEntity.class, CallovosaurusEntity.class, ProtoceratopsEntity.class);
    	// Only Tylosaurus is listed as a threat. The herd list holds the species' own entity type
    	// and is capped at six members.
    	socialGroupProperties.<ParasuchusEntity>addScaredOf(TylosaurusEntity.class);
    	socialGroupProperties.<ParasuchusEntity>addHerdTargets(ParasuchusEntity.class);
    	socialGroupProperties.<ParasuchusEntity>setMaxHerdSize(6);
    	// Among the three definitions, only this one enables nesting. Its natural aggression of
    	// 1.0F is five times the 0.2F used by the v3 definitions.
    	socialGroupProperties.<ParasuchusEntity>enableNesting();
    	socialGroupProperties.<ParasuchusEntity>setNaturalAggression(1.0F);
	}

	@Override
	protected void applyItemProperties(JSItemProperties<ParasuchusEntity> itemProperties) {
		// Coin drops are on and meat drops are off. The default and male spawn eggs each get their
		// own pair of integer colors.
		itemProperties.<ParasuchusEntity>enableCoin();
		itemProperties.<ParasuchusEntity>disableMeat();
		itemProperties.<ParasuchusEntity>setEggtype(EggType.ALLIGATOR);
		itemProperties.<ParasuchusEntity>setSpawnEggColors(9666105, 5193756);
		itemProperties.<ParasuchusEntity>setSpawnEggColorsMale(7101988, 2958618);
	}

	@Override
	protected void applyTravelersProperties(EntityAttributeProperties<ParasuchusEntity> attributes, EntityBaseProperties<ParasuchusEntity> base) {

		base.<ParasuchusEntity>setAnimalType(AnimalType.REPTILE);
		base.<ParasuchusEntity>setSizeClass(AnimalSizeClass.MEDIUM);
		// A maximum turn rate of 45.0 with 0.5 smoothing; coelophysis uses the same turn rate with
		// 0.7 smoothing.
		base.<ParasuchusEntity>setMaxTurnRate(45.0D);
		base.<ParasuchusEntity>setTurnSmoothRate(0.5D);
		// Head rotation limits are set on the base properties here, whereas the v3 definitions set
		// them through the misc properties.
		base.<ParasuchusEntity>setMaxHeadRotation(25D, 30D);
		base.<ParasuchusEntity>setRenderScale(0.5D);
		base.<ParasuchusEntity>setSizeDimorphism(30D);
		// The locator is created without the setAdultOnly call that both v3 definitions chain onto
		// it.
		base.<ParasuchusEntity>setLocator(new JSAnimalBaseLocator<ParasuchusEntity>());

		// The constructor reference lets the attributes object build a new ParasuchusEntity each
		// time its factory is invoked.
		attributes.<ParasuchusEntity>setEntityFactory(ParasuchusEntity::new);
		// WATER_CREATURE places the species in Minecraft's water-creature category, where the v3
		// definitions use CREATURE. The swimming multiplier of 1.6F set below exceeds the 1.2F
		// running multiplier.
		attributes.<ParasuchusEntity>setCategory(MobCategory.WATER_CREATURE);
		attributes.<ParasuchusEntity>setEyeHeight(0.8F);
		attributes.<ParasuchusEntity>setMaxHealth(18D);
		// Attack damage of 16 is close to the maximum health of 18 and far above the 4.5 used by
		// the v3 definitions.
		attributes.<ParasuchusEntity>setAttackDamage(16D);
		attributes.<ParasuchusEntity>setAttackSpeed(1D);
		attributes.<ParasuchusEntity>setDimensions(1.0D, 1.2F);
		attributes.<ParasuchusEntity>setMovementSpeed(0.16F);
		attributes.<ParasuchusEntity>setRunningSpeedMultiplier(1.2F);
		attributes.<ParasuchusEntity>setSwimmingSpeedMultiplier(1.6F);
		attributes.<ParasuchusEntity>setWaterEfficiency(1D);
	}
}
