/*
 * Tracks an animal's herd membership. Each module either follows a leader, held as a live
 * reference plus a UUID that is saved with the entity, or leads and keeps a set of followers.
 * serverAiStep drives the per-tick work: it resolves the leader from its UUID, periodically
 * repairs the leader's follower entry and prunes stale followers, then runs follower logic (path
 * to the leader when too far) or leader logic (scan nearby compatible animals and fold smaller
 * herds into the largest). startFollowing and stopFollowing update both sides of a link. init must
 * run before serverAiStep, because it loads the social properties and compatible types used there.
 */
package jp.galtazo.server.animal.entity.obj.modules.obj;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.bases.JSAvianBase;
import jp.galtazo.server.animal.entity.obj.modules.JSAnimalModuleBase;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

import travelers.TravelersMain;
import travelers.server.animal.entity.pathingsystem.TravelersPath;
import travelers.server.animal.entity.task.TaskGoal;

@SuppressWarnings("WeakerAccess")
public class JSHerdModule extends JSAnimalModuleBase {

    /**
     * The reference can be null while the UUID is set, for example after loading from NBT and
     * before resolveLeaderByUUID finds the entity.
     */
    private JSAnimalBase herdLeader;
    private UUID herdLeaderUUID;

    /**
     * Holds the animals that joined this owner; cleanupFollowers keeps only those whose leader
     * still points back here.
     */
    private final Set<JSAnimalBase> followers = new HashSet<>();

    /**
     * Set when a path to the leader is requested and cleared when navigation reports done or the
     * animal stops following, so only one path request is in flight at a time.
     */
    private boolean isMovingToLeader;

    /**
     * Counted down only on follower ticks where the animal is too far and not moving; reset to 5
     * when a path future completes.
     */
    private int checkCooldown;

    private int lookCooldown = 40;

    private int maxDistance;

    private int maxHerdSize;
    private double minLeaderDist;
    private JSSocialGroupProperties<?> socialProps;

    private Class<? extends LivingEntity>[] compatTypes;

    /**
     * Counted down once per getTrueLeader call, not per tick: a found leader is reused for 20
     * calls and a failed lookup for 200.
     */
    private int trueLeaderCooldown = 0;
    private JSAnimalBase cachedTrueLeader;

    private int leaderResolveCooldown = 0;

    /**
     * Set whenever the follower set changes and cleared by getHerdStrength.
     */
    private boolean herdStrengthDirty = true;
    private double cachedHerdStrength = 0;

    private CompletableFuture<Void> herdMergeFuture;

    /**
     * A species with a maximum herd size below 1 (for example 0) never herds, so the module is
     * disabled at construction.
     */
    public JSHerdModule(JSAnimalBase owner) {
        super(owner);

        JSSocialGroupProperties<?> props = owner.getAnimal().getAnimalAttributes().getSocialGroupProperties();
        int maxSize = props.getMaxHerdSize();

        if (maxSize < 1) {
            this.disable();
        }
    }

    /**
     * Keeps the reference and UUID in step but sets only this side of the link; the caller adds
     * the follower entry.
     */
    public void setHerdLeader(JSAnimalBase leader) {
        this.herdLeader = leader;
        this.herdLeaderUUID = (leader != null) ? leader.getUUID() : null;
    }

    @Override
    public void saveNbt(CompoundTag nbt) {
        // Only the leader UUID is saved; the leader rebuilds its follower set through
        // ensureTwoWayLink on the followers' side after loading.
        if (this.herdLeaderUUID != null) {
            nbt.putString("js.herd.herdleader", this.herdLeaderUUID.toString());
        }
    }

    @Override
    public void loadNbt(CompoundTag nbt) {
        // An empty string leaves the UUID untouched, and UUID.fromString throws
        // IllegalArgumentException on malformed text.
        String s = nbt.getString("js.herd.herdleader");
        if (!s.isEmpty()) {
            this.herdLeaderUUID = UUID.fromString(s);
        }
    }

    @Override
    public void init() {

        this.socialProps = this.owner.getAnimal().getAnimalAttributes().getSocialGroupProperties();
        // The cast truncates, so 12.9 becomes 12.
        this.maxDistance = (int) this.socialProps.getMaxDistanceToPackLeader();
        this.minLeaderDist = this.socialProps.getMinDistanceToPackLeader();
        this.maxHerdSize = this.socialProps.getMaxHerdSize();

        // canHerdWith matches against these classes with isInstance, so subclasses of a listed
        // type count as compatible.
        this.compatTypes = this.socialProps.getHerdCompatible().toArray(new Class[0]);
        this.checkCooldown = 0;
        this.lookCooldown = 40;
    }

    @Override
    public void serverAiStep() {

        // In debug mode the limits are re-read every tick so property edits apply live; the
        // compatible types are not re-read.
        if (TravelersMain.isDebugging()) {
            this.maxDistance = (int) this.socialProps.getMaxDistanceToPackLeader();
            this.minLeaderDist = this.socialProps.getMinDistanceToPackLeader();
            this.maxHerdSize = this.socialProps.getMaxHerdSize();
        }

        if (this.owner.getModules().getGeneticModule().isIntolerant()) {
            this.disable();
            return;
        }

        this.resolveLeaderByUUID();

        // Adding the entity id staggers the periodic work: an animal with id 7 runs it at tick 33,
        // one with id 8 at tick 32.
        if ((this.owner.tickCount + this.owner.getId()) % 40 == 0)
            this.ensureTwoWayLink();

        if ((this.owner.tickCount + this.owner.getId()) % 100 == 0)
            this.cleanupFollowers();

        if (this.isFollower()) {
            this.tickFollower();
        } else {
            this.tickLeader();
        }
    }

    private void tickFollower() {
        // An unresolved UUID is waited on rather than dropped, so a leader that is not loaded yet
        // is not abandoned.
        if (this.herdLeader == null && this.herdLeaderUUID != null) {
            return;
        }
        if (!this.isEntityValid(this.herdLeader)) {
            this.stopFollowing();
            return;
        }

        // Clearing the flag once navigation finishes lets the distance check below request a new
        // path.
        if (this.owner.getNavigationController().isDone() && this.isMovingToLeader) {
            this.isMovingToLeader = false;
        }

        // The species give the min distance squared, so it is compared with the squared distance.
        if (!this.isMovingToLeader && this.owner.distanceToSqr(this.herdLeader) > this.minLeaderDist) {
            if (this.checkCooldown > 0) {
                this.checkCooldown--;
            } else {
                this.tryMoveToLeader();
            }
        }
    }

    private void tryMoveToLeader() {
        // Dead animals, diving birds, animals with a target or flee target, and hungry or thirsty
        // animals skip this; checkCooldown is not changed, so the attempt repeats next tick.
        if (this.owner.isDead()) return;
        if (this.owner instanceof JSAvianBase av) {
            if (av.isDiving()) {
                return;
            }
        }
        if ((this.owner.getTarget() == null) && (this.owner.getFleeTarget() == null)) {
            JSMetabolismModule meta = this.owner.getModules().getMetabolismModule();
            if (!meta.isHungry() && !meta.isThirsty()) {
                this.isMovingToLeader = true;

                // The running movement task is stopped so it does not compete with the new path.
                this.owner.getTaskController().stopTask(TaskGoal.MOVEMENT);

                CompletableFuture<TravelersPath> moveTask = this.owner.getNavigationController().moveTo(this.herdLeader);
                if (moveTask != null) {
                    // The cooldown is set only when the path future completes, which gives a
                    // five-tick pause before the next attempt.
                    moveTask.thenAccept(path -> this.checkCooldown = 5);
                }
            }
        }
    }

    private void tickLeader() {
        if (this.lookCooldown > 0) {
            this.lookCooldown--;
            return;
        }

        if (herdMergeFuture != null && !herdMergeFuture.isDone()) {
            return;
        }

        // The next scan waits 200 to 299 ticks unless a merge pass below shortens it to 40.
        this.lookCooldown = 200 + this.owner.getRandom().nextInt(100);

        if (herdMergeFuture != null && !herdMergeFuture.isDone()) {
            return;
        }

        ServerLevel level = (ServerLevel) this.owner.level();
        // Searches 16 blocks out on every side of the owner's box.
        AABB box = this.owner.getBoundingBox().inflate(16.0D);
        List<JSAnimalBase> candidates = level.getEntitiesOfClass(
                JSAnimalBase.class, box, this::canHerdWith
        );

        if (candidates.isEmpty()) return;

        Set<JSAnimalBase> leaders = new HashSet<>();
        // Candidates are reduced to their distinct top leaders; a chain with a cycle yields null
        // and is left out.
        for (JSAnimalBase e : candidates) {
            JSAnimalBase trueLeader = e.getModules().getHerdModule().getTrueLeader();
            if (this.isEntityValid(trueLeader)) leaders.add(trueLeader);
        }
        if (this.isLeader()) leaders.add(this.owner);

        if (leaders.isEmpty()) {
            this.lookCooldown = 200;
            return;
        }

        // The owner starts as the best, so another leader must be strictly larger, or equal in
        // size with a lower UUID. An owner herd of 3 loses to a herd of 5.
        JSAnimalBase bestLeader = this.owner;
        int bestSize = this.getHerdSize();
        UUID bestId = this.owner.getUUID();

        // Largest herd wins; ties go to the lowest UUID
        for (JSAnimalBase leader : leaders) {
            int size = leader.getModules().getHerdModule().getHerdSize();
            if (size > bestSize || (size == bestSize && leader.getUUID().compareTo(bestId) < 0)) {
                bestLeader = leader;
                bestSize = size;
                bestId = leader.getUUID();
            }
        }

        JSHerdModule bestMod = bestLeader.getModules().getHerdModule();

        for (JSAnimalBase leader : leaders) {
            if (leader == bestLeader) continue;
            JSHerdModule lm = leader.getModules().getHerdModule();

            if (!lm.followers.isEmpty()) {
                // A copy is iterated because startFollowing calls stopFollowing, which removes the
                // follower from lm.followers during the loop.
                JSAnimalBase[] arr = lm.followers.toArray(new JSAnimalBase[0]);
                for (JSAnimalBase f : arr) {
                    // The cap is this owner's maxHerdSize, checked against the best herd's current
                    // size before each move.
                    if (bestMod.getHerdSize() >= this.maxHerdSize) break;
                    if (f != null && !f.isDead()) {
                        f.getModules().getHerdModule().startFollowing(bestLeader);
                    }
                }
            }

            // The displaced leader joins only if room remains; otherwise it keeps leading whatever
            // followers were not moved.
            if (bestMod.getHerdSize() < this.maxHerdSize) {
                leader.getModules().getHerdModule().startFollowing(bestLeader);
            }
        }

        this.lookCooldown = 40;
    }

    /**
     * Only animals that are not already following are recruited; null, dead animals and the owner
     * are skipped.
     */
    public void addFollowers(Stream<? extends JSAnimalBase> newFollowers) {
        newFollowers.forEach(f -> {
            if (f == null || f == this.owner || f.isDead()) return;
            JSHerdModule hm = f.getModules().getHerdModule();
            if (!hm.isFollower()) hm.startFollowing(this.owner);
        });
    }

    /**
     * A full leader refuses the request; otherwise the animal leaves its old leader before both
     * sides of the new link are set.
     */
    public void startFollowing(JSAnimalBase leader) {
        if (leader == this.owner) return;
        JSHerdModule lm = leader.getModules().getHerdModule();
        if (!lm.canBeFollowed()) return;
        this.stopFollowing();
        this.setHerdLeader(leader);
        lm.addFollower(this.owner);
    }

    public void stopFollowing() {
        if (this.herdLeader != null) {
            this.herdLeader.getModules().getHerdModule().removeFollower(this.owner);
        }
        this.herdLeader = null;
        this.herdLeaderUUID = null;
        this.isMovingToLeader = false;
    }

    /**
     * Duplicates and self-links are ignored, and the dirty flag is set only when the set actually
     * changes.
     */
    public void addFollower(JSAnimalBase follower) {
        if (follower != null && follower != this.owner) {
            if (this.followers.add(follower)) {
                this.herdStrengthDirty = true;
            }
        }
    }

    public void removeFollower(JSAnimalBase follower) {
        if (this.followers.remove(follower)) {
            this.herdStrengthDirty = true;
        }
    }

    /**
     * A follower reports 1 even if others point at it; a leader with 4 followers reports 5.
     */
    public int getHerdSize() {
        return this.isLeader() ? 1 + this.followers.size() : 1;
    }

    /**
     * Counts followers only, so with a maximum of 5 a fifth follower is accepted but a sixth is
     * refused.
     */
    public boolean canBeFollowed() {
        return this.followers.size() < this.maxHerdSize;
    }

    public boolean isFollower() {
        return (this.herdLeader != null) || (this.herdLeaderUUID != null);
    }

    public boolean isLeader() {
        return !this.isFollower();
    }

    /**
     * Resolves this module's leader from its UUID when needed, then walks up the leader chain. It
     * stops at the first module that is not a follower or whose leader reference is null. If A
     * follows B, B follows C and C leads, the walk from A visits B, then C, and returns C. A UUID
     * seen twice means a cycle and returns null.
     */
    public JSAnimalBase getTrueLeader() {
        if (this.trueLeaderCooldown > 0) {
            this.trueLeaderCooldown--;
            return this.cachedTrueLeader;
        }
        JSHerdModule cur = this;
        Set<UUID> visited = new HashSet<>();
        while (cur.herdLeader == null && cur.herdLeaderUUID != null && cur.owner.level() instanceof ServerLevel sl) {
            Entity e = sl.getEntity(cur.herdLeaderUUID);
            cur.herdLeader = (e instanceof JSAnimalBase b && cur.isEntityValid(b)) ? b : null;
            if (cur.herdLeader == null) break;
        }
        // Walk up the leader chain, bailing out on cycles
        while (cur.herdLeader != null && cur.herdLeader != cur.owner) {
            UUID id = cur.herdLeader.getUUID();
            if (!visited.add(id)) {
                this.cachedTrueLeader = null;
                this.trueLeaderCooldown = 200;
                return null;
            }
            cur = cur.herdLeader.getModules().getHerdModule();
            if (!cur.isFollower()) break;
        }
        if (!this.isEntityValid(cur.owner)) {
            this.cachedTrueLeader = null;
            this.trueLeaderCooldown = 200;
            return null;
        }
        this.cachedTrueLeader = cur.owner;
        this.trueLeaderCooldown = 20;
        return this.cachedTrueLeader;
    }

    /**
     * Recomputed on every call: the owner plus each living follower, stored in the cache.
     */
    public double getHerdStrength() {
        if (this.owner == null || this.owner.isDead()) {
            return 0.0D;
        }

        double sum = getEntityStrength(this.owner);
        for (JSAnimalBase f : this.followers) {
            if (f != null && !f.isDead()) {
                sum += getEntityStrength(f);
            }
        }
        this.cachedHerdStrength = sum;
        this.herdStrengthDirty = false;
        return sum;
    }

    /**
     * Width is scaled by aggression when aggression is positive, then squared and multiplied by
     * height. Width 0.9, aggression 2 and height 1.4 give 1.8² × 1.4 = 4.536.
     */
    private static double getEntityStrength(JSAnimalBase e) {
        float w = e.getBbWidth();
        if (e.getAggression() > 0) {
            w *= e.getAggression();
        }
        return w * w * e.getBbHeight();
    }

    /**
     * A lookup happens on the first call and then once every 11 calls, since the cooldown is set
     * to 10 and counted down once per call. On a non-server level it does nothing.
     */
    private void resolveLeaderByUUID() {
        if (this.herdLeader != null || this.herdLeaderUUID == null) return;
        if (this.owner.level() instanceof ServerLevel sl) {
            if (this.leaderResolveCooldown > 0) {
                this.leaderResolveCooldown--;
                return;
            }
            this.leaderResolveCooldown = 10;
            Entity e = sl.getEntity(this.herdLeaderUUID);
            if (e instanceof JSAnimalBase b && isEntityValid(b)) {
                this.herdLeader = b;
            }
        }
    }

    /**
     * Restores this animal's entry in the leader's set, which is needed after loading because only
     * followers store the link.
     */
    private void ensureTwoWayLink() {
        if (this.herdLeader != null) {
            JSHerdModule lm = this.herdLeader.getModules().getHerdModule();
            if (!lm.followers.contains(this.owner)) {
                lm.followers.add(this.owner);
            }
        }
    }

    private boolean isEntityValid(JSAnimalBase animal) {
        return animal != null && !animal.isDead() && !animal.isRemoved();
    }

    /**
     * Drops dead or removed entries and any animal whose leader reference and UUID no longer point
     * here, for example one moved to another herd by a merge.
     */
    private void cleanupFollowers() {
        if (this.followers.isEmpty()) return;
        UUID myId = this.owner.getUUID();
        followers.removeIf(f -> {
            if (f == null || f.isDead() || f.isRemoved()) return true;
            JSHerdModule hm = f.getModules().getHerdModule();
            boolean pointsToUs = (hm.herdLeader == this.owner) || myId.equals(hm.herdLeaderUUID);
            return !pointsToUs;
        });
        this.herdStrengthDirty = true;
    }

    /**
     * Excludes the owner itself and intolerant animals, then requires a match with one of the
     * compatible types.
     */
    private boolean canHerdWith(JSAnimalBase other) {
        if (other == this.owner) return false;
        if (other.getModules().getGeneticModule().isIntolerant()) return false;
        for (Class<? extends LivingEntity> compat : this.compatTypes) {
            if (compat.isInstance(other)) return true;
        }
        return false;
    }

    /**
     * Checks only the follower set, so the owner and its own leader are not counted.
     */
    public boolean hasEntity(LivingEntity target) {
        if (!(target instanceof JSAnimalBase)) return false;
        return followers.contains(target);
    }

    public JSAnimalBase getHerdLeader() {
        return herdLeader;
    }
    public UUID getHerdLeaderUUID() {
        return herdLeaderUUID;
    }
    /**
     * Returns the live set, so changes made by callers alter the herd directly.
     */
    public Set<JSAnimalBase> getFollowers() {
        return followers;
    }
    public boolean isMovingToLeader() {
        return isMovingToLeader;
    }
    public int getCheckCooldown() {
        return checkCooldown;
    }
    public int getLookCooldown() {
        return lookCooldown;
    }
    public int getMaxDistance() {
        return maxDistance;
    }
    public int getMaxHerdSize() {
        return maxHerdSize;
    }
    public double getMinLeaderDist() {
        return minLeaderDist;
    }
    public JSSocialGroupProperties<?> getSocialProps() {
        return socialProps;
    }
    public Class<? extends LivingEntity>[] getCompatTypes() {
        return compatTypes;
    }
    public int getTrueLeaderCooldown() {
        return trueLeaderCooldown;
    }
    public JSAnimalBase getCachedTrueLeader() {
        return cachedTrueLeader;
    }
    public int getLeaderResolveCooldown() {
        return leaderResolveCooldown;
    }
    public boolean isHerdStrengthDirty() {
        return herdStrengthDirty;
    }
    public double getCachedHerdStrength() {
        return cachedHerdStrength;
    }
    public CompletableFuture<Void> getHerdMergeFuture() {
        return herdMergeFuture;
    }
}
