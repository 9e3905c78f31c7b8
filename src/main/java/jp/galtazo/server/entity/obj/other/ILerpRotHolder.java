/*
 * Exposes a lerp target position as three doubles and two float rotations.
 */
package jp.galtazo.server.entity.obj.other;

public interface ILerpRotHolder {
    double lerpTargetX();

    double lerpTargetY();

    double lerpTargetZ();

    float lerpTargetXRot();

    float lerpTargetYRot();
}
