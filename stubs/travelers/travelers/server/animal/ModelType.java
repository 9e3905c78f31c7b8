// Stand-in for the travelers library: travelers.server.animal.ModelType, written from the mod's calls (not the library's own code).
package travelers.server.animal;

/**
 * The model system an animation is sent to.
 */
public enum ModelType {
    AZURE
}
