/*
 * MetriacanthosaurusAnimal configures a carnivorous predator species through the same
 * AbstractJSAnimal hooks, each filling the property object it is given. Compared with a herbivore
 * setup, it uses its own animator, a carnivore diet, a red paddock sign, a small same-species pack
 * and a long hunt list. That hunt list mixes players, visitors, the generic Minecraft Animal type
 * and specific species. Three larger predators are listed as things it is scared of. The class
 * keeps no fields, so every value goes straight into the property objects.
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
import jp.galtazo.server.base.entity.obj.sign.PaddockSignColor;
import jp.galtazo.server.base.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.base.generic.Versions;
import jp.galtazo.server.base.generic.gene.JSGenetics;
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v1.animal.entity.extant.GoatEntity;
import jp.galtazo.server.v1.animal.entity.extant.OstrichEntity;
import jp.galtazo.server.v1.animal.entity.extinct.aquatic.MesolimulusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DilophosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DryosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.GallimimusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.HadrosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.ParasaurolophusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TyrannosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.VelociraptorEntity;
import jp.galtazo.server.v2.animal.animations.extinct.terrestial.MetriacanthosaurusAnimations;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CallovosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CoelurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.EuoplocephalusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MaiasauraEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MetriacanthosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MicroceratusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.OthnielaEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProceratosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProtoceratopsEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.StyracosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.CeratosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.SpinosaurusEntity;
import jp.galtazo.server.v5_5.animal.entity.extinct.terrestial.CarcharadontosaurusEntity;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalType;

/**
 * The generic argument binds every hook's property object and the entity factory to
 * MetriacanthosaurusEntity.
 */
public class MetriacanthosaurusAnimal extends AbstractJSAnimal<MetriacanthosaurusEntity> {
    /**
     * The species name goes to the base constructor first. A species-specific animator is then
     * attached in place of the basic herbivore one.
     */
    public MetriacanthosaurusAnimal() {
        super("metriacanthosaurus");
        this.setAnimator(new MetriacanthosaurusAnimations());
    }

    /**
     * Next-stage scaling is 0.425, below 1, where the Maiasaura setup uses 1.5. Each stage grows
     * for at most 2 Minecraft days, and total progress is capped at 6 days in ticks. Only two
     * cosmetic genes are supported.
     */
    @Override
    protected void applyGeneticProperties(JSGeneticProperties<MetriacanthosaurusEntity> properties) {
        properties.addGrowthStageScaling(0.2f);
        properties.addGrowthStageSize(0.4f, 0.5f);
        properties.addGrowthNextStageScaling(0.425f);
        properties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        properties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));
        properties.addSupportedGenes(JSGenetics.TAIGA_COSMETIC, JSGenetics.TROPICAL_COSMETIC);
    }

    /**
     * Water holds 3 days and food only 1, so the water capacity is three times the food capacity.
     * Both values are cast from the tick conversion to int.
     */
    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<MetriacanthosaurusEntity> properties) {
        properties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        properties.setMaxWater((int) JSUtils.toTicksMCDays(3));
        properties.setMaxFood((int) JSUtils.toTicksMCDays(1));
    }

    /**
     * Baby animations are turned on while the baby guidebook entry is turned off, so those two
     * flags are set independently. The red sign colour overrides whatever paddock sign colour
     * would apply otherwise.
     */
    @Override
    protected void applyMiscProperties(JSMiscProperties<MetriacanthosaurusEntity> properties) {
        properties.setEra(Era.JURASSIC);
        properties.setMaxHeadRotation(20, 46);
        properties.setBabyAnimations();
        properties.disableBabyGuidebook();
        properties.setGuidebookScaling(new float[]{1.7f, 0.825f});
        properties.setGuidebookOffset(new Vec2(0.5f, 0f), new Vec2(-0.5f, 0));
        properties.setExtinct();
        properties.setSignColorOverride(PaddockSignColor.RED);
        properties.setVersion(Versions.VERSION_2);

        // Escaped \" sequences keep the quoted meaning as literal quotation marks in the guidebook
        // text.
        properties.setGuideBookDescription("Metriacanthosaurus meaning \"moderately-spined lizard\" is a genus of metriacanthosaurid dinosaur from the Oxford Clay Formation of England, dating to the Late Jurassic period, about 160 million years ago (lower Oxfordian).");
        properties.setGuideBookSource("United Kingdom");
        properties.setGuideBookScientificName("Metriacanthosaurus parkeri");
        properties.setAdvancementTitle("Fragmented Puzzle");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<MetriacanthosaurusEntity> properties) {
        // Only three larger predators are listed as things to flee, far fewer than in a herbivore
        // setup.
        properties.addScaredOf(TyrannosaurusEntity.class, SpinosaurusEntity.class, CarcharadontosaurusEntity.class);
        // The hunt list combines Player, VisitorEntity and the Minecraft Animal base class with
        // named species, including MaiasauraEntity and CeratosaurusEntity. CeratosaurusEntity is
        // one of the predators Maiasaura is scared of.
        properties.addHuntTargets(
                Player.class,
                MesolimulusEntity.class,
                Animal.class,
                GoatEntity.class,
                OstrichEntity.class,
                GallimimusEntity.class,
                DryosaurusEntity.class,
                DilophosaurusEntity.class,
                HadrosaurusEntity.class,
                ParasaurolophusEntity.class,
                VelociraptorEntity.class,
                VisitorEntity.class,
                MaiasauraEntity.class,
                OthnielaEntity.class,
                MicroceratusEntity.class,
                StyracosaurusEntity.class,
                ProceratosaurusEntity.class,
                EuoplocephalusEntity.class,
                CoelurusEntity.class,
                CallovosaurusEntity.class,
                ProtoceratopsEntity.class,
                CeratosaurusEntity.class
        );
        // Herding is limited to its own class, with at most 3 members. The minimum leader distance
        // of 400 stays below the maximum of 900.
        properties.addHerdTargets(MetriacanthosaurusEntity.class);
        properties.setMaxDistanceToPackLeader(900f);
        properties.setMinDistanceToPackLeader(400f);
        properties.setMaxHerdSize(3);
        // Natural aggression is set only on this predator, not in the Maiasaura configuration.
        properties.setNaturalAggression(0.2f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<MetriacanthosaurusEntity> properties) {
        // Male and default spawn eggs differ in both colour values here, unlike the Maiasaura
        // pair, which shares the second one.
        properties.setEggtype(EggType.ALLIGATOR);
        properties.setSpawnEggColors(11372869, 6504735);
        properties.setSpawnEggColorsMale(12290890, 9131310);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<MetriacanthosaurusEntity> attribs, EntityBaseProperties<MetriacanthosaurusEntity> entityProps) {
        entityProps.setAnimalType(AnimalType.REPTILE);
        entityProps.setFov(90);
        entityProps.setMaxTurnRate(9);
        entityProps.setSizeDimorphism(11.0);
        entityProps.setRenderScale(1.725f);
        // The explicit type argument is needed because the call is chained. With the diamond
        // operator, Java would infer the locator's type from the constructor alone, and the result
        // of setAdultOnly would not match MetriacanthosaurusEntity.
        entityProps.setLocator(new JSAnimalBaseLocator<MetriacanthosaurusEntity>().setAdultOnly());
        // Baby animations are enabled on the entity properties as well as on the misc properties
        // above, since they are two separate objects.
        entityProps.setBabyAnimations();
        entityProps.setTurnSmoothRate(0.5f);

        attribs.setPersistent();
        attribs.setEntityFactory(MetriacanthosaurusEntity::new);
        attribs.setEyeHeight(0.85f);
        attribs.setCategory(MobCategory.CREATURE);
        attribs.setMaxHealth(135);
        attribs.setDimensions(1.6f, 3f);
        attribs.setTrackingRange(64);
        // Movement speed is converted from 30 km/h by kmhToSpeed, while the Maiasaura setup passes
        // a raw speed value.
        attribs.setMovementSpeed(JSUtils.kmhToSpeed(30));
        attribs.setWaterEfficiency(0.8f);
        attribs.setRunningSpeedMultiplier(2);
        attribs.setAttackDamage(20);
        // Attack speed 4 and knockback 1 are both higher than the Maiasaura values of 1 and 0.
        attribs.setAttackSpeed(4);
        attribs.setAttackKnockback(1);
        attribs.setFollowRange(64);
    }
}
