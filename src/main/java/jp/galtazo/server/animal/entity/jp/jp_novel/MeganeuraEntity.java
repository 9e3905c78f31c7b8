/*
 * Defines a flying creature that moves as a swimmer until it reaches the ADULT growth stage. Each
 * m_8107_ call reads the growth stage and swaps the shared navigationController and moveController
 * between aquatic objects it builds on first use and the flying ones from JSAvianBase, setting the
 * WATER pathfinding malus to match. The two aquatic fields also mark that a swap back is still
 * pending. While the level's f_46443_ flag is false, non-adults get vertical nudges toward the
 * next path node, and m_7023_ applies its own in-water motion to them.
 */
package jp.galtazo.server.animal.entity.jp.jp_novel;

import collinvht.travelers.server.animal.entity.pathingsystem.TravelersPath;
import collinvht.travelers.server.animal.entity.pathingsystem.control.TravelersSmoothSwimMoveControl;
import collinvht.travelers.server.animal.entity.pathingsystem.navigation.TravelersPathNavigation;
import collinvht.travelers.server.animal.entity.pathingsystem.node.obj.TravelersPathType;

import jp.galtazo.server.animal.entity.obj.bases.JSAvianBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.animal.entity.obj.nav.JSAquaticNavigation;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MeganeuraEntity extends JSAvianBase
{
    /**
     * Built on the first non-adult m_8107_ call and reused after that; set back to null once the
     * animal is an adult, so a non-null value means the aquatic controllers may still be
     * installed.
     */
    private JSAquaticNavigation aquaticNavigation;
    /**
     * Paired with aquaticNavigation: created on first use for non-adults and cleared together with
     * it on the first adult tick.
     */
    private TravelersSmoothSwimMoveControl aquaticControl;

    public MeganeuraEntity(EntityType<? extends PathfinderMob> pEntityType, Level pLevel)
    {
        super(pEntityType, pLevel);
        // Starts with water blocked (-1) and water borders free; m_8107_ sets WATER to 0 on any
        // non-adult tick, so only adults keep -1.
        this.setPathfindingMalus(TravelersPathType.WATER, -1f);
        this.setPathfindingMalus(TravelersPathType.WATER_BORDER, 0f);
    }

    @Override
    protected void actuallyAttack(Entity pendingTarget)
    {
        super.actuallyAttack(pendingTarget);
        // Each attack that reaches this override adds a fixed 500 to the metabolism module's food,
        // after the base attack has run.
        this.getModules().getMetabolismModule().addFood(500);
    }

    @Override
    public int getDistanceOfGround()
    {

        return 5;
    }

    @Override
    public void m_7023_(@NotNull Vec3 pTravelVector)
    {
        // Only a non-adult for which m_20069_ is true takes the custom branch; adults, and
        // non-adults where it is false, use the base movement.
        if (this.m_20069_() && this.getModules().getGrowthStageModule().getGrowthStage()!=AnimalGrowthStage.ADULT)
        {
            if (!this.m_9236_().f_46443_ && this.m_20069_())
            {
                // Custom step: m_19920_ with m_6113_ and the input vector, a MoverType.SELF move
                // by the current m_20184_, then m_20184_ replaced by its m_82490_(0.6D) before the
                // downward push below.
                this.m_19920_(this.m_6113_(), pTravelVector);
                this.m_6478_(MoverType.SELF, this.m_20184_());
                this.m_20256_(this.m_20184_().m_82490_(0.6D));

                // Swim downwards, rather than float upwards
                this.m_20256_(this.m_20184_().m_82520_(0, -0.005, 0.0D));
            } else
            {
                // Reached when f_46443_ is true, so that side keeps the base movement.
                super.m_7023_(pTravelVector);
            }
        } else
        {
            super.m_7023_(pTravelVector);
        }

    }

    @Override
    public void onGrowthStageChange(AnimalGrowthStage newStage)
    {
        // Sets the malus at once, because m_8107_ only rechecks it on adult ticks after the
        // aquatic controllers have been cleared.
        if (newStage == AnimalGrowthStage.ADULT)
        {
            // Disable water pathing for adults
            this.setPathfindingMalus(TravelersPathType.WATER, -1f);
        }
    }

    @Override
    @Nullable
    public SoundEvent getLoopSound()
    {
        // The loop plays only while flying and while m_6162_ is false; otherwise there is no loop
        // sound.
        if (this.isFlying() && !m_6162_())
            return JSAnimalSounds.MEGANEURA_FLIGHT_LOOP.get();
        else
            return null;
    }

    @Override
    public int m_20146_()
    {
        // Adults use the base value; every other stage returns m_6062_ instead.
        return this.getModules().getGrowthStageModule().getGrowthStage()== AnimalGrowthStage.ADULT ? super.m_20146_() : this.m_6062_();
    }

    @Override
    public boolean shouldSleep()
    {
        return false;
    }

    public boolean m_6063_()
    {
        // True only for a dead non-adult; a dead adult gives false.
        return this.isDead() && this.getModules().getGrowthStageModule().getGrowthStage()!=AnimalGrowthStage.ADULT;
    }

    @Override
    public boolean disableFlyTransitions()
    {
        // Only BABY disables transitions, while the aquatic switch in m_8107_ covers every
        // non-adult stage.
        return getModules().getGrowthStageModule().getGrowthStage()==AnimalGrowthStage.BABY;
    }

    @Override
    public void m_8107_()
    {
        super.m_8107_();

        // Check if adult
        // If this isn't an adult, make it use aquatic pathing instead
        if (getModules().getGrowthStageModule().getGrowthStage()!= AnimalGrowthStage.ADULT)
        {
            // Enable water pathing
            if (this.getPathfindingMalus(TravelersPathType.WATER)!=0)
                this.setPathfindingMalus(TravelersPathType.WATER, 0);

            // Created once and then reused on every non-adult tick.
            if (this.aquaticNavigation == null)
            {
                this.aquaticNavigation = new JSAquaticNavigation(this, m_9236_(), false);
            }

            // Swaps only when another navigator is installed, so FLYING is written false once per
            // switch and not on every tick.
            if (this.navigationController != this.aquaticNavigation)
            {
                f_19804_.m_135381_(FLYING, false);
                this.navigationController = this.aquaticNavigation;
            }

            if (this.aquaticControl == null)
                this.aquaticControl = new TravelersSmoothSwimMoveControl(this, 85, 10, 0.02F, 0.1F, true);

            if (this.moveController != this.aquaticControl)
                this.moveController = this.aquaticControl;
        } else
        {
            // On the first adult tick the aquatic objects still exist. This branch then restores
            // flyingMoveControl and getFlyingPathNavigation and clears both fields, so the malus
            // and stamina code runs only from the next adult tick on.
            if (this.aquaticNavigation != null || this.aquaticControl != null)
            {
                this.aquaticNavigation = null;
                this.aquaticControl = null;
                this.moveController = this.flyingMoveControl;
                this.navigationController = this.getFlyingPathNavigation();
            } else
            {
                // Disable water pathing
                if (this.getPathfindingMalus(TravelersPathType.WATER)!=-1)
                    this.setPathfindingMalus(TravelersPathType.WATER, -1);

                // Adults will recharge stamina on the ground
                if (this.m_20096_() && this.f_19796_.m_188501_()>0.887F)
                    this.stamina = 1;
            }
        }
        // By this point the swap above has run, so for a non-adult the navigator read below is the
        // aquatic one.
        if (getModules().getGrowthStageModule().getGrowthStage()!= AnimalGrowthStage.ADULT && !m_9236_().f_46443_)
        {
            // Outside FluidTags.f_13131_ the velocity gets a -0.0225 y pull on each tick.
            if (!this.m_204029_(FluidTags.f_13131_))
            {
                this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.0225D, 0.0D));
            }

            TravelersPathNavigation navigator = this.getNavigationController();
            TravelersPath path = navigator.getPath();

            if(this.m_20069_() || this.f_19800_)
            {
                // When checkForCollide is true, this adds back 0.0225, the same size as the pull
                // above.
                if (checkForCollide())
                {
                    this.m_20256_(this.m_20184_().m_82520_(0.0D, 0.0225D, 0.0D));
                }

                // Nudges only while a path exists and is not done; with a null or finished path,
                // no lift is applied.
                if (path != null && !path.isDone())
                {
                    BlockPos nextPos = path.getNextNodePos();
                    int y = nextPos.m_123342_();
                    // Example: next node at y 66 and own y 63 gives difference 3, so the lift is
                    // 0.02 × 2 = 0.04; at y 64 the difference is 1 and the lift stays 0.02.
                    // Downward moves mirror this with negative values.
                    int difference = y - this.m_146904_();
                    if (y > this.m_146904_())
                    {
                        this.m_20256_(this.m_20184_().m_82520_(0, difference > 1 ? this.getUpLift() * 2 : this.getUpLift(), 0.0D));
                    } else if (y < this.m_146904_())
                    {
                        this.m_20256_(this.m_20184_().m_82520_(0, difference < -1 ? -this.getUpLift() * 2 : -this.getUpLift(), 0.0D));
                    }

                    // Aims the m_21563_ control at the next node's m_252807_ position.
                    this.m_21563_().m_24964_(nextPos.m_252807_());

                }
            }

        }
    }

    @Override
    protected boolean hoversInPlace()
    {
        return true;
    }

    @Override
    protected float m_6108_()
    {
        // Non-adults get 0.1, adults 0.8.
        return this.getModules().getGrowthStageModule().getGrowthStage()!=AnimalGrowthStage.ADULT ? 0.1f : 0.8f;
    }

    private double getUpLift()
    {
        // Fixed step for the path nudges in m_8107_, doubled when the next node's y differs by
        // more than 1.
        return 0.02D;
    }

    @Override
    @Nullable
    public SoundEvent m_5592_()
    {
        return JSAnimalSounds.MEGANEURA_DEATH.get();
    }

    @Override
    @Nullable
    public SoundEvent m_7975_(DamageSource pDamageSource)
    {
        // Returns the same MEGANEURA_DEATH event as m_5592_, for any damage source.
        return JSAnimalSounds.MEGANEURA_DEATH.get();
    }
}
