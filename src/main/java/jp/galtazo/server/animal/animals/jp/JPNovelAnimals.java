/*
 * Holds static references to the novel-group animal definitions and creates all eleven of them in
 * init. Until init runs every field is null, and after it runs each field holds one newly
 * constructed definition.
 */
package jp.galtazo.server.animal.animals.jp;

import jp.galtazo.server.animal.animals.jp.jp_novel.AchillobatorAnimal;
import jp.galtazo.server.animal.animals.jp.jp_novel.CallovosaurusAnimal;
import jp.galtazo.server.animal.animals.jp.jp_novel.CearadactylusAnimal;
import jp.galtazo.server.animal.animals.jp.jp_novel.CoelurusAnimal;
import jp.galtazo.server.animal.animals.jp.jp_novel.DracovenatorAnimal;
import jp.galtazo.server.animal.animals.jp.jp_novel.EuoplocephalusAnimal;
import jp.galtazo.server.animal.animals.jp.jp_novel.HadrosaurusAnimal;
import jp.galtazo.server.animal.animals.jp.jp_novel.MeganeuraAnimal;
import jp.galtazo.server.animal.animals.jp.jp_novel.MussaurusAnimal;
import jp.galtazo.server.animal.animals.jp.jp_novel.OthnieliaAnimal;
import jp.galtazo.server.animal.animals.jp.jp_novel.ProcompsognathusAnimal;

public class JPNovelAnimals {
    public static CearadactylusAnimal CEARADACTYLUS;
    public static MeganeuraAnimal MEGANEURA;
    public static HadrosaurusAnimal HADROSAURUS;
    public static ProcompsognathusAnimal PROCOMPSOGNATHUS;
    public static AchillobatorAnimal ACHILLOBATOR;
    public static CallovosaurusAnimal CALLOVOSAURUS;
    public static CoelurusAnimal COELURUS;
    public static DracovenatorAnimal DRACOVENATOR;
    public static EuoplocephalusAnimal EUOPLOCEPHALUS;
    public static OthnieliaAnimal OTHNIELA;
    public static MussaurusAnimal MUSSAURUS;

    /**
     * Each constructor runs once per call, in the listed order. A repeat call replaces every field
     * with a new object, so code that stored an earlier reference keeps the old one.
     */
    public static void init(boolean isBoth){
        CEARADACTYLUS = new CearadactylusAnimal();
        MEGANEURA = new MeganeuraAnimal();
        HADROSAURUS = new HadrosaurusAnimal();
        PROCOMPSOGNATHUS = new ProcompsognathusAnimal();
        ACHILLOBATOR = new AchillobatorAnimal();
        CALLOVOSAURUS = new CallovosaurusAnimal();
        COELURUS = new CoelurusAnimal();
        DRACOVENATOR = new DracovenatorAnimal();
        EUOPLOCEPHALUS = new EuoplocephalusAnimal();
        OTHNIELA = new OthnieliaAnimal();
        MUSSAURUS = new MussaurusAnimal();
    }
}
