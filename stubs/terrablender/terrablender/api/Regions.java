// Stand-in for TerraBlender: terrablender.api.Regions, a plain replacement written from the mod's calls (not the library's own code).
package terrablender.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// The registered regions, in registration order; a region name may be registered once.
public class Regions {
    private static final List<Region> REGIONS = new ArrayList<>();

    public static synchronized void register(Region region) {
        for (Region r : REGIONS) {
            if (r.getName().equals(region.getName()))
                throw new IllegalStateException("Region " + region.getName() + " is already registered");
        }
        REGIONS.add(region);
    }

    public static synchronized List<Region> get(RegionType type) {
        List<Region> result = new ArrayList<>();
        for (Region r : REGIONS) {
            if (r.getType() == type)
                result.add(r);
        }
        return Collections.unmodifiableList(result);
    }
}
