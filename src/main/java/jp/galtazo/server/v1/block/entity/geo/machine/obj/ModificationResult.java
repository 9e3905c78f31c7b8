/*
 * Pairs the DNA item a modification needs with the animal it yields.
 */
package jp.galtazo.server.v1.block.entity.geo.machine.obj;

import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.item.obj.genetics.DnaItem;

public record ModificationResult(DnaItem requiredDnaIn, JSAnimal<?> animalOut) {
}
