/*
 * Tracks herd membership for one animal: it either follows a leader, held as a live reference or
 * as a saved UUID resolved later, or leads a set of followers, and leaders can themselves follow,
 * forming chains that getTrueLeader walks to the top. serverAiStep drives it: it resolves the
 * leader, periodically repairs the two-way link and prunes followers, then on the profile's
 * stagger interval runs follower movement or leader-side herd merging. Threat alerts and pack-hunt
 * state go through the top leader so the whole herd shares them. Path requests toward the leader
 * are capped per module and across all modules by atomic counters that the path future's callback
 * decrements. init must run before serverAiStep, because profile, socialProps and compatTypes are
 * only set there.
 */
package jp.galtazo.server.animal.entity.obj.modules.obj;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

import jp.galtazo.server.animal.animals.obj.FormationType;
import jp.galtazo.server.animal.animals.obj.HerdBehaviorProfile;
import jp.galtazo.server.animal.animals.obj.JSJSONAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.bases.JSAvianBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.animal.entity.obj.modules.JSAnimalModuleBase;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

import travelers.TravelersMain;
import travelers.server.animal.entity.pathingsystem.TravelersPath;
import travelers.server.animal.entity.task.TaskGoal;

public class JSSocialModule extends JSAnimalModuleBase {
    /**
     * Null while herdLeaderUUID is set means the link came from NBT and the leader entity has not
     * been found yet.
     */
    private JSAnimalBase herdLeader;
    private UUID herdLeaderUUID;
    /**
     * Other modules read and change this set directly, in tickLeader, ensureTwoWayLink and
     * cleanupFollowers.
     */
    public final Set<JSAnimalBase> followers = new HashSet<>();
    private volatile boolean isMovingToLeader;

    /**
     * Counts decision ticks to skip before the next path attempt; the path callback writes it,
     * possibly off the server thread.
     */
    private volatile int checkCooldown;
    private int lookCooldown = 40;

    private int leaderResolveCooldown = 0;

    /**
     * Counts calls to getTrueLeader, not game ticks, during which cachedTrueLeader is returned
     * unchanged.
     */
    private int trueLeaderCooldown = 0;
    private JSAnimalBase cachedTrueLeader;

    private boolean herdStrengthDirty = true;
    private double cachedHerdStrength = 0.0;

    /**
     * Shared by every module, so at most 32 herd paths are in flight across the server.
     */
    private static final AtomicInteger GLOBAL_HERD_PATHS = new AtomicInteger();
    private static final int MAX_GLOBAL_HERD_PATHS = 32;
    private final AtomicInteger pendingPaths = new AtomicInteger();

    private HerdBehaviorProfile profile;

    private JSSocialGroupProperties<?> socialProps;

    private Class<? extends LivingEntity>[] compatTypes;

    /**
     * Only the top leader's values matter; getPackState and getPackThreat on a follower read the
     * leader's.
     */
    private PackState packState   = PackState.NONE;
    private Entity    packThreat  = null;

    private int circleCommitCooldown = 0;

    public enum PackState { NONE, PACK_STALK, PACK_AGGRESSIVE }

    public JSSocialModule(JSAnimalBase owner) {
        super(owner);
        // Herds are switched off when there is no herd profile or the formation is APEX_SOLITARY
        // or ARMORED_SOLITARY.
        if (owner.getAnimal().getAnimalAttributes().getSocialGroupProperties().getHerdProfile() == null
                || owner.getAnimal().getAnimalAttributes().getSocialGroupProperties().getHerdProfile().getFormationType() == FormationType.APEX_SOLITARY
                || owner.getAnimal().getAnimalAttributes().getSocialGroupProperties().getHerdProfile().getFormationType() == FormationType.ARMORED_SOLITARY) {
            this.disable();
        }
    }

    public PackState getPackState() {
        // If the lookup fails (cycle or invalid top leader), this module's own state is returned
        // instead.
        JSAnimalBase leader = getTrueLeader();
        if (leader != null && leader != owner)
            return leader.getModules().getHerdModule().packState;
        return this.packState;
    }

    public Entity getPackThreat() {
        JSAnimalBase leader = getTrueLeader();
        if (leader != null && leader != owner)
            return leader.getModules().getHerdModule().packThreat;
        return this.packThreat;
    }

    public void initiatePackHunt(Entity threat) {
        // Non-leaders hand the hunt to their direct leader, which recurses up the chain; a
        // follower whose leader is still only a UUID drops it.
        if (!isLeader()) {
            if (herdLeader != null)
                herdLeader.getModules().getHerdModule().initiatePackHunt(threat);
            return;
        }
        this.packThreat = threat;
        this.packState  = PackState.PACK_STALK;
        this.circleCommitCooldown = 0;
        // packThreat and PACK_STALK are set for any entity, but m_6710_ is only called on the
        // owner and its direct followers when the threat is a LivingEntity.
        if (threat instanceof LivingEntity living) {
            owner.m_6710_(living);
            for (JSAnimalBase follower : followers)
                follower.m_6710_(living);
        }
    }

    public void advancePackState(PackState newState) {
        JSAnimalBase leader = getTrueLeader();
        // A null true leader also fails this check, so the state is left unchanged.
        if (leader != owner) return;
        this.packState = newState;
        // Only PACK_AGGRESSIVE reaches the followers, through m_21561_(true); other states just
        // change the field.
        if (newState == PackState.PACK_AGGRESSIVE) {
            for (JSAnimalBase follower : followers)
                follower.m_21561_(true);
        }
    }

    @Override
    public void init() {
        this.socialProps = this.owner.getAnimal().getAnimalAttributes().getSocialGroupProperties();
        this.profile = this.socialProps.getHerdProfile();
        // Compatible types are snapshotted here; the debug refresh in tick does not rebuild this
        // array.
        this.compatTypes = this.socialProps.getHerdCompatible().toArray(new Class[0]);
        this.checkCooldown = 0;
        this.lookCooldown = 40 + this.owner.m_217043_().m_188503_(40);
    }

    @Override
    public void saveNbt(CompoundTag nbt) {
        // A live leader without a stored UUID gets one first so the link survives a save; leaders
        // write no key.
        if (herdLeaderUUID == null && herdLeader != null) herdLeaderUUID = herdLeader.m_20148_();
        if (herdLeaderUUID != null) nbt.m_128359_("js.herd.herdleader", herdLeaderUUID.toString());
    }

    @Override
    public void loadNbt(CompoundTag nbt) {
        String s = nbt.m_128461_("js.herd.herdleader");
        // An empty result leaves any existing UUID as is; a malformed string makes UUID.fromString
        // throw.
        if (!s.isEmpty()) this.herdLeaderUUID = UUID.fromString(s);
    }

    @Override
    public void tick() {
        // In debug mode the profile is re-read each tick so edits to the animal's attributes apply
        // without a reload.
        if (TravelersMain.isDebugging()) {
            this.socialProps = this.owner.getAnimal().getAnimalAttributes().getSocialGroupProperties();
            this.profile = this.socialProps.getHerdProfile();
        }
    }

    @Override
    public void serverAiStep() {
        if (this.owner.getModules().getGeneticModule().isIntolerant()) {
            this.disable();
            return;
        }

        // Runs before the interval checks so a UUID-only link can resolve on any tick, subject to
        // its own throttle.
        resolveLeaderByUUID();

        // The stagger is used as a modulus, so it must be positive; zero would throw
        // ArithmeticException.
        final int stagger = this.profile.getStaggerInterval();
        final int offset  = this.owner.m_19879_();

        // Only run these at various intervals
        if (((this.owner.f_19797_ + offset) % 40) == 0) ensureTwoWayLink();
        if (((this.owner.f_19797_ + offset) % 100) == 0) cleanupFollowers();

        // Only run decision-making logic on stagger intervals
        if (((this.owner.f_19797_ + offset) % stagger) != 0) return;

        // A UUID-only link counts as a follower. tickFollower waits until resolveLeaderByUUID
        // finds the leader entity.
        if (isFollower()) tickFollower();
        else tickLeader();
    }

    private void tickFollower() {
        // The link is only a UUID so far; wait rather than treat the missing leader as lost.
        if (this.herdLeader == null && this.herdLeaderUUID != null) return;
        if (!isEntityValid(this.herdLeader)) {
            stopFollowing();
            return;
        }

        // Clearing the flag once navigation is done lets the next out-of-range check request a new
        // path.
        if (this.owner.getNavigationController().isDone() && this.isMovingToLeader)
            this.isMovingToLeader = false;

        double minDist = this.profile.getMinFollowDistance();
        // The value from m_20280_ is compared against squared thresholds. With min 4 and max 8:
        // beyond 24 (576) the follower leaves the herd, above 4 (16) it moves, and below 3 (9) it
        // stops an active approach.
        double maxDist = this.profile.getMaxFollowDistance() * 3.0;
        double distance = this.owner.m_20280_(this.herdLeader);

        if (distance > maxDist * maxDist) {
            stopFollowing();
            return;
        }

        if (distance > minDist * minDist) {
            // A cooldown set by the last path result delays the retry by that many decision ticks.
            if (this.checkCooldown > 0) this.checkCooldown--;
            else tryMoveToLeader();
        }
        else {
            double distanceNew = minDist * 0.75;
            if (distance <  distanceNew * distanceNew && this.isMovingToLeader) {
                this.owner.getNavigationController().stop();
                this.isMovingToLeader = false;
            }
        }
    }

    private void tryMoveToLeader() {
        // Movement is skipped while dead, diving, busy with m_5448_ or a flee target, hungry or
        // thirsty, or when either path budget is used up.
        if (this.owner.isDead()) return;

        if (owner instanceof JSAvianBase av && av.isDiving())
            return;
        if (this.owner.m_5448_() != null || this.owner.getFleeTarget() != null)
            return;

        JSMetabolismModule meta = this.owner.getModules().getMetabolismModule();
        if (meta.isHungry() || meta.isThirsty())
            return;

        if (pendingPaths.get() >= profile.getPathBudget())
            return;

        if (GLOBAL_HERD_PATHS.get() >= MAX_GLOBAL_HERD_PATHS)
            return;

        // The flag is set before the request so a callback that runs at once can still clear it on
        // failure.
        isMovingToLeader = true;
        this.owner.getTaskController().stopTask(TaskGoal.MOVEMENT);

        // Both counters rise before the request and fall exactly once, either in the callback's
        // finally block or in the null-future branch.
        pendingPaths.incrementAndGet();
        GLOBAL_HERD_PATHS.incrementAndGet();

        CompletableFuture<TravelersPath> moveTask = this.owner.getNavigationController().moveTo(this.herdLeader);
        if (moveTask != null) {
            // The callback may run off the server thread, which is why the counters are atomic. A
            // null path, or a failed or cancelled request, retries after 1 decision tick, and a
            // found path waits 3.
            moveTask.whenComplete((path, ex) -> {
                try {
                    if (path == null) {
                        isMovingToLeader = false;
                        checkCooldown = 1;
                    }
                    else checkCooldown = 3;
                } finally {
                    pendingPaths.decrementAndGet();
                    GLOBAL_HERD_PATHS.decrementAndGet();
                }
            });
        }
        else {
            // No future is handled like a failed path: undo the counters and retry after one
            // decision tick.
            this.isMovingToLeader = false;
            pendingPaths.decrementAndGet();
            GLOBAL_HERD_PATHS.decrementAndGet();
            checkCooldown = 1;
        }
    }

    private void tickLeader() {
        // Post-decrement: with lookCooldown 3 the scan is skipped on three decision ticks and runs
        // on the fourth.
        if (lookCooldown-- > 0) return;
        if (!this.profile.isMergeEnabled()) return;
        // The cooldown is reset before scanning; a completed pass overwrites it with 40.
        lookCooldown = 60 + this.owner.m_217043_().m_188503_(40);

        if (this.owner.m_9236_() instanceof ServerLevel level) {
            final double maxDist = this.profile.getMaxFollowDistance();
            // Searches a box around the owner sized by half the maximum follow distance.
            final AABB box = new AABB(this.owner.m_20183_()).m_82400_(maxDist * 0.5);

            final List<JSAnimalBase> candidates = level.m_6443_(JSAnimalBase.class, box, this::canHerdWith);
            if (candidates.isEmpty()) return;

            // Collect unique leaders we can merge toward
            Set<JSAnimalBase> leaders = new HashSet<>();
            // Each candidate is reduced to its top leader, so several members of one herd add a
            // single entry; a candidate that leads returns itself.
            for (var e : candidates) {
                var herd = e.getModules().getHerdModule();
                JSAnimalBase tl = herd.getTrueLeader();
                if (isEntityValid(tl)) leaders.add(tl);
            }
            // tickLeader only runs when the owner is not a follower, so the owner always competes
            // here.
            if (this.isLeader()) leaders.add(this.owner); // ensure self listed

            if (leaders.isEmpty()) return;

            // Pick the biggest leader; tie-break by lower UUID to avoid flapping/ping-pong
            JSAnimalBase bestLeader = this.owner;
            int bestSize = getHerdSize();
            var bestId   = this.owner.m_20148_();

            for (JSAnimalBase l : leaders) {
                var herd = l.getModules().getHerdModule();

                int size = herd.getHerdSize();
                var id   = l.m_20148_();

                if (size > bestSize || (size == bestSize && id.compareTo(bestId) < 0)) {
                    bestLeader = l; bestSize = size; bestId = id;
                }
            }

            // Pull other herds into the winner
            var bestMod = bestLeader.getModules().getHerdModule();
            final int maxSize = this.profile.getMaxHerdSize();

            for (JSAnimalBase l : leaders) {
                if (l == bestLeader) continue;
                var lm = l.getModules().getHerdModule();

                // Move existing followers of leader l
                var followers = new ArrayList<>(lm.followers);
                for (JSAnimalBase f : followers) {
                    // Once the winner reaches maxSize the remaining followers stay with their old
                    // leader.
                    if (bestMod.getHerdSize() >= maxSize) break;
                    if (isEntityValid(f)) f.getModules().getHerdModule().startFollowing(bestLeader);
                }

                // Finally, move the leader itself (if capacity remains)
                if (bestMod.getHerdSize() < maxSize) {
                    // The losing leader joins the winner while its remaining followers still point
                    // to it, making a chain that getTrueLeader walks through. If the owner itself
                    // loses, it becomes a follower here.
                    l.getModules().getHerdModule().startFollowing(bestLeader);
                }
            }

            // Back off a bit after a merge
            lookCooldown = 40;
        }
    }

    public void broadcastThreat(Entity threat) {
        // Every mode acts on the top leader's herd, so any member can raise the alarm for all.
        if (this.profile == null) return;
        switch (this.profile.getAlertMode()) {
            case BROADCAST_FLEE   -> propagateFlee(threat);
            case BROADCAST_ATTACK -> propagateAttack(threat);
            case INVESTIGATE      -> propagateInvestigate(threat);
            case LEADER_ONLY      -> propagateToLeader(threat);
        }
    }

    private void propagateFlee(Entity threat) {
        JSAnimalBase trueLeader = this.getTrueLeader();
        if (trueLeader == null) return;
        // Only the top leader's direct followers are reached; animals following one of them are
        // not. Existing flee targets are kept.
        for (JSAnimalBase follower : trueLeader.getModules().getHerdModule().getFollowers()) {
            if (follower.getFleeTarget() == null) follower.setFleeTarget(threat);
        }
        if (trueLeader.getFleeTarget() == null) trueLeader.setFleeTarget(threat);
    }

    private void propagateAttack(Entity threat) {
        // Non-living threats are ignored. Adults without an m_5448_ target get m_6710_ and
        // m_21561_(true); younger followers flee instead.
        if (!(threat instanceof LivingEntity living)) return;
        JSAnimalBase trueLeader = this.getTrueLeader();
        if (trueLeader == null) return;
        for (JSAnimalBase follower : trueLeader.getModules().getHerdModule().getFollowers()) {
            if (follower.m_5448_() == null) {
                if (follower.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT) {
                    follower.m_6710_(living);
                    follower.m_21561_(true);
                }
                else follower.setFleeTarget(threat);
            }
        }
        if (trueLeader.m_5448_() == null) {
            trueLeader.m_6710_(living);
            trueLeader.m_21561_(true);
        }
    }

    private void propagateInvestigate(Entity threat) {
        JSAnimalBase trueLeader = this.getTrueLeader();
        if (trueLeader == null) return;
        for (JSAnimalBase follower : trueLeader.getModules().getHerdModule().getFollowers()) {
            if (follower.getInvestigateTarget() == null) follower.setInvestigateTarget(threat);
        }
        if (trueLeader.getInvestigateTarget() == null) trueLeader.setInvestigateTarget(threat);
    }

    private void propagateToLeader(Entity threat) {
        JSAnimalBase trueLeader = this.getTrueLeader();
        if (trueLeader == null) return;
        // LEADER_ONLY alerts only the top leader, and only with a flee target.
        if (trueLeader.getFleeTarget() == null) trueLeader.setFleeTarget(threat);
    }

    public void addFollowers(Stream<? extends JSAnimalBase> newFollowers) {
        newFollowers.forEach(f -> {
            if (isEntityValid(f)) {
                var herd = f.getModules().getHerdModule();
                // Animals already following anyone are skipped; startFollowing can still refuse
                // when this herd is full.
                if (!herd.isFollower()) herd.startFollowing(this.owner);
            }
        });
    }

    public void startFollowing(JSAnimalBase leader) {
        // The owner cannot follow itself, and a full leader refuses. The old leader is left before
        // linking so the animal never sits in two follower sets.
        if (leader == this.owner) return;
        JSSocialModule lm = leader.getModules().getHerdModule();
        if (!lm.canBeFollowed()) return;
        this.stopFollowing();
        this.setHerdLeader(leader);
        lm.addFollower(this.owner);
    }

    public void stopFollowing() {
        // With a UUID-only link there is no module to unregister from; the old leader's
        // cleanupFollowers later drops the stale entry.
        if (this.herdLeader != null) this.herdLeader.getModules().getHerdModule().removeFollower(this.owner);
        this.herdLeader = null;
        this.herdLeaderUUID = null;
        this.isMovingToLeader = false;
    }

    public void setHerdLeader(JSAnimalBase leader) {
        this.herdLeader = leader;
        this.herdLeaderUUID = (leader != null) ? leader.m_20148_() : null;
    }

    public void addFollower(JSAnimalBase follower) {
        // Null, self and duplicates are ignored, and strength is only marked dirty when the set
        // actually changes.
        if (follower != null && follower != this.owner) if (this.followers.add(follower)) this.herdStrengthDirty = true;
    }

    public void removeFollower(JSAnimalBase follower) {
        if (this.followers.remove(follower)) this.herdStrengthDirty = true;
    }

    public int getHerdSize() {
        // A follower reports 1 even if animals follow it, so chained sub-herds do not count toward
        // its size.
        return isLeader() ? (1 + this.followers.size()) : 1;
    }

    public boolean canBeFollowed() {
        // Counts followers without the leader: a maximum of 6 allows 6 followers, a herd of 7.
        return this.followers.size() < this.profile.getMaxHerdSize();
    }

    public boolean isFollower() {
        return this.herdLeader != null || this.herdLeaderUUID != null;
    }

    public boolean isLeader() {
        return !isFollower();
    }

    /**
     * Walks herdLeader links upward, recording leader UUIDs to detect cycles. A cycle or an
     * invalid top returns null, cached for 200 calls; a success is cached for stagger × 2 calls,
     * so stagger 20 reuses it 40 times. A mid-chain link that is only a UUID ends the walk at that
     * animal.
     */
    public JSAnimalBase getTrueLeader() {
        if (this.trueLeaderCooldown > 0) {
            this.trueLeaderCooldown--;
            return this.cachedTrueLeader;
        }

        JSSocialModule cur = this;
        Set<UUID> visited = new HashSet<>();

        // The owner's own UUID link is resolved here without resolveLeaderByUUID's throttle.
        if (cur.herdLeader == null && cur.herdLeaderUUID != null && cur.owner.m_9236_() instanceof ServerLevel sl) {
            Entity e = sl.m_8791_(cur.herdLeaderUUID);
            cur.herdLeader = (e instanceof JSAnimalBase b && isEntityValid(b)) ? b : null;
        }

        while (cur.herdLeader != null && cur.herdLeader != cur.owner) {
            UUID id = cur.herdLeader.m_20148_();

            // cycle guard — don't kill the AI; just bail out of the lookup this time
            if (!visited.add(id)) {
                this.cachedTrueLeader = null;
                this.trueLeaderCooldown = 200;
                return null;
            }

            cur = cur.herdLeader.getModules().getHerdModule();

            if (!cur.isFollower())
                break;
        }

        if (!isEntityValid(cur.owner)) {
            this.cachedTrueLeader = null;
            this.trueLeaderCooldown = 200;
            return null;
        }
        this.cachedTrueLeader = cur.owner;
        this.trueLeaderCooldown = profile.getStaggerInterval() * 2;
        return this.cachedTrueLeader;
    }

    public double getHerdStrength() {
        // A dead owner returns 0 without touching the cache or the dirty flag.
        if (this.owner == null || this.owner.isDead()) return 0;
        if (!this.herdStrengthDirty) return this.cachedHerdStrength;

        double sum = getEntityStrength(this.owner);
        for (var f : this.followers) {
            // Invalid followers are skipped but stay in the set until cleanupFollowers runs.
            if (isEntityValid(f))
                sum += getEntityStrength(f);
        }
        this.cachedHerdStrength = sum;
        this.herdStrengthDirty = false;
        return sum;
    }

    /**
     * Width-like m_20205_ is scaled by aggression only when aggression is positive, then squared
     * and multiplied by m_20206_. Example: 1.5 with aggression 2 gives 3, and 3 × 3 × 1.0 gives 9.
     */
    private static double getEntityStrength(JSAnimalBase e) {
        float w = e.m_20205_();
        if (e.getAggression() > 0.0F)
            w *= e.getAggression();
        return w * w * e.m_20206_();
    }

    /**
     * After each lookup the next 10 calls are skipped, so an unresolved leader is looked up on
     * every 11th call.
     */
    private void resolveLeaderByUUID() {
        if (this.herdLeader != null || this.herdLeaderUUID == null) return;
        if (this.owner.m_9236_() instanceof ServerLevel sl) {
            // throttle UUID lookups a bit
            if (this.leaderResolveCooldown > 0) {
                this.leaderResolveCooldown--;
                return;
            } else {
                this.leaderResolveCooldown = 10;
            }
            Entity e = sl.m_8791_(this.herdLeaderUUID);
            if (e instanceof JSAnimalBase b && isEntityValid(b)) {
                this.herdLeader = b;
            }
        }
    }

    /**
     * Restores the owner in the leader's set if it is missing there; a UUID-only link waits until
     * it resolves.
     */
    private void ensureTwoWayLink() {
        if (this.herdLeader != null) {
            var lm = this.herdLeader.getModules().getHerdModule();
            if (!lm.followers.contains(this.owner)) {
                lm.addFollower(this.owner);
            }
        }
    }

    /**
     * Drops followers that are dead, removed, or linked to another leader. Matching by UUID keeps
     * followers whose link to this leader has not resolved yet. Strength is marked dirty on every
     * run.
     */
    private void cleanupFollowers() {
        if (this.followers.isEmpty()) return;
        final UUID myId = this.owner.m_20148_();

        this.followers.removeIf(f -> {
            if (!isEntityValid(f)) return true;

            var hm = f.getModules().getHerdModule();
            boolean linkedToMe = (hm.herdLeader == this.owner) || myId.equals(hm.herdLeaderUUID);
            return !linkedToMe;
        });

        this.herdStrengthDirty = true;
    }

    /**
     * Checks run in order: self and intolerant animals are rejected, then compatible classes
     * accept, then for the same m_6095_ a JSJSONAnimal owner decides through isHerdWithSelf, and
     * any other case falls back to the registry-id overrides.
     */
    private boolean canHerdWith(JSAnimalBase other) {
        if (other == this.owner) return false;
        if (other.getModules().getGeneticModule().isIntolerant()) return false;

        for (var t : compatTypes) {
            if (t.isInstance(other)) return true;
        }
        if (other.m_6095_() == this.owner.m_6095_() && this.owner.getAnimal() instanceof JSJSONAnimal jsjsonAnimal)
            return jsjsonAnimal.isHerdWithSelf();

        String registryId = BuiltInRegistries.f_256780_.m_7981_(other.m_6095_()).toString();
        return this.socialProps.getHerdOverrides().contains(registryId);
    }

    private boolean isEntityValid(JSAnimalBase entity) {
        return (entity != null && !entity.isDead() && !entity.m_213877_());
    }

    public boolean hasEntity(LivingEntity target) {
        // Only direct followers count; members further down a chain return false.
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
     * Returns the live set; callers that start or stop following while iterating need a copy, as
     * tickLeader makes.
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

    public int getLeaderResolveCooldown() {
        return leaderResolveCooldown;
    }

    public int getTrueLeaderCooldown() {
        return trueLeaderCooldown;
    }

    public JSAnimalBase getCachedTrueLeader() {
        return cachedTrueLeader;
    }

    public boolean isHerdStrengthDirty() {
        return herdStrengthDirty;
    }

    public double getCachedHerdStrength() {
        return cachedHerdStrength;
    }

    public AtomicInteger getPendingPaths() {
        return pendingPaths;
    }

    public HerdBehaviorProfile getProfile() {
        return profile;
    }

    public JSSocialGroupProperties<?> getSocialProps() {
        return socialProps;
    }

    public Class<? extends LivingEntity>[] getCompatTypes() {
        return compatTypes;
    }

    public int getCircleCommitCooldown() {
        return circleCommitCooldown;
    }
}
