/*
 * Holds one instance of each v5 extinct creature class in a public static field. Each field is
 * null until init constructs it. The animal classes themselves are not shown, so whatever their
 * constructors set up happens inside init.
 */
package jp.galtazo.server.v5.animal;

import jp.galtazo.server.v5.animal.animals.extinct.terrestial.AlbertosaurusAnimal;
import jp.galtazo.server.v5.animal.animals.extinct.terrestial.DeinonychusAnimal;
import jp.galtazo.server.v5.animal.animals.extinct.terrestial.DeinosuchusAnimal;
import jp.galtazo.server.v5.animal.animals.extinct.terrestial.LeptoceratopsAnimal;
import jp.galtazo.server.v5.animal.animals.extinct.terrestial.MapusaurusAnimal;
import jp.galtazo.server.v5.animal.animals.extinct.terrestial.OrodromeusAnimal;

public class JSV5Animals {

    //Extinct
    //Creatures

    //Deinonychus
    public static DeinonychusAnimal DEINONYCHUS;

    //Deinosuchus
    public static DeinosuchusAnimal DEINOSUCHUS;

    //Albertosaurus
    public static AlbertosaurusAnimal ALBERTOSAURUS;

    //Orodromeus
    public static OrodromeusAnimal ORODROMEUS;

    //Leptoceratops
    public static LeptoceratopsAnimal LEPTOCEROPS;

    //Mapusaurus
    public static MapusaurusAnimal MAPUSAURUS;



    /**
     * Creates a new instance for each field in declaration order. A second call replaces every
     * instance with a new one. Any code that reads these fields must run after this method.
     */
    public static void init() {

        //Extinct
        //Creatures

        //Deinonychus
        DEINONYCHUS = new DeinonychusAnimal();

        //Deinosuchus
        DEINOSUCHUS = new DeinosuchusAnimal();

        //Albertosaurus
        ALBERTOSAURUS = new AlbertosaurusAnimal();

        //Orodromeus
        ORODROMEUS = new OrodromeusAnimal();

        //Leptoceratops
        LEPTOCEROPS = new LeptoceratopsAnimal();

        //Mapusaurus
        MAPUSAURUS = new MapusaurusAnimal();

    }
}
