/*
 * Loads the mod's Jade plugin into a JadeHost once, then builds entities in a shared client level
 * and checks the tooltip each gets and the icon shown. A tooltip is a list of lines, each a list
 * of elements, compared element by element against the text, progress, health, item and spacer
 * elements expected. The host and level are static and set in load; each test creates its own
 * entities through raptor() or the entity types.
 */
package jp.galtazo.neo.compat.jade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import jp.galtazo.StandInHost;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.entity.JSEntities;
import jp.galtazo.server.entity.obj.FenceCable;
import jp.galtazo.server.entity.obj.other.vehicle.JSVehicleEntity;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.item.JSItems;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.neoforged.standin.StandInLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import snownee.jade.api.ui.IElement;
import snownee.jade.impl.ui.HealthElement;
import snownee.jade.impl.ui.ItemStackElement;
import snownee.jade.impl.ui.ProgressElement;
import snownee.jade.impl.ui.SpacerElement;
import snownee.jade.impl.ui.TextElement;
import snownee.jade.standin.JadeHost;

/** The Jade plug-in, loaded by the Jade stand-in's host on a client, and the tooltips it builds. */
class JSJadeTest {
    private static JadeHost jade;
    private static ClientLevel level;

    @BeforeAll
    static void load() {
        StandInHost.boot();
        jade = new JadeHost(true);
        // The scan of the jp.galtazo package must find exactly one plugin, which the first test
        // asserts.
        jade.loadPlugins(StandInLoader.scan("jp.galtazo"));
        level = new ClientLevel(Level.OVERWORLD, 3L);
    }

    /** A newborn animal's tooltip: its sex, then its age bar at its growth; its coin is the icon. */
    @Test
    void animalTooltipShowsSexAndAge() {
        assertEquals(1, jade.getPlugins().size());
        assertInstanceOf(JSJade.class, jade.getPlugins().get(0));

        JSAnimalBase raptor = raptor();
        raptor.getModules().getGeneticModule().setMale(false);
        List<List<IElement>> lines = jade.tooltipOf(raptor);
        // Three lines: the sex text, the age label, and the age bar.
        assertEquals(3, lines.size());
        assertEquals(new TextElement(Component.translatable("guidebook.galtazo.gender").append(Component.translatable("guidebook.galtazo.female"))),
                lines.get(0).get(0));
        assertEquals(new TextElement(Component.translatable("guidebook.galtazo.age")), lines.get(1).get(0));
        ProgressElement age = assertInstanceOf(ProgressElement.class, lines.get(2).get(0));
        // The bar shows the growth module's percentage as is, below 1 for a newly created raptor.
        assertEquals(raptor.getModules().getGrowthStageModule().getPercentage(), age.progress());
        assertTrue(age.progress() < 1f);

        // The icon is the species' coin item, not a spawn egg or other item.
        assertEquals(JSAnimals.VELOCIRAPTOR.getItems().getCoin().get(), item(jade.iconOf(raptor)));
    }

    /** A grown animal has no age bar; its genes are listed as one line of gene items followed by a spacer. */
    @Test
    void grownAnimalWithGenesListsItsGenes() {
        JSAnimalBase raptor = raptor();
        raptor.getModules().getGeneticModule().setMale(true);
        // At full growth the age label and bar are left out, which the four-line count below
        // relies on.
        raptor.getModules().getGrowthStageModule().setMax();
        // Genes are reset before LUX is added, so exactly one gene item appears in the gene row.
        raptor.getModules().getGeneticModule().getGeneData().resetGenes().addGene(JSGenetics.LUX);

        List<List<IElement>> lines = jade.tooltipOf(raptor);
        // Four lines: sex, genes label, one row of gene items, and a spacer.
        assertEquals(4, lines.size());
        assertEquals(new TextElement(Component.translatable("guidebook.galtazo.gender").append(Component.translatable("guidebook.galtazo.male"))),
                lines.get(0).get(0));
        assertEquals(new TextElement(Component.translatable("guidebook.galtazo.genes")), lines.get(1).get(0));
        assertEquals(1, lines.get(2).size());
        assertEquals(JSGenetics.GENE_ITEMS.get(JSGenetics.LUX).get(), item(lines.get(2).get(0)));
        assertInstanceOf(SpacerElement.class, lines.get(3).get(0));
    }

    /** Cables show their health out of 20 and, while powered, a powered line; vehicles their health out of 100 and their item. */
    @Test
    void cableAndVehicleTooltips() {
        FenceCable cable = (FenceCable) JSEntities.FENCE_CABLE.get().create(level);
        cable.getEntityData().set(FenceCable.HEALTH, 15f);
        // An unpowered cable gets a single line, its health out of a maximum of 20.
        assertEquals(List.of(List.of(new HealthElement(20f, 15f))), jade.tooltipOf(cable));
        assertEquals(JSItems.WIRE.get(), item(jade.iconOf(cable)));

        FenceCable powered = (FenceCable) JSEntities.FENCE_CABLE.get().create(level);
        // Health is left at its default, so the first line shows 20 of 20, and the powered line
        // follows it.
        powered.getEntityData().set(FenceCable.POWERED, true);
        List<List<IElement>> lines = jade.tooltipOf(powered);
        assertEquals(new HealthElement(20f, 20f), lines.get(0).get(0));
        assertEquals(List.of(new TextElement(Component.translatable("jade.galtazo.powered", Component.translatable("jade.galtazo.wire")))), lines.get(1));

        JSVehicleEntity jeep = (JSVehicleEntity) JSEntities.JEEP_WRANGLER.get().create(level);
        jeep.getEntityData().set(JSVehicleEntity.HEALTH, 75f);
        // A vehicle's health shows out of 100, so 75 gives HealthElement(100f, 75f).
        assertEquals(List.of(List.of(new HealthElement(100f, 75f))), jade.tooltipOf(jeep));
        assertEquals(jeep.vehicleItem(), item(jade.iconOf(jeep)));
    }

    /**
     * Fails the test unless the element is an item stack element, then returns that stack's item.
     */
    private static Item item(IElement element) {
        return assertInstanceOf(ItemStackElement.class, element).stack().getItem();
    }

    private static JSAnimalBase raptor() {
        // Entities are created in the shared client level and cast to the mod's animal base type.
        return (JSAnimalBase) JSAnimals.VELOCIRAPTOR.getEntityType().get().create(level);
    }
}
