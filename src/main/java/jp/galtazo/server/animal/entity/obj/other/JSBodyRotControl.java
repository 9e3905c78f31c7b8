/*
 * Computes the body turn speed for the base rotation control from the animal's turn smooth rate.
 * It raises the rate for babies and blends it toward the adult rate as growth progresses.
 */
package jp.galtazo.server.animal.entity.obj.other;

import collinvht.travelers.server.animal.entity.other.TravelersBodyRotationControl;

import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.modules.obj.JSGrowthStageModule;

import net.minecraft.util.Mth;

public class JSBodyRotControl extends TravelersBodyRotationControl {
    private final JSAnimalBase mob;
    /**
     * Cached on the first getTurnSpeed call that finds a non-null animal. rotationSpeed only keeps
     * the last value computed.
     */
    private JSAnimal<?> animal;
    private float rotationSpeed;
    public JSBodyRotControl(JSAnimalBase mob) {
        super(mob);
        this.mob = mob;
    }
    protected float getTurnSpeed() {
        if (this.mob.getAnimal() == null) {
            return 1.0f;
        }
        if (this.animal == null) {
            this.animal = this.mob.getAnimal();
            if (this.animal == null) {
                return 1.0f;
            }
        }
        float TURN =  (float) this.mob.getAnimal().getAnimalAttributes().getEntityBaseProperties().getTurnSmoothRate();
        JSGrowthStageModule ageModule = this.mob.getModules().getGrowthStageModule();
        float progress = ageModule.getPercentage();
        // The baby boost applies only while growth is below 1 and the genetic properties have baby
        // data; otherwise the adult rate is used as is.
        if (progress < 1.0f && this.animal.getAnimalAttributes().getGeneticProperties().getBabyData() != null) {
            // Babies turn a little faster than adults, eased by growth so it
            // blends smoothly to the adult rate instead of snapping.
            float babyTurn = TURN * 1.2f;
            TURN = Mth.m_14179_(progress, babyTurn, TURN);
        }
        // The rate is divided by 10, so a grown animal with a turn smooth rate of 10 turns at 1.0.
        this.rotationSpeed = TURN / 10.0f;
        return this.rotationSpeed;
    }
}
