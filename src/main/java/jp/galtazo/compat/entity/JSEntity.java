/*
 * Abstract direct Entity base that exposes synced-data definition and being added to the world as
 * js* hooks for subclasses.
 */
package jp.galtazo.compat.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Entity 直下の基底。js* フックを通じてサブクラスに拡張点を提供する。
 */
public abstract class JSEntity extends Entity {

    public JSEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    // ─── SynchedEntityData ──────────────────────────────────────

    @Override
    protected void m_8097_() {
        // No superclass call is made here, so the hook is the only place this class defines synced
        // entries, and the default defines none.
        jsDefineSynchedData(new JSSyncedData(this.f_19804_));
    }

    /**
     * 外部サブクラスはこれを override して SynchedEntityData を定義する。
     */
    protected void jsDefineSynchedData(JSSyncedData data) {
    }

    // ─── Lifecycle ──────────────────────────────────────────────

    @Override
    public void onAddedToWorld() {
        // Superclass work runs before the hook, so the hook sees the entity after that work is
        // done.
        super.onAddedToWorld();
        jsOnAddedToLevel();
    }

    /** onAddedToWorld() から呼ばれる拡張フック。 */
    protected void jsOnAddedToLevel() {
    }
}
