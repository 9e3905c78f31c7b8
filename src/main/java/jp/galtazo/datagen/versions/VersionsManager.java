/*
 * Builds the list of advancement title and description texts. It appends the general entries
 * first, then has each version class append its own, so the final list runs in call order.
 */
package jp.galtazo.datagen.versions;

import java.util.ArrayList;

import jp.galtazo.datagen.obj.Data;
import jp.galtazo.datagen.obj.SimpleDataObject;

public class VersionsManager {

    public static void init(ArrayList<Data> DATA_ARRAY) {
        DATA_ARRAY.add(new SimpleDataObject("advancements.js.jp1.title", "JP 1."));
        DATA_ARRAY.add(new SimpleDataObject("advancements.js.jp1.desc", "Hold Onto Your Butts."));
        DATA_ARRAY.add(new SimpleDataObject("advancements.js.jp2.title", "The Lost World."));
        DATA_ARRAY.add(new SimpleDataObject("advancements.js.jp2.desc", "Don't go into the long grass!"));
        DATA_ARRAY.add(new SimpleDataObject("advancements.js.jp3.title", "JP 3."));
        DATA_ARRAY.add(new SimpleDataObject("advancements.js.jp3.desc", "Site B."));
        DATA_ARRAY.add(new SimpleDataObject("advancements.js.jp_novel.title", "JP Novel."));
        DATA_ARRAY.add(new SimpleDataObject("advancements.js.jp_novel.desc", "We're gonna make a fortune."));
        DATA_ARRAY.add(new SimpleDataObject("advancements.js.misc_games.title", "Misc Games."));
        // The version classes are called in the order V1, V2, V2_5, V4; moving a call changes
        // where its entries sit in the list, not which entries exist.
        JSV1Data.init(DATA_ARRAY);
        JSV2Data.init(DATA_ARRAY);
        JSV2_5Data.init(DATA_ARRAY);
        JSV4Data.init(DATA_ARRAY);
    }
}
