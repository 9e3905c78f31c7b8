package jp.galtazo.server.sound;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Sound metadata derived from a sound's name: its category, the size class of
 * the animal that owns it, and the ranges that follow from them.
 *
 * Names are normalised before any lookup: the namespace and path are
 * stripped, the rest is lower-cased and {@code _js_} is replaced with
 * {@code _}.
 *
 * <h2>Category buckets</h2>
 *
 * <ul>
 *   <li><b>STEP</b> - footfalls ({@code step}, {@code walk}).</li>
 *   <li><b>LOOP</b> - looping background audio ({@code loop}); see {@link #isLoop(String)}.</li>
 *   <li><b>HURT / ATTACK</b> - defensive and offensive reactions.</li>
 *   <li><b>DEATH</b> - death sounds.</li>
 *   <li><b>AMBIENT</b> - idle background chatter ({@code living}, {@code idle}).</li>
 *   <li><b>THREAT</b> - hostile display.</li>
 *   <li><b>CALL</b> - contact calls ({@code bark}, {@code call}, {@code familial}).</li>
 *   <li><b>ALARM</b> - distress signals ({@code alarm}, {@code distress}).</li>
 *   <li><b>ROAR</b> - roars.</li>
 *   <li><b>MISC</b> - everything else.</li>
 * </ul>
 */
public class JSSoundProfile {

    // ───────────────────────────────────────────────────────── categories ───

    /** Functional category of a sound, used to pick a default range bucket. */
    public enum Category {
        /**
         * Base range feeds attenuationDistanceOf; priority only ranks categories for priorityOf.
         * Every base range here lies inside [MIN_RANGE, MAX_RANGE], so that clamp never changes
         * them.
         */
        STEP(8, 10),
        LOOP(6, 0),
        HURT(10, 40),
        ATTACK(10, 50),
        DEATH(13, 60),
        AMBIENT(13, 20),
        THREAT(16, 55),
        CALL(19, 70),
        ALARM(22, 80),
        ROAR(26, 100),
        MISC(6, 30);

        private final int baseRange;
        private final int priority;

        Category(int baseRange, int priority) {
            this.baseRange = baseRange;
            this.priority = priority;
        }

        /** Base range of the category, in blocks. */
        public int getBaseRange() {
            return baseRange;
        }

        /**
         * Ordering of categories; higher priority means the sound is more
         * important to surface.
         */
        public int getPriority() {
            return priority;
        }
    }

    // ─────────────────────────────────────────────────────────────── sizes ───

    public static final int DEFAULT_RANGE = 16;
    /**
     * Lower clamp for animal attenuation and broadcast ranges. DEFAULT_RANGE for non-animal sounds
     * bypasses both clamps.
     */
    public static final int MIN_RANGE = 4;

    /** Upper clamp of {@link #attenuationDistanceOf(String)}, in blocks. */
    public static final int MAX_RANGE = 128;

    /** Upper clamp of {@link #broadcastRangeOf(String)}, in blocks. */
    public static final int MAX_BROADCAST_RANGE = 1024;

    /** Size class of an animal, with its range multiplier. */
    public enum Size {
        TINY(0.5f),
        SMALL(0.75f),
        MEDIUM(1.0f),
        LARGE(1.5f),
        HUGE(2.0f),
        COLOSSAL(2.5f);

        private final float multiplier;

        Size(float multiplier) {
            this.multiplier = multiplier;
        }

        public float getMultiplier() {
            return multiplier;
        }
    }

    // ──────────────────────────────── derived-range model parameters ─────────

    /** Reference hitbox width / height that size ratios are measured against. */
    public static final float REFERENCE_WIDTH = 3.0f;
    public static final float REFERENCE_HEIGHT = 6.0f;

    /** Clamp of the size factor in {@link #rangeScaleOf(float, float, float)}. */
    public static final float MIN_RANGE_SCALE = 0.2f;
    /**
     * Size factor clamp. Dividing by MIN_RANGE_SCALE in rangeScaleOf turns it into 1 to 10 (2.0 /
     * 0.2 = 10).
     */
    public static final float MAX_RANGE_SCALE = 2.0f;

    /**
     * Exponent applied to the size ratio in {@link #rangeScaleOf(float, float, float)}.
     */
    public static final float SIZE_EXPONENT = 0.5f;

    /** Range bonus at night. */
    public static final float NIGHT_RANGE_BONUS = 1.5f;

    // ─────────────────────────────────────────── broadcast / propagation ───────────

    /** Range factor for a submerged sound source. */
    public static final float SUBMERGED_SOURCE_FACTOR = 1.75F;

    /**
     * Upper clamp of {@link #rangeScaleOf(float, float, float)}.
     */
    public static final float MAX_TOTAL_SCALE = 20.0F;

    /** Factor from attenuation distance to broadcast range. */
    private static final int BROADCAST_HEADROOM =
            (int) Math.ceil(30.0);

    /**
     * Characteristic hitbox scale for the reference hitbox,
     * {@code ∛(3² × 6) = ∛54 ≈ 3.7798}. An animal's characteristic
     * hitbox scale is divided by this.
     */
    private static final float REFERENCE_HITBOX_SIZE =
            characteristicSize(REFERENCE_WIDTH, REFERENCE_HEIGHT);

    /**
     * Keys are matched as prefixes of the normalised name, so they must be lower-case and hold no
     * namespace, path or "_js_". Putting a key twice keeps the later size.
     */
    private static final Map<String, Size> SPECIES = new HashMap<>();
    static {
        put(Size.TINY,
                "mosquito", "meganeura", "mesolimulus", "reed_frog",
                "compsognathus", "procompsognathus", "microceratus",
                "othnielia", "segisaurus", "coelurus");
        put(Size.SMALL,
                "dryosaurus", "gallimimus", "goat", "ostrich", "troodon",
                "velociraptor", "achillobator", "callovosaurus",
                "protoceratops",
                "coelophysis", "dimorphodon", "dilophosaurus", "herrerasaurus",
                "ornithosuchus", "tapejara", "cearadactylus", "ludodactylus",
                "mussaurus",
                "proceratosaurus", "dracovenator");
        put(Size.MEDIUM,
                "alligator",
                "hadrosaurus", "parasaurolophus",
                "stegosaurus", "corythosaurus", "maiasaura",
                "euoplocephalus",
                "styracosaurus",
                "metriacanthosaurus", "ceratosaurus", "baryonyx");
        put(Size.LARGE,
                "triceratops", "deinosuchus",
                "tylosaurus",
                "palaeoloxodon");
        put(Size.HUGE,
                "tyrannosaurus", "spinosaurus",
                "carcharodontosaurus", "indominus");
        put(Size.COLOSSAL,
                "apatosaurus", "brachiosaurus",
                "alamosaurus", "mamenchisaurus");
        // Generic footstep sounds
        put(Size.SMALL, "small_step");
        put(Size.MEDIUM, "medium_step");
        put(Size.LARGE, "big_step");
        put(Size.COLOSSAL, "giant_step");
    }

    private static void put(Size size, String... names) {
        for (String n : names) SPECIES.put(n, size);
    }

    // ──────────────────────────────────────────────────────────── lookups ───

    public static Category categoryOf(String soundName) {
        // Substring tests run in this order and the first hit wins, so a name with two keywords
        // takes the earlier one: "raptor_call_distress" is ALARM and "raptor_roar_loop" is LOOP.
        // An empty name is MISC.
        String n = normalise(soundName);
        if (n.contains("loop")) return Category.LOOP;
        if (n.contains("step") || n.contains("walk")) return Category.STEP;
        if (n.contains("roar") || n.contains("bombardilo")) return Category.ROAR;
        if (n.contains("alarm") || n.contains("distress")) return Category.ALARM;
        if (n.contains("bark") || n.contains("call") || n.contains("familial"))
            return Category.CALL;
        if (n.contains("threat")) return Category.THREAT;
        if (n.contains("attack")) return Category.ATTACK;
        if (n.contains("death")) return Category.DEATH;
        if (n.contains("hurt")) return Category.HURT;
        if (n.contains("living") || n.contains("idle")) return Category.AMBIENT;
        return Category.MISC;
    }

    /**
     * Returns the {@link Size} of the JS animal that owns this sound, or
     * {@code null} for non-animal sounds. The longest matching name prefix wins.
     */
    public static Size sizeOf(String soundName) {
        String n = normalise(soundName);
        Size bestSz = null;
        int bestLen = 0;
        // HashMap order is irrelevant: the longest key that prefixes the name wins, and two
        // different keys of equal length can't both prefix it. This is a prefix test, not a
        // substring test: "gallimimus_call" matches, while "baby_gallimimus" gives null.
        for (Map.Entry<String, Size> e : SPECIES.entrySet()) {
            String key = e.getKey();
            if (n.startsWith(key) && key.length() > bestLen) {
                bestSz = e.getValue();
                bestLen = key.length();
            }
        }
        return bestSz;
    }

    public static boolean isAnimalSound(String soundName) {
        return sizeOf(soundName) != null;
    }

    /**
     * {@code true} for looping background audio, i.e. every sound whose
     * normalised name contains {@code loop} ({@link Category#LOOP}).
     */
    public static boolean isLoop(String soundName) {
        return categoryOf(soundName) == Category.LOOP;
    }

    /** Suggested priority for an overlap-resolution layer downstream. */
    public static int priorityOf(String soundName) {
        return categoryOf(soundName).getPriority();
    }

    /**
     * Computes the attenuation distance for a sound entry, in blocks.
     *
     * <ul>
     *   <li>Animal sounds: the category's range from
     *       {@link Category#getBaseRange()}, clamped to
     *       {@code [MIN_RANGE, MAX_RANGE]}.</li>
     *   <li>Any non-animal sound falls back to {@link #DEFAULT_RANGE}.</li>
     * </ul>
     */
    public static int attenuationDistanceOf(String soundName) {
        // Size plays no part beyond the animal check; only the category's base range counts. For
        // example, a tyrannosaurus roar gives 26 and a compsognathus step gives 8.
        if (!isAnimalSound(soundName)) return DEFAULT_RANGE;

        return clamp(categoryOf(soundName).getBaseRange(), MIN_RANGE, MAX_RANGE);
    }

    /**
     * Per-species cube-root-volume characteristic scale
     * {@code s = ∛(w² × h)}
     */
    public static float characteristicSize(float width, float height) {
        // The 0.01 floors keep the result above zero, so the ratio and power in rangeScaleOf never
        // see zero or a negative value.
        float w = Math.max(width,  0.01f);
        float h = Math.max(height, 0.01f);
        return (float) Math.cbrt((double) w * w * h);
    }

    /**
     * Range scale of an animal, derived from its hitbox size.
     *
     * The formula is:
     *
     * <pre>
     *   characteristicSize = ∛(width² × height)
     *   ratio              = characteristicSize / REFERENCE_HITBOX_SIZE
     *   sizeFactor         = clamp(ratio^SIZE_EXPONENT, MIN_RANGE_SCALE, MAX_RANGE_SCALE)
     *   scale              = sizeFactor / MIN_RANGE_SCALE × multi
     * </pre>
     *
     * The result is clamped to {@code [1, MAX_TOTAL_SCALE]}.
     *
     * @param width  hitbox width of the animal
     * @param height hitbox height of the animal
     * @param multi  multiplier on the scale; negative values count as 0
     */
    public static float rangeScaleOf(float width, float height, float multi) {
        // Worked example: the reference hitbox 3 × 6 gives ratio 1, sizeFactor 1 and rs 5, so
        // multi 1 yields 5. A 12 × 24 hitbox gives s = ∛3456 ≈ 15.12, ratio 4, sizeFactor 2 and rs
        // 10.
        float s       = characteristicSize(width, height);
        float ratio   = s / REFERENCE_HITBOX_SIZE;
        // x ^ k used to determine effective size
        float sizeFactor = (float) Math.pow(ratio, SIZE_EXPONENT);

        // With the exponent at 0.5, the clamp saturates for ratios below 0.04 (0.2²) and above 4
        // (2²).
        sizeFactor = Math.max(MIN_RANGE_SCALE, Math.min(MAX_RANGE_SCALE, sizeFactor));
        // Dividing by the lower clamp maps the smallest size factor to 1
        float rs = sizeFactor / MIN_RANGE_SCALE;

        // A multi of 0 or less gives 0 here, which the final clamp raises to 1. rs is at most 10,
        // so reaching MAX_TOTAL_SCALE needs multi of at least 2.
        float mod = rs * Math.max(multi, 0.0F);

        // Don't go smaller than 1, or larger than 20 as a final product.
        return Math.max(1.0f, Math.min(MAX_TOTAL_SCALE, mod));
    }

    /**
     * Broadcast distance (in blocks) of an animal sound: its attenuation
     * distance times a fixed headroom, clamped to
     * {@code [MIN_RANGE, MAX_BROADCAST_RANGE]}.
     *
     * Returns {@link #DEFAULT_RANGE} for non-animal sounds.
     */
    public static int broadcastRangeOf(String soundName) {
        Size sz = sizeOf(soundName);
        if (sz == null) return DEFAULT_RANGE;
        // BROADCAST_HEADROOM is 30: a roar's 26 becomes 780 and a step's 8 becomes 240. The
        // largest base range, 26, stays under MAX_BROADCAST_RANGE, so the upper clamp only matters
        // if base ranges grow.
        return clamp(attenuationDistanceOf(soundName) * BROADCAST_HEADROOM, MIN_RANGE, MAX_BROADCAST_RANGE);
    }

    private static String normalise(String soundName) {
        String n = soundName;
        // Everything up to the first colon, then up to the last slash, is dropped:
        // "galtazo:dino/Velociraptor_JS_Call" becomes "velociraptor_call". A null name throws
        // NullPointerException here, so every lookup rejects null.
        int colon = n.indexOf(':');
        if (colon >= 0) n = n.substring(colon + 1);
        int slash = n.lastIndexOf('/');
        if (slash >= 0) n = n.substring(slash + 1);
        // Lower-casing first means "_JS_" in any case is replaced. Replacing it with "_" keeps one
        // separator, so species prefixes still match.
        return n.toLowerCase(Locale.ROOT).replace("_js_", "_");
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
