/*
 * Declares four callbacks, onSuccess, shouldContinue, reset and canUse, with no defaults.
 */
package jp.galtazo.server.entity.obj.other;

public interface IJSRangedAttack {
    void onSuccess();

    boolean shouldContinue();

    void reset();

    boolean canUse();
}
