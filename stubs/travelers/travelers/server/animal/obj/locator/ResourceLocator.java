// Stand-in for the travelers library: travelers.server.animal.obj.locator.ResourceLocator, a plain replacement written from the mod's calls (not the library's own code).
package travelers.server.animal.obj.locator;

public class ResourceLocator<T> {
}
