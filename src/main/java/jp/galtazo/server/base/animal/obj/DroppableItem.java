/*
 * Immutable record pairing an item name with its maximum drop count and drop type.
 */
package jp.galtazo.server.base.animal.obj;

import travelers.server.animal.obj.misc.DropType;

public record DroppableItem(
        String name, int maxDrop, DropType type
) { }
