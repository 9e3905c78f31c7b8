package jp.galtazo.server.animal.animals.jw;

import jp.galtazo.server.animal.animals.jw.jw4.DistortusAnimal;
import jp.galtazo.server.animal.animals.jw.jw4.HainosaurusAnimal;

/**
 * Animal definitions for Jurassic World 4
 */
public class JW4Animals {
    public static DistortusAnimal DISTORTUS;
    public static HainosaurusAnimal HAINOSAURUS;

    /**
     * The flag is the only gate: when it is false, both fields keep their prior value, null at
     * first.
     */
    public static void init(boolean isBoth) {
        if (isBoth) {
            DISTORTUS = new DistortusAnimal();
            HAINOSAURUS = new HainosaurusAnimal();
        }
    }
}
