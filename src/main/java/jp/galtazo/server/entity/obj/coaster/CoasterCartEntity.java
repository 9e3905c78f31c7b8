/*
 * Runs a roller-coaster train of coupled carts along a track spline that is fetched from an anchor
 * block chain. On the server each tick, the head car refreshes its spline and runs a three-state
 * ride machine: waiting at a station, held at a block brake, or running. It picks a speed for the
 * current track zone, then moves and syncs its track distance. Rear cars copy their front car's
 * spline, state and speed and sit CAR_SPACING behind it. Clients receive a fixed-point distance,
 * the head anchor and the front cart id, predict motion locally and ease toward the synced value.
 * Rendering walks the front links to interpolate frames. Coupling uses a two-step wrench link, and
 * all track and coupling state is saved to NBT.
 */
package jp.galtazo.server.entity.obj.coaster;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import jp.galtazo.compat.entity.JSSyncedData;
import jp.galtazo.server.block.entity.obj.coaster.CoasterAnchorEntity;
import jp.galtazo.server.entity.obj.vehicle.JSVehicleEntity;
import jp.galtazo.server.generic.coaster.CoasterSpline;
import jp.galtazo.server.generic.util.JSUtils;
import jp.galtazo.server.item.JSDataComponents;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.item.obj.WrenchItem;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Multi-car roller-coaster train. Every car rides one shared track spline, rear cars a fixed
 * spacing behind the car in front of them.
 */
public class CoasterCartEntity extends JSVehicleEntity {

    /**
     * Speeds are track-distance units per tick, because advanceAlongTrack adds speed straight onto
     * distanceAlongTrack. Gravity is scaled by the tangent's vertical component, and the other
     * values are per-tick changes.
     */
    private static final double GRAVITY = 0.032D;
    private static final double ROLLING_RESISTANCE = 0.0009D;
    private static final double AIR_DRAG = 0.001125D;
    private static final double LIFT_ACCELERATION = 0.012D;
    private static final double BRAKE_DECAY = 0.040D;
    private static final double DISPATCH_SPEED = 0.55D;
    /**
     * The grace period keeps a freshly dispatched train from stopping again in its own station
     * zone. It is cut to zero as soon as the train samples a non-station zone.
     */
    private static final int DISPATCH_GRACE_TICKS = 60;

    /**
     * The same spacing is used for server following, client following, render interpolation and
     * the tail-distance estimate.
     */
    public static final double CAR_SPACING = 1.75D;
    private static final double MAX_CART_SPEED = 2.40D;
    private static final double RAIL_CLEARANCE = 0.16D;
    private static final double CART_WHEELBASE = 1.2125D;
    /**
     * This is the fixed-point factor for syncing distance as an int: distance 12.3 becomes
     * round(50380.8) = 50381, and the client divides it back to about 12.30.
     */
    private static final double TRACK_DISTANCE_SCALE = 4096.0D;

    /**
     * Distance in fixed point, the head anchor with its default position meaning "no track", and
     * the front cart's entity id with -1 meaning "no front car".
     */
    protected static final EntityDataAccessor<Integer> TRACK_DISTANCE = SynchedEntityData.m_135353_(CoasterCartEntity.class, EntityDataSerializers.f_135028_);
    protected static final EntityDataAccessor<BlockPos> SYNCED_HEAD_ANCHOR = SynchedEntityData.m_135353_(CoasterCartEntity.class, EntityDataSerializers.f_135038_);
    protected static final EntityDataAccessor<Integer> SYNCED_FRONT_CART = SynchedEntityData.m_135353_(CoasterCartEntity.class, EntityDataSerializers.f_135028_);

    /**
     * All carts of one train share this head-node position. isSectionAheadClear also uses it to
     * find other trains on the same track.
     */
    private BlockPos headAnchorPos;
    private double distanceAlongTrack;
    private double speed;
    private enum RideState { STOPPED_AT_STATION, STOPPED_AT_BLOCK, RUNNING }
    /** Position of a cart on the track and its forward/right/up axes. */
    public record CartFrame(Vec3 position, Vec3 forward, Vec3 right, Vec3 up) {}

    /**
     * Only the head car's state drives movement; rear cars overwrite theirs from the front car
     * every server tick.
     */
    private RideState rideState = RideState.STOPPED_AT_STATION;
    /**
     * stationWaitTicks counts ticks spent waiting at a station. It is reset on dispatch and on
     * each new station stop.
     */
    private int dispatchGraceTicks;
    private int stationWaitTicks;
    /** Cached stop point of the current station zone; cleared once the train is outside a station zone. */
    private double stationStopDistance = Double.NaN;
    /**
     * Rail frame and forward axis from the latest placement, kept so transformSeatOffset can place
     * riders on the rail's axes.
     */
    @Nullable private CoasterSpline.Frame seatFrame;
    @Nullable private Vec3 seatTangent;
    /**
     * Client prediction: the current and previous tick distance, used for render interpolation,
     * the predicted per-tick step, and whether these values have been seeded.
     */
    private double clientDistance;
    private double clientDistanceO;
    private double clientAdvance;
    private boolean clientDistanceValid;

    private CoasterSpline spline;
    /**
     * -1 never matches a real generation, so it forces refreshSpline to fetch the spline again.
     */
    private int cachedGeneration = -1;
    /**
     * This counts down ticks after the client switches to a new spline object. The synced distance
     * is ignored while it is above zero.
     */
    private int clientSplineChangeGraceTicks;
    /**
     * A null front UUID makes this cart a train head; the back UUID lets the front car and the
     * tail walk find the car behind.
     */
    private UUID frontCartUUID;
    private UUID backCartUUID;

    public CoasterCartEntity(EntityType<? extends JSVehicleEntity> entityType, Level level) {
        super(entityType, level);
        setMaxSpeed(2.8F);
    }

    @Override
    protected void jsDefineSynchedData(JSSyncedData data) {
        // The defaults mean distance 0, no head anchor and no front car, matching the "nothing
        // attached" checks in clientSpline and clientFrontCart.
        super.jsDefineSynchedData(data);
        data.define(TRACK_DISTANCE, 0);
        data.define(SYNCED_HEAD_ANCHOR, BlockPos.f_121853_);
        data.define(SYNCED_FRONT_CART, -1);
    }

    @Override
    public boolean isTrackConstrained() {
        return true;
    }

    @Override
    protected void initializeSeats() {
        // Two seats mirrored across the centre line, at the same height and forward offset.
        addSeat(0.32D, 0.42D, 0.30D);
        addSeat(-0.32D, 0.42D, 0.30D);
    }

    @Override
    public Item vehicleItem() {
        return null;
    }

    @Override
    protected void finishedSetup() {
        // The spline must be fetched first, because snapToTrack does nothing while spline is null.
        refreshSpline();
        snapToTrack();
    }

    public void setHeadAnchor(BlockPos anyNodeInChain) {
        BlockPos resolvedHead = anyNodeInChain;
        // If the clicked block is an anchor that knows its chain's head node, that node is stored
        // instead, so carts placed anywhere on one track share the same head position.
        if (anyNodeInChain != null && m_9236_().m_7702_(anyNodeInChain) instanceof CoasterAnchorEntity anchor && anchor.getHeadNode() != null) {
            resolvedHead = anchor.getHeadNode();
        }
        headAnchorPos = resolvedHead == null ? null : resolvedHead.m_7949_();
        // The distance is reset and the cached spline cleared so refreshSpline fetches the spline
        // for the new head right away.
        distanceAlongTrack = 0.0D;
        cachedGeneration = -1;
        spline = null;
        refreshSpline();

        // When the clicked anchor belongs to a station, the cart starts at the end of that station
        // zone: the station's ride position is projected to the nearest spline distance, then the
        // zone end ahead of it is found.
        if (spline != null && anyNodeInChain != null && m_9236_().m_7702_(anyNodeInChain) instanceof CoasterAnchorEntity clicked) {
            CoasterAnchorEntity station = clicked.findStation();
            if (station != null) {
                double stationStart = spline.findClosestDistance(station.ridePosition());
                distanceAlongTrack = spline.forwardZoneEndDistance(stationStart, CoasterSpline.NodeZone.STATION);
            }
        }
        snapToTrack();
    }

    /** Places this car at an absolute spline distance. */
    public void setTrackDistance(double distance) {
        // The distance is not wrapped or clamped here; it is passed as given to the spline
        // samples.
        distanceAlongTrack = distance;
        snapToTrack();
    }

    /** The head car has no front coupling and drives the train. */
    public boolean isTrainHead() { return frontCartUUID == null; }

    @Override
    public void initItem(ItemStack itemInHand, UseOnContext context) {
        BlockPos clicked = context.m_8083_();
        // Clicking any other block leaves the cart with no track, so it never snaps or moves.
        if (m_9236_().m_7702_(clicked) instanceof CoasterAnchorEntity) setHeadAnchor(clicked);
    }

    private void snapToTrack() {
        // Without a spline the cart keeps its current position and no track state is synced.
        if (spline == null) return;
        CoasterSpline.Sample sample = spline.sample(distanceAlongTrack);
        CartFrame frame = cartFrame(spline, distanceAlongTrack);
        placeAtFrame(frame);
        faceTangent(frame.forward(), 1.0F);
        f_19804_.m_135381_(ROLL, -sample.bank());
        rememberSeatFrame(frame);
        syncTrackState();
    }

    private void rememberSeatFrame(CartFrame frame) {
        seatFrame = new CoasterSpline.Frame(frame.right(), frame.up());
        seatTangent = frame.forward();
    }

    private void placeAtFrame(CartFrame frame) {
        Vec3 position = frame.position();
        m_6034_(position.f_82479_, position.f_82480_, position.f_82481_);
    }

    /**
     * Samples the centre and two trucks half a wheelbase (0.60625) either side. At distance 10 the
     * trucks are at 9.39375 and 10.60625. Forward is the chord between them, and it falls back to
     * the centre tangent when the trucks coincide.
     */
    private static CartFrame cartFrame(CoasterSpline spline, double distance) {
        double halfWheelbase = CART_WHEELBASE * 0.5D;
        CoasterSpline.Sample center = spline.sample(distance);
        CoasterSpline.Sample rear = spline.sample(distance - halfWheelbase);
        CoasterSpline.Sample front = spline.sample(distance + halfWheelbase);
        Vec3 forward = front.position().m_82546_(rear.position());
        forward = forward.m_82556_() > 1.0E-12D ? forward.m_82541_() : center.tangent();

        // Blend the right axes at both trucks and the centre, then re-orthogonalize the
        // forward/right/up basis against the chord between the trucks.
        CoasterSpline.Frame centerFrame = center.frame();
        Vec3 centerRight = centerFrame.right();
        // Truck right axes are first turned into the centre's hemisphere so that a sign flip
        // between samples cannot cancel them out in the blend.
        Vec3 rearRight = alignHemisphere(rear.frame().right(), centerRight);
        Vec3 frontRight = alignHemisphere(front.frame().right(), centerRight);
        // The blend weights are rear + 2 × centre + front. Removing the blend's component along
        // forward then makes right perpendicular to the chord.
        Vec3 right = rearRight.m_82549_(centerRight.m_82490_(2.0D)).m_82549_(frontRight);
        right = right.m_82546_(forward.m_82490_(right.m_82526_(forward)));
        // Fallbacks for a degenerate right axis: first the centre right axis projected off
        // forward, then a horizontal perpendicular (z, 0, −x), or the x axis when forward is
        // nearly vertical.
        if (right.m_82556_() <= 1.0E-12D) right = centerRight.m_82546_(forward.m_82490_(centerRight.m_82526_(forward)));
        if (right.m_82556_() <= 1.0E-12D) {
            right = Math.abs(forward.f_82480_) < 0.99D ? new Vec3(forward.f_82481_, 0.0D, -forward.f_82479_) : new Vec3(1.0D, 0.0D, 0.0D);
        }
        right = right.m_82541_();
        // Up is forward × right. If it points against the rail's own up, right and up are both
        // negated, which keeps the basis consistent and the cart upright relative to the track.
        Vec3 up = forward.m_82537_(right).m_82541_();
        if (up.m_82526_(centerFrame.up()) < 0.0D) {
            right = right.m_82490_(-1.0D);
            up = up.m_82490_(-1.0D);
        }
        // The cart body sits RAIL_CLEARANCE (0.16) above the rail along the computed up axis.
        Vec3 position = center.position().m_82549_(up.m_82490_(RAIL_CLEARANCE));
        return new CartFrame(position, forward, right, up);
    }

    /**
     * Returns the vector, or its negation, whichever points into the same half-space as the
     * reference.
     */
    private static Vec3 alignHemisphere(Vec3 vector, Vec3 reference) {
        return vector.m_82526_(reference) < 0.0D ? vector.m_82490_(-1.0D) : vector;
    }

    private void syncTrackState() {
        // Only the server writes synced data; the client keeps its own predicted distance instead.
        if (m_9236_().f_46443_) return;
        long fixed = Math.round(distanceAlongTrack * TRACK_DISTANCE_SCALE);
        // The rounded value is clamped into int range before the cast, so a very large distance
        // saturates instead of wrapping to the opposite sign.
        f_19804_.m_135381_(TRACK_DISTANCE, (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, fixed)));
        f_19804_.m_135381_(SYNCED_HEAD_ANCHOR, headAnchorPos == null ? BlockPos.f_121853_ : headAnchorPos);
    }

    private void refreshSpline() {
        // With no head anchor there is no track at all.
        if (headAnchorPos == null) { spline = null; return; }
        // If the level check on the head position fails, the current spline and ride state are
        // kept as they are.
        if (!m_9236_().m_46805_(headAnchorPos)) return;
        // The head block is no longer an anchor, so the cart drops the track entirely, stops,
        // resets to the station state and syncs the cleared anchor to clients.
        if (!(m_9236_().m_7702_(headAnchorPos) instanceof CoasterAnchorEntity anchor)) {
            spline = null;
            headAnchorPos = null;
            cachedGeneration = -1;
            stationStopDistance = Double.NaN;
            speed = 0.0D;
            rideState = RideState.STOPPED_AT_STATION;
            setCurrentSpeed(0.0F);
            syncTrackState();
            return;
        }
        // A changed anchor generation means the spline was rebuilt. The old distance is remapped
        // onto the new spline so the cart stays at the matching spot, and the cached station stop
        // point is dropped because it belongs to the old spline.
        if (spline == null || anchor.getGeneration() != cachedGeneration) {
            CoasterSpline previousSpline = spline;
            spline = anchor.getOrBuildSpline();
            stationStopDistance = Double.NaN;
            cachedGeneration = anchor.getGeneration();
            if (previousSpline != null && spline != null) {
                distanceAlongTrack = spline.remapDistanceFrom(previousSpline, distanceAlongTrack);
                syncTrackState();
            }
        }
    }

    @Override
    protected void updateDriver(Player driver) {
        f_19804_.m_135381_(HAS_DRIVER, true);
        // A server-side driver with a positive f_20902_ value can dispatch the train manually
        // while it waits at a station.
        if (rideState == RideState.STOPPED_AT_STATION && driver instanceof ServerPlayer player && player.f_20902_ > 0.0F) tryDispatch(true);
    }

    @Override
    protected void updateNoDriver() { f_19804_.m_135381_(HAS_DRIVER, false); }

    private boolean tryDispatch(boolean manual) {
        // Dispatch fails without a track or while another train occupies the section ahead, and
        // the train then keeps waiting.
        if (spline == null || !isSectionAheadClear(distanceAlongTrack)) return false;
        CoasterAnchorEntity station = currentStation();
        // Manual dispatch still has to wait for the station's minimum wait time.
        if (rideState == RideState.STOPPED_AT_STATION && station != null && manual && stationWaitTicks < station.getStationMinWaitTicks()) return false;
        // The train leaves with at least DISPATCH_SPEED and a grace period so the station zone it
        // is still inside does not stop it again.
        rideState = RideState.RUNNING;
        speed = Math.max(speed, DISPATCH_SPEED);
        dispatchGraceTicks = DISPATCH_GRACE_TICKS;
        stationWaitTicks = 0;
        stationStopDistance = Double.NaN;
        return true;
    }

    /** The special key dispatches a train waiting at a station. */
    @Override
    public void specialKey(Player playerEntity, ServerLevel level) {
        if (rideState == RideState.STOPPED_AT_STATION) tryDispatch(true);
    }

    @Override
    public Component getSpecialActionLabel() {
        return Component.m_237115_("tooltip.galtazo.coaster_cart.dispatch");
    }

    @Override
    protected InteractionResult wrenchInteract(InteractionHand hand, WrenchItem.WrenchMode wrenchMode, Player player) {
        // LINK is a two-step action. The first cart clicked stores its UUID on the wrench; the
        // next cart clicked couples itself behind the stored one, and the stored value is cleared
        // either way.
        if (wrenchMode == WrenchItem.WrenchMode.LINK) {
            ItemStack wrench = player.m_21120_(hand);
            if (wrench.m_150930_(JSItems.WRENCH.get())) {
                String pendingUuid = JSDataComponents.get(wrench, JSDataComponents.UUID);
                if (pendingUuid == null) {
                    JSDataComponents.set(wrench, JSDataComponents.UUID, m_20149_());
                    // The modified stack is put back into the hand so the component change lands
                    // on the held item.
                    player.m_21008_(hand, wrench);
                } else {
                    JSDataComponents.remove(wrench, JSDataComponents.UUID);
                    player.m_21008_(hand, wrench);
                    UUID frontUUID = UUID.fromString(pendingUuid);
                    CoasterCartEntity front = resolveCart(frontUUID);
                    // Linking a cart to itself only sends a message. If the stored UUID no longer
                    // resolves to a cart, the stored value is cleared and nothing else happens.
                    if (frontUUID.equals(m_20148_())) JSUtils.message(player, Component.m_237115_("tooltip.galtazo.coaster_cart.link_fail_self"));
                    else if (front != null) { coupleBehind(front); JSUtils.message(player, Component.m_237115_("tooltip.galtazo.coaster_cart.linked")); }
                }
            }
        } else if (wrenchMode == WrenchItem.WrenchMode.UNLINK) {
            // UNLINK cuts only this cart's front coupling; any cars behind it stay attached and
            // become a train headed by this cart.
            decouple(); JSUtils.message(player, Component.m_237115_("tooltip.galtazo.coaster_cart.unlinked"));
        }
        // Both wrench modes still pass on to the superclass handler afterwards.
        return super.wrenchInteract(hand, wrenchMode, player);
    }

    @Nullable private CoasterCartEntity resolveCart(@Nullable UUID uuid) {
        // UUID lookups work only on the server level; on the client this always yields null.
        if (uuid == null || !(m_9236_() instanceof ServerLevel serverLevel)) return null;
        return serverLevel.m_8791_(uuid) instanceof CoasterCartEntity cart ? cart : null;
    }

    public void coupleBehind(CoasterCartEntity front) {
        // This cart first drops its own front link. A cart that was already behind the new front
        // car loses its front link and becomes the head of its own train.
        decouple(); CoasterCartEntity oldBack = resolveCart(front.backCartUUID);
        if (oldBack != null) { oldBack.frontCartUUID = null; oldBack.f_19804_.m_135381_(SYNCED_FRONT_CART, -1); }
        frontCartUUID = front.m_20148_(); f_19804_.m_135381_(SYNCED_FRONT_CART, front.m_19879_());
        // Both directions of the link are set and the front's head anchor is adopted. This cart's
        // own back link is kept, so any cars behind it join the new train.
        front.backCartUUID = m_20148_(); headAnchorPos = front.headAnchorPos; cachedGeneration = -1; spline = null; refreshSpline();
    }
    /**
     * Clears the front link on both cars and resyncs -1; the back link is untouched.
     */
    private void decouple() { CoasterCartEntity front = resolveCart(frontCartUUID); if (front != null) front.backCartUUID = null; frontCartUUID = null; f_19804_.m_135381_(SYNCED_FRONT_CART, -1); }
    /**
     * Removal unlinks both neighbours: the front car loses its back link, and the back car becomes
     * a train head.
     */
    @Override protected void onRemove() { super.onRemove(); CoasterCartEntity front = resolveCart(frontCartUUID); if (front != null) front.backCartUUID = null; CoasterCartEntity back = resolveCart(backCartUUID); if (back != null) { back.frontCartUUID = null; back.f_19804_.m_135381_(SYNCED_FRONT_CART, -1); } }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Clients only follow the synced state; all simulation runs on the server.
        if (m_9236_().f_46443_) { clientFollowSyncedTrackState(); return; }
        refreshSpline();
        CoasterCartEntity front = resolveCart(frontCartUUID);
        if (front != null) {
            // The synced front id is rewritten whenever it differs from the front car's current
            // entity id, so clients resolve the right entity.
            if (f_19804_.m_135370_(SYNCED_FRONT_CART) != front.m_19879_()) f_19804_.m_135381_(SYNCED_FRONT_CART, front.m_19879_());
            // The front car's spline is refreshed before copying so this car follows its
            // up-to-date track.
            front.refreshSpline(); followFrontCart(front);
        } else advanceAlongTrack();
        updateSeats(m_146908_());
    }

    /** Predicts the track distance on the client and steers it softly toward the synced value;
     *  rear cars copy their front car at a fixed spacing. */
    private void clientFollowSyncedTrackState() {
        CoasterCartEntity front = clientFrontCart();
        // A rear car on the client copies its front car's already-predicted distances minus
        // CAR_SPACING. This works only once the front car has a valid client distance.
        if (front != null && front.clientSpline() != null && front.clientDistanceValid) {
            spline = front.spline;
            clientDistanceO = front.clientDistanceO - CAR_SPACING;
            clientDistance = front.clientDistance - CAR_SPACING;
            clientAdvance = front.clientAdvance;
            clientDistanceValid = true;
            CartFrame frame = cartFrame(spline, clientDistance);
            CoasterSpline.Sample sample = spline.sample(clientDistance);
            placeAtFrame(frame); rememberSeatFrame(frame); faceTangent(frame.forward(), 1.0F); f_19804_.m_135381_(ROLL, -sample.bank());
            return;
        }
        CoasterSpline clientSpline = clientSpline();
        if (clientSpline == null) { clientDistanceValid = false; return; }
        // Decodes the fixed-point distance, for example 50381 / 4096 ≈ 12.30.
        double synced = f_19804_.m_135370_(TRACK_DISTANCE) / TRACK_DISTANCE_SCALE;
        clientDistanceO = clientDistance;
        // The first valid tick seeds both distances directly from the synced value so there is no
        // interpolation jump.
        if (!clientDistanceValid) {
            clientDistance = synced; clientDistanceO = synced; clientAdvance = getCurrentSpeed(); clientDistanceValid = true;
        } else if (clientSplineChangeGraceTicks > 0) {
            --clientSplineChangeGraceTicks;
            clientAdvance = Mth.m_14139_(0.25D, clientAdvance, getCurrentSpeed());
            clientDistance += clientAdvance;
        } else {
            double predicted = clientDistance + clientAdvance;
            double error = synced - predicted;
            // On a closed loop the error is wrapped into ± half the length. With length 100 and
            // raw error 95, it becomes −5, so a train crossing the seam is not treated as 95
            // behind.
            if (clientSpline.isClosed()) {
                double total = clientSpline.getTotalLength();
                error = Mth.m_14175_((error / total) * 360.0D) / 360.0D * total;
            }
            // Drift above 3 distance units snaps straight to the synced value; smaller drift is
            // corrected gradually.
            if (Math.abs(error) > 3.0D) {
                // Large drift snaps straight to the synced distance.
                clientDistance = synced; clientAdvance = getCurrentSpeed();
            } else {
                // The correction is 5% of the error, limited to the larger of 0.015 or 8% of the
                // speed. At speed 1.0 with error 2, 0.1 is clamped to 0.08, and the step then
                // blends 25% toward 1.08.
                double syncedSpeed = getCurrentSpeed();
                double maxCorrection = Math.max(0.015D, Math.abs(syncedSpeed) * 0.08D);
                double correctedSpeed = syncedSpeed + Mth.m_14008_(error * 0.05D, -maxCorrection, maxCorrection);
                clientAdvance = Mth.m_14139_(0.25D, clientAdvance, correctedSpeed);
                clientDistance += clientAdvance;
            }
        }
        CoasterSpline.Sample sample = clientSpline.sample(clientDistance);
        CartFrame frame = cartFrame(clientSpline, clientDistance);
        placeAtFrame(frame); rememberSeatFrame(frame); faceTangent(frame.forward(), 1.0F); f_19804_.m_135381_(ROLL, -sample.bank());
    }

    /**
     * Resolves the spline from the synced head anchor. The stored default position clears the
     * track and forces a reseed.
     */
    @Nullable private CoasterSpline clientSpline() {
        BlockPos head = f_19804_.m_135370_(SYNCED_HEAD_ANCHOR);
        if (head.equals(BlockPos.f_121853_)) { spline = null; clientDistanceValid = false; return null; }
        if (m_9236_().m_7702_(head) instanceof CoasterAnchorEntity anchor) {
            CoasterSpline loaded = anchor.getOrBuildSpline();
            if (loaded == null) { spline = null; clientDistanceValid = false; }
            else if (loaded != spline) {
                CoasterSpline previousSpline = spline;
                if (previousSpline != null && clientDistanceValid) {
                    clientDistance = loaded.remapDistanceFrom(previousSpline, clientDistance);
                    clientDistanceO = clientDistance;
                    clientSplineChangeGraceTicks = 5;
                } else {
                    // Nothing to remap; start over from the next synced distance.
                    clientDistanceValid = false;
                }
                spline = loaded;
            }
        } else if (m_9236_().m_46805_(head)) { spline = null; clientDistanceValid = false; }
        return spline;
    }

    /** Track spline of this cart; on the client it is resolved from the synced head anchor. */
    @Nullable public CoasterSpline getCachedTrackSpline() { return m_9236_().f_46443_ ? clientSpline() : spline; }
    /**
     * Prefers the synced anchor and falls back to the server field when the synced value is still
     * the default.
     */
    @Nullable public BlockPos getTrackHeadPosition() { BlockPos synced = f_19804_.m_135370_(SYNCED_HEAD_ANCHOR); return synced.equals(BlockPos.f_121853_) ? headAnchorPos : synced; }

    /** Interpolated cart frame for rendering. */
    @Nullable public CartFrame renderFrame(float partialTick) {
        // Both the distance and the spline come from the frontmost car of the chain, so rear cars
        // render exactly CAR_SPACING behind their front car's interpolated position.
        double renderDistance = renderTrackDistance(partialTick, 0);
        CoasterSpline clientSpline = renderTrackSpline(0);
        if (!Double.isFinite(renderDistance) || clientSpline == null) return null;
        return cartFrame(clientSpline, renderDistance);
    }

    /** Render position for a seat offset, derived from the render frame. */
    @Nullable public Vec3 renderSeatPosition(Vec3 relative, float partialTick) {
        CartFrame frame = renderFrame(partialTick);
        if (frame == null) return null;
        // The seat offset is mapped onto the frame: x along right, y along up and z along forward.
        return frame.position().m_82549_(frame.right().m_82490_(relative.f_82479_)).m_82549_(frame.up().m_82490_(relative.f_82480_)).m_82549_(frame.forward().m_82490_(relative.f_82481_));
    }

    /** Offset from the interpolated entity position to the interpolated track position. */
    @Nullable public Vec3 renderOffset(float partialTick) {
        CartFrame frame = renderFrame(partialTick);
        if (frame == null) return null;
        Vec3 onCurve = frame.position();
        // The entity's previous and current positions are interpolated the same way the renderer
        // does, so the offset moves the model from there onto the track.
        double ix = Mth.m_14139_(partialTick, f_19854_, m_20185_());
        double iy = Mth.m_14139_(partialTick, f_19855_, m_20186_());
        double iz = Mth.m_14139_(partialTick, f_19856_, m_20189_());
        return new Vec3(onCurve.f_82479_ - ix, onCurve.f_82480_ - iy, onCurve.f_82481_ - iz);
    }

    /** Position updates are ignored while the cart follows a track on the client. */
    @Override public void jsLerpTo(double x, double y, double z, float yRot, float xRot, int steps) {
        if (clientSpline() == null) super.jsLerpTo(x, y, z, yRot, xRot, steps);
    }

    /**
     * The two other lerp entry points follow the same rule: incoming positions are used only while
     * no client spline is resolved.
     */
    @Override public void m_6453_(double x, double y, double z, float yRot, float xRot, int lerpSteps, boolean teleport) {
        if (clientSpline() == null) super.m_6453_(x, y, z, yRot, xRot, lerpSteps, teleport);
    }

    @Override public void lerpTo(double x, double y, double z, float yRot, float xRot, int steps) {
        if (clientSpline() == null) super.lerpTo(x, y, z, yRot, xRot, steps);
    }

    @Nullable private CoasterSpline renderTrackSpline(int depth) {
        // The depth limit of 16 stops the walk on a coupling cycle or a very long chain, and the
        // result is then null.
        if (depth > 16) return null;
        CoasterCartEntity front = clientFrontCart();
        return front != null ? front.renderTrackSpline(depth + 1) : clientSpline();
    }

    private double renderTrackDistance(float partialTick, int depth) {
        // Each front link subtracts CAR_SPACING, so the third car renders 3.5 behind the head's
        // interpolated distance. Beyond depth 16 the result is NaN and renderFrame returns null.
        if (depth > 16) return Double.NaN;
        CoasterCartEntity front = clientFrontCart();
        if (front != null) {
            double frontDistance = front.renderTrackDistance(partialTick, depth + 1);
            return Double.isFinite(frontDistance) ? frontDistance - CAR_SPACING : Double.NaN;
        }
        if (!clientDistanceValid) return Double.NaN;
        double delta = clientDistance - clientDistanceO;
        CoasterSpline track = clientSpline();
        // On a closed loop the tick delta is wrapped. From 99.5 to 0.3 on length 100, the delta
        // −99.2 becomes 0.8, so partial tick 0.5 renders at 99.9 instead of sweeping backwards
        // around the loop.
        if (track != null && track.isClosed()) { double total = track.getTotalLength(); delta = Mth.m_14175_((delta / total) * 360.0D) / 360.0D * total; }
        return clientDistanceO + delta * partialTick;
    }

    @Nullable private CoasterCartEntity clientFrontCart() {
        // Front lookup by entity id is used only on the client; id -1 or an entity that is not a
        // cart gives null.
        if (!m_9236_().f_46443_) return null;
        int id = f_19804_.m_135370_(SYNCED_FRONT_CART);
        return id >= 0 && m_9236_().m_6815_(id) instanceof CoasterCartEntity cart ? cart : null;
    }

    /** Rear cars sit a fixed spacing behind their front car and copy its state. */
    private void followFrontCart(CoasterCartEntity front) {
        // Until the front car has a spline, this car stays where it was.
        if (front.spline == null) return;
        spline = front.spline; rideState = front.rideState; speed = front.speed;
        double frontDistance = front.distanceAlongTrack;
        // On a closed loop the position wraps (front at 1.0 on length 100 gives 99.25). On an open
        // track it can go below zero without clamping.
        distanceAlongTrack = spline.isClosed() ? wrapDistance(frontDistance - CAR_SPACING, spline.getTotalLength()) : frontDistance - CAR_SPACING;
        CoasterSpline.Sample sample = spline.sample(distanceAlongTrack);
        CartFrame frame = cartFrame(spline, distanceAlongTrack);
        placeAtFrame(frame); faceTangent(frame.forward(), 1.0F); f_19804_.m_135381_(ROLL, -sample.bank()); rememberSeatFrame(frame); setCurrentSpeed((float) speed); syncTrackState();
    }
    /**
     * Java's % keeps the dividend's sign, so −0.75 % 100 is −0.75 and is shifted to 99.25.
     */
    private static double wrapDistance(double value, double totalLength) { double m = value % totalLength; return m < 0.0D ? m + totalLength : m; }

    /** Moves the head car along the track. */
    private void advanceAlongTrack() {
        // Without a track the head car halts and zeroes its motion vector and speed.
        if (spline == null) { speed = 0.0D; rideState = RideState.STOPPED_AT_STATION; m_20256_(Vec3.f_82478_); setCurrentSpeed(0.0F); return; }
        // While waiting, the cart is re-snapped each tick and the wait counter advances. MANUAL
        // never auto-dispatches, TIMED waits for the dispatch ticks, and BLOCK_CLEAR waits for the
        // minimum wait; tryDispatch still requires the section ahead to be clear.
        if (rideState == RideState.STOPPED_AT_STATION) {
            snapToTrack(); setCurrentSpeed(0.0F);
            CoasterAnchorEntity station = currentStation();
            if (station != null) {
                ++stationWaitTicks;
                boolean requested = switch (station.getStationDispatchMode()) {
                    case MANUAL -> false;
                    case TIMED -> stationWaitTicks >= station.getStationDispatchTicks();
                    case BLOCK_CLEAR -> stationWaitTicks >= station.getStationMinWaitTicks();
                };
                if (requested) tryDispatch(false);
            }
            return;
        }
        if (rideState == RideState.STOPPED_AT_BLOCK) {
            snapToTrack(); setCurrentSpeed(0.0F);
            // Release automatically once the section ahead is clear.
            if (isSectionAheadClear(distanceAlongTrack)) tryDispatch(false);
            return;
        }
        CoasterSpline.Sample current = spline.sample(distanceAlongTrack);
        // The dispatch grace ends as soon as the train leaves the station zone.
        if (dispatchGraceTicks > 0 && current.zone() != CoasterSpline.NodeZone.STATION) dispatchGraceTicks = 0;

        // Stop at the end of a station zone, except while leaving it during the dispatch grace period.
        double stationEnd = Double.NaN;
        double blockEnd = Double.NaN;
        if (current.zone() == CoasterSpline.NodeZone.STATION && dispatchGraceTicks <= 0) {
            // The stop point is recomputed when it is unset or already reached, such as arriving
            // at the next station on the same loop.
            if (!Double.isFinite(stationStopDistance) || stationStopDistance <= distanceAlongTrack + 1.0E-7D) {
                stationStopDistance = spline.forwardZoneEndDistance(distanceAlongTrack, CoasterSpline.NodeZone.STATION);
            }
            stationEnd = stationStopDistance;
        } else if (current.zone() != CoasterSpline.NodeZone.STATION) {
            stationStopDistance = Double.NaN;
        }

        // A block brake stops the train at its end only while the section beyond it is occupied.
        if (current.zone() == CoasterSpline.NodeZone.BLOCK_BRAKE) {
            // The end of the current block-brake zone ahead of the train.
            double candidate = spline.forwardZoneEndDistance(distanceAlongTrack, CoasterSpline.NodeZone.BLOCK_BRAKE);
            if (!isSectionAheadClear(candidate)) blockEnd = candidate;
        }

        double naturalSpeed = naturalSpeed(current);
        // Lift hills rise toward the lift speed by 0.012 per tick and brakes fall toward the brake
        // speed by 0.040 per tick. Docking uses the stopping curve, and free track uses the
        // physics result clamped to ±2.4.
        if (dispatchGraceTicks > 0) --dispatchGraceTicks;
        speed = switch (current.zone()) {
            case LIFT_HILL -> approach(speed, current.liftSpeed(), LIFT_ACCELERATION);
            case BRAKE -> approach(speed, current.brakeSpeed(), BRAKE_DECAY);
            case BLOCK_BRAKE -> Double.isFinite(blockEnd) ? stationApproachSpeed(blockEnd) : approach(speed, current.brakeSpeed(), BRAKE_DECAY);
            case STATION -> dispatchGraceTicks > 0 ? Math.max(DISPATCH_SPEED, Math.min(naturalSpeed, MAX_CART_SPEED)) : stationApproachSpeed(stationEnd);
            default -> Mth.m_14008_(naturalSpeed, -MAX_CART_SPEED, MAX_CART_SPEED);
        };
        // Stops are checked in order: the block brake end, then the station end, then the ends of
        // an open track. The first one the proposed step reaches clamps the distance there.
        double proposedDistance = distanceAlongTrack + speed;
        if (Double.isFinite(blockEnd) && proposedDistance >= blockEnd - 1.0E-7D) {
            distanceAlongTrack = blockEnd; stopAtBlock();
        } else if (Double.isFinite(stationEnd) && proposedDistance >= stationEnd - 1.0E-7D) {
            distanceAlongTrack = stationEnd; stopAtStation();
        } else if (!spline.isClosed() && (proposedDistance <= 0.0D || proposedDistance >= spline.getTotalLength())) {
            distanceAlongTrack = Mth.m_14008_(proposedDistance, 0.0D, spline.getTotalLength());
            stopAtStation();
        } else {
            distanceAlongTrack = proposedDistance;
        }

        CoasterSpline.Sample sample = spline.sample(distanceAlongTrack);
        CartFrame frame = cartFrame(spline, distanceAlongTrack);
        placeAtFrame(frame); faceTangent(frame.forward(), 1.0F); f_19804_.m_135381_(ROLL, -sample.bank()); rememberSeatFrame(frame); setCurrentSpeed((float) speed); syncTrackState();
    }

    /** Gravity minus rolling and air resistance; returns zero instead of reversing when resistance outweighs gravity. */
    private double naturalSpeed(CoasterSpline.Sample sample) {
        // Gravity is −0.032 × the tangent's y component, so a downhill tangent with y = −0.5 adds
        // 0.016 per tick.
        double gravity = -GRAVITY * sample.tangent().f_82480_;
        // A nearly stopped car gets only gravity with no resistance, so it stays still on the flat
        // but starts rolling on a slope.
        if (Math.abs(speed) < 1.0E-4D) return gravity;
        // At speed 1.0 the resistance is 0.0009 + 0.001125 = 0.002025, applied against the
        // direction of travel.
        double resistance = ROLLING_RESISTANCE + AIR_DRAG * speed * speed;
        double next = speed + gravity - Math.copySign(resistance, speed);
        // If the step would reverse direction and gravity cannot beat the resistance, the car
        // stops at 0 instead of rolling backwards.
        if (Math.signum(next) != Math.signum(speed) && Math.abs(gravity) <= resistance) return 0.0D;
        return next;
    }

    /**
     * Steps toward the target by at most amount without overshooting it: approach(0.5, 0.3, 0.04)
     * gives 0.46.
     */
    private static double approach(double value, double target, double amount) {
        return value < target ? Math.min(target, value + amount) : Math.max(target, value - amount);
    }

    /**
     * Computes a speed from which the train can stop at the given end distance.
     *
     * <p>Uses v = sqrt(2·a·d), capped at the maximum cart speed, with a small crawl speed so
     * the train keeps moving until it reaches the end.
     */
    private double stationApproachSpeed(double stationEnd) {
        if (!Double.isFinite(stationEnd)) return 0.0D;
        final double dockingDeceleration = 0.040D;
        // With 2.0 remaining, the safe speed is sqrt(0.16) = 0.4. A train at 1.0 is limited to
        // 0.4, and the minimum with remaining lets the last step land exactly on the end.
        double remaining = Math.max(0.0D, stationEnd - distanceAlongTrack);
        if (remaining <= 1.0E-7D) return 0.0D;
        double safeSpeed = Math.sqrt(2.0D * dockingDeceleration * remaining);
        double controlled = Math.min(Math.max(0.0D, speed), Math.min(safeSpeed, MAX_CART_SPEED));
        // The 0.04 crawl keeps a slow or stopped train creeping toward the end instead of stalling
        // short of it.
        return Math.min(remaining, Math.max(0.04D, controlled));
    }

    private void stopAtStation() { speed = 0.0D; rideState = RideState.STOPPED_AT_STATION; stationWaitTicks = 0; }
    private void stopAtBlock() { speed = 0.0D; rideState = RideState.STOPPED_AT_BLOCK; }

    /** True when no other train on this track has its head or tail inside the section ahead. */
    private boolean isSectionAheadClear(double sectionStart) {
        // Off the server or without a track the section counts as blocked. Its end is the block
        // stop point found from 1.0E-4 past sectionStart.
        if (!(m_9236_() instanceof ServerLevel serverLevel) || spline == null || headAnchorPos == null) return false;
        double sectionEnd = spline.forwardBlockStopDistance(sectionStart + 1.0E-4D);
        for (Entity entity : serverLevel.m_8583_()) {
            // Only other train heads with the same head anchor are checked, using their front
            // distance and estimated tail distance with a 0.001 tolerance.
            if (!(entity instanceof CoasterCartEntity other) || other == this || !other.isTrainHead() || !headAnchorPos.equals(other.headAnchorPos)) continue;
            double front = other.distanceAlongTrack;
            double tail = other.trainTailDistance();
            if (spline.isInForwardRange(sectionStart, sectionEnd, front, 0.001D) || spline.isInForwardRange(sectionStart, sectionEnd, tail, 0.001D)) return false;
        }
        return true;
    }

    private double trainTailDistance() {
        // Counts cars by walking back links, with a visited set against cycles and a cap of 64.
        // Three cars with the head at 20 give a tail at 20 − 2 × 1.75 = 16.5, without wrapping.
        int cars = 1; CoasterCartEntity cursor = resolveCart(backCartUUID); Set<UUID> visited = new HashSet<>();
        while (cursor != null && visited.add(cursor.m_20148_()) && cars < 64) { ++cars; cursor = cursor.resolveCart(cursor.backCartUUID); }
        return distanceAlongTrack - (cars - 1) * CAR_SPACING;
    }

    @Nullable private CoasterAnchorEntity currentStation() {
        if (headAnchorPos == null || spline == null || !(m_9236_().m_7702_(headAnchorPos) instanceof CoasterAnchorEntity head)) return null;
        CoasterSpline.Sample sample = spline.sample(distanceAlongTrack);
        // A train stopped exactly at the station end may sample just outside the zone, so a point
        // 1.0E-4 behind is checked instead.
        if (rideState == RideState.STOPPED_AT_STATION && sample.zone() != CoasterSpline.NodeZone.STATION) {
            sample = spline.sample(distanceAlongTrack - 1.0E-4D);
        }
        return sample.zone() == CoasterSpline.NodeZone.STATION ? head.findNearestStation(sample.position()) : null;
    }

    /** Turns the cart's yaw and pitch toward the rail tangent. */
    private void faceTangent(Vec3 tangent, float turnRate) {
        if (tangent.m_82556_() < 1.0E-9D) return;
        float horizontalLen = (float) Math.sqrt(tangent.f_82479_ * tangent.f_82479_ + tangent.f_82481_ * tangent.f_82481_);
        // Yaw is atan2(−x, z): tangent (0, 0, 1) gives 0° and (1, 0, 0) gives −90°. Pitch uses the
        // vertical part against the horizontal length. Callers pass turn rate 1, so the angles
        // reach their targets at once.
        float targetYaw = (float) Math.toDegrees(Math.atan2(-tangent.f_82479_, tangent.f_82481_));
        float targetPitch = (float) Math.toDegrees(Math.atan2(-tangent.f_82480_, horizontalLen));
        float newYaw = Mth.m_14189_(turnRate, m_146908_(), targetYaw);
        float newPitch = Mth.m_14179_(turnRate, m_146909_(), targetPitch);
        // The synced pitch value is the negated entity pitch.
        m_146922_(newYaw); m_146926_(newPitch); f_19804_.m_135381_(PITCH, -newPitch);
    }

    /** Places riders using the rail frame remembered from this tick's track position. */
    @Override
    public Vec3 transformSeatOffset(Vec3 relative, float yRot, float xRot, float roll) {
        CoasterSpline.Frame frame = seatFrame;
        Vec3 tangent = seatTangent;
        // Before the first placement there is no remembered frame, and the superclass's
        // rotation-based transform is used.
        if (frame == null || tangent == null) return super.transformSeatOffset(relative, yRot, xRot, roll);
        return frame.right().m_82490_(relative.f_82479_).m_82549_(frame.up().m_82490_(relative.f_82480_)).m_82549_(tangent.m_82490_(relative.f_82481_));
    }

    @Override
    protected void m_7378_(@NotNull CompoundTag tag) {
        super.m_7378_(tag);
        // Missing numeric keys read as zero, so a cart without saved data starts at distance 0
        // with no speed.
        headAnchorPos = tag.m_128441_("headAnchor") ? BlockPos.m_122022_(tag.m_128454_("headAnchor")) : null;
        distanceAlongTrack = tag.m_128459_("trackDistance");
        speed = tag.m_128459_("trackSpeed");
        // Saves without a ride state fall back to the "running" flag.
        try {
            // An unknown ride-state name falls back to waiting at a station.
            rideState = tag.m_128441_("rideState") ? RideState.valueOf(tag.m_128461_("rideState"))
                    : tag.m_128471_("running") ? RideState.RUNNING : RideState.STOPPED_AT_STATION;
        } catch (IllegalArgumentException ignored) { rideState = RideState.STOPPED_AT_STATION; }
        frontCartUUID = readUuid(tag, "frontCart");
        backCartUUID = readUuid(tag, "backCart");
    }

    @Override
    protected void m_7380_(@NotNull CompoundTag tag) {
        super.m_7380_(tag);
        if (headAnchorPos != null) tag.m_128356_("headAnchor", headAnchorPos.m_121878_());
        tag.m_128347_("trackDistance", distanceAlongTrack);
        tag.m_128347_("trackSpeed", speed);
        // The running flag is written next to the state name, and the load method uses that flag
        // when rideState is absent.
        tag.m_128379_("running", rideState == RideState.RUNNING);
        tag.m_128359_("rideState", rideState.name());
        if (frontCartUUID != null) tag.m_128359_("frontCart", frontCartUUID.toString());
        if (backCartUUID != null) tag.m_128359_("backCart", backCartUUID.toString());
    }

    @Nullable private static UUID readUuid(CompoundTag tag, String key) {
        // A missing or malformed UUID reads as null, which means no coupling on that side.
        if (!tag.m_128441_(key)) return null; try { return UUID.fromString(tag.m_128461_(key)); } catch (IllegalArgumentException e) { return null; }
    }
}
