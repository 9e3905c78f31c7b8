/*
 * Keeps listener-side state on the client tick and applies it to individual OpenAL sources on
 * demand. clientTick records camera position, camera submersion and the positions of underwater
 * JSAnimalBase entities every tick, and probes enclosure every tenth tick, raising boundaryDirty
 * and reverbDirty when these change. applyToSource reads that state, lazily runs initialise the
 * first time a source needs an update, and returns a distance the caller passes back as
 * lastDistance next time. shutdown frees the AL objects and clears the flags so the next update
 * initialises again; disabled is never cleared.
 */
package jp.galtazo.client.sound.efx;

import jp.galtazo.JSConstants;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.material.FogType;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.lwjgl.openal.AL10;
import org.lwjgl.openal.AL11;
import org.lwjgl.openal.ALC10;
import org.lwjgl.openal.EXTEfx;

import travelers.util.helper.PlatformHelper;

/**
 * Client-side room reverb and distance damping for sound sources.
 *
 * <p>Reverb follows the listener's enclosure, measured with block probes. Distance and
 * underwater damping go through a shared direct-path low-pass filter. The effect slot, reverb
 * effect and filters are created once and reused for every source.</p>
 */
public class JSSoundEffects {

    // Enclosure probes run once every PROBE_INTERVAL_TICKS client ticks.
    private static final int PROBE_INTERVAL_TICKS = 10;
    /**
     * Each probe ray is 20 blocks long, so walls farther away than that do not count toward
     * enclosure.
     */
    private static final double PROBE_DISTANCE = 20.0;
    private static final float MAX_AIR_ABSORPTION = 3.0F;
    private static final float MIN_DIRECT_GAINHF = 0.18F;
    /**
     * Unit-length rays: four along the axes, four horizontal diagonals and one straight up; with
     * no downward ray the floor never counts as a hit.
     */
    private static final Vec3[] PROBE_DIRECTIONS = {
            new Vec3(1, 0, 0), new Vec3(-1, 0, 0),
            new Vec3(0, 0, 1), new Vec3(0, 0, -1),
            new Vec3(0.707, 0, 0.707), new Vec3(-0.707, 0, 0.707),
            new Vec3(0.707, 0, -0.707), new Vec3(-0.707, 0, -0.707),
            new Vec3(0, 1, 0)
    };

    /**
     * initialised is set as soon as initialise starts, even if setup then fails, so a failed setup
     * is not retried before shutdown; available is set only once every AL object has been created.
     */
    private static boolean initialised;
    private static boolean available;
    private static boolean disabled; // set when Sound Physics Remastered is loaded

    /**
     * Sources whose attenuation range is 24 or less get neither damping nor the distance model.
     */
    private static final float NATURAL_FALLOFF_MIN_RANGE = 24.0F;
    private static final float DISTANCE_UPDATE_THRESHOLD = 1.5F;
    private static final float SUBMERGED_GAINHF = 0.12F;
    private static final float SUBMERGED_GAIN = 0.15F;
    /**
     * At most 32 underwater positions are kept, and a source counts as underwater within 4 blocks
     * of one (radius squared 16).
     */
    private static final int MAX_TRACKED_SOURCES = 32;
    private static final double SOURCE_MATCH_RADIUS_SQ = 16.0;
    private static final float NATURAL_FALLOFF_ROLLOFF = 1.0F;

    private static boolean enabled = true;
    private static boolean naturalFalloff = true;

    /**
     * -1 marks an AL name that is not generated; releaseResources checks it before deleting.
     */
    private static int effectSlot = -1;
    private static int reverbEffect = -1;
    private static int directFilter = -1;
    private static int sendFilter = -1;

    // Written on the client tick; read when sources are updated.
    private static volatile Vec3 listenerPos = Vec3.ZERO;
    private static volatile boolean listenerReady;
    private static volatile boolean listenerSubmerged;
    private static volatile boolean boundaryDirty = true;
    /**
     * Flat x, y, z triples, replaced as a whole rather than edited so a reader always sees one
     * complete array.
     */
    private static volatile double[] submergedSources = new double[0];
    /**
     * Fraction of probe hits, from 0 to 1.
     */
    private static volatile float enclosure;
    private static volatile boolean reverbDirty = true;
    private static int tickCounter;

    public static void clientTick() {
        if (!enabled || disabled) return;
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.level == null || minecraft.player == null) {
            return;
        }

        // Cleared every tick and raised again only when listener submersion, the submerged-source
        // count or the enclosure changes. A forced refresh therefore lasts about one tick.
        boundaryDirty = false;
        // Position comes from the main camera, not the player entity.
        listenerPos = minecraft.gameRenderer.getMainCamera().getPosition();
        listenerReady = true;
        boolean submerged = minecraft.gameRenderer.getMainCamera().getFluidInCamera() == FogType.WATER;
        if (submerged != listenerSubmerged) {
            listenerSubmerged = submerged;
            boundaryDirty = true;
        }
        collectSubmergedSources(minecraft);

        // tickCounter starts at 0, so the first tick probes, then ticks 10, 20 and so on.
        if (tickCounter++ % PROBE_INTERVAL_TICKS != 0) return;

        float measured = probeEnclosure(minecraft, listenerPos);
        // A dead band of 0.02 keeps small swings from re-uploading the reverb and refreshing every
        // source.
        if (Math.abs(measured - enclosure) > 0.02F) {
            enclosure = measured;
            reverbDirty = true;
            boundaryDirty = true;
        }
    }

    private static void collectSubmergedSources(Minecraft minecraft) {
        int count = 0;
        double[] found = new double[MAX_TRACKED_SOURCES * 3];
        for (Entity entity : minecraft.level.entitiesForRendering()) {
            if (!(entity instanceof JSAnimalBase animal) || !animal.isUnderWater()) continue;
            // The limit is checked only after a match, so the loop stops at the 33rd underwater
            // animal.
            if (count >= MAX_TRACKED_SOURCES) break;
            found[count * 3] = animal.getX();
            found[count * 3 + 1] = animal.getY();
            found[count * 3 + 2] = animal.getZ();
            count++;
        }
        double[] snapshot = new double[count * 3];
        System.arraycopy(found, 0, snapshot, 0, count * 3);
        // Only a change in count raises boundaryDirty; underwater animals moving while the count
        // stays the same do not.
        if (snapshot.length != submergedSources.length) {
            boundaryDirty = true;
        }
        submergedSources = snapshot;
    }

    private static boolean isSubmergedSource(double x, double y, double z) {
        double[] sources = submergedSources; // single volatile read
        for (int i = 0; i < sources.length; i += 3) {
            double dx = x - sources[i];
            double dy = y - sources[i + 1];
            double dz = z - sources[i + 2];
            // E.g. a source 3 blocks from a stored animal gives 9 ≤ 16 and counts as underwater.
            if (dx * dx + dy * dy + dz * dz <= SOURCE_MATCH_RADIUS_SQ) {
                return true;
            }
        }
        return false;
    }

    private static float probeEnclosure(Minecraft minecraft, Vec3 origin) {
        int hits = 0;
        for (Vec3 direction : PROBE_DIRECTIONS) {
            Vec3 target = origin.add(direction.scale(PROBE_DISTANCE));
            ClipContext context = new ClipContext(origin, target,
                    ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, minecraft.player);
            // Fluid.NONE lets rays pass through water, so only collider blocks count as hits.
            if (minecraft.level.clip(context).getType() != HitResult.Type.MISS) {
                hits++;
            }
        }
        // E.g. 6 hits of 9 give 0.667; without sky access that becomes 0.917, and the cap holds
        // any larger sum at 1.
        float occlusion = hits / (float) PROBE_DIRECTIONS.length;
        // A listener without sky access is always somewhat enclosed, even when the probe rays miss.
        boolean underground = !minecraft.level.canSeeSky(BlockPos.containing(origin));
        if (underground) {
            occlusion = Math.min(1.0F, occlusion + 0.25F);
        }
        return occlusion;
    }

    /**
     * Applies distance and underwater damping and the reverb send to a source. Returns the measured
     * distance, the previous distance when nothing needed updating, or -1 when no effect applies.
     */
    public static float applyToSource(int source, double x, double y, double z, float attenuationRange,
                                      float lastDistance) {
        if (!enabled || disabled || !listenerReady) return -1.0F;
        if (attenuationRange <= NATURAL_FALLOFF_MIN_RANGE) return -1.0F;

        Vec3 origin = listenerPos;
        double dx = x - origin.x;
        double dy = y - origin.y;
        double dz = z - origin.z;
        float measured = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
        // Skips when the source was updated before, no flag is raised and it moved under 1.5
        // blocks; returning lastDistance rather than measured keeps the comparison anchored to the
        // last applied value, so last 10 and now 11.4 is skipped but 11.6 updates.
        if (lastDistance >= 0.0F && !reverbDirty && !boundaryDirty
                && Math.abs(measured - lastDistance) < DISTANCE_UPDATE_THRESHOLD) return lastDistance;
        // Setup is lazy and reads the current ALC context; when none exists initialised is still
        // set and available stays false.
        if (!initialised) initialise();
        if (!available) return -1.0F;
        if (reverbDirty) {
            updateReverbParameters();
            reverbDirty = false;
        }

        // E.g. 32 blocks away in a range of 64 gives normalised 0.5, gainHf 1 - 0.82 × 0.25 =
        // 0.795 and air absorption 1.5.
        float normalised = Math.min(1.0F, measured / attenuationRange);
        // High frequencies fade with distance down to MIN_DIRECT_GAINHF at the edge of the range.
        float gainHf = 1.0F - (1.0F - MIN_DIRECT_GAINHF) * normalised * normalised;
        float directGain = 1.0F;
        boolean sourceSubmerged = isSubmergedSource(x, y, z);
        // Damping applies only when exactly one of source and listener is underwater; 0.795 then
        // becomes about 0.095, with gain 0.15.
        if (sourceSubmerged != listenerSubmerged) {
            gainHf *= SUBMERGED_GAINHF;
            directGain = SUBMERGED_GAIN;
        }
        // The filter is set before it is attached because EFX copies filter properties into the
        // source on attach, which also lets one filter object serve every source.
        EXTEfx.alFilterf(directFilter, EXTEfx.AL_LOWPASS_GAIN, directGain);
        EXTEfx.alFilterf(directFilter, EXTEfx.AL_LOWPASS_GAINHF, gainHf);
        AL10.alSourcei(source, EXTEfx.AL_DIRECT_FILTER, directFilter);
        AL10.alSourcef(source, EXTEfx.AL_AIR_ABSORPTION_FACTOR, MAX_AIR_ABSORPTION * normalised);

        // With no enclosure the auxiliary send is detached, so open spaces get no reverb.
        if (enclosure <= 0.0F) {
            AL11.alSource3i(source, EXTEfx.AL_AUXILIARY_SEND_FILTER, EXTEfx.AL_EFFECTSLOT_NULL, 0, 0);
            return measured;
        }
        // Farther sources send more to the reverb; at normalised 0.5 and enclosure 0.8 the send is
        // (0.15 + 0.425) × 0.8 = 0.46.
        float sendGain = Math.min(1.0F, (0.15F + 0.85F * normalised) * enclosure);
        EXTEfx.alFilterf(sendFilter, EXTEfx.AL_LOWPASS_GAIN, sendGain);
        EXTEfx.alFilterf(sendFilter, EXTEfx.AL_LOWPASS_GAINHF, 0.8F);
        AL11.alSource3i(source, EXTEfx.AL_AUXILIARY_SEND_FILTER, effectSlot, 0, sendFilter);
        return measured;
    }

    /** Puts long-range sources on inverse distance falloff with a reference distance scaled to their range. */
    public static void applyDistanceModel(int source, float range) {
        if (!naturalFalloff || range <= NATURAL_FALLOFF_MIN_RANGE) return;
        // E.g. range 64 gives reference 4; range 30 gives 1.875, which is raised to 2.
        float reference = Math.max(2.0F, range / 16.0F);
        AL10.alSourcei(source, AL10.AL_DISTANCE_MODEL, AL10.AL_INVERSE_DISTANCE);
        AL10.alSourcef(source, AL10.AL_REFERENCE_DISTANCE, reference);
        AL10.alSourcef(source, AL10.AL_ROLLOFF_FACTOR, NATURAL_FALLOFF_ROLLOFF);
    }

    public static void setNaturalFalloff(boolean value) {
        naturalFalloff = value;
    }

    /** Resets only parameters that this effect itself may have changed. */
    public static void releaseSource(int source) {
        // Does nothing until initialise has succeeded; detaches the direct filter and the send and
        // zeroes air absorption.
        if (!enabled || !available || disabled) return;
        AL10.alSourcei(source, EXTEfx.AL_DIRECT_FILTER, EXTEfx.AL_FILTER_NULL);
        AL10.alSourcef(source, EXTEfx.AL_AIR_ABSORPTION_FACTOR, 0.0F);
        AL11.alSource3i(source, EXTEfx.AL_AUXILIARY_SEND_FILTER, EXTEfx.AL_EFFECTSLOT_NULL, 0, 0);
    }

    private static void updateReverbParameters() {
        // E.g. enclosure 0.5 gives decay time 0.6 + 1.7 = 2.3 and reverb gain 0.23.
        float wetness = enclosure;
        // Denser, longer and louder reverb as the enclosure rises.
        EXTEfx.alEffectf(reverbEffect, EXTEfx.AL_REVERB_DENSITY, 0.4F + 0.6F * wetness);
        EXTEfx.alEffectf(reverbEffect, EXTEfx.AL_REVERB_DIFFUSION, 0.7F + 0.3F * wetness);
        EXTEfx.alEffectf(reverbEffect, EXTEfx.AL_REVERB_GAIN, 0.16F + 0.14F * wetness);
        EXTEfx.alEffectf(reverbEffect, EXTEfx.AL_REVERB_GAINHF, 0.85F - 0.35F * wetness);
        EXTEfx.alEffectf(reverbEffect, EXTEfx.AL_REVERB_DECAY_TIME, 0.6F + 3.4F * wetness);
        EXTEfx.alEffectf(reverbEffect, EXTEfx.AL_REVERB_DECAY_HFRATIO, 0.9F - 0.3F * wetness);
        EXTEfx.alEffectf(reverbEffect, EXTEfx.AL_REVERB_LATE_REVERB_GAIN, 1.2F + 0.6F * wetness);
        EXTEfx.alEffectf(reverbEffect, EXTEfx.AL_REVERB_ROOM_ROLLOFF_FACTOR, 0.4F);
        // The effect is re-attached after each change because a slot takes a copy of the effect's
        // properties when it is attached.
        EXTEfx.alAuxiliaryEffectSloti(effectSlot, EXTEfx.AL_EFFECTSLOT_EFFECT, reverbEffect);
    }

    private static void initialise() {
        initialised = true;
        // Checks run in order and the first failure returns with available still false; the mod
        // check is the only one that sets disabled.
        if (PlatformHelper.properties.isModLoaded("sound_physics_remastered")) {
            disabled = true;
            JSConstants.LOG.info("Sound Physics Remastered detected, JS sound effects disabled");
            return;
        }
        long context = ALC10.alcGetCurrentContext();
        if (context == 0L) return;
        long device = ALC10.alcGetContextsDevice(context);
        if (device == 0L) return;
        if (!ALC10.alcIsExtensionPresent(device, "ALC_EXT_EFX")) {
            JSConstants.LOG.warn("ALC_EXT_EFX unavailable, JS sound effects disabled");
            return;
        }
        int auxSends = ALC10.alcGetInteger(device, EXTEfx.ALC_MAX_AUXILIARY_SENDS);
        if (auxSends < 1) {
            JSConstants.LOG.warn("No OpenAL auxiliary sends available, JS sound effects disabled");
            return;
        }

        effectSlot = EXTEfx.alGenAuxiliaryEffectSlots();
        reverbEffect = EXTEfx.alGenEffects();
        directFilter = EXTEfx.alGenFilters();
        sendFilter = EXTEfx.alGenFilters();

        EXTEfx.alEffecti(reverbEffect, EXTEfx.AL_EFFECT_TYPE, EXTEfx.AL_EFFECT_REVERB);
        // alGetError also reports any error left by the generation calls above; on failure every
        // generated object is deleted.
        if (AL10.alGetError() != AL10.AL_NO_ERROR) {
            JSConstants.LOG.warn("OpenAL reverb effect unsupported, JS sound effects disabled");
            releaseResources();
            return;
        }
        EXTEfx.alFilteri(directFilter, EXTEfx.AL_FILTER_TYPE, EXTEfx.AL_FILTER_LOWPASS);
        EXTEfx.alFilteri(sendFilter, EXTEfx.AL_FILTER_TYPE, EXTEfx.AL_FILTER_LOWPASS);
        if (AL10.alGetError() != AL10.AL_NO_ERROR) {
            JSConstants.LOG.warn("OpenAL lowpass filter unsupported, JS sound effects disabled");
            releaseResources();
            return;
        }

        available = true;
        // Uploads reverb parameters for the current enclosure at once.
        updateReverbParameters();
        JSConstants.LOG.info("JS sound effects initialised with {} auxiliary send(s)", auxSends);
    }

    private static void releaseResources() {
        if (effectSlot >= 0) EXTEfx.alDeleteAuxiliaryEffectSlots(effectSlot);
        if (reverbEffect >= 0) EXTEfx.alDeleteEffects(reverbEffect);
        if (directFilter >= 0) EXTEfx.alDeleteFilters(directFilter);
        if (sendFilter >= 0) EXTEfx.alDeleteFilters(sendFilter);
        // Resetting to -1 lets a second call skip the deletes.
        effectSlot = reverbEffect = directFilter = sendFilter = -1;
    }

    public static void shutdown() {
        // listenerReady is cleared, so applyToSource returns -1 until clientTick runs again;
        // enabled, naturalFalloff, disabled and the submersion state keep their values.
        if (available) {
            releaseResources();
        }
        initialised = false;
        available = false;
        listenerReady = false;
        enclosure = 0.0F;
        reverbDirty = true;
        tickCounter = 0;
    }

    /**
     * False until initialise has succeeded, and initialise is only started from applyToSource.
     */
    public static boolean isAvailable() {
        return enabled && available && !disabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
