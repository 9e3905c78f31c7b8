/*
 * Defines the Dracovenator species in the same builder-filling way: each AbstractJSAnimal hook
 * writes growth, gene, metabolism, guidebook, social, egg and attribute values into the builder it
 * is handed. It differs from the Compsognathus definition in several ways. It gives a default
 * crepuscular gene and turns on baby animations in both the misc and base builders. It also sets a
 * separate male render scale. Instead of overriding model lookup, it uses the stock
 * JSAnimalBaseLocator marked adult-only.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v2;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.terrestial.v1.VelociraptorAnimations;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.GoatEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.OstrichEntity;
import jp.galtazo.server.animal.entity.extinct.avian.v1.CearadactylusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ApatosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DryosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.GallimimusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.HadrosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ParasaurolophusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ProcompsognathusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TroodonEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.AchillobatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.BaryonyxEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CallovosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CoelurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.DracovenatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.EuoplocephalusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MaiasauraEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MicroceratusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.OthnielaEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProtoceratopsEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.StyracosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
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

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalType;

public class DracovenatorAnimal extends AbstractJSAnimal<DracovenatorEntity> {
    public DracovenatorAnimal() {
        super("dracovenator");
        // Borrows the Velociraptor animator, and Velociraptor is also one of its herd partners
        // further down.
        setAnimator(new VelociraptorAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<DracovenatorEntity> geneticProperties) {
        // Stage sizes 0.4 and 0.5 with a next-stage scaling of 0.87 give a much larger juvenile
        // than Compsognathus's 0.2 and 0.36.
        geneticProperties.addGrowthStageScaling(0.2f);

        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.87f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        // Each stage's maximum growth is two days, but the total progress cap is six days, twice
        // the Compsognathus cap.
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));

        // CREPUSCULAR is set as a default gene, while OCEAN_COSMETIC is only listed as supported.
        geneticProperties.setDefaultGenes(JSGenetics.CREPUSCULAR);

        geneticProperties.addSupportedGenes(JSGenetics.OCEAN_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<DracovenatorEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // The water cap is two days and the food cap one day, both truncated to whole ticks by the
        // int cast.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2f));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1f));
        metabolismProperties.setStalkingSpeedMultiplier(0.7f);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<DracovenatorEntity> miscProperties) {
        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setMaxHeadRotation(20, 46);
        // Baby animations are enabled here while the baby guidebook entry is turned off, so the
        // two flags are separate.
        miscProperties.setBabyAnimations();
        miscProperties.disableBabyGuidebook();

        miscProperties.setGuidebookScaling(new float[]{1.2f, 1.75f});
        // The two offsets are given as a pair, and the second one also shifts the vertical
        // component by 0.075.
        miscProperties.setGuidebookOffset(new Vec2(-1f, 0f), new Vec2(2.2f, 0.075f));

        miscProperties.setExtinct();

        miscProperties.setRequiresGlow();

        miscProperties.setVersion(Versions.VERSION_2);
        // Marks the species as new in addition to setting version 2.
        miscProperties.setNew(true);

        miscProperties.setGuideBookDescription("The larger cousin of the colorful Dilophosaurus. This Jurassic macropredator possesses a hemotoxic venom it can deliver by spitting or biting, capable of rendering its prey completely unconscious in a very short time.");
        miscProperties.setGuideBookSource("South Africa");
        miscProperties.setGuideBookScientificName("Dracovenator regenti");
        miscProperties.setAdvancementTitle("Nedry's Demise");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<DracovenatorEntity> socialGroupProperties) {
        // Alongside the broad base types, the list names many mod species, including other
        // predators such as Achillobator, Baryonyx, Herrerasaurus and Ceratosaurus.
        socialGroupProperties.addHuntTargets(AbstractVillager.class, Player.class, Monster.class, Animal.class,
                VisitorEntity.class, DryosaurusEntity.class, GoatEntity.class, OstrichEntity.class,
                ParasaurolophusEntity.class, HadrosaurusEntity.class, ApatosaurusEntity.class,
                GallimimusEntity.class, ProcompsognathusEntity.class, CearadactylusEntity.class,
                MetriacanthosaurusEntity.class, EuoplocephalusEntity.class, StyracosaurusEntity.class,
                ProceratosaurusEntity.class, OthnielaEntity.class, MaiasauraEntity.class,
                MicroceratusEntity.class, CoelurusEntity.class, CallovosaurusEntity.class,
                ProtoceratopsEntity.class, AchillobatorEntity.class, BaryonyxEntity.class,
                HerrerasaurusEntity.class, CeratosaurusEntity.class);

        // These four species are registered as ones it is scared of, kept separate from the hunt
        // targets.
        socialGroupProperties.addScaredOf(TroodonEntity.class, TyrannosaurusEntity.class,
                HerrerasaurusEntity.class, SpinosaurusEntity.class);

        // Herds with its own species and with Velociraptor. Herds are capped at 7 members.
        socialGroupProperties.addHerdTargets(DracovenatorEntity.class, VelociraptorEntity.class);
        socialGroupProperties.setMaxDistanceToPackLeader(900f); // 30 Blocks
        socialGroupProperties.setMinDistanceToPackLeader(400f); // 20 Blocks

        socialGroupProperties.setMaxHerdSize(7);

        socialGroupProperties.setNaturalAggression(0.2f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<DracovenatorEntity> itemProperties) {
        itemProperties.setEggtype(EggType.ALLIGATOR);

        // Female and male eggs share the second colour 0x563A10 and differ only in the first
        // colour.
        itemProperties.setSpawnEggColors(0x00CCDB79, 0x563A10);
        itemProperties.setSpawnEggColorsMale(0x91BB2F, 0x563A10);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<DracovenatorEntity> attributes, EntityBaseProperties<DracovenatorEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);

        base.setFov(90);
        base.setMaxTurnRate(40);
        // The turn smoothing rate is 0.5, half of Compsognathus's 1, and the maximum turn rate is
        // 40 against its 55.
        base.setTurnSmoothRate(0.5f);
        base.setSizeDimorphism(60);
        // Males render at 0.9 and females at the base 0.8. This comes alongside a size dimorphism
        // of 60.
        base.setRenderScale(0.8f);
        base.setRenderScaleMale(0.9f);
        // setAdultOnly is chained onto a new stock locator, so no custom getModelLocation or cache
        // lookup is defined here.
        base.setLocator(new JSAnimalBaseLocator<DracovenatorEntity>().setAdultOnly());
        base.setBabyAnimations();

        attributes.setPersistent();
        attributes.setWaterEfficiency(0.6f);
        attributes.setEntityFactory(DracovenatorEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);

        // With 115 health and 19 attack damage it far outclasses Compsognathus's 10 and 1.
        attributes.setMaxHealth(115);
        attributes.setDimensions(1f, 2f);
        attributes.setTrackingRange(64f);
        // If the 3.25 running multiplier scales this 28 km/h base linearly, it runs at about 91
        // km/h (28 × 3.25).
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(28f));

        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(3.25f);
        attributes.setAttackDamage(19);
        attributes.setAttackSpeed(2);
        attributes.setAttackKnockback(0.5f);
        // Attack speed, knockback and follow range are the same as Compsognathus's: 2, 0.5 and 64.
        attributes.setFollowRange(64);
    }
}
