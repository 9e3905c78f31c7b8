/*
 * Holds two fixed pools of entity classes, one of eight and one of five, as static lists for other
 * code to pick from.
 */
package jp.galtazo.server.generic;

import java.util.List;

import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ApatosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.BrachiosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DryosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.GallimimusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.HadrosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ParasaurolophusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.AlamosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CallovosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MicroceratusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.OthnielaEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.CorythosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.MamenchisaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.MussaurusEntity;

import net.minecraft.world.entity.LivingEntity;

public class GenericHerdPool {

    /**
     * Immutable because it comes from List.of: adding or removing throws
     * UnsupportedOperationException, and iteration follows the declared order.
     */
    public static final List<Class<? extends LivingEntity>> BASE_HERBIVORE_POOL = List.of(BrachiosaurusEntity.class, ApatosaurusEntity.class, HadrosaurusEntity.class, ParasaurolophusEntity.class, GallimimusEntity.class, AlamosaurusEntity.class, CorythosaurusEntity.class, MamenchisaurusEntity.class);
    /**
     * Separate five-entry pool; no class appears in both lists.
     */
    public static final List<Class<? extends LivingEntity>> BASE_HERBIVORE_POOL_SMALL = List.of(DryosaurusEntity.class, OthnielaEntity.class, MicroceratusEntity.class, CallovosaurusEntity.class, MussaurusEntity.class);
}
