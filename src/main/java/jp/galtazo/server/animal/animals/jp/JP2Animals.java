/*
 * Holds static references to the JP2 animal definitions and creates them in init. Seven are always
 * built, while the last four are built only when isBoth is true, so those four fields can still be
 * null after init.
 */
package jp.galtazo.server.animal.animals.jp;

import jp.galtazo.server.animal.animals.jp.jp2.CompsognathusAnimal;
import jp.galtazo.server.animal.animals.jp.jp2.CristatusaurusAnimal;
import jp.galtazo.server.animal.animals.jp.jp2.DeinonychusAnimal;
import jp.galtazo.server.animal.animals.jp.jp2.DeinosuchusAnimal;
import jp.galtazo.server.animal.animals.jp.jp2.GeosternbergiaAnimal;
import jp.galtazo.server.animal.animals.jp.jp2.LeptoceratopsAnimal;
import jp.galtazo.server.animal.animals.jp.jp2.MamenchisaurusAnimal;
import jp.galtazo.server.animal.animals.jp.jp2.MapusaurusAnimal;
import jp.galtazo.server.animal.animals.jp.jp2.OrodromeusAnimal;
import jp.galtazo.server.animal.animals.jp.jp2.ParasaurolophusAnimal;
import jp.galtazo.server.animal.animals.jp.jp2.StegosaurusAnimal;

public class JP2Animals {
    public static CompsognathusAnimal COMPSOGNATHUS;
    public static ParasaurolophusAnimal PARASAUROLOPHUS;
    public static StegosaurusAnimal STEGOSAURUS;
    public static GeosternbergiaAnimal GEOSTERNBERGIA;
    public static DeinonychusAnimal DEINONYCHUS;
    public static DeinosuchusAnimal DEINOSUCHUS;
    public static MamenchisaurusAnimal MAMENCHISAURUS;
    public static OrodromeusAnimal ORODROMEUS;
    public static LeptoceratopsAnimal LEPTOCEROPS;
    public static MapusaurusAnimal MAPUSAURUS;
    public static CristatusaurusAnimal CRISTATUSAURUS;

    /**
     * With isBoth false, the Orodromeus, Leptoceratops, Mapusaurus and Cristatusaurus fields are
     * not touched. They stay null on a first call, or keep the objects from an earlier call made
     * with true.
     */
    public static void init(boolean isBoth){
        COMPSOGNATHUS = new CompsognathusAnimal();
        PARASAUROLOPHUS = new ParasaurolophusAnimal();
        STEGOSAURUS = new StegosaurusAnimal();
        GEOSTERNBERGIA = new GeosternbergiaAnimal();
        DEINONYCHUS = new DeinonychusAnimal();
        DEINOSUCHUS = new DeinosuchusAnimal();
        MAMENCHISAURUS = new MamenchisaurusAnimal();
        // Code that reads the four fields set in this branch must check them for null, since
        // nothing else assigns them.
        if (isBoth){
            ORODROMEUS = new OrodromeusAnimal();
            LEPTOCEROPS = new LeptoceratopsAnimal();
            MAPUSAURUS = new MapusaurusAnimal();
            CRISTATUSAURUS = new CristatusaurusAnimal();
        }
    }
}
