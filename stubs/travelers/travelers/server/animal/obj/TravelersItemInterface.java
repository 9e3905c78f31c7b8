// Stand-in for the travelers library: travelers.server.animal.obj.TravelersItemInterface, written from the mod's calls (not the library's own code).
package travelers.server.animal.obj;

import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;

/**
 * The items a species brings along.
 */
public interface TravelersItemInterface<T> {
    /**
     * The species' spawn eggs; none unless the implementation has some.
     */
    default Set<Supplier<Item>> spawnEggs() {
        return Set.of();
    }
}
