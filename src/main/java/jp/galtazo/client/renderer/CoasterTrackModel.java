/*
 * Loads coaster track geometry from a geo JSON model chosen by the node zone and turns every cube
 * into textured quads. load picks the model path, reads the texture size from the first geometry's
 * description and walks each bone's cubes. parseCube converts pixel coordinates to block units and
 * emits faces either from per-face entries via addExplicitFace or from a single box UV origin.
 * Both paths end in addRect, which maps a corner layout onto the UV rectangle and divides by the
 * texture size. Any lookup or parse failure yields an empty list.
 */
package jp.galtazo.client.renderer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import jp.galtazo.JSCommon;
import jp.galtazo.server.generic.coaster.CoasterSpline;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.phys.Vec3;

/**
 * Holds no state; each call to load reads and parses the model again.
 */
public class CoasterTrackModel {

    /**
     * Corners a to d go in the order each face passes them, with one face normal and UVs as
     * fractions of the texture width and height.
     */
    public record Quad(
            Vec3 p1, Vec3 p2, Vec3 p3, Vec3 p4, Vec3 normal,
            float u1, float v1, float u2, float v2, float u3, float v3, float u4, float v4
    ) {}

    /**
     * Each layout gives, for corners a to d, an index into addRect's corner table: 0 is (u1,v1), 1
     * is (u2,v1), 2 is (u2,v2), 3 is (u1,v2).
     */
    private static final int[] SIDE_UV = {0, 1, 2, 3};
    private static final int[] TOP_UV = {0, 3, 2, 1};
    private static final int[] BOTTOM_UV = {3, 0, 1, 2};

    /**
     * BRAKE and BLOCK_BRAKE share one model, and every zone not listed falls back to the plain
     * segment model.
     */
    static List<Quad> load(ResourceManager resourceManager, CoasterSpline.NodeZone zone) {
        String modelPath;
        switch (zone) {
            case LIFT_HILL:
                modelPath = "models/coaster/track_lift_hill.geo.json";
                break;
            case STATION:
                modelPath = "models/coaster/track_station.geo.json";
                break;
            case BRAKE:
            case BLOCK_BRAKE:
                modelPath = "models/coaster/track_brake.geo.json";
                break;
            default:
                modelPath = "models/coaster/track_segment.geo.json";
                break;
        }

        ResourceLocation location = JSCommon.createId(modelPath);
        List<Quad> quads = new ArrayList<>();
        try {
            // An absent resource makes orElseThrow throw, which the catch below turns into an
            // empty list.
            Resource resource = resourceManager.m_213713_(location).orElseThrow();
            try (Reader reader = new InputStreamReader(resource.m_215507_(), StandardCharsets.UTF_8)) {
                JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
                JsonArray geometries = root.getAsJsonArray("minecraft:geometry");
                // Only the first geometry entry is read; any others are ignored.
                JsonObject geo = geometries.get(0).getAsJsonObject();
                JsonObject description = geo.getAsJsonObject("description");

                float texWidth = getFloat(description, "texture_width", 16.0f);
                float texHeight = getFloat(description, "texture_height", 16.0f);

                for (JsonElement boneEl : geo.getAsJsonArray("bones")) {
                    JsonObject bone = boneEl.getAsJsonObject();
                    // Bones without cubes add nothing.
                    if (!bone.has("cubes")) continue;
                    for (JsonElement cubeEl : bone.getAsJsonArray("cubes")) {
                        List<Quad> cubeQuads = parseCube(cubeEl.getAsJsonObject(), texWidth, texHeight);
                        quads.addAll(cubeQuads);
                    }
                }
            }
        } catch (Exception e) {
            // Quads gathered before the failure are dropped, so callers get all of the model or
            // none of it.
            return new ArrayList<>();
        }
        return quads;
    }

    private static float getFloat(JsonObject obj, String key, float fallback) {
        return obj.has(key) ? obj.get(key).getAsFloat() : fallback;
    }

    private static List<Quad> parseCube(JsonObject cube, float texWidth, float texHeight) {
        List<Quad> quads = new ArrayList<>();
        JsonArray originArr = cube.getAsJsonArray("origin");
        JsonArray sizeArr = cube.getAsJsonArray("size");

        double ox = originArr.get(0).getAsDouble();
        double oy = originArr.get(1).getAsDouble();
        double oz = originArr.get(2).getAsDouble();

        double sx = sizeArr.get(0).getAsDouble();
        double sy = sizeArr.get(1).getAsDouble();
        double sz = sizeArr.get(2).getAsDouble();

        // Pixels become blocks with x and z centred on the block but y left at the base; origin x
        // 0 with size 16 gives x0 -0.5 and x1 0.5.
        double x0 = (ox - 8.0) / 16.0;
        double x1 = (ox + sx - 8.0) / 16.0;
        double y0 = oy / 16.0;
        double y1 = (oy + sy) / 16.0;
        double z0 = (oz - 8.0) / 16.0;
        double z1 = (oz + sz - 8.0) / 16.0;

        Vec3 v000 = new Vec3(x0, y0, z0);
        Vec3 v100 = new Vec3(x1, y0, z0);
        Vec3 v010 = new Vec3(x0, y1, z0);
        Vec3 v110 = new Vec3(x1, y1, z0);
        Vec3 v001 = new Vec3(x0, y0, z1);
        Vec3 v101 = new Vec3(x1, y0, z1);
        Vec3 v011 = new Vec3(x0, y1, z1);
        Vec3 v111 = new Vec3(x1, y1, z1);

        // Per-face data wins when both keys exist; a cube with neither produces no quads.
        if (cube.has("faces")) {
            JsonObject faces = cube.getAsJsonObject("faces");
            addExplicitFace(quads, faces, "north", v100, v000, v010, v110, new Vec3(0, 0, -1), (float) sx, (float) sy, SIDE_UV, texWidth, texHeight);
            addExplicitFace(quads, faces, "south", v001, v101, v111, v011, new Vec3(0, 0, 1), (float) sx, (float) sy, SIDE_UV, texWidth, texHeight);
            addExplicitFace(quads, faces, "west", v000, v001, v011, v010, new Vec3(-1, 0, 0), (float) sz, (float) sy, SIDE_UV, texWidth, texHeight);
            addExplicitFace(quads, faces, "east", v101, v100, v110, v111, new Vec3(1, 0, 0), (float) sz, (float) sy, SIDE_UV, texWidth, texHeight);
            addExplicitFace(quads, faces, "up", v010, v011, v111, v110, new Vec3(0, 1, 0), (float) sx, (float) sz, TOP_UV, texWidth, texHeight);
            addExplicitFace(quads, faces, "down", v001, v000, v100, v101, new Vec3(0, -1, 0), (float) sx, (float) sz, BOTTOM_UV, texWidth, texHeight);
        } else if (cube.has("uv")) {
            JsonArray uv = cube.getAsJsonArray("uv");
            float u = uv.get(0).getAsFloat();
            float v = uv.get(1).getAsFloat();
            float fx = (float) sx;
            float fy = (float) sy;
            float fz = (float) sz;

            // Box UV lays the top at (u+sz, v), the bottom beside it, then west, north, east and
            // south along the row below. With uv (0,0) and size 2,4,3 the top spans u 3..5 and v
            // 0..3, the bottom u 5..7, and the sides v 3..7 at u 0..3, 3..5, 5..8 and 8..10.
            addRect(quads, v010, v011, v111, v110, new Vec3(0, 1, 0), u + fz, v, u + fz + fx, v + fz, TOP_UV, texWidth, texHeight);
            addRect(quads, v001, v000, v100, v101, new Vec3(0, -1, 0), u + fz + fx, v, u + fz + fx + fx, v + fz, BOTTOM_UV, texWidth, texHeight);
            addRect(quads, v000, v001, v011, v010, new Vec3(-1, 0, 0), u, v + fz, u + fz, v + fz + fy, SIDE_UV, texWidth, texHeight);
            addRect(quads, v100, v000, v010, v110, new Vec3(0, 0, -1), u + fz, v + fz, u + fz + fx, v + fz + fy, SIDE_UV, texWidth, texHeight);
            addRect(quads, v101, v100, v110, v111, new Vec3(1, 0, 0), u + fz + fx, v + fz, u + fz + fx + fz, v + fz + fy, SIDE_UV, texWidth, texHeight);
            addRect(quads, v001, v101, v111, v011, new Vec3(0, 0, 1), u + fz + fx + fz, v + fz, u + fz + fx + fz + fx, v + fz + fy, SIDE_UV, texWidth, texHeight);
        }
        return quads;
    }

    private static void addExplicitFace(List<Quad> quads, JsonObject faces, String name, Vec3 a, Vec3 b, Vec3 c, Vec3 d, Vec3 normal, float defaultWidth, float defaultHeight, int[] layout, float texWidth, float texHeight) {
        // A face that is missing, not an object or without uv is skipped, so that side is simply
        // not drawn.
        if (!faces.has(name) || !faces.get(name).isJsonObject()) return;
        JsonObject face = faces.getAsJsonObject(name);
        if (!face.has("uv")) return;
        JsonArray uv = face.getAsJsonArray("uv");
        float u1 = uv.get(0).getAsFloat();
        float v1 = uv.get(1).getAsFloat();
        float u2, v2;
        // A four-value uv is read as two corners; otherwise uv_size gives the extent, and failing
        // both the face takes the cube's own size on that side.
        if (uv.size() >= 4) {
            u2 = uv.get(2).getAsFloat();
            v2 = uv.get(3).getAsFloat();
        } else if (face.has("uv_size")) {
            JsonArray size = face.getAsJsonArray("uv_size");
            u2 = u1 + size.get(0).getAsFloat();
            v2 = v1 + size.get(1).getAsFloat();
        } else {
            u2 = u1 + defaultWidth;
            v2 = v1 + defaultHeight;
        }

        // uv_rotation is preferred over rotation; degrees round to quarter turns, and floorMod
        // keeps negatives in 0..3, so -90 becomes 3 turns.
        int rotation = face.has("uv_rotation") ? face.get("uv_rotation").getAsInt() : (face.has("rotation") ? face.get("rotation").getAsInt() : 0);
        int turns = Math.floorMod(Math.round(rotation / 90f), 4);
        // Each turn shifts every corner to the next table entry, wrapping with &3; 180 degrees
        // turns SIDE_UV into {2,3,0,1}.
        int[] rotated = {
                (layout[0] + turns) & 3, (layout[1] + turns) & 3,
                (layout[2] + turns) & 3, (layout[3] + turns) & 3
        };
        addRect(quads, a, b, c, d, normal, u1, v1, u2, v2, rotated, texWidth, texHeight);
    }

    private static void addRect(List<Quad> quads, Vec3 a, Vec3 b, Vec3 c, Vec3 d, Vec3 normal, float u1, float v1, float u2, float v2, int[] layout, float texWidth, float texHeight) {
        // Listed clockwise from (u1,v1), so the layout indices follow the rectangle's edge.
        float[][] corners = {
                {u1, v1}, {u2, v1}, {u2, v2}, {u1, v2}
        };
        // Pixel UVs are divided by the texture size; u 8 on a 64-wide texture becomes 0.125.
        quads.add(new Quad(
                a, b, c, d, normal,
                corners[layout[0]][0] / texWidth, corners[layout[0]][1] / texHeight,
                corners[layout[1]][0] / texWidth, corners[layout[1]][1] / texHeight,
                corners[layout[2]][0] / texWidth, corners[layout[2]][1] / texHeight,
                corners[layout[3]][0] / texWidth, corners[layout[3]][1] / texHeight
        ));
    }
}
