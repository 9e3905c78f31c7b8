/*
 * Specializes JSAvianBase with a passenger attachment offset that scales with growth and sex and
 * turns with the entity's yaw, plus flight, riding and sound overrides. prevAttachmentOffset is
 * the only state. Each getPassengerAttachmentPoint call reads it, combines it with a new target,
 * and writes the result back, so the output depends on the previous call. Fly transitions are
 * disabled while m_20197_() is non-empty, and m_7310_ accepts only living entities.
 */
package jp.galtazo.server.animal.entity.jp.jp3;

import jp.galtazo.server.animal.entity.obj.bases.JSAvianBase;
import jp.galtazo.server.sound.JSAnimalSounds;
import jp.galtazo.server.sound.JSSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LudodactylusEntity extends JSAvianBase {

    /**
     * Starts at Vec3.f_82478_, and only getPassengerAttachmentPoint reads or overwrites it.
     */
    private Vec3 prevAttachmentOffset = Vec3.f_82478_;

    public LudodactylusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    protected Vec3 getPassengerAttachmentPoint(Entity pEntity, EntityDimensions pDimensions, float pPartialTick) {
        double scale = this.getAnimal().getAnimalAttributes().getEntityBaseProperties().getRenderScale();
        double scaleMale = this.getAnimal().getAnimalAttributes().getEntityBaseProperties().getRenderScaleMale();
        float growthPer = this.getModules().getGrowthStageModule().getPercentage();
        // Males use getRenderScaleMale and others use getRenderScale, so the same growth gives a
        // different offset by sex.
        double renderScale = this.getModules().getGeneticModule().isMale() ? scaleMale : scale;
        // Growth percentage goes to Mth.m_14139_ with bounds -0.1 and -0.4 for height and -0.4 and
        // -1.4 for depth. The render scale then multiplies each result.
        double y1 = Mth.m_14139_(growthPer,-0.1,-0.4) * renderScale;
        double z1 = Mth.m_14139_(growthPer,-0.4,-1.4) * renderScale;
        Vec3 targetLocal = new Vec3(0.0, y1, z1);
        // Combines the last stored offset with targetLocal through m_165921_ using pPartialTick,
        // instead of using the target directly.
        Vec3 smoothLocal = this.prevAttachmentOffset.m_165921_(targetLocal, pPartialTick);
        // The Mth.m_14179_ result over f_19859_ and m_146908_() is in degrees. Multiplying by
        // PI/180 converts it to radians for Math.cos and Math.sin.
        float yaw = Mth.m_14179_(pPartialTick, this.f_19859_, this.m_146908_()) * (float)(Math.PI / 180.0);
        double cos = Math.cos(yaw);
        double sin = Math.sin(yaw);
        // Rotates about f_82480_, which passes through unchanged. Since the local first component
        // is 0, this reduces to (-z*sin, y, z*cos). At 90 degrees, a depth of -1.4 becomes a first
        // component of 1.4 and a third of 0.
        Vec3 rotated = new Vec3(smoothLocal.f_82479_ * cos - smoothLocal.f_82481_ * sin, smoothLocal.f_82480_, smoothLocal.f_82479_ * sin + smoothLocal.f_82481_ * cos);
        // Stores the unrotated combined offset, so the next call starts from it.
        this.prevAttachmentOffset = smoothLocal;
        return rotated;
    }

    @Override
    public boolean disableFlyTransitions() {
        // True as soon as the m_20197_() list holds any entry.
        return !this.m_20197_().isEmpty();
    }

    @Override
    protected float getTakeoffChance() {
        return 0.008f;
    }

    @Override
    public boolean m_7310_(@NotNull Entity entity) {
        // Any entity that is not a LivingEntity is refused.
        return entity instanceof LivingEntity;
    }

    @Override
    protected void m_7355_(@NotNull BlockPos pos, @NotNull BlockState state) {
        if (isStalking()) {
            return;
        }
        this.m_5496_(JSSounds.MEDIUM_STEP.get(), 1.0F, this.m_6100_());
    }

    @Override
    protected float m_6059_() {
        float speed = this.m_6113_();
        // Uses factor 7, so an m_6113_ of 0.2 adds 1.4 to f_19788_.
        return this.f_19788_ + 7.0f * speed;
    }

    @Override
    protected int attackAnimLength() {
        return 18;
    }

    @Override
    public @Nullable SoundEvent m_7515_() {
        return (this.m_5448_() != null || this.getFleeTarget() != null) ? JSAnimalSounds.LUDODACTYLUS_THREAT.get() : JSAnimalSounds.LUDODACTYLUS_LIVING.get();
    }

    @Override
    public @Nullable SoundEvent getAttackSound() {
        return JSAnimalSounds.LUDODACTYLUS_ATTACK.get();
    }

    @Override
    public @Nullable SoundEvent m_5592_() {
        return JSAnimalSounds.LUDODACTYLUS_DEATH.get();
    }

    @Override
    public @Nullable SoundEvent m_7975_(DamageSource damageSource) {
        return JSAnimalSounds.LUDODACTYLUS_HURT.get();
    }
}
