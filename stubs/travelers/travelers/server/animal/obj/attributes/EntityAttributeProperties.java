// Stand-in for the travelers library: travelers.server.animal.obj.attributes.EntityAttributeProperties, written from the mod's calls (not the library's own code).
package travelers.server.animal.obj.attributes;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

/**
 * The game-side numbers of a species: what its entity type is built from (factory, category,
 * size, tracking range) and the base values of its attributes.
 */
public class EntityAttributeProperties<T extends Entity> {
    /**
     * Keeps a species' entity-type and attribute values as plain fields, set through setters and
     * read through getters, starting from the defaults declared here; the class itself builds no
     * entity type or attribute map from them. setEyeHeight narrows its double to a float.
     * getDimensions hands out the stored array itself, so writing into it changes the stored size.
     */
    private EntityType.EntityFactory<T> entityFactory;
    private MobCategory category = MobCategory.CREATURE;
    private double[] dimensions = {1.0, 1.0};
    private float eyeHeight = 0.85F;
    private double maxHealth = 10.0;
    private double movementSpeed = 0.25;
    private double runningSpeedMultiplier = 1.0;
    private double swimmingSpeedMultiplier = 1.0;
    private double waterEfficiency;
    private double flyingSpeed;
    private double attackDamage;
    private double attackKnockback;
    private double attackSpeed;
    private double followRange = 16.0;
    private double trackingRange = 10.0;
    private boolean persistent;
    private boolean spawnFar;

    public EntityType.EntityFactory<T> getEntityFactory() {
        return this.entityFactory;
    }

    public void setEntityFactory(EntityType.EntityFactory<T> entityFactory) {
        this.entityFactory = entityFactory;
    }

    public MobCategory getCategory() {
        return this.category;
    }

    public void setCategory(MobCategory category) {
        this.category = category;
    }

    /**
     * Width and height of the adult box.
     */
    public double[] getDimensions() {
        return this.dimensions;
    }

    public void setDimensions(double width, double height) {
        this.dimensions = new double[]{width, height};
    }

    public float getEyeHeight() {
        return this.eyeHeight;
    }

    public void setEyeHeight(double eyeHeight) {
        this.eyeHeight = (float) eyeHeight;
    }

    public double getMaxHealth() {
        return this.maxHealth;
    }

    public void setMaxHealth(double maxHealth) {
        this.maxHealth = maxHealth;
    }

    public double getMovementSpeed() {
        return this.movementSpeed;
    }

    public void setMovementSpeed(double movementSpeed) {
        this.movementSpeed = movementSpeed;
    }

    public double getRunningSpeedMultiplier() {
        return this.runningSpeedMultiplier;
    }

    public void setRunningSpeedMultiplier(double runningSpeedMultiplier) {
        this.runningSpeedMultiplier = runningSpeedMultiplier;
    }

    public double getSwimmingSpeedMultiplier() {
        return this.swimmingSpeedMultiplier;
    }

    public void setSwimmingSpeedMultiplier(double swimmingSpeedMultiplier) {
        this.swimmingSpeedMultiplier = swimmingSpeedMultiplier;
    }

    public void setWaterEfficiency(double waterEfficiency) {
        this.waterEfficiency = waterEfficiency;
    }

    public double getFlyingSpeed() {
        return this.flyingSpeed;
    }

    public void setFlyingSpeed(double flyingSpeed) {
        this.flyingSpeed = flyingSpeed;
    }

    public double getAttackDamage() {
        return this.attackDamage;
    }

    public void setAttackDamage(double attackDamage) {
        this.attackDamage = attackDamage;
    }

    public double getAttackKnockback() {
        return this.attackKnockback;
    }

    public void setAttackKnockback(double attackKnockback) {
        this.attackKnockback = attackKnockback;
    }

    public double getAttackSpeed() {
        return this.attackSpeed;
    }

    public void setAttackSpeed(double attackSpeed) {
        this.attackSpeed = attackSpeed;
    }

    public double getFollowRange() {
        return this.followRange;
    }

    public void setFollowRange(double followRange) {
        this.followRange = followRange;
    }

    public double getTrackingRange() {
        return this.trackingRange;
    }

    public void setTrackingRange(double trackingRange) {
        this.trackingRange = trackingRange;
    }

    public boolean isPersistent() {
        return this.persistent;
    }

    /**
     * The entity is never despawned.
     */
    public void setPersistent() {
        this.persistent = true;
    }

    /**
     * The entity type may spawn far from players.
     */
    public void setSpawnFar() {
        this.spawnFar = true;
    }
}
