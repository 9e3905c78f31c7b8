/*
 * Builds a coaster track as a dense table of samples indexed by arc length, and answers position
 * and distance queries against it. The constructor runs a fixed pipeline over mutable raw samples:
 * quintic Hermite positions and tangents, then curvature, transported right vectors, zone data
 * copied from the control points, a simulated design speed, and finally bank. Each stage reads
 * fields written by the stages before it. The result is frozen into two parallel arrays,
 * non-decreasing distances and immutable Sample records, which sample() interpolates after a
 * binary search. Closed tracks wrap distances modulo the total length and open tracks clamp them.
 */
package jp.galtazo.server.generic.coaster;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Coaster track built from quintic Hermite segments between control points. Each control point
 * carries independent incoming and outgoing tangents; node accelerations are shared across the node
 * so position, velocity and acceleration stay continuous.
 *
 * <p>Bank is evaluated on the same arc-length samples as position. Automatic bank is derived from
 * design speed and lateral curvature and then smoothed; manual bank overrides are treated as circular
 * values and blended across each segment.</p>
 */
public class CoasterSpline {
   // Number of raw samples generated per segment.
   private static final int SAMPLES_PER_SEGMENT = 256;

   /**
    * Gravity is used twice: in the energy step of the design-speed simulation and as the vertical
    * term of the automatic bank angle.
    */
   private static final double GRAVITY = 0.028D;
   private static final double DESIGN_FRICTION = 0.0005D;
   private static final double DESIGN_START_SPEED = 0.55D;
   private static final double DESIGN_MAX_SPEED = 2.4D;
   /**
    * Automatic bank is clamped to plus or minus this many degrees; manual overrides are not
    * clamped.
    */
   private static final float MAX_BANK_DEGREES = 60.0F;
   /**
    * Scales the lateral acceleration before the bank angle is taken, so automatic bank leans less
    * than a full force balance would.
    */
   private static final double BANK_RESPONSE = 0.65D;

   // Decay distance of the forward/backward exponential smoothing applied to automatic bank.
   private static final double AUTO_BANK_SMOOTHING_DISTANCE = 3.0D;

   /**
    * Decides wrap versus clamp in every distance query and whether searches continue across the
    * seam.
    */
   private final boolean closed;
   private final double totalLength;
   /**
    * Cumulative chord length at each sample, parallel to samples; non-decreasing, with the last
    * entry equal to totalLength.
    */
   private final double[] distances;
   private final Sample[] samples;

   /**
    * The stage order matters: frames and curvature need tangents, design speed needs zones and
    * lift speeds, and automatic bank needs both design speed and lateral curvature. Throws for
    * fewer than 2 points on an open track or fewer than 3 on a closed one.
    */
   public CoasterSpline(List<ControlPoint> controlPoints, boolean closed) {
      int minPoints = closed ? 3 : 2;
      if (controlPoints.size() < minPoints) {
         throw new IllegalArgumentException("A " + (closed ? "closed" : "open") + " coaster track needs at least " + minPoints + " control points");
      }
      this.closed = closed;

      Build build = buildRawSamples(controlPoints, closed);
      computeNormalsAndCurvature(build.raw, closed);
      computeRotationMinimizingFrames(build.raw, build.controlPointIndices, closed);
      resolveZones(build.raw, build.controlPointIndices, controlPoints);
      resolveDesignSpeeds(build.raw, closed);
      resolveBank(build.raw, build.controlPointIndices, controlPoints);

      int count = build.raw.size();
      this.distances = new double[count];
      this.samples = new Sample[count];
      for (int i = 0; i < count; i++) {
         RawSample r = build.raw.get(i);
         this.distances[i] = r.distance;
         this.samples[i] = new Sample(r.position, r.tangent, r.baseRight, r.curvature, r.bank, r.zone, r.liftSpeed, r.brakeSpeed);
      }
      // For a closed track the last entry is the seam sample, which sits at the same position as
      // sample 0, so the length covers the whole loop.
      this.totalLength = this.distances[count - 1];
   }

   public double getTotalLength() {
      return this.totalLength;
   }

   /**
    * Maps a distance on an edited track onto this track by keeping the same fraction of the
    * length. Example: previous closed, length 100, distance 250 gives cycle 2, local 50, progress
    * 0.5; if this track is closed with length 80 the result is 160 + 40 = 200. The lap count is
    * kept only when both tracks are closed.
    */
   public double remapDistanceFrom(CoasterSpline previous, double previousDistance) {
      double previousLength = previous.getTotalLength();
      // A near-zero length on either side would divide by zero or give no useful range, so the
      // result collapses to the start.
      if (previousLength <= 1.0E-8D || this.totalLength <= 1.0E-8D) {
         return 0.0D;
      }

      double cycle = previous.closed ? Math.floor(previousDistance / previousLength) : 0.0D;
      double local = previous.closed ? previousDistance - cycle * previousLength : Mth.m_14008_(previousDistance, 0.0D, previousLength);
      double progress = Mth.m_14008_(local / previousLength, 0.0D, 1.0D);
      return (this.closed && previous.closed ? cycle * this.totalLength : 0.0D) + progress * this.totalLength;
   }

   /**
    * Distance ahead at which the given zone ends. Returns the input distance unchanged when the
    * position is not inside that zone.
    */
   public double forwardZoneEndDistance(double distanceAlongTrack, NodeZone zone) {
      // With zero length there is no table to search, so the input is returned as is.
      if (this.totalLength <= 1.0E-8D) {
         return distanceAlongTrack;
      }
      // Splits the distance into whole laps and an offset within the track, so results keep the
      // caller's lap count.
      double cycle = Math.floor(distanceAlongTrack / this.totalLength);
      double local = distanceAlongTrack - cycle * this.totalLength;
      if (this.sample(local).zone() != zone) {
         return distanceAlongTrack;
      }
      // Linear scan for the first sample past the current offset that has another zone; the small
      // tolerance keeps the current sample from matching itself.
      for (int i = 0; i < this.samples.length; i++) {
         if (this.distances[i] > local + 1.0E-7D && this.samples[i].zone() != zone) {
            return cycle * this.totalLength + this.distances[i];
         }
      }
      // On a loop the zone may continue past the seam, so the scan restarts from sample 0 in the
      // next lap.
      if (this.closed) {
         for (int i = 0; i < this.samples.length; i++) {
            if (this.samples[i].zone() != zone) {
               return (cycle + 1.0D) * this.totalLength + this.distances[i];
            }
         }
      }
      // Reached when the zone runs to the open end, or fills the whole loop; both report the end
      // of the current lap.
      return (cycle + 1.0D) * this.totalLength;
   }

   public static boolean isBlockBoundary(NodeZone zone) {
      return zone == NodeZone.STATION || zone == NodeZone.BLOCK_BRAKE;
   }

   /**
    * Distance ahead at which the current or next station/block-brake section ends.
    */
   public double forwardBlockStopDistance(double distanceAlongTrack) {
      if (this.totalLength <= 1.0E-8D) {
         return distanceAlongTrack;
      }
      double cycle = Math.floor(distanceAlongTrack / this.totalLength);
      double local = distanceAlongTrack - cycle * this.totalLength;
      // The probe is taken just ahead of the position, so a train exactly on the edge of a station
      // or block brake counts as inside it.
      boolean insideBoundary = isBlockBoundary(this.sample(local + 1.0E-5D).zone());
      boolean foundBoundary = insideBoundary;

      // Tracks whether any boundary section has been seen and whether the previous sample was
      // inside one; the first sample after a boundary run that is not a boundary ends the search.
      // If the train starts outside, the next boundary run is found first and its exit is
      // returned.
      for (int i = 1; i < this.samples.length; i++) {
         if (this.distances[i] <= local + 1.0E-7D) {
            continue;
         }
         boolean boundary = isBlockBoundary(this.samples[i].zone());
         if (foundBoundary && insideBoundary && !boundary) {
            return cycle * this.totalLength + this.distances[i];
         }
         if (boundary) {
            foundBoundary = true;
         }
         insideBoundary = boundary;
      }

      if (this.closed) {
         // Carries the same state across the seam, so a boundary run that spans the loop start is
         // treated as one section.
         for (int i = 0; i < this.samples.length; i++) {
            boolean boundary = isBlockBoundary(this.samples[i].zone());
            if (foundBoundary && insideBoundary && !boundary) {
               return (cycle + 1.0D) * this.totalLength + this.distances[i];
            }
            if (boundary) {
               foundBoundary = true;
            }
            insideBoundary = boundary;
         }
      }
      return (cycle + 1.0D) * this.totalLength;
   }

   /**
    * Open tracks return the plain signed difference, which can be negative. Closed example: length
    * 100, from 90, to 10 gives unwrapped -80, so both ends are wrapped and 10 - 90 = -80 becomes
    * 20.
    */
   public double forwardDistance(double from, double to) {
      if (!this.closed) {
         return to - from;
      }
      double unwrapped = to - from;
      // An unwrapped difference of up to one lap is kept, so a span of exactly one full loop is
      // not reduced to zero.
      if (unwrapped >= 0.0D && unwrapped <= this.totalLength + 1.0E-6D) {
         return unwrapped;
      }
      double delta = wrap(to, this.totalLength) - wrap(from, this.totalLength);
      return delta < 0.0D ? delta + this.totalLength : delta;
   }

   /**
    * Range test from start towards end: the start is widened back by padding and the end is pulled
    * in by padding. On closed tracks the point is measured from start modulo the length; on open
    * tracks the offset can be negative.
    */
   public boolean isInForwardRange(double start, double end, double point, double padding) {
      double span = this.forwardDistance(start, end);
      double offset = this.closed ? wrap(point - start, this.totalLength) : (point - start);
      return offset >= -padding && offset < span - padding;
   }

   public double findClosestDistance(Vec3 point) {
      return this.findClosestDistance(point, null);
   }

   /**
    * Brute-force search over every stored sample, with no interpolation, so the result is always
    * one of the stored distances. On ties the earlier sample wins.
    */
   public double findClosestDistance(Vec3 point, Vec3 tangentHint) {
      int closest = 0;
      double closestScore = Double.MAX_VALUE;
      // A zero-length hint is ignored. Otherwise it is normalised so that the dot product below is
      // a cosine.
      Vec3 hint = tangentHint != null && tangentHint.m_82556_() > 1.0E-12D ? tangentHint.m_82541_() : null;
      for (int i = 0; i < this.samples.length; i++) {
         double score = this.samples[i].position().m_82557_(point);
         if (hint != null) {
            double alignment = Mth.m_14008_(this.samples[i].tangent().m_82526_(hint), -1.0D, 1.0D);
            // Direction penalty added to the squared distance: 0 when aligned, 4 when
            // perpendicular, 16 when opposite. This stops the search from snapping to a crossing
            // track section that runs the other way.
            score += (1.0D - alignment) * (1.0D - alignment) * 4.0D;
         }
         if (score < closestScore) {
            closestScore = score;
            closest = i;
         }
      }
      return this.distances[closest];
   }

   /**
    * Builds one axis-aligned box per sampled point. The horizontal half-width is applied on both X
    * and Z, so the boxes are not rotated to follow the track.
    */
   public List<AABB> sampleTrackBoxes(double step, double halfWidth, double halfHeight) {
      List<AABB> boxes = new ArrayList<>();
      for (Sample s : this.sampleSequence(step)) {
         Vec3 p = s.position();
         boxes.add(new AABB(p.f_82479_ - halfWidth, p.f_82480_ - halfHeight, p.f_82481_ - halfWidth, p.f_82479_ + halfWidth, p.f_82480_ + halfHeight, p.f_82481_ + halfWidth));
      }
      return boxes;
   }

   /**
    * Samples spaced along the track by arc length. Closed tracks are divided evenly and omit the
    * seam sample at the full length; open tracks step by the given distance and end exactly at the
    * track end.
    */
   public List<Sample> sampleSequence(double step) {
      List<Sample> result = new ArrayList<>();
      double length = this.getTotalLength();
      // Example: length 10 and step 3 give 4 steps. A closed track yields 0, 2.5, 5 and 7.5, and
      // an open track yields 0, 3, 6, 9 and 10.
      int steps = Math.max(1, (int) Math.ceil(length / step));
      if (this.closed) {
         for (int i = 0; i < steps; i++) {
            result.add(this.sample(length * i / steps));
         }
         return result;
      }
      for (int i = 0; i <= steps; i++) {
         double d = Math.min(length, i * step);
         result.add(this.sample(d));
         // Stops once the clamped distance reaches the end, so the final point is never repeated.
         if (d >= length) {
            break;
         }
      }
      return result;
   }

   public Sample sample(double distanceAlongTrack) {
      // After the wrap or clamp, d lies in [0, totalLength].
      double d = this.closed ? wrap(distanceAlongTrack, this.totalLength) : Mth.m_14008_(distanceAlongTrack, 0.0D, this.totalLength);
      // hi is the first sample at or beyond d, so d lies between samples lo and hi. Example:
      // distances 0, 1, 2 and d 1.5 give hi 2, lo 1, t 0.5.
      int hi = this.upperBound(d);
      int lo = Math.max(0, hi - 1);
      // Only a defensive bound; upperBound never returns past the last index.
      if (hi >= this.distances.length) {
         hi = this.distances.length - 1;
      }
      // Happens at d = 0, where no interval lies below the first sample.
      if (hi == lo) {
         return this.samples[lo];
      }
      double span = this.distances[hi] - this.distances[lo];
      // Samples at the same distance (zero-length chords) would divide by zero, so the lower
      // sample is used.
      double t = span <= 1.0E-9D ? 0.0D : (d - this.distances[lo]) / span;
      return lerpSample(this.samples[lo], this.samples[hi], t);
   }

   private static double wrap(double value, double modulus) {
      // The Java remainder keeps the sign of the dividend, so negative input is shifted up.
      // Example: -30 with modulus 100 gives -30, then 70.
      double m = value % modulus;
      return m < 0.0D ? m + modulus : m;
   }

   /**
    * Binary search for the first index whose distance is at least d. It returns the last index
    * when every distance is smaller, because the upper bound starts at the last index.
    */
   private int upperBound(double d) {
      int loIdx = 0;
      int hiIdx = this.distances.length - 1;
      while (loIdx < hiIdx) {
         int mid = (loIdx + hiIdx) >>> 1;
         if (this.distances[mid] < d) {
            loIdx = mid + 1;
         } else {
            hiIdx = mid;
         }
      }
      return loIdx;
   }

   private static Sample lerpSample(Sample a, Sample b, double t) {
      // Position, tangent and right vector are blended linearly. The tangent is then renormalised,
      // and falls back to sample a's tangent if the two tangents cancel out.
      Vec3 pos = a.position().m_165921_(b.position(), t);
      Vec3 tan = a.tangent().m_165921_(b.tangent(), t);
      if (tan.m_82556_() > 1.0E-12D) {
         tan = tan.m_82541_();
      } else {
         tan = a.tangent();
      }
      // Re-orthogonalise the right vector against the blended tangent.
      Vec3 right = a.baseRight().m_165921_(b.baseRight(), t);
      right = right.m_82546_(tan.m_82490_(right.m_82526_(tan)));
      right = right.m_82556_() > 1.0E-12D ? right.m_82541_() : a.baseRight();
      double curvature = Mth.m_14139_(t, a.curvature(), b.curvature());
      float bank = Mth.m_14179_((float) t, a.bank(), b.bank());
      // Discrete properties take the value of the nearer sample.
      NodeZone zone = t < 0.5D ? a.zone() : b.zone();
      float liftSpeed = t < 0.5D ? a.liftSpeed() : b.liftSpeed();
      float brakeSpeed = t < 0.5D ? a.brakeSpeed() : b.brakeSpeed();
      return new Sample(pos, tan, right, curvature, bank, zone, liftSpeed, brakeSpeed);
   }

   private static Build buildRawSamples(List<ControlPoint> pts, boolean closed) {
      int n = pts.size();
      // A closed track adds one more segment, from the last point back to the first.
      int segments = closed ? n : n - 1;
      NodeAccelerations accelerations = resolveNodeAccelerations(pts, closed);
      // Each segment adds 256 samples after the first, which also keeps t = 0, so control point k
      // sits at raw index k * 256.
      List<RawSample> raw = new ArrayList<>(segments * SAMPLES_PER_SEGMENT + 1);
      // One index per control point plus the appended close-seam sample for loops.
      int[] controlPointIndices = new int[closed ? n + 1 : n];
      controlPointIndices[0] = 0;

      double cumulative = 0.0D;
      Vec3 prevPos = null;
      for (int seg = 0; seg < segments; seg++) {
         ControlPoint a = pts.get(seg);
         // The modulo only matters for the closing segment of a loop, where the end point is point
         // 0.
         ControlPoint b = pts.get((seg + 1) % pts.size());
         Vec3 tangentA = a.outgoingTangent();
         Vec3 tangentB = b.incomingTangent();
         // Each segment uses its start node's outgoing acceleration and its end node's incoming
         // acceleration.
         Vec3 accelerationA = accelerations.outgoing()[seg];
         Vec3 accelerationB = accelerations.incoming()[(seg + 1) % pts.size()];
         // Skip subsample 0 after the first segment: it duplicates the shared endpoint.
         int startSub = seg == 0 ? 0 : 1;
         for (int s = startSub; s <= SAMPLES_PER_SEGMENT; s++) {
            double t = (double) s / (double) SAMPLES_PER_SEGMENT;
            Vec3 pos = hermite(a.position(), tangentA, accelerationA, b.position(), tangentB, accelerationB, t);
            Vec3 rawTangent = hermiteTangent(a.position(), tangentA, accelerationA, b.position(), tangentB, accelerationB, t);
            if (prevPos != null) {
               // Arc length is the sum of chord lengths between consecutive samples. With 256
               // samples per segment, this stays close to the true curve length.
               cumulative += pos.m_82554_(prevPos);
            }
            prevPos = pos;
            RawSample rs = new RawSample();
            rs.position = pos;
            // A zero derivative (for example zero tangents at a node) gets an arbitrary +X
            // tangent, so later stages always receive a unit vector.
            rs.tangent = rawTangent.m_82556_() > 1.0E-12D ? rawTangent.m_82541_() : new Vec3(1.0D, 0.0D, 0.0D);
            rs.distance = cumulative;
            raw.add(rs);
         }
         // Records the index of the segment's end point. For a loop, the last entry is the seam
         // sample at point 0's position.
         controlPointIndices[seg + 1] = raw.size() - 1;
      }
      return new Build(raw, controlPointIndices);
   }

   /**
    * Picks the second derivative at each node from the adjacent cubic segments. Nodes with linked
    * handles share one value, preferring the straight neighbour's; open endpoints use the only
    * available side.
    */
   private static NodeAccelerations resolveNodeAccelerations(List<ControlPoint> points, boolean closed) {
      int count = points.size();
      Vec3[] incomingResult = new Vec3[count];
      Vec3[] outgoingResult = new Vec3[count];
      for (int i = 0; i < count; i++) {
         ControlPoint current = points.get(i);
         // Open endpoints have no neighbour on one side; closed tracks wrap both neighbours.
         ControlPoint previous = !closed && i <= 0 ? null : points.get(Math.floorMod(i - 1, count));
         ControlPoint next = !closed && i >= count - 1 ? null : points.get((i + 1) % count);
         // Each side's acceleration is taken from the plain cubic Hermite segment to that
         // neighbour, so it reflects how that segment would bend.
         Vec3 incoming = previous == null ? null : cubicEndAcceleration(previous, current);
         Vec3 outgoing = next == null ? null : cubicStartAcceleration(current, next);
         // Handles count as linked when the incoming and outgoing tangents are equal. Only then is
         // one acceleration shared. Broken handles keep each side's own value, so acceleration can
         // jump at that node.
         boolean handlesLinked = current.incomingTangent().m_82546_(current.outgoingTangent()).m_82556_() < 1.0E-8D;
         if (!handlesLinked || incoming == null || outgoing == null) {
            incomingResult[i] = incoming != null ? incoming : outgoing;
            outgoingResult[i] = outgoing != null ? outgoing : incoming;
         } else {
            boolean incomingStraight = isStraightSegment(previous, current);
            boolean outgoingStraight = isStraightSegment(current, next);
            // Using the straight side's value keeps a straight segment free of curvature at the
            // node, instead of pulling in half of the curved neighbour's bend.
            if (incomingStraight && !outgoingStraight) {
               incomingResult[i] = incoming;
               outgoingResult[i] = incoming;
            } else if (outgoingStraight && !incomingStraight) {
               incomingResult[i] = outgoing;
               outgoingResult[i] = outgoing;
            } else {
               // When both sides are curved, or both are straight, the mean of the two
               // accelerations is used.
               Vec3 shared = incoming.m_82549_(outgoing).m_82490_(0.5D);
               incomingResult[i] = shared;
               outgoingResult[i] = shared;
            }
         }
      }
      return new NodeAccelerations(incomingResult, outgoingResult);
   }

   /**
    * A segment counts as straight when both end tangents lie within about 1.8 degrees of the chord
    * (cosine above 0.9995). Coincident endpoints are never straight.
    */
   private static boolean isStraightSegment(ControlPoint start, ControlPoint end) {
      Vec3 chord = end.position().m_82546_(start.position());
      double chordLength = chord.m_82553_();
      if (chordLength < 1.0E-6D) {
         return false;
      }
      Vec3 direction = chord.m_82490_(1.0D / chordLength);
      Vec3 startDirection = start.outgoingTangent().m_82541_();
      Vec3 endDirection = end.incomingTangent().m_82541_();
      return startDirection.m_82526_(direction) > 0.9995D && endDirection.m_82526_(direction) > 0.9995D;
   }

   /**
    * Second derivative at t = 0 of the cubic Hermite segment: 6(p1 - p0) - 4 m0 - 2 m1.
    */
   private static Vec3 cubicStartAcceleration(ControlPoint start, ControlPoint end) {
      return end.position().m_82546_(start.position()).m_82490_(6.0D)
         .m_82546_(start.outgoingTangent().m_82490_(4.0D)).m_82546_(end.incomingTangent().m_82490_(2.0D));
   }

   /**
    * Second derivative at t = 1 of the same cubic: 6(p0 - p1) + 2 m0 + 4 m1.
    */
   private static Vec3 cubicEndAcceleration(ControlPoint start, ControlPoint end) {
      return start.position().m_82546_(end.position()).m_82490_(6.0D)
         .m_82549_(start.outgoingTangent().m_82490_(2.0D)).m_82549_(end.incomingTangent().m_82490_(4.0D));
   }

   // C2 quintic Hermite position. The start/end accelerations are shared across node boundaries.
   private static Vec3 hermite(Vec3 startPos, Vec3 startTangent, Vec3 startAccel, Vec3 endPos, Vec3 endTangent, Vec3 endAccel, double t) {
      double t2 = t * t;
      double t3 = t2 * t;
      double t4 = t3 * t;
      double t5 = t4 * t;
      // At t = 0 every basis weight except the start position's is zero, and at t = 1 only the end
      // position's weight is non-zero, so the curve passes through both nodes.
      return startPos.m_82490_(1.0D - 10.0D * t3 + 15.0D * t4 - 6.0D * t5)
         .m_82549_(startTangent.m_82490_(t - 6.0D * t3 + 8.0D * t4 - 3.0D * t5))
         .m_82549_(startAccel.m_82490_(0.5D * (t2 - 3.0D * t3 + 3.0D * t4 - t5)))
         .m_82549_(endPos.m_82490_(10.0D * t3 - 15.0D * t4 + 6.0D * t5))
         .m_82549_(endTangent.m_82490_(-4.0D * t3 + 7.0D * t4 - 3.0D * t5))
         .m_82549_(endAccel.m_82490_(0.5D * (t3 - 2.0D * t4 + t5)));
   }

   /**
    * Cubic Hermite position between two points, with {@code t} clamped to [0, 1]. Used for editor
    * previews.
    */
   public static Vec3 previewPosition(Vec3 startPos, Vec3 startTangent, Vec3 endPos, Vec3 endTangent, double t) {
      t = Mth.m_14008_(t, 0.0D, 1.0D);
      double t2 = t * t;
      double t3 = t2 * t;
      return startPos.m_82490_(2.0D * t3 - 3.0D * t2 + 1.0D)
         .m_82549_(startTangent.m_82490_(t3 - 2.0D * t2 + t))
         .m_82549_(endPos.m_82490_(-2.0D * t3 + 3.0D * t2))
         .m_82549_(endTangent.m_82490_(t3 - t2));
   }

   /**
    * First derivative of the quintic position basis term by term. Its weights give exactly
    * startTangent at t = 0 and endTangent at t = 1.
    */
   private static Vec3 hermiteTangent(Vec3 startPos, Vec3 startTangent, Vec3 startAccel, Vec3 endPos, Vec3 endTangent, Vec3 endAccel, double t) {
      double t2 = t * t;
      double t3 = t2 * t;
      double t4 = t3 * t;
      return startPos.m_82490_(-30.0D * t2 + 60.0D * t3 - 30.0D * t4)
         .m_82549_(startTangent.m_82490_(1.0D - 18.0D * t2 + 32.0D * t3 - 15.0D * t4))
         .m_82549_(startAccel.m_82490_(t - 4.5D * t2 + 6.0D * t3 - 2.5D * t4))
         .m_82549_(endPos.m_82490_(30.0D * t2 - 60.0D * t3 + 30.0D * t4))
         .m_82549_(endTangent.m_82490_(-12.0D * t2 + 28.0D * t3 - 15.0D * t4))
         .m_82549_(endAccel.m_82490_(1.5D * t2 - 4.0D * t3 + 2.5D * t4));
   }

   private static void computeNormalsAndCurvature(List<RawSample> raw, boolean closed) {
      int count = raw.size();
      // Closed loops store the seam twice: start[0] and identical end[n-1].  The duplicate is
      // excluded from the neighbour lookup and copied from the start afterwards.
      int uniqueCount = closed ? count - 1 : count;
      double loopLength = raw.get(count - 1).distance;
      for (int i = 0; i < uniqueCount; i++) {
         RawSample cur = raw.get(i);
         int nextIndex = closed ? (i + 1) % uniqueCount : Math.min(i + 1, count - 1);
         int prevIndex = closed ? Math.floorMod(i - 1, uniqueCount) : Math.max(i - 1, 0);
         RawSample next = raw.get(nextIndex);
         RawSample prev = raw.get(prevIndex);
         double nextDistance = next.distance;
         double prevDistance = prev.distance;
         // Neighbours across the seam get their distance shifted by the loop length so the interval
         // stays positive.
         if (closed && nextIndex < i) {
            nextDistance += loopLength;
         }
         if (closed && prevIndex > i) {
            prevDistance -= loopLength;
         }
         // Central difference of unit tangents over the distance between neighbours; open ends
         // fall back to one-sided differences. The floor guards against division by zero when
         // samples coincide.
         double ds = Math.max(1.0E-6D, nextDistance - prevDistance);
         Vec3 dTangent = next.tangent.m_82546_(prev.tangent);
         cur.curvature = dTangent.m_82553_() / ds;
         // Normal points along the change in tangent. Straight stretches get world up as a
         // placeholder.
         cur.normal = dTangent.m_82556_() > 1.0E-12D ? dTangent.m_82541_() : new Vec3(0.0D, 1.0D, 0.0D);

         // Lateral curvature is measured along the horizontal right vector; it is zero where the
         // tangent is vertical.
         double horizontal = Math.sqrt(cur.tangent.f_82479_ * cur.tangent.f_82479_ + cur.tangent.f_82481_ * cur.tangent.f_82481_);
         if (horizontal > 1.0E-4D) {
            // Horizontal vector perpendicular to the tangent. For a tangent along +X it is (0, 0,
            // -1), and the projection gives a signed turn rate.
            Vec3 horizontalRight = new Vec3(cur.tangent.f_82481_ / horizontal, 0.0D, -cur.tangent.f_82479_ / horizontal);
            cur.lateralCurvature = dTangent.m_82526_(horizontalRight) / ds;
         } else {
            cur.lateralCurvature = 0.0D;
         }
      }
      if (closed) {
         // The seam duplicates sample 0, so copying its derived values keeps both ends of the loop
         // identical.
         RawSample seam = raw.get(count - 1);
         RawSample first = raw.get(0);
         seam.tangent = first.tangent;
         seam.curvature = first.curvature;
         seam.normal = first.normal;
         seam.lateralCurvature = first.lateralCurvature;
      }
   }

   /**
    * Parallel-transports the right vector along each segment, then eases it onto the upright right
    * vector at the segment end (or onto the start frame for the closing segment of a loop).
    */
   private static void computeRotationMinimizingFrames(List<RawSample> raw, int[] controlPointIndices, boolean closed) {
      RawSample first = raw.get(0);
      Vec3 firstAnchor = uprightRight(first.tangent);
      // A vertical first tangent has no upright reference, so +X is used instead.
      first.baseRight = firstAnchor != null ? firstAnchor : new Vec3(1.0D, 0.0D, 0.0D);

      // One pass per segment between control points; for a loop the last pass covers the closing
      // segment up to the seam sample.
      for (int segment = 0; segment < controlPointIndices.length - 1; segment++) {
         int from = controlPointIndices[segment];
         int to = controlPointIndices[segment + 1];
         boolean closingSegment = closed && segment == controlPointIndices.length - 2;
         for (int i = from + 1; i <= to; i++) {
            RawSample previous = raw.get(i - 1);
            RawSample current = raw.get(i);
            // Removes from the previous right vector its component along the new tangent, turning
            // the frame with the track without added twist.
            Vec3 transported = previous.baseRight.m_82546_(current.tangent.m_82490_(previous.baseRight.m_82526_(current.tangent)));
            // If the projection collapses, the previous vector is kept instead of normalising
            // zero.
            current.baseRight = transported.m_82556_() > 1.0E-12D ? transported.m_82541_() : previous.baseRight;
         }
         RawSample endpoint = raw.get(to);
         // On a loop the closing segment is steered back onto the starting frame, so the seam has
         // no twist.
         Vec3 anchor = closingSegment ? first.baseRight : uprightRight(endpoint.tangent);
         // Vertical endpoints have no upright anchor, and endpoints whose transported right points
         // away from the upright one (inverted track) keep the transported frame.
         if (anchor != null && (closingSegment || endpoint.baseRight.m_82526_(anchor) > 0.0D)) {
            applyLocalFrameCorrection(raw, from, to, anchor);
         }
      }
   }

   /**
    * Level right vector perpendicular to the tangent. Returns null when the tangent is within
    * about 1e-5 of vertical.
    */
   private static Vec3 uprightRight(Vec3 tangent) {
      double horizontal = Math.sqrt(tangent.f_82479_ * tangent.f_82479_ + tangent.f_82481_ * tangent.f_82481_);
      return horizontal > 1.0E-5D ? new Vec3(tangent.f_82481_ / horizontal, 0.0D, -tangent.f_82479_ / horizontal) : null;
   }

   private static void applyLocalFrameCorrection(List<RawSample> raw, int from, int to, Vec3 targetRight) {
      RawSample endpoint = raw.get(to);
      // Signed angle from the transported right vector to the target, measured about the tangent:
      // cosine from the dot product and sine from the cross product projected on the tangent.
      double cos = Mth.m_14008_(endpoint.baseRight.m_82526_(targetRight), -1.0D, 1.0D);
      double sin = endpoint.baseRight.m_82537_(targetRight).m_82526_(endpoint.tangent);
      double correction = Math.atan2(sin, cos);
      double startDistance = raw.get(from).distance;
      double span = Math.max(1.0E-8D, endpoint.distance - startDistance);
      for (int i = from + 1; i <= to; i++) {
         RawSample current = raw.get(i);
         // Progress runs from 0 at the segment start to 1 at its end. The smootherstep weight
         // applies none of the correction at the start node and all of it at the end, with zero
         // rate of change at both ends.
         double progress = (current.distance - startDistance) / span;
         current.baseRight = rotateAroundAxis(current.baseRight, current.tangent, correction * smootherStep(progress)).m_82541_();
      }
      // The chord's exact endpoint is the shared node frame for the next segment.
      endpoint.baseRight = targetRight;
   }

   /**
    * Rodrigues rotation; the tangent passed as the axis is already unit length.
    */
   private static Vec3 rotateAroundAxis(Vec3 vector, Vec3 axis, double angle) {
      double cos = Math.cos(angle);
      double sin = Math.sin(angle);
      return vector.m_82490_(cos)
         .m_82549_(axis.m_82537_(vector).m_82490_(sin))
         .m_82549_(axis.m_82490_(axis.m_82526_(vector) * (1.0D - cos)));
   }

   /**
    * Every sample in a segment takes the start node's zone and speeds. Shared node samples are
    * written twice, and the later segment wins, so a node carries its outgoing segment's values,
    * while an open track's last sample keeps the final segment's.
    */
   private static void resolveZones(List<RawSample> raw, int[] controlPointIndices, List<ControlPoint> pts) {
      for (int k = 0; k < controlPointIndices.length - 1; k++) {
         NodeZone zone = pts.get(k % pts.size()).zone();
         float liftSpeed = pts.get(k % pts.size()).liftSpeed();
         float brakeSpeed = pts.get(k % pts.size()).brakeSpeed();
         int from = controlPointIndices[k];
         int to = controlPointIndices[k + 1];
         for (int i = from; i <= to && i < raw.size(); i++) {
            raw.get(i).zone = zone;
            raw.get(i).liftSpeed = liftSpeed;
            raw.get(i).brakeSpeed = brakeSpeed;
         }
      }
   }

   private static void resolveDesignSpeeds(List<RawSample> raw, boolean closed) {
      double speed = DESIGN_START_SPEED;
      int count = raw.size();
      RawSample prev = raw.get(0);
      for (int step = 0; step < count; step++) {
         RawSample cur = raw.get(step);
         // Lift hills pin the speed to the node's lift speed, so hills set the speed from which
         // later drops are simulated.
         if (cur.zone == NodeZone.LIFT_HILL) {
            speed = cur.liftSpeed;
         } else if (step > 0) {
            // Energy step: v² grows by 2g times the height drop. Example: 0.55 with a drop of 1
            // gives about 0.599, then about 0.599 after the per-sample loss. A climb that would
            // make v² negative stops at 0.
            double dh = prev.position.f_82480_ - cur.position.f_82480_;
            speed = Math.sqrt(Math.max(0.0D, speed * speed + 2.0D * GRAVITY * dh));
            // Fixed loss per sample, so the total loss depends on sample count, not on distance.
            speed *= 0.9995D;
         }
         speed = Math.min(speed, DESIGN_MAX_SPEED);
         cur.designSpeed = speed;
         prev = cur;
      }
   }

   private static void resolveBank(List<RawSample> raw, int[] controlPointIndices, List<ControlPoint> pts) {
      for (int i = 0; i < raw.size(); i++) {
         // Automatic bank for every sample first. Manual overrides are then blended over it
         // segment by segment.
         raw.get(i).bank = physicalBank(raw.get(i));
      }
      smoothAutoBank(raw);

      float[] manualBanks = unwrapManualBanks(pts);
      for (int k = 0; k < controlPointIndices.length - 1; k++) {
         // NaN marks a node without an override. Both nodes are read after unwrapping, so blends
         // take the short way around.
         float bankA = manualBanks[k % pts.size()];
         float bankB = manualBanks[(k + 1) % pts.size()];
         int from = controlPointIndices[k];
         int to = controlPointIndices[k + 1];
         if (!Float.isNaN(bankA) && !Float.isNaN(bankB)) {
            bankB = unwrapBankNear(bankB, bankA);
         } else if (Float.isNaN(bankA) && !Float.isNaN(bankB)) {
            bankB = unwrapBankNear(bankB, raw.get(from).bank);
         }
         double span = Math.max(1.0E-6D, raw.get(to).distance - raw.get(from).distance);
         float continuousAutoBank = bankA;
         // With both overrides set, the bank eases from A to B. With only A, it eases from A back
         // to the automatic value. With only B, it eases from the automatic value to B. With
         // neither, the automatic bank stays.
         for (int i = from; i <= to && i < raw.size(); i++) {
            double t = (raw.get(i).distance - raw.get(from).distance) / span;
            if (!Float.isNaN(bankA) && !Float.isNaN(bankB)) {
               raw.get(i).bank = Mth.m_14179_((float) smootherStep(t), bankA, bankB);
            } else if (!Float.isNaN(bankA)) {
               // The automatic value is unwrapped against the running result so that a chain of
               // samples never jumps by 360 degrees.
               continuousAutoBank = unwrapBankNear(raw.get(i).bank, continuousAutoBank);
               raw.get(i).bank = Mth.m_14179_((float) smootherStep(t), bankA, continuousAutoBank);
            } else if (!Float.isNaN(bankB)) {
               raw.get(i).bank = Mth.m_14179_((float) smootherStep(t), raw.get(i).bank, bankB);
            }
         }
      }
      // Unwrap the bank so consecutive samples never jump by a full turn.
      for (int i = 1; i < raw.size(); i++) {
         raw.get(i).bank = unwrapBankNear(raw.get(i).bank, raw.get(i - 1).bank);
      }
   }

   /**
    * Unwraps each override near the previous one. Example: 170 then -170 becomes 170 then 190. A
    * node without an override breaks the chain, so the next override is kept as given.
    */
   private static float[] unwrapManualBanks(List<ControlPoint> points) {
      float[] result = new float[points.size()];
      float previous = Float.NaN;
      for (int i = 0; i < points.size(); i++) {
         float bank = points.get(i).bankOverride();
         if (Float.isNaN(bank)) {
            result[i] = Float.NaN;
            previous = Float.NaN;
         } else {
            result[i] = Float.isNaN(previous) ? bank : unwrapBankNear(bank, previous);
            previous = result[i];
         }
      }
      return result;
   }

   /**
    * Shifts bank by whole turns to lie within 180 degrees of the reference. Example: 350 near 10
    * gives round(-0.944) = -1, so -10. NaN in either value passes bank through unchanged.
    */
   private static float unwrapBankNear(float bank, float reference) {
      if (Float.isNaN(bank) || Float.isNaN(reference)) {
         return bank;
      }
      return bank + 360.0F * Math.round((reference - bank) / 360.0F);
   }

   /**
    * Quintic smootherstep with input clamped to [0, 1]. Its first and second derivatives are zero
    * at both ends, so blended banks and frames meet smoothly.
    */
   private static double smootherStep(double value) {
      double t = Mth.m_14008_(value, 0.0D, 1.0D);
      return t * t * t * (t * (t * 6.0D - 15.0D) + 10.0D);
   }

   private static void smoothAutoBank(List<RawSample> raw) {
      int count = raw.size();
      float[] forward = new float[count];
      float[] backward = new float[count];
      forward[0] = raw.get(0).bank;
      for (int i = 1; i < count; i++) {
         double ds = raw.get(i).distance - raw.get(i - 1).distance;
         // The response depends on the step length, so smoothing is set in track distance, not in
         // samples. Example: ds 0.1 gives about 0.033.
         float response = (float) (1.0D - Math.exp(-ds / AUTO_BANK_SMOOTHING_DISTANCE));
         forward[i] = Mth.m_14179_(response, forward[i - 1], raw.get(i).bank);
      }
      backward[count - 1] = raw.get(count - 1).bank;
      for (int i = count - 2; i >= 0; i--) {
         double ds = raw.get(i + 1).distance - raw.get(i).distance;
         float response = (float) (1.0D - Math.exp(-ds / AUTO_BANK_SMOOTHING_DISTANCE));
         backward[i] = Mth.m_14179_(response, backward[i + 1], raw.get(i).bank);
      }
      // Averaging a forward pass and a backward pass cancels the lag of each pass, so banking
      // starts before a curve as much as it continues after it.
      for (int i = 0; i < count; i++) {
         raw.get(i).bank = (forward[i] + backward[i]) * 0.5F;
      }
   }

   private static float physicalBank(RawSample sample) {
      // Centripetal demand v² times curvature, scaled by the bank response. Example: v 1 and
      // curvature 0.05 give 0.0325, and atan2 with gravity gives about 49.3 degrees.
      double lateralAcceleration = sample.designSpeed * sample.designSpeed * sample.lateralCurvature * BANK_RESPONSE;
      // The angle is negated, so the sign of the bank is the opposite of the sign of the lateral
      // curvature.
      float bankDeg = (float) (-Math.toDegrees(Math.atan2(lateralAcceleration, GRAVITY)));
      return Mth.m_14036_(bankDeg, -MAX_BANK_DEGREES, MAX_BANK_DEGREES);
   }

   public boolean isClosed() {
      return this.closed;
   }

   public enum NodeZone {
      NORMAL,
      LIFT_HILL,
      STATION,
      BRAKE,
      BLOCK_BRAKE
   }

   public record ControlPoint(
      Vec3 position,
      Vec3 incomingTangent,
      Vec3 outgoingTangent,
      float bankOverride,
      CoasterSpline.NodeZone zone,
      float liftSpeed,
      float brakeSpeed
   ) {
      /**
       * Uses the same tangent for both handles, so the node counts as linked, and applies the same
       * default lift and brake speeds as RawSample.
       */
      public ControlPoint(Vec3 position, Vec3 tangent, float bankOverride, CoasterSpline.NodeZone zone) {
         this(position, tangent, tangent, bankOverride, zone, 0.32F, 0.22F);
      }

      public ControlPoint(Vec3 position, Vec3 tangent, float bankOverride, CoasterSpline.NodeZone zone, float liftSpeed, float brakeSpeed) {
         this(position, tangent, tangent, bankOverride, zone, liftSpeed, brakeSpeed);
      }

      /**
       * NaN is the marker resolveBank reads as no manual override, leaving automatic bank in
       * place.
       */
      public static float autoBank() {
         return Float.NaN;
      }
   }

   public record Sample(
      Vec3 position,
      Vec3 tangent,
      Vec3 baseRight,
      double curvature,
      float bank,
      CoasterSpline.NodeZone zone,
      float liftSpeed,
      float brakeSpeed
   ) {
      /**
       * Rolls the base frame about the tangent by the bank angle in degrees. The base up vector is
       * the tangent crossed with the base right vector; at bank 0 the base frame is returned
       * unchanged.
       */
      public CoasterSpline.Frame frame() {
         Vec3 baseUp = tangent.m_82537_(baseRight);
         double rollRad = Math.toRadians(bank);
         Vec3 right = baseRight.m_82490_(Math.cos(rollRad)).m_82549_(baseUp.m_82490_(Math.sin(rollRad)));
         Vec3 up = baseUp.m_82490_(Math.cos(rollRad)).m_82546_(baseRight.m_82490_(Math.sin(rollRad)));
         return new CoasterSpline.Frame(right, up);
      }
   }

   public record Frame(Vec3 right, Vec3 up) {
   }

   /**
    * Mutable scratch record that the constructor stages fill in one after another before it is
    * frozen into a Sample.
    */
   private static final class RawSample {
      Vec3 position;
      Vec3 tangent;
      Vec3 normal = new Vec3(0.0D, 1.0D, 0.0D);
      Vec3 baseRight = new Vec3(1.0D, 0.0D, 0.0D);
      double curvature;
      double lateralCurvature;
      double designSpeed;
      /**
       * NaN until resolveBank runs; every sample is overwritten there.
       */
      float bank = Float.NaN;
      CoasterSpline.NodeZone zone = CoasterSpline.NodeZone.NORMAL;
      float liftSpeed = 0.32F;
      float brakeSpeed = 0.22F;
      double distance;
   }

   /**
    * Pairs the raw samples with the index of each control point's sample; a loop has one extra
    * index for the seam.
    */
   private static final class Build {
      final List<RawSample> raw;
      final int[] controlPointIndices;
      Build(List<RawSample> raw, int[] controlPointIndices) {
         this.raw = raw;
         this.controlPointIndices = controlPointIndices;
      }
   }

   /**
    * Per-node second derivatives, indexed by control point: incoming ends the segment into the
    * node, outgoing starts the segment out of it.
    */
   private record NodeAccelerations(Vec3[] incoming, Vec3[] outgoing) {}
}
