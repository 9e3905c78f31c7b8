/*
 * Declares a single-method callback that is handed a Gson JsonObject to process.
 */
package jp.galtazo.server.animal.entity.obj.tasks;

import com.google.gson.JsonObject;

public interface JSJsonTask {
    void apply(JsonObject json);
}
