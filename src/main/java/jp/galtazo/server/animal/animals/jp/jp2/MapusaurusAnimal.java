/*
 * Defines a carnivorous species through the same AbstractJSAnimal hooks. The constructor sets the
 * key, a carnivore animation set and a species-specific behaviour set. Each apply method fills the
 * property object passed to it with growth and gene, diet, guidebook, hunting and herding, egg and
 * attribute values. The largest part is the hunt target list, which mixes broad Minecraft base
 * classes with many individual entity classes from this program. The methods keep no shared state,
 * so each block can be changed independently.
 */
package jp.galtazo.server.animal.animals.jp.jp2;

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
import jp.galtazo.server.animal.animations.obj.BasicCarnivoreAnimations;
import jp.galtazo.server.animal.entity.games.games_jpog.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jpog.DryosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jpog.StyracosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jwe.MaiasauraEntity;
import jp.galtazo.server.animal.entity.jp.jp1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.GallimimusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TriceratopsEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp2.MapusaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp2.ParasaurolophusEntity;
import jp.galtazo.server.animal.entity.jp.jp2.StegosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CorythosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.LudodactylusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CearadactylusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CoelurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.DracovenatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.EuoplocephalusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.HadrosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.MeganeuraEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.OthnielaEntity;
import jp.galtazo.server.animal.entity.jw.jw1.ApatosaurusEntity;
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
import jp.galtazo.server.animal.taskProviders.jp.jp2.MapusaurusBehaviourSet;
import jp.galtazo.server.entity.obj.sign.PaddockSignColor;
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

public class MapusaurusAnimal extends AbstractJSAnimal<MapusaurusEntity> {
	public MapusaurusAnimal() {
		super("mapusaurus");
		setAnimator(new BasicCarnivoreAnimations<>());
		// Unlike MamenchisaurusAnimal, the task provider here is a dedicated
		// MapusaurusBehaviourSet constructed without a type argument.
		setTaskProvider(new MapusaurusBehaviourSet());
	}

	@Override
	protected void applyGeneticProperties(JSGeneticProperties<MapusaurusEntity> geneticProperties) {
		geneticProperties.addGrowthStageScaling(0.2F);
		geneticProperties.addGrowthStageSize(0.4F, 0.5F);
		geneticProperties.addGrowthNextStageScaling(2.5F);
		// Six hours per stage and a ten-hour progress cap on the next line, both converted to
		// ticks and truncated by the int cast. Both are shorter than the Mamenchisaurus values of
		// 12.5 and 22.5 hours.
		geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(6F));
		geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(10F));
		// Only the forest and river cosmetic genes are registered as supported for this species.
		geneticProperties.addSupportedGenes(
				JSGenetics.FOREST_COSMETIC,
				JSGenetics.RIVER_COSMETIC
		);
	}

	@Override
	protected void applyMetabolismProperties(JSMetabolismProperties<MapusaurusEntity> metabolismProperties) {
		metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
		// Six in-game days of water and three of food, each converted to ticks and truncated.
		metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(6F));
		metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(3F));
		// This stalking speed multiplier of 0.7 is the one metabolism setting that
		// MamenchisaurusAnimal does not make.
		metabolismProperties.setStalkingSpeedMultiplier(0.7F);
	}

	@Override
	protected void applyMiscProperties(JSMiscProperties<MapusaurusEntity> miscProperties) {
		miscProperties.setGuideBookSource("Argentina");
		miscProperties.setGuideBookScientificName("Mapusaurus roseae");
		miscProperties.setEra(Era.CRETACEOUS);
		// The head rotation limits are 20 and 46, compared with the 25 and 30 used for the
		// Mamenchisaurus.
		miscProperties.setMaxHeadRotation(20F, 46F);
		miscProperties.setBabyAnimations();
		miscProperties.setGuidebookScaling(new float[]{1.5f, 0.535f});
		miscProperties.setGuidebookOffset(new Vec2(0.7f, 0), new Vec2(-1f, 0));
		// Overrides the paddock sign colour with red; MamenchisaurusAnimal sets no override.
		miscProperties.setSignColorOverride(PaddockSignColor.RED);
		miscProperties.setExtinct();
		miscProperties.setExperimental(true);
		miscProperties.setVersion(Versions.JP2);
	}

	@Override
	protected void applySocialProperties(JSSocialGroupProperties<MapusaurusEntity> socialGroupProperties) {
		// Targets are given as Class objects. Player, AbstractVillager, Animal and Monster come
		// from Minecraft, VisitorEntity comes from this program's entity package, and the rest are
		// individual species entities drawn from several packages. MapusaurusEntity itself is not
		// in this list; it appears only as a herd target below.
		socialGroupProperties.addHuntTargets(
				Player.class,
				AbstractVillager.class,
				Animal.class,
				Monster.class,
				VisitorEntity.class,
				GoatEntity.class,
				DryosaurusEntity.class,
				OstrichEntity.class, ApatosaurusEntity.class,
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
				HerrerasaurusEntity.class,
				DracovenatorEntity.class,
				CorythosaurusEntity.class,
				CeratosaurusEntity.class,
				SpinosaurusEntity.class,
				CarcharadontosaurusEntity.class
		);
		// Herds only with its own entity class, in contrast to the shared herbivore pool used by
		// MamenchisaurusAnimal.
		socialGroupProperties.addHerdTargets(MapusaurusEntity.class);
		// The maximum pack-leader distance is 60*15 = 900, and the minimum on the next line is
		// 40*10 = 400, so the minimum stays below the maximum.
		socialGroupProperties.setMaxDistanceToPackLeader(60F * 15F);
		socialGroupProperties.setMinDistanceToPackLeader(40F * 10F);
		// Caps the herd at three members, against 40 for the Mamenchisaurus.
		socialGroupProperties.setMaxHerdSize(3);
		// Sets natural aggression to 0.5; MamenchisaurusAnimal makes no such call.
		socialGroupProperties.setNaturalAggression(0.5F);
	}

	@Override
	protected void applyItemProperties(JSItemProperties<MapusaurusEntity> itemProperties) {
		itemProperties.setEggtype(EggType.OSTRICH);
		// The default and male spawn egg colour pairs are written as binary literals in the same
		// grouped form as in MamenchisaurusAnimal.
		itemProperties.setSpawnEggColors(0b01110001_10001000_10001000, 0b00111000_01001011_01001001);
		itemProperties.setSpawnEggColorsMale(0b10000001_10011011_10101011, 0b00110101_01000011_01001010);
	}

	@Override
	protected void applyTravelersProperties(EntityAttributeProperties<MapusaurusEntity> attributes, EntityBaseProperties<MapusaurusEntity> base) {
		base.setAnimalType(AnimalType.REPTILE);
		base.setFov(90);
		// A turn rate of 40 and a turn smoothing of 0.4 below, four times the 10 and 0.1 used for
		// the Mamenchisaurus.
		base.setMaxTurnRate(40f);
		// This evaluates to 90.0, half the Mamenchisaurus value of 180.0.
		base.setSizeDimorphism(0.2d * 450d);
		base.setRenderScale(2.547f);
		base.setLocator(new JSAnimalBaseLocator<>()
				.setAdultOnly()
		);
		base.setBabyAnimations();
		base.setTurnSmoothRate(0.4f);
		attributes.setPersistent();
		attributes.setEntityFactory(MapusaurusEntity::new);
		attributes.setEyeHeight(0.95f);
		attributes.setCategory(MobCategory.CREATURE);
		// Health is the literal 290 rather than a product like the Mamenchisaurus 80*5.
		attributes.setMaxHealth(290);
		attributes.setDimensions(3f, 6f);
		attributes.setTrackingRange(16*4);
		attributes.setMovementSpeed(
				JSUtils.kmhToSpeed(34)
		);
		attributes.setWaterEfficiency(1);
		attributes.setSwimmingSpeedMultiplier(1.3f);
		attributes.setRunningSpeedMultiplier(2.25f);
		// 50-10 evaluates to an attack damage of 40, below the 45.0 of the Mamenchisaurus.
		attributes.setAttackDamage(50-10);
		attributes.setAttackSpeed(4);
		attributes.setAttackKnockback(1);
		// The follow range of 64 and the pathfinding range of 128 match the Mamenchisaurus values.
		attributes.setFollowRange(64);
		attributes.setPathfindingRange(128);
	}
}
