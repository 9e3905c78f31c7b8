// Stand-in for OSHI (a library Minecraft ships): oshi.util.tuples.Pair, written from the mod's calls (not the library's own code).
package oshi.util.tuples;

/**
 * Two values kept together (the mod stores min/max ranges in it).
 */
public class Pair<A, B> {
    private final A a;
    private final B b;

    public Pair(A a, B b) {
        this.a = a;
        this.b = b;
    }
}
