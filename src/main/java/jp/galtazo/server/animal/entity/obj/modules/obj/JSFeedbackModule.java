/*
 * Chooses the feedback an animal shows and, on the client, emits that feedback's particle on each
 * clientTick call while one is set and the config flag allows it. The choice is re-evaluated only
 * once every 20 ticks, in a fixed priority order drawn from panic and flee state, the metabolism
 * module and the sleep check, and it is not written to NBT.
 */
package jp.galtazo.server.animal.entity.obj.modules.obj;

import jp.galtazo.JSCommon;
import jp.galtazo.client.util.JSClientUtils;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.modules.JSAnimalModuleBase;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;

public class JSFeedbackModule extends JSAnimalModuleBase {

    private FeedbackType currentFeedback = null;

    private int particleCooldown = 0;

    public JSFeedbackModule(final JSAnimalBase owner) {
        super(owner);
    }

    @Override
    public void saveNbt(final CompoundTag nbt) {

    }

    @Override
    public void loadNbt(final CompoundTag nbt) {

    }

    @Override
    public void clientTick() {
        // The particle call casts the supplied type to ParticleOptions, which succeeds only for
        // types that are their own options, such as simple particle types; it sits before the
        // 20-tick gate, so particles appear on every call.
        if (owner.level().isClientSide() && this.currentFeedback != null && JSCommon.config.visibleFeedback) {
            // Render only on the client, when there is feedback to show and the config allows it
            JSClientUtils.spawnAtEntity(owner.level(), owner, (ParticleOptions) currentFeedback.getParticleTypeSupplier().get(), 0.5D);
        }

        if (owner.tickCount % 20 != 0) {
            // Only runs every 20 ticks to allow a delay on in-game feedback (in seconds)
            return;
        }

        // Checks run from highest priority down and each returns on a match: an animal both
        // thirsty and hungry shows THIRSTY, and a panicking one shows PANIC whatever its needs.
        if (owner.isPanicking() || owner.getFleeTarget() != null) {
            this.currentFeedback = FeedbackType.PANIC;
            return;
        }

        final JSMetabolismModule metabolismModule = owner.getModules().getMetabolismModule();
        if (metabolismModule.isThirstEnabled() && metabolismModule.isThirsty()) {
            this.currentFeedback = FeedbackType.THIRSTY;
            return;
        }

        if (metabolismModule.isHungerEnabled() && metabolismModule.isHungry()) {
            this.currentFeedback = FeedbackType.HUNGRY;
            return;
        }

        if (owner.shouldSleep()) {
            this.currentFeedback = FeedbackType.ZZZ;
            return;
        }

        // Reached only when no condition matched, so any earlier feedback is cleared.
        if (this.currentFeedback != null) {
            this.currentFeedback = null;
        }
    }

    @Override
    public void init() {

    }

    public FeedbackType getCurrentFeedback() {
        return this.currentFeedback;
    }
}
