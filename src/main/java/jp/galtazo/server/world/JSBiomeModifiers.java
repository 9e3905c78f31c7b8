/*
 * Adds natural spawns for this mod's animals, passing "galtazo" to the base modification class.
 * init() walks the animal list and adds one spawn entry for each of an animal's spawn targets,
 * using the target's biome holder, category, weight and group sizes.
 */
package jp.galtazo.server.world;

import java.util.Set;

import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.animals.obj.JSBiomeTarget;

import travelers.server.world.TravelersBiomeModifications;

public class JSBiomeModifiers extends TravelersBiomeModifications {

    public JSBiomeModifiers() {
        super("galtazo");
    }

    public void init() {
        for (JSAnimal<?> animal : JSAnimals.getAnimals()) {
            // Only animals whose mod id equals "galtazo", ignoring case, get spawns here. All
            // others are skipped.
            if (animal.getAnimalAttributes().getModId().equalsIgnoreCase("galtazo")) {
                Set<JSBiomeTarget> targets = animal.getAnimalAttributes().getMiscProperties().getSpawnTargets();
                for (JSBiomeTarget target : targets) {
                    // The entry name joins the animal name and target name with an underscore, so
                    // animal "x" with target "y" gives "x_y".
                    this.addSpawn(
                        animal.getAnimalAttributes().getAnimalName() + "_" + target.name(),
                        target.holder(),
                        target.mobCategory(),
                        animal.getEntityType(),
                        target.weight(),
                        target.minGroup(),
                        target.maxGroup()
                    );
                }
            }
        }
    }
}
