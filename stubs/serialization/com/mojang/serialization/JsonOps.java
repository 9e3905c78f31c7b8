// Stand-in for Mojang's serialization library (DataFixerUpper): com.mojang.serialization.JsonOps (the JSON format, over gson's JsonElement), written for the stand-ins' own working (not the library's own code).
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    protected JsonOps() {
    }

    public JsonElement empty() {
        return JsonNull.INSTANCE;
    }

    public JsonElement createByte(byte value) {
        return new JsonPrimitive(value);
    }

    public JsonElement createShort(short value) {
        return new JsonPrimitive(value);
    }

    public JsonElement createInt(int value) {
        return new JsonPrimitive(value);
    }

    public JsonElement createLong(long value) {
        return new JsonPrimitive(value);
    }

    public JsonElement createFloat(float value) {
        return new JsonPrimitive(value);
    }

    public JsonElement createDouble(double value) {
        return new JsonPrimitive(value);
    }

    public JsonElement createBoolean(boolean value) {
        return new JsonPrimitive(value);
    }

    public JsonElement createString(String value) {
        return new JsonPrimitive(value);
    }

    public JsonElement createList(List<JsonElement> values) {
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return array;
    }

    public JsonElement createMap(Map<String, JsonElement> values) {
        JsonObject object = new JsonObject();
        values.forEach(object::add);
        return object;
    }

    public DataResult<Number> getNumberValue(JsonElement input) {
        if (input instanceof JsonPrimitive p) {
            if (p.isNumber()) {
                return DataResult.success(p.getAsNumber());
            }
            if (p.isBoolean()) {
                return DataResult.success(p.getAsBoolean() ? 1 : 0);
            }
        }
        return DataResult.error(() -> "Not a number: " + input);
    }

    public DataResult<Boolean> getBooleanValue(JsonElement input) {
        if (input instanceof JsonPrimitive p) {
            if (p.isBoolean()) {
                return DataResult.success(p.getAsBoolean());
            }
            if (p.isNumber()) {
                return DataResult.success(p.getAsNumber().byteValue() != 0);
            }
        }
        return DataResult.error(() -> "Not a boolean: " + input);
    }

    public DataResult<String> getStringValue(JsonElement input) {
        if (input instanceof JsonPrimitive p && (p.isString() || p.isNumber())) {
            return DataResult.success(p.getAsString());
        }
        return DataResult.error(() -> "Not a string: " + input);
    }

    public DataResult<List<JsonElement>> getList(JsonElement input) {
        if (input instanceof JsonArray a) {
            List<JsonElement> out = new ArrayList<>();
            a.forEach(out::add);
            return DataResult.success(out);
        }
        return DataResult.error(() -> "Not a json array: " + input);
    }

    public DataResult<Map<String, JsonElement>> getMap(JsonElement input) {
        if (input instanceof JsonObject o) {
            Map<String, JsonElement> out = new LinkedHashMap<>();
            // JSON null values are copied as JsonNull, so a field set to null counts as present
            // and then fails to parse, whereas the library's JsonOps reads a null map value as
            // absent, which lets an optional field fall back to empty or its default.
            o.entrySet().forEach(e -> out.put(e.getKey(), e.getValue()));
            return DataResult.success(out);
        }
        return DataResult.error(() -> "Not a JSON object: " + input);
    }

    @Override
    public String toString() {
        return "JSON";
    }
}
