// Stand-in for the travelers library: travelers.client.render.animation.entity.obj.TravelersBoneState, written from the mod's calls (not the library's own code).
package travelers.client.render.animation.entity.obj;

/**
 * Procedural offsets of one model bone, added to its animated pose when the model is drawn.
 * Angles are in radians, the offset in model units.
 */
public class TravelersBoneState {
    public final String name;
    public float angleX;
    public float angleY;
    public float angleZ;
    public float offsetY;

    public TravelersBoneState(String name) {
        this.name = name;
    }
}
