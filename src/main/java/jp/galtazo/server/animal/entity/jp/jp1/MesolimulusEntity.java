/*
 * Defines a crab-like animal that can flip onto its back and right itself. The flipped state is
 * kept in synced entity data and saved under "js.isFlipped". m_8107_ counts down the two timers
 * and runs the random flip and unflip rolls when m_20096_() holds and m_20069_() does not; it
 * stops navigation while flipped and unflips whenever m_20069_() is true. m_6469_ may toggle the
 * state on two damage types, and m_6071_ unflips before the normal interaction. flip and unflip
 * set the flag and each starts its own 20-count timer.
 */
package jp.galtazo.server.animal.entity.jp.jp1;

import java.util.List;

import jp.galtazo.compat.entity.JSSyncedData;
import jp.galtazo.server.animal.entity.obj.bases.JSCrablikeAnimal;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MesolimulusEntity extends JSCrablikeAnimal {
    /**
     * Gets its default of false in jsDefineSynchedData, which has to run before isFlipped, flip or
     * unflip read or write through this key.
     */
    private static final EntityDataAccessor<Boolean> IS_FLIPPED = SynchedEntityData.m_135353_(MesolimulusEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Each is set to 20 by flip or unflip and drops by one per m_8107_ call. flipTicks being
     * nonzero blocks the damage toggle in m_6469_.
     */
    private int flipTicks = 0, unflipTicks = 0;

    public MesolimulusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_7355_(@NotNull BlockPos pos, @NotNull BlockState state) {
        SoundType soundtype = state.m_60827_();
        this.m_5496_(JSAnimalSounds.MESOLIMLUS_WALK.get(),this.m_6121_(), soundtype.m_56774_());
    }

    @Override
    public boolean shouldSleep() {
        return false;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if(flipTicks > 0) {
            flipTicks--;
        }
        if(unflipTicks > 0) {
            unflipTicks--;
        }
        if(m_20096_() && !m_20069_()) { // on land, occasionally flip onto its back
            // Stopping navigation on each call while flipped keeps it from walking on its back.
            if (isFlipped() && isMoving()) {
                this.navigationController.stop();
            }
            if(!this.isFlipped()) {
                // A 0.0005 chance per call, so it flips about once per 2000 calls on average.
                if(this.f_19796_.m_188501_() < 0.0005f) {
                    this.navigationController.stop();
                    this.flip();
                }
            } else {// right itself, much more likely when another one is nearby
                // If the query finds another Mesolimulus near this one, the chance to right itself
                // is 0.5 per call, so it usually rights within a couple of calls. Alone, it stays
                // at 0.0005.
                if(!m_9236_().m_45971_(MesolimulusEntity.class, TargetingConditions.f_26872_, this,
                        m_20191_().m_82400_(1.5f)).isEmpty()) {
                    if(this.f_19796_.m_188501_() < 0.5f) {
                        this.unflip();
                    }
                } else if(this.f_19796_.m_188501_() < 0.0005f) {
                    this.unflip();
                }
            }
        }
        // This check sits outside the branch above, so a flip that happened earlier is undone as
        // soon as m_20069_() is true.
        if(isFlipped() && m_20069_()) { // always upright in water
            this.unflip();
        }
    }

    public boolean isFlipped() {
        return this.f_19804_.m_135370_(IS_FLIPPED);
    }

    private void flip() {
        this.flipTicks = 20;
        this.f_19804_.m_135381_(IS_FLIPPED, true);
    }

    private void unflip() {
        this.unflipTicks = 20;
        this.f_19804_.m_135381_(IS_FLIPPED, false);
    }

    @Override
    protected boolean usesAir() {
        return false;
    }

    @Override
    public void m_7378_(@NotNull CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // Reads the same key that m_7380_ writes. Renaming one without the other loses the saved
        // state.
        this.f_19804_.m_135381_(IS_FLIPPED, pCompound.m_128471_("js.isFlipped"));
    }

    @Override
    public void m_7380_(@NotNull CompoundTag pCompound) {
        super.m_7380_(pCompound);
        pCompound.m_128379_("js.isFlipped", this.isFlipped());
    }

    @Override
    protected void jsDefineSynchedData(JSSyncedData data) {
        super.jsDefineSynchedData(data);
        data.define(IS_FLIPPED, false);
    }

    @Override
    @NotNull
    public InteractionResult m_6071_(Player pPlayer, @NotNull InteractionHand pHand) {
        // All interactions go through checkFlipInteract, so the animal is always unflipped first.
        return this.checkFlipInteract(pPlayer, pHand);
    }

    @Override
    public boolean m_6469_(@NotNull DamageSource source, float amount) {
        // A toggle needs a positive amount, one of the two damage types, flipTicks at zero, a 20%
        // roll and a living animal. unflip does not reset flipTicks, so damage shortly after a
        // flip cannot toggle it again until the count runs out. The damage is always passed on to
        // super either way.
        if(amount > 0.0f && (source.m_276093_(DamageTypes.f_268566_) || source.m_276093_(DamageTypes.f_268464_)) && this.flipTicks == 0 &&
                this.m_217043_().m_188501_() < 0.2f && !this.isDead()) {
            if(this.isFlipped()) {
                this.unflip();
            } else {
                this.flip();
            }
        }
        return super.m_6469_(source, amount);
    }

    private InteractionResult checkFlipInteract(Player pPlayer, InteractionHand pHand) {
        if(this.isFlipped()) {
            this.unflip();
        }
        // Whatever super returns, the unflip above has already happened.
        return super.m_6071_(pPlayer, pHand);
    }

    @Override
    protected boolean sinkToBottom() {
        return true;
    }

    @Override
    @Nullable
    public SoundEvent m_7515_() {
        return JSAnimalSounds.MESOLIMLUS_LIVING.get();
    }

    @Override
    @Nullable
    public SoundEvent m_7975_(DamageSource damageSource) {
        return JSAnimalSounds.MESOLIMLUS_HURT.get();
    }

    @Override
    @Nullable
    public SoundEvent m_5592_() {
        return JSAnimalSounds.MESOLIMLUS_DEATH.get();
    }

    @Override
    protected double getSinkRate() {
        // The float literal is widened to double, so the value is the float nearest 0.02, not the
        // exact double 0.02.
        return 0.02f;
    }
}
