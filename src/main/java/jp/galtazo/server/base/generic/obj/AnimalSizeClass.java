/*
 * Ranks animal sizes by an integer value, with ANY lowest at 0, and compares sizes through that
 * value.
 */
package jp.galtazo.server.base.generic.obj;

public enum AnimalSizeClass
{
    ANY(0, "any"),
    TINY(1, "tiny"),
    SMALL(2, "small"),
    MEDIUM(3, "medium"),
    LARGE(4, "large"),
    GIANT(5, "giant");

    private final int value;
    private final String name;

    AnimalSizeClass(int value, String name)
    {
        this.value = value;
        this.name = name;
    }

    public boolean isLargerThan(AnimalSizeClass animalSizeClass)
    {
        return this.value > animalSizeClass.value;
    }

    /**
     * Equal sizes count as smaller: MEDIUM.isSmallerThan(MEDIUM) is true, because 3 > 3 is false.
     */
    public boolean isSmallerThan(AnimalSizeClass animalSizeClass)
    {
        return !this.isLargerThan(animalSizeClass);
    }

    public int getValue() {
        return value;
    }

    public String getName()
    {
        return name;
    }
}
