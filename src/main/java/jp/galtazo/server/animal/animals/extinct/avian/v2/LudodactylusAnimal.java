/*
 * Defines the Ludodactylus species by overriding the configuration hooks of AbstractJSAnimal; each
 * hook receives one property object and fills it with fixed values. Growth, metabolism, guidebook,
 * social, item and attribute settings are kept apart in separate hooks, so a change to one group
 * stays inside its own method. The social hook links this species to others in two ways: it marks
 * a wide range of vanilla and mod entity classes as prey, and it lets DimorphodonEntity join its
 * herds. RhamphorhynchusAnimal registers LudodactylusEntity as something it is scared of.
 */
package jp.galtazo.server.animal.animals.extinct.avian.v2;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.avian.v2.LudodactylusAnimations;
import jp.galtazo.server.animal.entity.extant.avian.v1.MosquitoEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.AlligatorEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.GoatEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.OstrichEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.ReedFrogEntity;
import jp.galtazo.server.animal.entity.extinct.avian.v1.CearadactylusEntity;
import jp.galtazo.server.animal.entity.extinct.avian.v1.MeganeuraEntity;
import jp.galtazo.server.animal.entity.extinct.avian.v2.LudodactylusEntity;
import jp.galtazo.server.animal.entity.extinct.avian.v5.DimorphodonEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DryosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.GallimimusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.HadrosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ParasaurolophusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.StegosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TriceratopsEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TroodonEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.AchillobatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CoelurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.EuoplocephalusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MaiasauraEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MicroceratusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.OthnielaEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProtoceratopsEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.StyracosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

public class LudodactylusAnimal extends AbstractJSAnimal<LudodactylusEntity> {

    /**
     * Passes the registry name "ludodactylus" to the base class and installs the species-specific
     * animator; each LudodactylusAnimal instance builds its own LudodactylusAnimations.
     */
    public LudodactylusAnimal() {
        super("ludodactylus");
        this.setAnimator(new LudodactylusAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<LudodactylusEntity> geneticProperties) {
        // Growth durations are given in days through JSUtils.toTicksMCDays, and the (int) cast
        // drops any fractional part of the float result; the progress cap of 6 days is three times
        // the 2-day maximum growth per stage.
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.9f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<LudodactylusEntity> metabolismProperties) {
        // Pairs a diet category from AnimalDietType with the Diets.CARNIVORE preset, so the two
        // arguments come from different types and are set together.
        metabolismProperties.setDiet(
                AnimalDietType.PISCIVORE,
                Diets.CARNIVORE
        );
        // All three limits use the same day-to-tick helper and truncating cast; stamina at 0.9
        // days is far below food at 4.5 and water at 6, so keep this ordering in mind when tuning
        // one value alone.
        metabolismProperties.setMaxStamina((int) JSUtils.toTicksMCDays(0.9f));
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(6f));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(4.5f));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<LudodactylusEntity> miscProperties) {
        // The two-element scaling array goes with the two Vec2 offsets below; baby guidebook
        // display is turned off, so only the adult entry uses these values.
        miscProperties.setGuidebookScaling(new float[]{2f, 1.35f});
        miscProperties.disableBabyGuidebook();
        // The second offset (3.5, 0.0) differs from the (-0.4, -0.15) used by
        // RhamphorhynchusAnimal, although the first offset is the same in both species.
        miscProperties.setGuidebookOffset(
                new Vec2(-1.1f, 0.5f),
                new Vec2(3.5f, 0.0f)
        );
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(90.0f, 45.0f);
        miscProperties.setBabyAnimations();
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_2);
        // The inner quotes are escaped so that the description text keeps the literal quotation
        // marks around the meaning of the name.
        miscProperties.setGuideBookDescription(
                "Ludodactylus (meaning \"play finger\") is a genus of anhanguerid pterodactyloid pterosaur from the Early Cretaceous period."
        );
        miscProperties.setGuideBookSource("Brazil");
        miscProperties.setGuideBookScientificName("Ludodactylus sibbicki");
        miscProperties.setAdvancementTitle("It's a Birdcage");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<LudodactylusEntity> socialGroupProperties) {
        // Mixes broad vanilla base classes (Player, AbstractVillager, Animal, Monster,
        // EnderDragon) with the mod's VisitorEntity and individual species classes.
        // RhamphorhynchusEntity is not among them, even though RhamphorhynchusAnimal declares fear
        // of this species.
        socialGroupProperties.addHuntTargets(
                Player.class,
                AbstractVillager.class,
                Animal.class,
                Monster.class,
                EnderDragon.class,
                VisitorEntity.class,
                GoatEntity.class,
                DryosaurusEntity.class,
                OstrichEntity.class,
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
                OthnielaEntity.class,
                EuoplocephalusEntity.class,
                MaiasauraEntity.class,
                ProceratosaurusEntity.class,
                CoelurusEntity.class,
                ProtoceratopsEntity.class,
                CeratosaurusEntity.class
        );
        // Herds may include both this species and Dimorphodon, capped at 10 members, twice the
        // Rhamphorhynchus cap.
        socialGroupProperties.addHerdTargets(LudodactylusEntity.class, DimorphodonEntity.class);
        socialGroupProperties.setMaxHerdSize(10);
        // The float products work out to 6000 for the maximum and 1200 for the minimum distance;
        // keep the maximum above the minimum when changing either factor.
        socialGroupProperties.setMaxDistanceToPackLeader(6f * 1000);
        socialGroupProperties.setMinDistanceToPackLeader(1.2f * 1000);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<LudodactylusEntity> itemProperties) {
        // Reuses the ostrich egg type; the colour pairs are packed RGB ints, with a separate pair
        // for males.
        itemProperties.setEggtype(EggType.OSTRICH);
        itemProperties.setSpawnEggColors(0x322418, 0xA4783B);
        itemProperties.setSpawnEggColorsMale(0x1D1C16, 0x888983);
    }

    @Override
    protected void applyTravelersProperties(
            EntityAttributeProperties<LudodactylusEntity> attributes,
            EntityBaseProperties<LudodactylusEntity> base
    ) {
        // Biological attributes
        base.setAnimalType(AnimalType.BIRD);
        base.setSizeClass(AnimalSizeClass.MEDIUM);

        // AI attributes
        base.setFov(90);
        // Male size is set apart from the general values: render scale 1.225 against 0.95, about
        // 1.29 times larger, and dimensions 1.9 by 2.8 against the 1.7 by 2.6 set further down.
        base.setSizeDimorphism(90);
        base.setMaxTurnRate(40);
        base.setTurnSmoothRate(0.2f);
        base.setRenderScale(0.95f);
        base.setRenderScaleMale(1.225f);
        base.setDimensionsMale(1.9f, 2.8f);
        // Unlike Rhamphorhynchus, which uses a plain locator, this one is restricted with
        // setAdultOnly().
        base.setLocator(new JSAnimalBaseLocator<>().setAdultOnly());
        base.setBabyAnimations();
        base.setSpecialRenderer();

        // The constructor reference has to keep matching the factory type that setEntityFactory
        // expects, so changing LudodactylusEntity's constructor signature would break this line.
        attributes.setPersistent();
        attributes.setEntityFactory(LudodactylusEntity::new);

        // Entity attributes
        attributes.setEyeHeight(0.9f);
        attributes.setCategory(MobCategory.CREATURE);
        // Health of 110 and attack damage of 10 are far above the Rhamphorhynchus values of 15 and
        // 2.
        attributes.setMaxHealth(110);

        // Physical attributes
        attributes.setDimensions(1.7f, 2.6f);
        // Ground speed, run multiplier and flying speed are set as separate values, with flight at
        // 0.21 above the walking 0.185.
        attributes.setMovementSpeed(0.185f);
        attributes.setRunningSpeedMultiplier(1.2f);
        attributes.setFlyingSpeed(0.21f);
        attributes.setWaterEfficiency(0.6f);

        // Combat-related attributes
        attributes.setAttackDamage(10);
        attributes.setAttackSpeed(1);

        // Behavioral attributes
        attributes.setFollowRange(128);
        // Follow and tracking range share the value 128, so widening one while leaving the other
        // would let the two ranges differ.
        attributes.setTrackingRange(128);
    }
}
