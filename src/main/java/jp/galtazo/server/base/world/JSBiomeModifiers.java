/*
 * Adds natural spawn entries to biomes for the mod's own animals. init() walks every registered
 * animal, skips those whose mod id is not "galtazo", and passes each of the animal's biome targets
 * to the inherited addSpawn.
 */
package jp.galtazo.server.base.world;

import java.util.Set;

import jp.galtazo.server.base.animal.JSAnimals;
import jp.galtazo.server.base.animal.obj.JSAnimal;
import jp.galtazo.server.base.animal.obj.JSBiomeTarget;

import travelers.server.world.TravelersBiomeModifications;

public class JSBiomeModifiers extends TravelersBiomeModifications {

    public JSBiomeModifiers() {
        super("galtazo");
    }

    public void init() {
        for (JSAnimal<?> animal : JSAnimals.getAnimals()) {
            // The match ignores case, so "Galtazo" also counts as this mod.
            if (!animal.getAnimalAttributes().getModId().equalsIgnoreCase("galtazo")) continue;
            Set<JSBiomeTarget> set = animal.getAnimalAttributes().getMiscProperties().getSpawnTargets();
            for (JSBiomeTarget target : set) {
                // Each entry's name joins the animal name and the target name with "_", so animal
                // "a" with target "b" gives "a_b". Weight and group sizes come straight from the
                // target.
                addSpawn(animal.getAnimalAttributes().getAnimalName() + "_" + target.name(), target.holder(), target.mobCategory(), animal.getEntityType(), target.weight(), target.minGroup(), target.maxGroup());
            }
        }
    }

}
