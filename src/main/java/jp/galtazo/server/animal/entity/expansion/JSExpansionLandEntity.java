/*
 * Builds a land animal whose AI tasks and sounds come from its JSON-backed animal definition.
 * addTasksToController reads the "main_controller" and "targeting_controller" arrays from the
 * entity properties. For each entry it loads a task class by name through reflection, constructs
 * it with this entity and registers it on the matching controller. An entry is either a bare class
 * name or an object with a "task" name plus settings for JSON-configurable tasks. The sound
 * getters return the definition's sound entries, or null when an entry is absent.
 */
package jp.galtazo.server.animal.entity.expansion;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import jp.galtazo.server.animal.animals.obj.JSJSONAnimal;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSJsonTask;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.task.TravelerTaskBase;
import travelers.server.animal.entity.task.TravelerTaskController;

public class JSExpansionLandEntity extends JSAnimalBase {

    public JSExpansionLandEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        JSJSONAnimal jsjsonAnimal = this.getAnimal();
        // The properties must hold both arrays, since each is iterated directly.
        JsonObject props = jsjsonAnimal.getEntity_properties();

        // --- MAIN CONTROLLER ---
        JsonArray main = props.getAsJsonArray("main_controller");
        for (JsonElement el : main) {
            addTask(controller, el);
        }

        // --- TARGETING CONTROLLER ---
        JsonArray targets = props.getAsJsonArray("targeting_controller");
        for (JsonElement el : targets) {
            addTask(combatTargeting, el);
        }
    }

    /**
     * Entries that cannot be built come back null and are skipped, so one bad entry does not stop
     * the rest from being registered.
     */
    private void addTask(TravelerTaskController controller, JsonElement element) {
        TravelerTaskBase task = createTask(element, this);
        if (task != null) {
            controller.registerTask(task);
        }
    }

    /**
     * Returns null for entries that are neither a string nor an object, that name no
     * TravelerTaskBase subclass, or that fail to load or construct, logging to standard error in
     * the last two cases; for example {"task": "a.b.C"} loads class a.b.C.
     */
    private TravelerTaskBase createTask(JsonElement element, JSAnimalBase baseAnimal) {
        try {
            String className;
            JsonObject data = null;

            if (element.isJsonPrimitive()) {
                className = element.getAsString();
            } else if (element.isJsonObject()) {
                data = element.getAsJsonObject();
                // An object entry needs a "task" string, and if it is missing the exception is
                // caught below and the entry is dropped.
                className = data.get("task").getAsString();
            } else {
                return null;
            }

            Class<?> raw = Class.forName(className);

            if (!TravelerTaskBase.class.isAssignableFrom(raw)) {
                System.err.println("Not a TravelersTaskBase: " + className);
                return null;
            }

            @SuppressWarnings("unchecked")
            Class<? extends TravelerTaskBase> clazz =
                    (Class<? extends TravelerTaskBase>) raw.asSubclass(TravelerTaskBase.class);

            // Every task class must declare a constructor taking exactly one JSAnimalBase,
            // otherwise getDeclaredConstructor throws and the entry is dropped.
            TravelerTaskBase instance =
                    clazz.getDeclaredConstructor(JSAnimalBase.class).newInstance(baseAnimal);

            // Only object entries carry settings, and only JSJsonTask instances receive them, so a
            // plain string entry always gets the task's defaults.
            if (data != null && instance instanceof JSJsonTask jsonTask) {
                jsonTask.apply(data);
            }

            return instance;

        } catch (Exception e) {
            System.err.println("Failed to create task: " + element);
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public JSJSONAnimal getAnimal() {
        // The task setup and sound getters rely on this cast, so the animal attached to this
        // entity must be a JSJSONAnimal.
        return (JSJSONAnimal)super.getAnimal();
    }

    /**
     * Each sound getter checks its definition entry for null first, so an animal without that
     * sound yields null instead of throwing.
     */
    @Override
    @Nullable
    public SoundEvent getAttackSound() {
        JSJSONAnimal animal = getAnimal();

        if (animal.getAttack() != null) {return animal.getAttack().get();}
        return null;
    }

    /**
     * Returns the definition's hurt sound regardless of the damage source.
     */
    @Override
    @Nullable
    public SoundEvent m_7975_(@NotNull DamageSource damagesource) {
        JSJSONAnimal animal = getAnimal();

        if (animal.getHurt() != null) {return animal.getHurt().get();}
        return null;
    }

    @Override
    @Nullable
    public SoundEvent m_5592_() {
        JSJSONAnimal animal = getAnimal();

        if (animal.getDeath() != null) {return animal.getDeath().get();}
        return null;
    }

    @Override
    @Nullable
    public SoundEvent m_7515_() {
        JSJSONAnimal animal = getAnimal();

        if (animal.getAmbient() != null) {return animal.getAmbient().get();}
        return null;
    }
}
