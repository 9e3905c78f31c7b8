/*
 * Enumerates the diet categories, each with a lowercase string name returned by getName; Diet
 * tests membership in its type set with ==.
 */
package jp.galtazo.server.animal.entity.obj.info;

public enum AnimalDietType {

    CARNIVORE("carnivore"), HERBIVORE("herbivore"), PISCIVORE("piscivore"),
    OMNIVORE("omnivore"), HEMOVORE("hemovore"), OVIVORE("ovivore"),
    INSECTOVORE("insectovore"), NONE("none");

    private final String name;

    AnimalDietType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
