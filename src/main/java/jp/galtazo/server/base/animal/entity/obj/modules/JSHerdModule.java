package jp.galtazo.server.base.animal.entity.obj.modules;

import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.bases.JSAvianBase;
import jp.galtazo.server.base.animal.obj.attributes.JSSocialGroupProperties;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_3218;

import travelers.server.animal.entity.pathingsystem.TravelersPath;
import travelers.server.animal.entity.task.TaskGoal;

/**
 * The herding module for groups of animals. Followers follow a leader and stay within range of it, while leaders
 * look for nearby compatible herds and merge them into the largest one (limited by the max herd size).
 */
public class JSHerdModule extends JSAnimalModuleBase {
    /**
     * The leader of the herd if this is a follower module.
     */
    private JSAnimalBase herdLeader;

    /**
     * The UUID version of the herd leader.
     */
    private UUID herdLeaderUUID;

    /**
     * The set of followers in the group, maintained even if this module follows another of its group.
     */
    private final Set<JSAnimalBase> followers = new HashSet<>();

    /**
     * True if this entity is currently moving to the leader.
     */
    private boolean isMovingToLeader;

    /**
     * The wait cooldown before moving if out of range.
     */
    private int checkCooldown;

    /**
     * The cooldown for scanning for other herds to merge with
     */
    private int lookCooldown = 40;

    /**
     * The maximum distance this follower can be from its leader.
     */
    private int maxDistance;

    /**
     * The cooldown for caching the true leader.
     */
    private int trueLeaderCooldown = 0;
    /**
     * The cached true leader.
     */
    private JSAnimalBase cachedTrueLeader;

    /**
     * @param owner The owner of this module.
     */
    public JSHerdModule(JSAnimalBase owner) {
        super(owner);
    }

    /**
     * Sets the herd leader, updating the UUID version as well.
     *
     * @param leader The herd leader.
     */
    public void setHerdLeader(JSAnimalBase leader) {
        // Keeps the reference and the UUID in step. isFollower is true while either is set, so
        // passing null here is what ends following.
        herdLeader = leader;
        herdLeaderUUID = leader != null ? leader.method_5667() : null;
    }

    /**
     * Only the leader UUID is saved. After loading, resolveLeaderByUUID restores the reference and
     * ensureTwoWayLink re-adds this animal to the leader's followers, so the followers set itself
     * is never saved.
     */
    @Override
    public void saveNbt(class_2487 nbt) {
        // save the herd leader UUID
        if (herdLeaderUUID != null) nbt.method_10582("js.herd.herdleader", herdLeaderUUID.toString());
    }

    @Override
    public void loadNbt(class_2487 nbt) {
        // load the herd leader UUID
        String uuidString = nbt.method_10558("js.herd.herdleader");
        // An empty value leaves herdLeaderUUID unchanged. A malformed non-empty value makes
        // UUID.fromString throw IllegalArgumentException.
        if (!uuidString.isEmpty()) herdLeaderUUID = UUID.fromString(uuidString);
    }

    @Override
    public void init() {
        // The cast truncates, so a configured 12.9 becomes a roaming radius of 12.
        maxDistance = (int) owner.getAnimal().getAnimalAttributes().getSocialGroupProperties().getMaxDistanceToPackLeader();
        checkCooldown = 0;
        // A freshly initialised leader waits 40 calls before its first herd scan.
        lookCooldown = 40;
    }

    @Override
    public void serverAiStep() {
        // follower/leader maintenance
        resolveLeaderByUUID();
        // Runs after resolveLeaderByUUID, so a leader restored from its UUID learns of this
        // follower in the same call. cleanupFollowers runs last and drops only followers that no
        // longer point at this owner.
        ensureTwoWayLink();
        cleanupFollowers();

        // tick followers (following leaders)
        if (isFollower())
            tickFollower();
        // tick leaders (herd detection)
        else
            tickLeader();
    }

    /**
     * Ticks the follower part of this module.
     */
    private void tickFollower() {
        // wait while only the saved UUID is known, resolveLeaderByUUID retries the lookup
        if (herdLeader == null && herdLeaderUUID != null) return;

        // stop following if the leader is no longer valid
        if (!isEntityValid(herdLeader)) {
            stopFollowing();
            return;
        }

        // finish navigation controlled movement towards the leader if complete
        if (owner.getNavigationController().isDone() && isMovingToLeader)
            isMovingToLeader = false;

        // navigate to leader if too far away
        final double minDist = owner.getAnimal().getAnimalAttributes().getSocialGroupProperties()
                .getMinDistanceToPackLeader();
        // checkCooldown only counts down while out of range and not already moving. After a failed
        // path it is 15, so the next attempt comes 15 calls later.
        if (!isMovingToLeader && owner.method_5858(herdLeader) > minDist) {
            if (checkCooldown > 0) {
                checkCooldown--;
            } else {
                tryMoveToLeader();
            }
        }

        // keep roaming within the max distance around the leader
        owner.method_18408(herdLeader.method_23312(), maxDistance);
    }

    /**
     * Tries to move to the herd leader.
     */
    private void tryMoveToLeader() {
        // reject moving to leader if dead
        if (owner.isDead()) return;

        // reject moving to leader if a diving avian
        if (owner instanceof JSAvianBase avn && avn.isDiving()) return;

        // reject moving to leader if in combat or fleeing
        if (owner.method_5968() != null || owner.getFleeTarget() != null) return;

        // reject moving to leader if hungry or thirsty
        if (owner.getModules().getMetabolismModule().isHungry() || owner.getModules().getMetabolismModule().isThirsty())
            return;

        // The flag is set before the path request so later calls do not start a second one. It is
        // cleared by a null path below or once the navigation controller reports done, including
        // when moveTo itself returns null.
        isMovingToLeader = true;
        owner.getTaskController().stopTask(TaskGoal.MOVEMENT);
        CompletableFuture<TravelersPath> moveTask = owner.getNavigationController().moveTo(herdLeader);
        // cancel moving to leader and start cooldown if the movement failed
        if (moveTask != null) moveTask.thenAccept((path) -> {
            if (path == null) {
                isMovingToLeader = false;
                checkCooldown = 15;
            }
        });
    }

    /**
     * Ticks the leader part of this module.
     */
    private void tickLeader() {
        mergeNearbyHerds();
    }

    /**
     * Only leaders run this. Scans happen every 40 calls after a merge pass, or every 200 calls
     * when nothing mergeable was found.
     */
    private void mergeNearbyHerds() {

        if (lookCooldown > 0) {
            --lookCooldown;
            return;
        }

        // find nearby herd leaders
        final class_238 box = owner.method_5829().method_1014(64.0);
        // canHerdWith excludes the owner and any type the owner's social group properties do not
        // list as herd compatible.
        final List<JSAnimalBase> candidates = owner.method_37908().method_8390(JSAnimalBase.class, box, this::canHerdWith);

        if (candidates.isEmpty()) {
            lookCooldown = 200;
            return;
        }

        // determine distinct true leaders of herds found
        final Set<JSAnimalBase> leaders = candidates.stream()
                .map(e -> e.getModules().getHerdModule().getTrueLeader())
                .filter(this::isEntityValid)
                .collect(Collectors.toSet());

        // add this entity as a leader to the set of entities to merge
        if (isLeader()) leaders.add(owner);

        // Candidates from the same herd collapse to one true leader here. Those whose chain is
        // circular or ends at an invalid entity were dropped by the filter.
        if (leaders.isEmpty()) {
            lookCooldown = 200;
            return;
        }

        // find the leader with the biggest herd, ties broken by UUID
        final JSAnimalBase bestLeader = leaders.stream()
                .max(Comparator.comparingInt((JSAnimalBase l) -> l.getModules().getHerdModule().getHerdSize())
                        .thenComparing((JSAnimalBase l) -> l.method_5667()))
                .orElse(owner);

        // get the herd module of the best leader and its max herd size
        final JSHerdModule bestHerdModule = bestLeader.getModules().getHerdModule();
        // The size cap comes from the winning leader's attributes, not the owner's. Ties in herd
        // size go to the greater UUID, so leaders scanning each other pick the same winner.
        final int maxSize = bestLeader.getAnimal().getAnimalAttributes().getSocialGroupProperties()
                .getMaxHerdSize();

        // merge all other leaders into the best leader if possible
        for (JSAnimalBase l : new HashSet<>(leaders)) {
            // ignore current leader
            if (l == bestLeader)
                continue;

            // Both loops walk copies because startFollowing calls stopFollowing, which removes the
            // animal from the set being iterated. Example with maxSize 6: the best herd has 4, and
            // the merged leader has 3 followers. Two followers move over (5, then 6), the loop
            // breaks, and the merged leader keeps its last follower and stays a leader.
            final JSHerdModule leaderModule = l.getModules().getHerdModule();

            // add all followers from the leader being merged
            for (JSAnimalBase follower : new HashSet<>(leaderModule.followers)) {
                // stop if no room left to add followers
                if (!(bestHerdModule.getHerdSize() < maxSize))
                    break;

                // add the follower to the best herd
                follower.getModules().getHerdModule().startFollowing(bestLeader);
            }

            // merge leader itself if room left in the herd
            if (bestHerdModule.getHerdSize() < maxSize)
                l.getModules().getHerdModule().startFollowing(bestLeader);
        }

        // After a merge pass the next scan comes 40 calls later.
        lookCooldown = 40;
    }

    /**
     * Makes the given animals follow this entity, unless they are already following another.
     *
     * @param newFollowers The stream of follower animals to add.
     */
    public void addFollowers(Stream<? extends JSAnimalBase> newFollowers) {
        // Animals already following someone keep their current leader. The owner itself and dead
        // animals are skipped.
        newFollowers.filter((f) -> f != owner && !f.isDead()).forEach((f) -> {
            final JSHerdModule herdModule = f.getModules().getHerdModule();
            if (!herdModule.isFollower()) herdModule.startFollowing(owner);
        });
    }

    /**
     * Starts following the given animal.
     *
     * @param leader The animal to follow.
     */
    public void startFollowing(JSAnimalBase leader) {
        if (leader == owner)
            return;

        final JSHerdModule leaderModule = leader.getModules().getHerdModule();
        // A full leader is refused without changing the current link.
        if (!leaderModule.canBeFollowed())
            return;

        // Leaving the old leader first removes the owner from its followers set before the new
        // link is made.
        stopFollowing();
        setHerdLeader(leader);
        leaderModule.addFollower(owner);
    }

    /**
     * Stops following the current leader.
     */
    public void stopFollowing() {
        if (herdLeader != null) herdLeader.getModules().getHerdModule().removeFollower(owner);
        herdLeader = null;
        herdLeaderUUID = null;
        owner.method_35055();
        isMovingToLeader = false;
    }

    /**
     * Adds the given animal to the set of followers.
     *
     * @param animal The animal that is following this entity.
     */
    public void addFollower(JSAnimalBase animal) {
        // Null and the owner itself are never stored.
        if (animal != null && animal != owner) followers.add(animal);
    }

    /**
     * Removes the given animal from the set of followers.
     *
     * @param animal The animal that is no longer following this entity.
     */
    public void removeFollower(JSAnimalBase animal) {
        followers.remove(animal);
    }

    /**
     * Gets the size of this herd.
     *
     * @return The size of this herd.
     */
    public int getHerdSize() {
        // A follower reports 1 even when others still follow it. A leader with 3 followers reports
        // 4.
        return isLeader() ? 1 + followers.size() : 1;
    }

    /**
     * @return True if this entity can be followed.
     */
    public boolean canBeFollowed() {
        final int maxSize = owner.getAnimal().getAnimalAttributes().getSocialGroupProperties().getMaxHerdSize();
        // Counts followers only. With a max of 5, up to five followers can join through
        // startFollowing, giving a herd of 6.
        return followers.size() < maxSize;
    }

    /**
     * @return True if this module is following an entity.
     */
    public boolean isFollower() {
        // An unresolved UUID alone still counts as following.
        return herdLeader != null || herdLeaderUUID != null;
    }

    /**
     * @return True if this module is the herd leader.
     */
    public boolean isLeader() {
        return !isFollower();
    }

    /**
     * Finds the true herd leader by following the chain of herd leaders up to the top. If the chain is circular or the
     * top leader is invalid, returns null. This method also caches the leader for a short time to avoid excessive
     * lookups.
     *
     * @return The true herd leader, or null if the chain is circular or the top leader is invalid.
     */
    public JSAnimalBase getTrueLeader() {

        // The cached result is reused for 20 calls after success and 200 after a cycle or invalid
        // top. The countdown is per call, so the cached leader can be stale.
        if (trueLeaderCooldown > 0) {
            --trueLeaderCooldown;
            return cachedTrueLeader;
        }

        JSHerdModule current = this;
        final Set<UUID> visited = new HashSet<>();

        // resolve the leader reference if not set but UUID is available
        while (current.herdLeader == null && current.herdLeaderUUID != null &&
                current.owner.method_37908() instanceof class_3218 serverLevel) {
            // The loop body either sets herdLeader, which ends the loop, or breaks, so it runs at
            // most once and only for this module.
            final class_1297 entity = serverLevel.method_14190(current.herdLeaderUUID);
            current.herdLeader = (entity instanceof JSAnimalBase anm && isEntityValid(anm)) ? anm : null;
            if (current.herdLeader == null) break;
        }

        // follow the leader chain until we find the top leader or a cycle
        while (current.herdLeader != null && current.herdLeader != current.owner) {
            // check a visited UUID
            final UUID leaderId = current.herdLeader.method_5667();
            if (!visited.add(leaderId)) {
                // cycle detected, return null and set cooldown
                cachedTrueLeader = null;
                trueLeaderCooldown = 200;
                return null;
            }

            // follow the leader's module and continue the search
            current = current.herdLeader.getModules().getHerdModule();

            // stop at the top leader
            if (!current.isFollower()) break;
        }

        // Check if this value is valid
        if (!isEntityValid(current.owner)) {
            cachedTrueLeader = null;
            trueLeaderCooldown = 200;
            return null;
        }

        // the top leader (not following anyone)
        cachedTrueLeader = current.owner;
        trueLeaderCooldown = 20;
        return cachedTrueLeader;
    }

    /**
     * Gets the strength of this herd, the sum of the strengths of the living leader and its living followers.
     *
     * @return The total strength of this herd, or 0 if the owner is dead.
     */
    public double getHerdStrength() {
        // Zero when the leader itself is dead, whatever its followers' strength.
        if (owner == null || owner.isDead()) return 0.0d;
        double sum = getEntityStrength(owner);
        // Counts every live entry in followers, including ones that no longer point here until
        // cleanupFollowers runs.
        for (final JSAnimalBase f : followers)
            if (f != null && !f.isDead()) sum += getEntityStrength(f);
        return sum;
    }

    /**
     * Width squared times height.
     * @param entity The entity to get the strength of.
     * @return The strength of the given entity.
     */
    private static double getEntityStrength(JSAnimalBase entity) {
        // A width of 2 and height of 3 gives 2 × 2 × 3 = 12.
        return entity.method_17681() * entity.method_17681() * entity.method_17682();
    }

    /**
     * Attempts to resolve the herd leader entity by UUID if not already set.
     */
    private void resolveLeaderByUUID() {
        // follow leader reference if not set but UUID is available
        if (herdLeader == null && herdLeaderUUID != null && owner.method_37908() instanceof class_3218 serverLevel) {
            // Resolution happens only when the world is a class_3218. A missing or invalid entity
            // leaves herdLeader null, and the lookup is tried again on the next call.
            final class_1297 entity =  serverLevel.method_14190(herdLeaderUUID);
            if (entity instanceof JSAnimalBase anm && isEntityValid(anm))
                herdLeader = anm;
        }
    }

    /**
     * Ensures the leader knows this entity is a follower.
     */
    private void ensureTwoWayLink() {
        if (herdLeader != null) {
            final JSHerdModule leaderModule = herdLeader.getModules().getHerdModule();
            // Added directly, bypassing canBeFollowed, so a restored link is kept even when the
            // leader is already full.
            if (!leaderModule.followers.contains(owner))
                leaderModule.followers.add(owner);
        }
    }

    /**
     * @param animal The animal to check.
     * @return true if the given animal is valid (not null, not dead, and not removed)
     */
    private boolean isEntityValid(JSAnimalBase animal) {
        return animal != null && !animal.isDead() && !animal.method_31481();
    }

    /**
     * Removes any dead or invalid followers from the set.
     */
    private void cleanupFollowers() {
        if (followers.isEmpty()) return;

        final UUID myId = owner.method_5667();
        followers.removeIf(f -> {
            // invalid if it's dead, removed, or doesn't point to us anymore
            if (f == null || f.isDead() || f.method_31481()) return true;

            // check if it's following us
            final JSHerdModule herdModule = f.getModules().getHerdModule();
            // A UUID match keeps a follower whose reference has not been resolved yet.
            final boolean pointsToUs = herdModule.herdLeader == owner || myId.equals(herdModule.herdLeaderUUID);
            return !pointsToUs;
        });
    }

    /**
     * Determines if this animal can herd with another animal.
     *
     * @param other The other animal to check.
     * @return True if both animals can herd together.
     */
    private boolean canHerdWith(JSAnimalBase other) {
        // an animal does not herd with itself
        if (other == owner) return false;

        // ignore animals which this doesn't herd with
        final JSSocialGroupProperties<?> props = owner.getAnimal().getAnimalAttributes().getSocialGroupProperties();
        // Compatibility is one-sided: only the owner's list is checked, and isInstance also
        // matches subclasses.
        for (Class<? extends class_1309> type : props.getHerdCompatible())
            if (type.isInstance(other)) return true;
        return false;
    }

    public JSAnimalBase getHerdLeader() {
        return herdLeader;
    }

    public UUID getHerdLeaderUUID() {
        return herdLeaderUUID;
    }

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

    public int getTrueLeaderCooldown() {
        return trueLeaderCooldown;
    }

    public JSAnimalBase getCachedTrueLeader() {
        return cachedTrueLeader;
    }
}
