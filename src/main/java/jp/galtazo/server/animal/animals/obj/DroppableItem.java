/*
 * Holds one extra drop: its name, maximum count and drop type.
 */
package jp.galtazo.server.animal.animals.obj;

import travelers.server.animal.obj.misc.DropType;

public record DroppableItem(String name, int maxDrop, DropType type) {
}
