// Stand-in for the travelers library: travelers.client.render.animation.entity.obj.TravelersBoneState, a plain replacement written from the mod's calls (not the library's own code).
package travelers.client.render.animation.entity.obj;

public class TravelersBoneState {
}
