// Stand-in for the travelers library: travelers.server.animal.entity.pathingsystem.node.obj.TravelersTarget, written from the mod's calls (not the library's own code).
package travelers.server.animal.entity.pathingsystem.node.obj;

/**
 * The goal cell of a path search.
 */
public class TravelersTarget extends TravelersNode {
    public TravelersTarget(int x, int y, int z) {
        super(x, y, z);
    }
}
