// Stand-in for the travelers library: travelers.server.animal.entity.pathingsystem.control.TravelersFlyingMoveControl, a plain replacement written from the mod's calls (not the library's own code).
package travelers.server.animal.entity.pathingsystem.control;

public class TravelersFlyingMoveControl {
}
