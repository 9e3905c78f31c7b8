/*
 * Holds per-species herd tuning as mutable fields with defaults, read through plain getters and
 * changed through setters that return the same instance, so a profile can be built in one chained
 * expression such as new
 * HerdBehaviorProfile().setFormationType(FormationType.COLUMN_HERD).setMaxHerdSize(20). Setters
 * store values exactly as given, with no range or null checks, and nothing is copied or
 * synchronized, so an instance shared by several callers sees every later change.
 */
package jp.galtazo.server.animal.animals.obj;

public class HerdBehaviorProfile {

    // Core behavior settings
    private FormationType formationType = FormationType.TIGHT_FLIGHT;
    /**
     * Defaults pair a flock formation with whole-herd fleeing, and a profile built without setters
     * keeps both.
     */
    private AlertMode alertMode = AlertMode.BROADCAST_FLEE;
    /**
     * Plain int with no lower bound, so zero or negative values are stored as given.
     */
    private int maxHerdSize = 10;

    // Integration settings
    private double maxFollowDistance = 75.0;      // Distance to start following another herd
    /**
     * Defaults leave a gap of 25 units between the two follow distances, 75 minus 50.
     */
    private double minFollowDistance = 50.0;      // Hysteresis - must come closer than this to re-trigger
    private int maxFollowTicks = 400;             // Max follow attempt duration (~20sec)
    private int pathBudget = 3;                   // Max agents that can recalculate paths per tick
    private int staggerInterval = 10;             // Visual update stagger
    private boolean mergeEnabled = true;          // Allow herds to merge

    // Getters
    public FormationType getFormationType() { return formationType; }
    public AlertMode getAlertMode() { return alertMode; }
    public int getMaxHerdSize() { return maxHerdSize; }
    public double getMaxFollowDistance() { return maxFollowDistance; }
    public double getMinFollowDistance() { return minFollowDistance; }
    public int getMaxFollowTicks() { return maxFollowTicks; }
    public int getPathBudget() { return pathBudget; }
    public int getStaggerInterval() { return staggerInterval; }
    public boolean isMergeEnabled() { return mergeEnabled; }

    // Fluent setters
    public HerdBehaviorProfile setFormationType(FormationType formationType) {
        this.formationType = formationType;
        return this;
    }

    /**
     * Accepts null, since no check is made before storing.
     */
    public HerdBehaviorProfile setAlertMode(AlertMode alertMode) {
        this.alertMode = alertMode;
        return this;
    }

    public HerdBehaviorProfile setMaxHerdSize(int maxHerdSize) {
        this.maxHerdSize = maxHerdSize;
        return this;
    }

    public HerdBehaviorProfile setMaxFollowDistance(double maxFollowDistance) {
        this.maxFollowDistance = maxFollowDistance;
        return this;
    }

    public HerdBehaviorProfile setMinFollowDistance(double minFollowDistance) {
        this.minFollowDistance = minFollowDistance;
        return this;
    }

    public HerdBehaviorProfile setMaxFollowTicks(int maxFollowTicks) {
        this.maxFollowTicks = maxFollowTicks;
        return this;
    }

    public HerdBehaviorProfile setPathBudget(int pathBudget) {
        this.pathBudget = pathBudget;
        return this;
    }

    public HerdBehaviorProfile setStaggerInterval(int staggerInterval) {
        this.staggerInterval = staggerInterval;
        return this;
    }

    /**
     * Returns this like the other setters, so it can end a chain.
     */
    public HerdBehaviorProfile setMergeEnabled(boolean mergeEnabled) {
        this.mergeEnabled = mergeEnabled;
        return this;
    }
}
