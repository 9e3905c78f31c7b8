// Stand-in for the travelers library: travelers.server.animal.obj.misc.DropObject, a plain replacement written from the mod's calls (not the library's own code).
package travelers.server.animal.obj.misc;

public class DropObject {
}
