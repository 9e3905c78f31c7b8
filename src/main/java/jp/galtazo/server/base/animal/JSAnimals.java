/*
 * Keeps the mod's animals on the server side. init starts the visitor animal and the animal sets,
 * getAnimals builds a name-sorted, cached list of every JSAnimal in the Travelers registry, and
 * getAnimal looks names up in it. Separately, setEraEnabled groups animals by era into a shared
 * map that hasEra and getAnimalMap read.
 */
package jp.galtazo.server.base.animal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

import jp.galtazo.JSCommon;
import jp.galtazo.server.base.animal.animals.VisitorAnimal;
import jp.galtazo.server.base.animal.obj.JSAnimal;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.v1.animal.JSV1Animals;
import jp.galtazo.server.v2.animal.JSV2Animals;
import jp.galtazo.server.v3.animal.JSV3Animals;
import jp.galtazo.server.v4.animal.JSV4Animals;
import jp.galtazo.server.v5_5.animal.JSV5_5Animals;

import travelers.server.animal.TravelersAnimal;
import travelers.server.animal.TravelersAnimalRegistry;

public class JSAnimals {

    public static VisitorAnimal visitorAnimal;
    private static final HashMap<Era, ArrayList<JSAnimal<?>>> animalMap = new HashMap<>();
    private static ArrayList<JSAnimal<?>> animals;

    public static void init() {

        visitorAnimal = new VisitorAnimal();

        JSV1Animals.init();
        JSV2Animals.init();
        JSV4Animals.init();
        // Without experimental features, init stops here, so the V3 and V5.5 sets are never
        // initialised.
        if(!JSCommon.config.experimentalFeatures) return;
        JSV3Animals.init();
        JSV5_5Animals.init();
    }

    public static JSAnimal<?> getAnimal(String animalName) {
        for (TravelersAnimal<?> animal : getAnimals()) {
            // A namespaced name is reduced to its second part before a case-insensitive match:
            // "ns:name" becomes "name" and "a:b:c" becomes "b". It returns null when nothing
            // matches, and a null argument throws.
            if (animal instanceof JSAnimal<?> jsAnimal && jsAnimal.getAnimalAttributes().getAnimalName().equalsIgnoreCase(animalName.contains(":") ? animalName.split(":", -1)[1] : animalName)) {
                return jsAnimal;
            }
        }
        return null;
    }

    public static ArrayList<JSAnimal<?>> getAnimals() {
        // The list is rebuilt only while it is null or empty. Once filled, it is never rebuilt, so
        // animals registered later are not picked up.
        if (animals != null && !animals.isEmpty()) return animals;

        ArrayList<JSAnimal<?>> newAnimalList = new ArrayList<>();
        TravelersAnimalRegistry.getANIMALS().forEach((key, travelersAnimals) -> {
            for (TravelersAnimal<?> travelersAnimal : travelersAnimals) {
                if (travelersAnimal instanceof JSAnimal<?> jsAnimal) {
                    newAnimalList.add(jsAnimal);
                }
            }
        });
        animals = newAnimalList;
        animals.sort(Comparator.comparing(jsAnimal -> jsAnimal.getAnimalAttributes().getAnimalName()));
        return newAnimalList;
    }

    public static boolean hasEra(Era era) {
        return animalMap.containsKey(era);
    }

    public static void setEraEnabled(Era era, JSAnimal<?> animal) {
        if (!animalMap.containsKey(era)) {
            animalMap.put(era, new ArrayList<>());
        }
        ArrayList<JSAnimal<?>> jsAnimals = animalMap.get(era);
        jsAnimals.add(animal);
        // The list is re-sorted by name after each add. Duplicates are not checked, so adding one
        // animal twice lists it twice.
        jsAnimals.sort(Comparator.comparing(jsAnimal -> jsAnimal.getAnimalAttributes().getAnimalName()));
        animalMap.put(era, jsAnimals);
    }

    public static HashMap<Era, ArrayList<JSAnimal<?>>> getAnimalMap() {
        return animalMap;
    }
}
