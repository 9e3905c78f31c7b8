/*
 * Interface exposing a getter and a setter for a model UUID.
 */
package jp.galtazo.server.base.generic.obj;

import java.util.UUID;

public interface BakedModelAccessor {
    UUID getJurassic_Saga_Mod$modelUuid();

    void setJurassic_Saga_Mod$modelUuid(UUID uuid);
}
