/*
 * Holds static references to the six Jurassic World 1 animal definitions and creates them all in
 * init. Unlike some sibling sets, init ignores isBoth, so every field is assigned on each call. A
 * repeat call replaces the earlier instances. Until init runs, each field is null.
 */
package jp.galtazo.server.animal.animals.jw;

import jp.galtazo.server.animal.animals.jw.jw1.ApatosaurusAnimal;
import jp.galtazo.server.animal.animals.jw.jw1.BaryonyxAnimal;
import jp.galtazo.server.animal.animals.jw.jw1.DimorphodonAnimal;
import jp.galtazo.server.animal.animals.jw.jw1.IndominusAnimal;
import jp.galtazo.server.animal.animals.jw.jw1.MetriacanthosaurusAnimal;
import jp.galtazo.server.animal.animals.jw.jw1.MicroceratusAnimal;

/**
 * Animal definitions for Jurassic World 1
 */
public class JW1Animals {
    public static ApatosaurusAnimal APATOSAURUS;
    public static BaryonyxAnimal BARYONYX;
    public static MetriacanthosaurusAnimal METRIACANTHOSAURUS;
    public static MicroceratusAnimal MICROCERATUS;
    public static DimorphodonAnimal DIMORPHODON;
    public static IndominusAnimal INDOMINUS;

    public static void init(boolean isBoth) {
        APATOSAURUS = new ApatosaurusAnimal();
        BARYONYX = new BaryonyxAnimal();
        METRIACANTHOSAURUS = new MetriacanthosaurusAnimal();
        MICROCERATUS = new MicroceratusAnimal();
        DIMORPHODON = new DimorphodonAnimal();
        INDOMINUS = new IndominusAnimal();
    }
}
