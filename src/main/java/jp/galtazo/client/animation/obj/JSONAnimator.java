/*
 * Animates the neck and tail bones of JSExpansionLandEntity animals from the client props JSON
 * their animal definition supplies. getConfig parses those props into an AnimConfig and caches it
 * per entity in a weak map. clientTick runs each tick and feeds the tail settings into the
 * entity's chain swing buffer. updateModel then turns the neck bones toward a target using the
 * neck divisor and applies the buffered swing to the tail bones. Entities of other types, or with
 * no props, are skipped by both.
 */
package jp.galtazo.client.animation.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.WeakHashMap;
import java.util.List;
import java.util.Map;

import jp.galtazo.client.animation.JSClientAnimator;
import jp.galtazo.server.animal.animals.obj.JSJSONAnimal;
import jp.galtazo.server.animal.entity.expansion.JSExpansionLandEntity;

import travelers.client.render.animation.entity.TravelersAnimationData;
import travelers.client.render.animation.entity.obj.TravelersBoneState;
import travelers.server.animal.entity.SmartAnimalBase;

public class JSONAnimator extends JSClientAnimator {
    /**
     * Holds props next to the parsed values so getConfig can tell whether this entry still matches
     * the animal's current props object.
     */
    private record AnimConfig(float neckDivisor, float maxTailAngle, int tailBufferTime, 
        float tailAngleDecrement, float tailDivisor, String[] neckPieces, String[] tailPieces,
        JsonObject props) {}

    // Parsed client animation settings, cached per entity and dropped once the entity is collected
    private final Map<SmartAnimalBase, AnimConfig> configCache = new WeakHashMap<>();

    private AnimConfig getConfig(SmartAnimalBase base) {
        JSJSONAnimal animal = ((JSExpansionLandEntity) base).getAnimal();
        
        // An entry is reused only while it was built from the animal's current client props object.
        JsonObject props = animal.getClientProps();
        AnimConfig cached = configCache.get(base);
        // The check compares references, so a new props object with identical contents still
        // forces a reparse, while edits made inside the same object are not picked up.
        if (cached != null && cached.props() == props) {
            return cached;
        }
        
        // With no props the method returns null and leaves any older cache entry in place; both
        // callers then do nothing for that entity.
        if (props == null) return null;
        
        String[] neckPieces = parseStringArray(props, "neck_pieces");
        String[] tailPieces = parseStringArray(props, "tail_pieces");
        
        // Absent keys fall back to these defaults, so an empty props object still yields a usable
        // config with no neck or tail bones.
        float neckDivisor = getFloatOrDefault(props, "neck_rotation_divisor", 1.0f);
        float maxTailAngle = getFloatOrDefault(props, "max_tail_angle", 180.0f);
        int tailBufferTime = getIntOrDefault(props, "tail_buffer_time", 4);
        float tailAngleDecrement = getFloatOrDefault(props, "tail_angle_decrement", 0.5f);
        float tailDivisor = getFloatOrDefault(props, "tail_divisor", 0.75f);
        
        AnimConfig config = new AnimConfig(
            neckDivisor, 
            maxTailAngle, 
            tailBufferTime, 
            tailAngleDecrement, 
            tailDivisor, 
            neckPieces, 
            tailPieces,
            props
        );
        
        configCache.put(base, config);
        return config;
    }

    public void updateModel(SmartAnimalBase animatable, float partialTick, TravelersAnimationData animData) {
        // getConfig casts to JSExpansionLandEntity, so other entity types must be filtered out
        // before it is called.
        if (!(animatable instanceof JSExpansionLandEntity)) return;
        
        AnimConfig config = getConfig(animatable);
        if (config == null) return;

        // A missing neck_pieces or tail_pieces key parses to an empty array, which skips that bone
        // group entirely.
        if(config.neckPieces().length > 0) {
            List<TravelersBoneState> pieces = getBones(animData, config.neckPieces());
            faceTarget(animatable, partialTick, config.neckDivisor(), pieces);
        }

        if(config.tailPieces().length > 0) {
            List<TravelersBoneState> pieces = getBones(animData, config.tailPieces());
            // Applies the swing state that clientTick last computed in the same chain buffer,
            // passing partialTick along.
            animData.chainBuffer.applyChainSwingBuffer(partialTick, pieces);
        }
    }

    @Override
    public void clientTick(SmartAnimalBase base) {
        super.clientTick(base);
        if (!(base instanceof JSExpansionLandEntity)) return;
        
        AnimConfig config = getConfig(base);
        if (config == null) return;

        getData(base).chainBuffer.calculateChainSwingBuffer(
            config.maxTailAngle(),
            config.tailBufferTime(),
            config.tailAngleDecrement(),
            config.tailDivisor(),
            base
        );
    }

    /**
     * A value under the key that is not an array of strings makes Gson throw rather than fall back
     * to the empty array.
     */
    private String[] parseStringArray(JsonObject props, String key) {
        if (!props.has(key)) return new String[0];
        JsonArray arr = props.get(key).getAsJsonArray();
        String[] result = new String[arr.size()];
        for (int i = 0; i < arr.size(); i++) {
            result[i] = arr.get(i).getAsString();
        }
        return result;
    }
    
    private float getFloatOrDefault(JsonObject props, String key, float def) {
        return props.has(key) ? props.get(key).getAsFloat() : def;
    }
    
    private int getIntOrDefault(JsonObject props, String key, int def) {
        return props.has(key) ? props.get(key).getAsInt() : def;
    }
}
