/*
 * Runs a client-side editor for one coaster track node, identified by the block position of its
 * anchor. The editor has three paged modes (shape, edit, ride) and two modal sub-modes (placing a
 * new node, moving the current one). While it is open, the view comes from an orbiting camera
 * entity that circles the node. Mouse clicks are turned into rays in that camera's frame and
 * picked against projected 3D gizmos; drags then preview changes on the local block entity. Each
 * edit is sent to the server as a string-keyed update message scoped to the anchor position. The
 * old camera and camera type are restored when the editor is torn down.
 */
package jp.galtazo.client.screen.obj;

import collinvht.travelers.server.util.helper.TravelersPacketDistributor;

import java.util.Locale;

import jp.galtazo.JSCommon;
import jp.galtazo.client.screen.obj.widget.SliderButton;
import jp.galtazo.client.util.CoasterGizmoGeometry;
import jp.galtazo.server.block.entity.obj.coaster.CoasterAnchorEntity;
import jp.galtazo.server.entity.obj.CameraEntity;
import jp.galtazo.server.generic.coaster.CoasterSpline;
import jp.galtazo.server.generic.networking.obj.UpdateMachine;

import net.minecraft.client.Camera;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class CoasterAnchorScreen extends Screen {

    private static final ResourceLocation SLIDER_HANDLE = JSCommon.createId("textures/gui/sprites/machine/generic_green_slider.png");
    /**
     * Panel height in GUI pixels; the panel is anchored 8 px above the bottom edge. With a GUI
     * height of 240, panelTop() gives max(4, 240 - 88 - 8) = 144. Clicks with mouseY below that
     * value count as clicks on the 3D view rather than on the panel.
     */
    private static final int PANEL_HEIGHT = 88;
    private static final int MAX_PANEL_WIDTH = 430;

    /**
     * The edited node, which navigate() replaces with a neighbouring node's position. send() reads
     * this field on every call, so updates sent after navigation go to the new node.
     */
    private BlockPos pos;
    /**
     * Bank for this node relative to rollBefore, in degrees; the full roll shown by the preview is
     * rollBefore plus this step.
     */
    private float previewBankStep;
    private Button autoBankButton;
    private Button zoneButton;
    private Button handleLinkButton;
    private boolean autoBank;
    /**
     * True while the incoming handle is being edited. m_7856_ reads yaw, pitch and length from the
     * incoming or the outgoing accessors depending on this flag.
     */
    private boolean editingIncoming;
    /**
     * Local mirror of the anchor's split-handles flag. It drives the Link/Free label and is forced
     * to true when the incoming handle is dragged.
     */
    private boolean handlesSplit;
    /**
     * Accumulated roll of the track before this node, read from the anchor on each rebuild; bank
     * overrides are sent as rollBefore plus the step.
     */
    private float rollBefore;
    /**
     * Orbit yaw in degrees, pitch clamped to [-20, 75] and distance clamped to [3, 24].
     * updateOrbitCamera turns these three values into a camera position around the target.
     */
    private float orbitYaw;
    private float orbitPitch = 24.0F;
    private double orbitDistance = 8.0;
    /**
     * Camera entity and camera type captured by enterOrbitCamera; the teardown override restores
     * both.
     */
    private Entity previousCamera;
    private CameraType previousCameraType;
    private CameraEntity orbitCamera;
    private CoasterSpline.NodeZone zone = CoasterSpline.NodeZone.NORMAL;
    /**
     * Modal flags: at most one of them is set by the begin methods. While either is true, m_7856_
     * builds the modal widgets instead of the paged editor.
     */
    private boolean placingNode;
    private boolean movingNode;
    private SliderButton placementForwardSlider;
    private SliderButton placementSideSlider;
    /**
     * Block where a new node would go. Set from the sliders by syncPlacementPreviewFromControls,
     * or directly by a placement gizmo drag; exposed only while placingNode is true.
     */
    private BlockPos placementPreviewPos;
    private SliderButton moveXSlider;
    private SliderButton moveYSlider;
    private SliderButton moveZSlider;
    /**
     * Offsets captured when a move starts, so cancelNodeMove can send them back unchanged.
     */
    private float moveOriginalX;
    private float moveOriginalY;
    private float moveOriginalZ;
    private SliderButton stationDispatchSlider;
    private SliderButton stationMinWaitSlider;
    private SliderButton stationMaxTrainsSlider;
    private Button stationDispatchModeButton;
    private CoasterAnchorEntity.DispatchMode stationDispatchMode = CoasterAnchorEntity.DispatchMode.BLOCK_CLEAR;
    private SliderButton liftSpeedSlider;
    private SliderButton brakeSpeedSlider;
    private Button stationTrain3Button;
    private Button stationTrain4Button;
    /**
     * Sent as the fourth field of the add_node message; toggled by the placement screen's middle
     * button.
     */
    private boolean straightPlacement = true;
    /**
     * Set when m_7856_ ran before the block entity at pos existed. m_86600_ polls for the anchor
     * and rebuilds the widgets once it appears.
     */
    private boolean waitingForAnchor;
    private EditorPage editorPage = EditorPage.SHAPE;

    /**
     * activeGizmo is the part being dragged, and stays NONE when no drag is in progress.
     * hoveredGizmo is recomputed every frame by updateGizmoHover and equals activeGizmo during a
     * drag.
     */
    private GizmoPart activeGizmo = GizmoPart.NONE;
    private GizmoPart hoveredGizmo = GizmoPart.NONE;
    /**
     * Layouts from the most recent frame. Clicks pick against these so that hit testing matches
     * what was drawn; when they are null, a fresh layout is computed.
     */
    private MoveGizmoLayout renderedMoveGizmoLayout;
    private ShapeGizmoLayout renderedShapeGizmoLayout;
    /**
     * Point on the camera-facing drag plane under the cursor at press time, and the point that
     * defines that plane. A plane drag moves by the difference between the current hit and this
     * origin.
     */
    private Vec3 gizmoDragOrigin;
    private Vec3 gizmoPlanePoint;
    /**
     * When non-null, the orbit centre is held at this point instead of the node's ride position.
     * This stops the camera following a node that is being dragged or moved.
     */
    private Vec3 fixedOrbitTarget;
    /**
     * Node offset at drag start. Axis and free drags add their displacement to these values
     * instead of to the live offset, so error does not accumulate from frame to frame.
     */
    private float gizmoStartOffsetX;
    private float gizmoStartOffsetY;
    private float gizmoStartOffsetZ;
    /**
     * Running absolute roll during a ring drag. It starts at rollBefore in auto-bank mode, or
     * rollBefore plus the step otherwise, and gains each incremental angle delta.
     */
    private float gizmoStartBank;
    private double gizmoStartMouseY;
    /**
     * World units per vertical mouse pixel, used only when an axis drag falls back to vertical
     * mouse motion.
     */
    private double gizmoAxisWorldPerPixel;
    private Vec3 gizmoAxisOrigin;
    private Vec3 gizmoAxisDirection;
    /**
     * Placement block at drag start; placement axis and free drags offset from this whole-block
     * position.
     */
    private BlockPos gizmoPlacementStartBlock;
    private double gizmoAxisStartParameter;
    /**
     * True when the dragged axis projects to under 20 px or is nearly parallel to the mouse ray.
     * In that case mouse Y is used instead of ray-to-axis closest points.
     */
    private boolean gizmoAxisDepthFallback;
    /**
     * Last roll angle in radians. gizmoRollWorldDrag records whether the angle was measured on the
     * 3D plane normal to the track, or as a screen angle around the projected centre.
     */
    private double gizmoRollLastAngle;
    private boolean gizmoRollWorldDrag;

    /**
     * Draggable gizmo parts. NODE and MOVE_X/Y/Z change the node's position offset. PLACE_NODE and
     * PLACE_X/Y/Z move the placement preview block in whole blocks. INCOMING and OUTGOING reshape
     * the tangent handles, and ROLL sets the bank.
     */
    public enum GizmoPart {
        NONE,
        NODE,
        MOVE_X,
        MOVE_Y,
        MOVE_Z,
        PLACE_NODE,
        PLACE_X,
        PLACE_Y,
        PLACE_Z,
        INCOMING,
        OUTGOING,
        ROLL
    }

    /**
     * Tabs of the non-modal editor. SHAPE shows tangent and roll gizmos, EDIT shows the move
     * arrows and structural buttons, RIDE shows zone and station settings.
     */
    private enum EditorPage {
        SHAPE,
        EDIT,
        RIDE
    }

    /**
     * Only stores the position; the anchor is looked up lazily through anchor(), so the screen can
     * open before the block entity is present.
     */
    public CoasterAnchorScreen(BlockPos pos) {
        super(Component.m_237115_("js.screen.coaster_anchor"));
        this.pos = pos;
    }

    public BlockPos getEditedPos() { return pos; }
    public float getPreviewRollStep() { return previewBankStep; }
    /**
     * Absolute roll shown by the preview. For example, rollBefore 30 plus step 15 gives 45.
     */
    public float getPreviewRollTotal() { return rollBefore + getPreviewRollStep(); }
    public boolean isPreviewAutoBank() { return autoBank; }
    public String getPreviewZoneName() { return zone.name(); }
    /**
     * Falls back to a 4-unit tangent along +Z when the anchor is not loaded, so shape layouts
     * still have a vector to work with.
     */
    public Vec3 getPreviewOutgoingTangent() {
        CoasterAnchorEntity current = anchor();
        return current == null ? new Vec3(0, 0, 4) : current.authoredTangent();
    }
    public Vec3 getPreviewIncomingTangent() {
        CoasterAnchorEntity current = anchor();
        return current == null ? new Vec3(0, 0, 4) : current.incomingTangent();
    }
    public boolean arePreviewHandlesSplit() {
        return handlesSplit;
    }
    /**
     * These page checks return false in both modal modes, whatever editorPage holds.
     */
    public boolean isShapePage() { return !placingNode && !movingNode && editorPage == EditorPage.SHAPE; }
    public boolean isEditPage() { return !placingNode && !movingNode && editorPage == EditorPage.EDIT; }
    public boolean isMovingNode() { return movingNode; }
    public boolean isDraggingGizmo() { return activeGizmo != GizmoPart.NONE; }
    public boolean isGizmoHot(GizmoPart part) { return activeGizmo == part || hoveredGizmo == part; }

    /**
     * Public entry point for the per-frame hover computation, letting hover state be updated
     * outside the render pass.
     */
    public void refreshGizmoHover(double mouseX, double mouseY) {
        updateGizmoHover(mouseX, mouseY);
    }

    /**
     * Looked up fresh on every call, so callers must handle null: the chunk may not be loaded, or
     * the block at pos may not be a coaster anchor.
     */
    private CoasterAnchorEntity anchor() {
        return f_96541_ != null && f_96541_.f_91073_ != null && f_96541_.f_91073_.m_7702_(pos) instanceof CoasterAnchorEntity be ? be : null;
    }

    @Override
    protected void m_7856_() {
        // Recorded before the anchor is used so that m_86600_ can rebuild once the block entity
        // arrives.
        waitingForAnchor = anchor() == null;
        // The modal builders return early, so the navigation bar and the tabs are not built while
        // placing or moving.
        if (placingNode) {
            initNodePlacement();
            return;
        }
        if (movingNode) {
            initNodeMove();
            return;
        }
        float heading = 0.0F;
        float pitch = 0.0F, reach = 4.0F, bank = 0.0F;
        CoasterAnchorEntity anchor = anchor();
        if (anchor != null) {
            handlesSplit = anchor.isHandlesSplit();
            // The handle read here depends on editingIncoming. Toggling the edited handle
            // therefore needs a rebuild to refresh these values.
            heading = editingIncoming ? anchor.getIncomingTrackYaw() : anchor.getTrackYaw();
            // The stored track pitch is negated here; the result feeds only the local reach and
            // pitch values used for camera setup.
            pitch = -(editingIncoming ? anchor.getIncomingTrackPitch() : anchor.getTrackPitch());
            reach = editingIncoming ? anchor.getIncomingHandleLength() : anchor.getHandleLength();
            // A NaN bank override marks auto-bank. In that case the step starts at 0 and the
            // preview shows rollBefore alone.
            autoBank = Float.isNaN(anchor.getBankOverride());
            bank = autoBank ? 0.0F : anchor.getBankStep();
            rollBefore = anchor.rollBeforeThisNode();
            zone = anchor.getZone();
            stationDispatchMode = anchor.getStationDispatchMode();
        }
        previewBankStep = bank;
        // The orbit is only set up the first time. Later rebuilds (page switches, navigation,
        // resizes) keep the user's yaw and distance. For example, heading 30 gives yaw 190 before
        // wrapping, and reach 4 gives distance clamp(8, 6, 14) = 8.
        if (orbitCamera == null) {
            orbitYaw = Mth.m_14177_(heading + 160.0F);
            orbitDistance = Math.max(6.0, Math.min(14.0, reach + 4.0));
            enterOrbitCamera();
        }
        // initPagedEditor receives the anchor even when it is null; each page builder handles null
        // by disabling or omitting controls.
        initPagedEditor(anchor);
    }

    /**
     * Widget references from the previous page are cleared first. This lets updateZoneControls and
     * the render code null-check them, instead of reading stale widgets from a page that is no
     * longer shown.
     */
    private void initPagedEditor(CoasterAnchorEntity anchor) {
        clearPageWidgetReferences();
        initNavigation(anchor);
        switch (editorPage) {
            case SHAPE -> initShapePage();
            case EDIT -> initEditPage(anchor);
            case RIDE -> initRidePage(anchor);
        }
    }

    /**
     * The ride-page render and updateZoneControls test these fields for null, so every page
     * builder must start with them cleared.
     */
    private void clearPageWidgetReferences() {
        autoBankButton = null;
        zoneButton = null;
        handleLinkButton = null;
        stationDispatchSlider = null;
        stationMinWaitSlider = null;
        stationDispatchModeButton = null;
        stationMaxTrainsSlider = null;
        liftSpeedSlider = null;
        brakeSpeedSlider = null;
        stationTrain3Button = null;
        stationTrain4Button = null;
    }

    /**
     * Builds the header row: previous and next node buttons on the ends, a close button, and three
     * centred tabs.
     */
    private void initNavigation(CoasterAnchorEntity anchor) {
        int left = panelLeft();
        int top = panelTop();
        int panelWidth = panelWidth();

        Button previous = Button.m_253074_(Component.m_237113_("<"), b -> navigate(false))
                .m_252987_(left + 8, top + 5, 22, 16).m_253136_();
        // The previous button is set false when there is no previous node, or when no anchor is
        // loaded.
        previous.f_93623_ = anchor != null && anchor.getPrevNode() != null;

        // hasNext is captured when the button is built. At the end of the track the button shows
        // "+" and starts node placement instead of navigating.
        boolean hasNext = anchor != null && anchor.getNextNode() != null;
        Button next = Button.m_253074_(Component.m_237113_(hasNext ? ">" : "+"), b -> {
                    if (hasNext) navigate(true);
                    else beginNodePlacement();
                })
                .m_252987_(left + panelWidth - 54, top + 5, 22, 16).m_253136_();
        next.f_93623_ = anchor != null;

        Button done = Button.m_253074_(Component.m_237113_("X"), b -> m_7379_())
                .m_252987_(left + panelWidth - 30, top + 5, 22, 16).m_253136_();

        int tabWidth = 46;
        int tabGap = 2;
        // Centres three 46 px tabs with 2 px gaps, 142 px in total. For a 430 px panel, tabsX =
        // left + 144.
        int tabsX = left + (panelWidth - (tabWidth * 3 + tabGap * 2)) / 2;
        m_142416_(pageButton(EditorPage.SHAPE, "Shape", tabsX, top + 5, tabWidth));
        m_142416_(pageButton(EditorPage.EDIT, "Edit", tabsX + tabWidth + tabGap, top + 5, tabWidth));
        m_142416_(pageButton(EditorPage.RIDE, "Ride", tabsX + (tabWidth + tabGap) * 2, top + 5, tabWidth));

        m_142416_(previous);
        m_142416_(next);
        m_142416_(done);
    }

    /**
     * The current tab gets a leading "*" and its f_93623_ is set false, so clicking it again does
     * nothing.
     */
    private Button pageButton(EditorPage target, String label, int x, int y, int width) {
        Button button = Button.m_253074_(Component.m_237113_((editorPage == target ? "*" : "") + label), b -> setEditorPage(target))
                .m_252987_(x, y, width, 16).m_253136_();
        button.f_93623_ = editorPage != target;
        return button;
    }

    /**
     * Switching pages drops any in-progress drag and frees the orbit target. It then calls
     * m_169413_ and m_7856_ so the new page's widgets are built.
     */
    private void setEditorPage(EditorPage target) {
        if (editorPage == target) return;
        editorPage = target;
        activeGizmo = GizmoPart.NONE;
        fixedOrbitTarget = null;
        m_169413_();
        m_7856_();
    }

    private void initShapePage() {
        int left = panelLeft();
        int top = panelTop();
        int panelWidth = panelWidth();

        int actionGap = 4;
        // Sum of the four button widths plus three 4 px gaps, which is 188 px. In a 430 px panel
        // the row starts 121 px from the left edge.
        int actionsWidth = 42 + actionGap + 40 + actionGap + 44 + actionGap + 50;
        int x = left + (panelWidth - actionsWidth) / 2;
        int y = top + 46;

        handleLinkButton = Button.m_253074_(Component.m_237113_(handlesSplit ? "Free" : "Link"), b -> toggleHandleLink())
                .m_252987_(x, y, 42, 16).m_253136_();
        x += 42 + actionGap;

        autoBankButton = Button.m_253074_(Component.m_237113_(autoBank ? "Auto" : "Manual"), b -> toggleAutoBank())
                .m_252987_(x, y, 40, 16).m_253136_();
        x += 40 + actionGap;

        Button align = Button.m_253074_(Component.m_237113_("Smooth"), b -> alignToTrack())
                .m_252987_(x, y, 44, 16).m_253136_();
        x += 44 + actionGap;

        Button straighten = Button.m_253074_(Component.m_237113_("Straight"), b -> straightenSegment())
                .m_252987_(x, y, 50, 16).m_253136_();

        m_142416_(handleLinkButton);
        m_142416_(autoBankButton);
        m_142416_(align);
        m_142416_(straighten);
    }

    /**
     * Structural edit buttons. Each one is set false when its neighbour rule fails: insert needs a
     * next node, delete needs any neighbour, and add is offered only at the end of the track.
     */
    private void initEditPage(CoasterAnchorEntity anchor) {
        int left = panelLeft();
        int top = panelTop();
        int panelWidth = panelWidth();
        boolean structural = anchor != null;

        int gap = 4;
        int rowWidth = 44 + gap + 42 + gap + 44;
        int x = left + (panelWidth - rowWidth) / 2;
        int y = top + 46;

        // Insert and delete only send requests; the server performs them. This screen reflects the
        // result the next time m_7856_ reads the anchor.
        Button insert = Button.m_253074_(Component.m_237113_("Insert"), b -> send("insert", "true"))
                .m_252987_(x, y, 44, 16).m_253136_();
        x += 44 + gap;

        Button delete = Button.m_253074_(Component.m_237113_("Delete"), b -> send("delete", "true"))
                .m_252987_(x, y, 42, 16).m_253136_();
        x += 42 + gap;

        Button add = Button.m_253074_(Component.m_237113_("Add"), b -> beginNodePlacement())
                .m_252987_(x, y, 44, 16).m_253136_();

        insert.f_93623_ = structural && anchor.getNextNode() != null;
        delete.f_93623_ = structural && (anchor.getPrevNode() != null || anchor.getNextNode() != null);
        add.f_93623_ = structural && anchor.getNextNode() == null;

        m_142416_(insert);
        m_142416_(delete);
        m_142416_(add);
    }

    private void initRidePage(CoasterAnchorEntity anchor) {
        int left = panelLeft();
        int top = panelTop();
        int panelWidth = panelWidth();

        // The zone button is built even without an anchor, so the page still shows a control. Its
        // f_93623_ is set false when the anchor is missing, and the station and speed controls are
        // skipped.
        zoneButton = Button.m_253074_(zoneLabel(), b -> cycleZone())
                .m_252987_(left + (panelWidth - 104) / 2, top + 30, 104, 16).m_253136_();
        zoneButton.f_93623_ = anchor != null;
        m_142416_(zoneButton);

        if (anchor == null) return;

        int gap = 3;
        // Width of the station row: six controls with five 3 px gaps, 263 px in total.
        // renderRidePage repeats these offsets to centre its labels over the sliders.
        int configWidth = 48 + gap + 48 + gap + 52 + gap + 44 + gap + 28 + gap + 28;
        int x = left + (panelWidth - configWidth) / 2;
        int y = top + 76;

        // The slider works in seconds and the anchor stores ticks at 20 per second. For example,
        // 100 ticks shows as 5.0 and is sent back as round(5.0 * 20) = 100.
        stationMinWaitSlider = slider(x, y, 48, 0, 60, anchor.getStationMinWaitTicks() / 20.0,
                b -> sendStationMinWait());
        x += 48 + gap;

        stationDispatchSlider = slider(x, y, 48, 0, 120, anchor.getStationDispatchTicks() / 20.0,
                b -> sendStationDispatch());
        x += 48 + gap;

        stationDispatchModeButton = Button.m_253074_(dispatchModeLabel(), b -> cycleDispatchMode())
                .m_252987_(x, y - 2, 52, 16).m_253136_();
        x += 52 + gap;

        // Train limit slider running from 1 to 16. Its value is rounded to a whole count when
        // sent.
        stationMaxTrainsSlider = slider(x, y, 44, 1, 16, anchor.getStationMaxTrains(),
                b -> sendStationMaxTrains());
        x += 44 + gap;

        stationTrain3Button = Button.m_253074_(Component.m_237113_("3x"), b -> send("spawn_train", "3"))
                .m_252987_(x, y - 2, 28, 16).m_253136_();
        x += 28 + gap;

        stationTrain4Button = Button.m_253074_(Component.m_237113_("4x"), b -> send("spawn_train", "4"))
                .m_252987_(x, y - 2, 28, 16).m_253136_();

        // Lift and brake sliders share one rectangle. updateZoneControls gives each its flags from
        // mutually exclusive zone tests, so only the slider for the current zone gets them set
        // true.
        int speedWidth = Math.min(180, panelWidth - 40);
        int speedX = left + (panelWidth - speedWidth) / 2;
        // Speeds are stored per tick and shown per second (times 20). For example, 0.5 per tick
        // shows as 10 and is sent back as 10 / 20 = 0.5.
        liftSpeedSlider = slider(speedX, y, speedWidth, 1, 30, anchor.getLiftSpeed() * 20.0,
                b -> sendLiftSpeed());
        brakeSpeedSlider = slider(speedX, y, speedWidth, 0, 30, anchor.getBrakeSpeed() * 20.0,
                b -> sendBrakeSpeed());

        m_142416_(stationMinWaitSlider);
        m_142416_(stationDispatchSlider);
        m_142416_(stationDispatchModeButton);
        m_142416_(stationMaxTrainsSlider);
        m_142416_(stationTrain3Button);
        m_142416_(stationTrain4Button);
        m_142416_(liftSpeedSlider);
        m_142416_(brakeSpeedSlider);
        // Applied after all widgets are created, so that the controls not relevant to the current
        // zone have their flags set false from the start.
        updateZoneControls();
    }

    private void initNodePlacement() {
        int left = panelLeft();
        int top = panelTop();
        int panelWidth = panelWidth();
        int innerLeft = left + 8;
        int gap = 8;
        // Two columns sharing the inner width, at least 80 px each. For a 430 px panel: (430 - 16
        // - 8) / 2 = 203.
        int columnWidth = Math.max(80, (panelWidth - 16 - gap) / 2);

        CoasterAnchorEntity current = anchor();
        // Placement can start from the navigation "+" button before any orbit exists, so the
        // camera is created here if needed.
        if (orbitCamera == null && current != null) {
            orbitYaw = Mth.m_14177_(current.getTrackYaw() + 160.0F);
            orbitDistance = Math.max(6.0, Math.min(14.0, current.getHandleLength() + 4.0));
            enterOrbitCamera();
        }

        // Existing slider values are carried over on rebuild so that a resize keeps the chosen
        // offsets. beginNodePlacement nulls the sliders first, so a fresh placement starts from
        // defaultPlacementDistance() and zero side offset.
        placementForwardSlider = slider(innerLeft, top + 37, columnWidth, 1.0,
                24.0, placementForwardSlider == null ? defaultPlacementDistance()
                : placementForwardSlider.getValue(), b -> syncPlacementPreviewFromControls());
        placementSideSlider = slider(innerLeft + columnWidth + gap, top + 37, columnWidth,
                -16.0, 16.0, placementSideSlider == null ? 0.0 : placementSideSlider.getValue(),
                b -> syncPlacementPreviewFromControls());
        // The preview is computed only when none exists yet. A block chosen by a gizmo drag
        // survives a rebuild, because sync would recompute it from the sliders alone.
        if (placementPreviewPos == null) syncPlacementPreviewFromControls();

        int buttonGap = 5;
        int buttonWidth = Math.max(70, (panelWidth - 16 - buttonGap * 2) / 3);
        Button cancel = Button.m_253074_(Component.m_237115_("gui.cancel"), b -> cancelNodePlacement())
                .m_252987_(innerLeft, top + 56, buttonWidth, 18).m_253136_();
        Button straight = Button.m_253074_(straightPlacementLabel(), b -> {
                    straightPlacement = !straightPlacement;
                    b.m_93666_(straightPlacementLabel());
                })
                .m_252987_(innerLeft + buttonWidth + buttonGap, top + 56, buttonWidth, 18).m_253136_();
        Button place = Button.m_253074_(Component.m_237115_("js.screen.coaster_anchor.place_node"),
                        b -> confirmNodePlacement())
                .m_252987_(innerLeft + (buttonWidth + buttonGap) * 2, top + 56, buttonWidth, 18).m_253136_();
        m_142416_(placementForwardSlider);
        m_142416_(placementSideSlider);
        m_142416_(cancel);
        m_142416_(straight);
        m_142416_(place);
    }

    private void initNodeMove() {
        CoasterAnchorEntity current = anchor();
        // Without an anchor, move mode is abandoned. The m_7856_ call that got here has already
        // returned, so that pass builds no widgets.
        if (current == null) {
            movingNode = false;
            return;
        }
        int left = panelLeft();
        int top = panelTop();
        int panelWidth = panelWidth();
        int innerLeft = left + 8;
        int gap = 8;
        // Three columns at least 70 px wide. For a 430 px panel: (430 - 16 - 16) / 3 = 132.
        int columnWidth = Math.max(70, (panelWidth - 16 - gap * 2) / 3);

        if (orbitCamera == null) {
            orbitYaw = Mth.m_14177_(current.getTrackYaw() + 160.0F);
            enterOrbitCamera();
        }

        // Offsets are limited to the slider range of -32 to 32 on each axis. Existing sliders keep
        // their values across a rebuild; beginNodeMove nulls them so a new move starts from the
        // anchor's stored offsets.
        moveXSlider = slider(innerLeft, top + 37, columnWidth, -32.0, 32.0,
                moveXSlider == null ? current.getPositionOffsetX() : moveXSlider.getValue(),
                b -> sendNodeOffset());
        moveYSlider = slider(innerLeft + columnWidth + gap, top + 37, columnWidth, -32.0, 32.0,
                moveYSlider == null ? current.getPositionOffsetY() : moveYSlider.getValue(),
                b -> sendNodeOffset());
        moveZSlider = slider(innerLeft + (columnWidth + gap) * 2, top + 37, columnWidth, -32.0, 32.0,
                moveZSlider == null ? current.getPositionOffsetZ() : moveZSlider.getValue(),
                b -> sendNodeOffset());
        int axisButtonWidth = 30;
        int axisButtonGap = 2;
        int axisY = top + 37;
        // Each axis gets a pair of 30 px step buttons centred on its column, 2 px apart: the minus
        // button sits at center - 31 and the plus button at center + 1.
        int xCenter = innerLeft + columnWidth / 2;
        int yCenter = innerLeft + columnWidth + gap + columnWidth / 2;
        int zCenter = innerLeft + (columnWidth + gap) * 2 + columnWidth / 2;
        Button xBack = Button.m_253074_(Component.m_237113_("X-"), b -> adjustNodeMove(-moveStep(), 0.0F, 0.0F))
                .m_252987_(xCenter - axisButtonWidth - axisButtonGap / 2, axisY, axisButtonWidth, 16).m_253136_();
        Button xForward = Button.m_253074_(Component.m_237113_("X+"), b -> adjustNodeMove(moveStep(), 0.0F, 0.0F))
                .m_252987_(xCenter + axisButtonGap / 2, axisY, axisButtonWidth, 16).m_253136_();
        Button yBack = Button.m_253074_(Component.m_237113_("Y-"), b -> adjustNodeMove(0.0F, -moveStep(), 0.0F))
                .m_252987_(yCenter - axisButtonWidth - axisButtonGap / 2, axisY, axisButtonWidth, 16).m_253136_();
        Button yForward = Button.m_253074_(Component.m_237113_("Y+"), b -> adjustNodeMove(0.0F, moveStep(), 0.0F))
                .m_252987_(yCenter + axisButtonGap / 2, axisY, axisButtonWidth, 16).m_253136_();
        Button zBack = Button.m_253074_(Component.m_237113_("Z-"), b -> adjustNodeMove(0.0F, 0.0F, -moveStep()))
                .m_252987_(zCenter - axisButtonWidth - axisButtonGap / 2, axisY, axisButtonWidth, 16).m_253136_();
        Button zForward = Button.m_253074_(Component.m_237113_("Z+"), b -> adjustNodeMove(0.0F, 0.0F, moveStep()))
                .m_252987_(zCenter + axisButtonGap / 2, axisY, axisButtonWidth, 16).m_253136_();

        int buttonGap = 6;
        int buttonWidth = Math.max(76, (panelWidth - 16 - buttonGap * 2) / 3);
        Button cancel = Button.m_253074_(Component.m_237115_("gui.cancel"), b -> cancelNodeMove())
                .m_252987_(innerLeft, top + 56, buttonWidth, 18).m_253136_();
        Button reset = Button.m_253074_(Component.m_237113_("Reset"), b -> resetNodeMove())
                .m_252987_(innerLeft + buttonWidth + buttonGap, top + 56, buttonWidth, 18).m_253136_();
        Button done = Button.m_253074_(Component.m_237115_("gui.done"), b -> finishNodeMove())
                .m_252987_(innerLeft + (buttonWidth + buttonGap) * 2, top + 56, buttonWidth, 18).m_253136_();

        m_142416_(xBack);
        m_142416_(xForward);
        m_142416_(yBack);
        m_142416_(yForward);
        m_142416_(zBack);
        m_142416_(zForward);
        m_142416_(cancel);
        m_142416_(reset);
        m_142416_(done);
    }

    /**
     * Starts a move session. It sends history_begin once for the whole session, pins the orbit to
     * the node's current ride position, and records the offsets for cancel.
     */
    private void beginNodeMove() {
        CoasterAnchorEntity current = anchor();
        if (current == null) return;
        send("history_begin", "true");
        fixedOrbitTarget = current.ridePosition();
        movingNode = true;
        moveOriginalX = current.getPositionOffsetX();
        moveOriginalY = current.getPositionOffsetY();
        moveOriginalZ = current.getPositionOffsetZ();
        // The sliders are nulled so that the m_7856_ call below seeds them from the anchor rather
        // than from a previous session.
        moveXSlider = null;
        moveYSlider = null;
        moveZSlider = null;
        m_169413_();
        m_7856_();
    }

    /**
     * The offsets have already been sent as they changed, so finishing only leaves the modal mode
     * and rebuilds the page.
     */
    private void finishNodeMove() {
        fixedOrbitTarget = null;
        movingNode = false;
        m_169413_();
        m_7856_();
    }

    /**
     * Restores the offsets captured in beginNodeMove, both locally and on the server, before
     * leaving move mode.
     */
    private void cancelNodeMove() {
        sendNodeOffset(moveOriginalX, moveOriginalY, moveOriginalZ);
        fixedOrbitTarget = null;
        movingNode = false;
        m_169413_();
        m_7856_();
    }

    /**
     * Zeroes the three sliders and sends the zero offset immediately; the session stays open.
     */
    private void resetNodeMove() {
        moveXSlider.setValue(0.0);
        moveYSlider.setValue(0.0);
        moveZSlider.setValue(0.0);
        sendNodeOffset();
    }

    private void sendNodeOffset() {
        sendNodeOffset((float) moveXSlider.getValue(), (float) moveYSlider.getValue(),
                (float) moveZSlider.getValue());
    }

    /**
     * Applies the offset to the local entity first so the view updates without waiting for the
     * server. It then sends the values as comma-joined floats, for example "1.25,0.0,-0.5".
     */
    private void sendNodeOffset(float x, float y, float z) {
        CoasterAnchorEntity current = anchor();
        if (current != null) current.setPositionOffset(x, y, z);
        send("gizmo_position", x + "," + y + "," + z);
    }

    /**
     * Local-only preview used during drags. In move mode the values are written into the sliders
     * and read back, so the preview uses whatever the sliders hold after setValue and the sliders
     * track the drag.
     */
    private void previewNodeOffset(float x, float y, float z) {
        if (movingNode && moveXSlider != null && moveYSlider != null && moveZSlider != null) {
            moveXSlider.setValue(x);
            moveYSlider.setValue(y);
            moveZSlider.setValue(z);
            x = (float) moveXSlider.getValue();
            y = (float) moveYSlider.getValue();
            z = (float) moveZSlider.getValue();
        }
        CoasterAnchorEntity current = anchor();
        if (current != null) current.previewPositionOffset(x, y, z);
    }

    /**
     * Sends the offsets the entity reports after the client preview ends. Release and teardown
     * call this once per position drag, instead of sending on every mouse move.
     */
    private void commitPositionPreview() {
        CoasterAnchorEntity current = anchor();
        if (current == null) return;
        float x = current.getPositionOffsetX();
        float y = current.getPositionOffsetY();
        float z = current.getPositionOffsetZ();
        current.endClientPositionPreview();
        send("gizmo_position", x + "," + y + "," + z);
    }

    /**
     * Default forward distance is 1.5 times the handle length, clamped to [3, 12]. A handle of 4
     * gives 6; a handle of 10 gives 15, clamped to 12. With no anchor the default is 6.
     */
    private double defaultPlacementDistance() {
        CoasterAnchorEntity current = anchor();
        return current == null ? 6.0 : Mth.m_14008_(current.getHandleLength() * 1.5, 3.0, 12.0);
    }

    /**
     * Enters placement mode with fresh sliders and preview. Any leftover move layout and drag
     * state are dropped first.
     */
    private void beginNodePlacement() {
        placingNode = true;
        placementForwardSlider = null;
        placementSideSlider = null;
        placementPreviewPos = null;
        renderedMoveGizmoLayout = null;
        activeGizmo = GizmoPart.NONE;
        m_169413_();
        m_7856_();
    }

    /**
     * Leaves placement without sending anything; the orbit target is released so the camera
     * returns to the node.
     */
    private void cancelNodePlacement() {
        placingNode = false;
        placementPreviewPos = null;
        activeGizmo = GizmoPart.NONE;
        fixedOrbitTarget = null;
        m_169413_();
        m_7856_();
    }

    /**
     * Sends the block coordinates and the straight flag as "x,y,z,true" or "x,y,z,false".
     * Placement mode is not left here, so the panel stays open after confirming.
     */
    private void confirmNodePlacement() {
        BlockPos target = getPlacementBlockPos();
        if (target == null) return;
        send("add_node", target.m_123341_() + "," + target.m_123342_() + "," +
                target.m_123343_() + "," + straightPlacement);
    }

    public boolean isPlacingNode() { return placingNode; }
    public boolean isStraightPlacement() { return straightPlacement; }

    /**
     * Returns null outside placement mode even when a stale preview position is stored.
     */
    public BlockPos getPlacementBlockPos() {
        return placingNode ? placementPreviewPos : null;
    }

    public Vec3 getPlacementRidePosition() {
        BlockPos target = getPlacementBlockPos();
        // Ride height above the block centre, matching the 0.55 drop used when picking the block
        return target == null ? null : Vec3.m_82512_(target)
                .m_82520_(0.0, 0.050000000000000044, 0.0);
    }

    /**
     * Places the preview relative to the node's ride position, along the outgoing tangent and its
     * horizontal perpendicular. The slider values are rounded to whole blocks first.
     */
    private void syncPlacementPreviewFromControls() {
        CoasterAnchorEntity current = anchor();
        if (!placingNode || current == null || placementForwardSlider == null
                || placementSideSlider == null) {
            return;
        }
        Vec3 forward = current.authoredTangent().m_82541_();
        // Horizontal right vector (f.z, 0, -f.x): a forward of (0, 0, 1) gives (1, 0, 0). When the
        // tangent is vertical this vector is near zero, so +X is used instead.
        Vec3 right = new Vec3(forward.f_82481_, 0.0, -forward.f_82479_);
        right = right.m_82556_() < 1.0e-6 ? new Vec3(1.0, 0.0, 0.0) : right.m_82541_();
        Vec3 targetRide = current.ridePosition()
                .m_82549_(forward.m_82490_(Math.round(placementForwardSlider.getValue())))
                .m_82549_(right.m_82490_(Math.round(placementSideSlider.getValue())));
        // The ride point is dropped 0.55 before it is converted to a block, so a ride point just
        // above a block's surface maps to that block. getPlacementRidePosition uses the matching
        // lift.
        placementPreviewPos = BlockPos.m_274561_(
                targetRide.f_82479_, targetRide.f_82480_ - 0.55, targetRide.f_82481_);
    }

    /**
     * Layout helpers. For a screen 480 px wide, panelWidth = min(430, 460) = 430 and panelLeft =
     * 25. On a 300 px screen the panel shrinks to 280 px with left = 10.
     */
    private int panelTop() { return Math.max(4, f_96544_ - PANEL_HEIGHT - 8); }
    private int panelWidth() { return Math.min(MAX_PANEL_WIDTH, f_96543_ - 20); }
    private int panelLeft() { return (f_96543_ - panelWidth()) / 2; }

    /**
     * Every slider here is 12 px tall with an empty message and the green handle texture. The
     * callback runs on release, so most sliders send one update per drag rather than per tick.
     */
    private SliderButton slider(int x, int y, int width, double min, double max, double value,
            Button.OnPress released) {
        return new SliderButton(released, x, y, width, 12, min, max, value,
                Component.m_237119_(), SLIDER_HANDLE,
                button -> {});
    }

    private Component compactAutoBankLabel() {
        return Component.m_237113_(autoBank ? "Auto" : "Manual");
    }

    private Component zoneLabel() {
        return Component.m_237113_("Type: " + switch (zone) {
            case NORMAL -> "Normal";
            case LIFT_HILL -> "Lift";
            case STATION -> "Station";
            case BRAKE -> "Brake";
            case BLOCK_BRAKE -> "Block brake";
        });
    }

    private Component dispatchModeLabel() {
        return Component.m_237113_(switch (stationDispatchMode) {
            case MANUAL -> "Manual";
            case TIMED -> "Timed";
            case BLOCK_CLEAR -> "Clear";
        });
    }

    private Component straightPlacementLabel() {
        return Component.m_237115_(straightPlacement
                ? "js.screen.coaster_anchor.straight_on"
                : "js.screen.coaster_anchor.straight_off");
    }

    /**
     * Converts seconds back to ticks. For example, 7.4 s gives round(148.0) = 148.
     */
    private void sendStationDispatch() {
        send("station_dispatch", String.valueOf(Math.round(stationDispatchSlider.getValue() * 20.0)));
    }

    private void sendStationMinWait() {
        send("station_min_wait", String.valueOf(Math.round(stationMinWaitSlider.getValue() * 20.0)));
    }

    private void sendStationMaxTrains() {
        send("station_max_trains", String.valueOf(Math.round(stationMaxTrainsSlider.getValue())));
    }

    /**
     * Steps to the next dispatch mode by ordinal, wrapping from the last back to the first. The
     * label updates locally before the mode is sent by name.
     */
    private void cycleDispatchMode() {
        CoasterAnchorEntity.DispatchMode[] modes = CoasterAnchorEntity.DispatchMode.values();
        stationDispatchMode = modes[(stationDispatchMode.ordinal() + 1) % modes.length];
        stationDispatchModeButton.m_93666_(dispatchModeLabel());
        send("station_dispatch_mode", stationDispatchMode.name());
    }

    /**
     * Swapping the edited handle needs a rebuild, because m_7856_ reads yaw, pitch and length for
     * the selected handle.
     */
    private void toggleEditedHandle() {
        editingIncoming = !editingIncoming;
        m_169413_();
        m_7856_();
    }

    /**
     * Updates the local entity, the server and the button label together. Linking the handles
     * again also returns editing to the outgoing handle.
     */
    private void toggleHandleLink() {
        handlesSplit = !handlesSplit;
        CoasterAnchorEntity current = anchor();
        if (current != null) current.setHandlesSplit(handlesSplit);
        send("handles_split", String.valueOf(handlesSplit));
        if (handleLinkButton != null) {
            handleLinkButton.m_93666_(Component.m_237113_(handlesSplit ? "Free" : "Link"));
        }
        if (!handlesSplit) editingIncoming = false;
    }

    private void sendLiftSpeed() {
        send("lift_speed", String.valueOf(liftSpeedSlider.getValue() / 20.0));
    }

    private void sendBrakeSpeed() {
        send("brake_speed", String.valueOf(brakeSpeedSlider.getValue() / 20.0));
    }

    /**
     * Auto mode writes a NaN override locally, matching how m_7856_ detects auto, and sends
     * "auto". Switching to manual sends the current step through sendBank.
     */
    private void toggleAutoBank() {
        autoBank = !autoBank;
        autoBankButton.m_93666_(compactAutoBankLabel());
        if (autoBank) {
            CoasterAnchorEntity current = anchor();
            if (current != null) current.setBankOverride(Float.NaN);
            send("bank", "auto");
        } else {
            sendBank();
        }
    }

    /**
     * Advances the zone by ordinal and wraps at the end. The zone-dependent controls are
     * re-flagged before the new zone is sent.
     */
    private void cycleZone() {
        CoasterSpline.NodeZone[] zones = CoasterSpline.NodeZone.values();
        zone = zones[(zone.ordinal() + 1) % zones.length];
        zoneButton.m_93666_(zoneLabel());
        updateZoneControls();
        send("zone", zone.name());
    }

    /**
     * Sets f_93623_ and f_93624_ together on each ride control from the current zone. Null checks
     * cover pages where these widgets were not built.
     */
    private void updateZoneControls() {
        boolean station = zone == CoasterSpline.NodeZone.STATION;
        boolean lift = zone == CoasterSpline.NodeZone.LIFT_HILL;
        boolean brake = zone == CoasterSpline.NodeZone.BRAKE || zone == CoasterSpline.NodeZone.BLOCK_BRAKE;
        if (stationDispatchSlider != null) {
            stationDispatchSlider.f_93623_ = station;
            stationDispatchSlider.f_93624_ = station;
        }
        if (stationMinWaitSlider != null) {
            stationMinWaitSlider.f_93623_ = station;
            stationMinWaitSlider.f_93624_ = station;
        }
        if (stationDispatchModeButton != null) {
            stationDispatchModeButton.f_93623_ = station;
            stationDispatchModeButton.f_93624_ = station;
        }
        if (stationMaxTrainsSlider != null) {
            stationMaxTrainsSlider.f_93623_ = station;
            stationMaxTrainsSlider.f_93624_ = station;
        }
        if (liftSpeedSlider != null) {
            liftSpeedSlider.f_93623_ = lift;
            liftSpeedSlider.f_93624_ = lift;
        }
        if (brakeSpeedSlider != null) {
            brakeSpeedSlider.f_93623_ = brake;
            brakeSpeedSlider.f_93624_ = brake;
        }
        if (stationTrain3Button != null) {
            stationTrain3Button.f_93623_ = station;
            stationTrain3Button.f_93624_ = station;
        }
        if (stationTrain4Button != null) {
            stationTrain4Button.f_93623_ = station;
            stationTrain4Button.f_93624_ = station;
        }
    }

    /**
     * Any bank edit implies manual mode, so auto is switched off here. The step is rounded to
     * whole degrees; for example, 14.6 becomes 15 and the override becomes rollBefore + 15.
     */
    private void sendBank() {
        if (autoBank) {
            autoBank = false;
            if (autoBankButton != null) autoBankButton.m_93666_(compactAutoBankLabel());
        }
        float step = Math.round(previewBankStep);
        previewBankStep = step;
        CoasterAnchorEntity current = anchor();
        if (current != null) current.setBankOverride(rollBefore + step);
        send("bank_step", String.valueOf(step));
    }

    /**
     * Does nothing unless the anchor offers a suggested smoothing. After aligning locally, the
     * handles are treated as linked and the request is sent to the server.
     */
    private void alignToTrack() {
        CoasterAnchorEntity anchor = anchor();
        if (anchor == null || anchor.suggestedSmoothing() == null) return;
        anchor.alignToTrack();
        handlesSplit = false;
        editingIncoming = false;
        if (handleLinkButton != null) handleLinkButton.m_93666_(Component.m_237113_("Link"));
        send("smooth", "true");
    }

    private void straightenSegment() {
        CoasterAnchorEntity current = anchor();
        if (current == null) return;
        send("straighten", "true");
    }

    /**
     * Steps the bank by the given degrees, clamped to [-180, 180]. For example, 170 + 15 gives
     * 180, then sendBank rounds and sends it.
     */
    private void adjustRoll(float amount) {
        previewBankStep = Mth.m_14036_(previewBankStep + amount, -180.0F, 180.0F);
        sendBank();
    }

    private void adjustNodeHeight(int blocks) {
        send("height", String.valueOf(blocks));
    }

    /**
     * Moves only to a neighbour whose block entity is already a coaster anchor. After the rebuild
     * the camera is re-aimed so the orbit centres on the new node right away.
     */
    private void navigate(boolean forward) {
        CoasterAnchorEntity current = anchor();
        if (current == null) return;
        BlockPos target = forward ? current.getNextNode() : current.getPrevNode();
        if (target == null || f_96541_ == null
                || !(f_96541_.f_91073_.m_7702_(target) instanceof CoasterAnchorEntity)) {
            return;
        }
        // pos is replaced before m_7856_ runs, so the rebuild reads the neighbour's handle, bank
        // and zone state.
        pos = target.m_7949_();
        m_169413_();
        m_7856_();
        updateOrbitCamera();
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // In move mode every listed key steps the sliders and sends the new offset; other keys
        // pass to the superclass. The step is 1 when m_96638_ is true and 0.25 otherwise, matching
        // the help line that render draws.
        if (movingNode) {
            float step = m_96638_() ? 1.0F : 0.25F;
            if (keyCode == 256) { cancelNodeMove(); return true; }
            if (keyCode == 257 || keyCode == 335) { finishNodeMove(); return true; }
            if (keyCode == 65) { adjustNodeMove(-step, 0.0F, 0.0F); return true; }
            if (keyCode == 68) { adjustNodeMove(step, 0.0F, 0.0F); return true; }
            if (keyCode == 87) { adjustNodeMove(0.0F, 0.0F, -step); return true; }
            if (keyCode == 83) { adjustNodeMove(0.0F, 0.0F, step); return true; }
            if (keyCode == 263) { adjustNodeMove(-step, 0.0F, 0.0F); return true; }
            if (keyCode == 262) { adjustNodeMove(step, 0.0F, 0.0F); return true; }
            if (keyCode == 265) { adjustNodeMove(0.0F, 0.0F, -step); return true; }
            if (keyCode == 264) { adjustNodeMove(0.0F, 0.0F, step); return true; }
            if (keyCode == 266) { adjustNodeMove(0.0F, step, 0.0F); return true; }
            if (keyCode == 267) { adjustNodeMove(0.0F, -step, 0.0F); return true; }
            return super.m_7933_(keyCode, scanCode, modifiers);
        }
        // Placement keys change the slider values by one block forward or sideways and resync the
        // preview.
        if (placingNode) {
            if (keyCode == 256) { cancelNodePlacement(); return true; }
            if (keyCode == 257 || keyCode == 335) { confirmNodePlacement(); return true; }
            if (keyCode == 87) { adjustPlacement(1, 0); return true; }
            if (keyCode == 83) { adjustPlacement(-1, 0); return true; }
            if (keyCode == 65) { adjustPlacement(0, -1); return true; }
            if (keyCode == 68) { adjustPlacement(0, 1); return true; }
            return super.m_7933_(keyCode, scanCode, modifiers);
        }
        // Undo and redo are server requests, sent only when m_96637_ is true alongside the key.
        if (m_96637_() && keyCode == 90) {
            send("undo", "true");
            return true;
        }
        if (m_96637_() && keyCode == 89) {
            send("redo", "true");
            return true;
        }
        // Delete is consumed only when the node has a neighbour; otherwise the key falls through
        // to the later checks.
        if (keyCode == 261 && deleteSelectedNode()) return true;
        // The handle swap, roll steps and smoothing keys are limited to the shape page, and the
        // height keys to the edit page. Navigation keys work on every page.
        if (keyCode == 258 && editorPage == EditorPage.SHAPE) { toggleEditedHandle(); return true; }
        if (keyCode == 263) { navigate(false); return true; }
        if (keyCode == 262) { navigate(true); return true; }
        if (editorPage == EditorPage.EDIT && keyCode == 265) { adjustNodeHeight(1); return true; }
        if (editorPage == EditorPage.EDIT && keyCode == 264) { adjustNodeHeight(-1); return true; }
        if (editorPage == EditorPage.SHAPE && keyCode == 81) { adjustRoll(-15.0F); return true; }
        if (editorPage == EditorPage.SHAPE && keyCode == 69) { adjustRoll(15.0F); return true; }
        if (editorPage == EditorPage.SHAPE && keyCode == 82) { alignToTrack(); return true; }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    private boolean deleteSelectedNode() {
        CoasterAnchorEntity current = anchor();
        if (current == null || current.getPrevNode() == null && current.getNextNode() == null) {
            return false;
        }
        send("delete", "true");
        return true;
    }

    /**
     * Goes through the sliders so that the sliders' own ranges apply before the preview block is
     * recomputed.
     */
    private void adjustPlacement(int forward, int side) {
        placementForwardSlider.setValue(placementForwardSlider.getValue() + forward);
        placementSideSlider.setValue(placementSideSlider.getValue() + side);
        syncPlacementPreviewFromControls();
    }

    /**
     * Adds the step to each slider and sends the resulting offset immediately.
     */
    private void adjustNodeMove(float x, float y, float z) {
        moveXSlider.setValue(moveXSlider.getValue() + x);
        moveYSlider.setValue(moveYSlider.getValue() + y);
        moveZSlider.setValue(moveZSlider.getValue() + z);
        sendNodeOffset();
    }

    private float moveStep() {
        return m_96638_() ? 1.0F : 0.25F;
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        // Covers the case where the screen opened before the anchor's block entity was loaded; the
        // widgets are rebuilt once it exists.
        if (waitingForAnchor && anchor() != null) {
            waitingForAnchor = false;
            m_169413_();
            m_7856_();
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Left clicks above the panel try the move/placement arrows first, on the edit page and in
        // both modal modes.
        if (button == 0 && mouseY < panelTop() && (placingNode || movingNode
                || editorPage == EditorPage.EDIT)) {
            CoasterAnchorEntity current = anchor();
            // Prefers the layout drawn last frame, then a placement layout, then a node layout, so
            // that a click before the first render can still pick.
            MoveGizmoLayout layout = renderedMoveGizmoLayout != null ? renderedMoveGizmoLayout
                    : placingNode ? moveGizmoLayout(getPlacementRidePosition())
                    : moveGizmoLayout(current);
            if (current != null && layout != null) {
                Vec3 center = layout.center();
                // Centre parts start a free drag on the camera-facing plane. Axis parts project
                // the mouse ray onto the axis line.
                GizmoPart selectedPart = pickMoveGizmo(layout, mouseX, mouseY, placingNode);
                if (selectedPart != GizmoPart.NONE) {
                    activeGizmo = selectedPart;
                    fixedOrbitTarget = center;
                    gizmoDragOrigin = null;
                    gizmoPlanePoint = null;
                    gizmoAxisOrigin = null;
                    gizmoAxisDirection = null;
                    // For centre drags the plane passes through the gizmo centre, and the origin
                    // hit is recorded so later moves become deltas.
                    if (selectedPart == GizmoPart.NODE || selectedPart == GizmoPart.PLACE_NODE) {
                        gizmoPlanePoint = center;
                        Vec3 ray = mouseRay(mouseX, mouseY);
                        gizmoDragOrigin = ray == null ? null : intersectCameraPlane(ray, gizmoPlanePoint);
                    } else {
                        // mouseY and the world-per-pixel scale are stored for the vertical
                        // fallback. The closest-point parameter is the baseline for normal axis
                        // drags.
                        gizmoStartMouseY = mouseY;
                        gizmoAxisOrigin = center;
                        gizmoAxisDirection = moveAxis(selectedPart);
                        Vec3 ray = mouseRay(mouseX, mouseY);
                        Double parameter = ray == null ? null
                                : closestAxisParameter(ray, gizmoAxisOrigin, gizmoAxisDirection);
                        // Axes pointing at the camera are dragged by vertical mouse movement instead
                        gizmoAxisDepthFallback = layout.isDepthHandle(selectedPart) || parameter == null;
                        gizmoAxisStartParameter = parameter == null ? 0.0 : parameter;
                        // For example, with a per-pixel scale of 0.0434 this gives about 0.0325
                        // world units per pixel, so a 40 px upward drag moves the node about 1.3
                        // blocks.
                        gizmoAxisWorldPerPixel = worldUnitsPerPixel(center) * 0.75;
                    }
                    // Placement drags only remember the start block. Node drags switch the entity
                    // to client preview and record the offsets the drag is measured from.
                    if (placingNode) {
                        gizmoPlacementStartBlock = placementPreviewPos;
                    } else {
                        gizmoStartOffsetX = current.getPositionOffsetX();
                        gizmoStartOffsetY = current.getPositionOffsetY();
                        gizmoStartOffsetZ = current.getPositionOffsetZ();
                        current.beginClientPositionPreview();
                        // In move mode, history_begin was already sent by beginNodeMove, so each
                        // drag does not open another history entry.
                        if (!movingNode) send("history_begin", "true");
                    }
                    return true;
                }
            }
        }
        // Shape page picking: the tangent arrows first, then the roll ring.
        if (button == 0 && mouseY < panelTop() && !placingNode && !movingNode
                && editorPage == EditorPage.SHAPE) {
            CoasterAnchorEntity current = anchor();
            ShapeGizmoLayout layout = renderedShapeGizmoLayout != null ? renderedShapeGizmoLayout
                    : shapeGizmoLayout(current);
            if (current != null && layout != null) {
                activeGizmo = pickShapeGizmo(layout, mouseX, mouseY);
                if (activeGizmo == GizmoPart.INCOMING || activeGizmo == GizmoPart.OUTGOING) {
                    boolean selectIncoming = activeGizmo == GizmoPart.INCOMING;
                    // Picking the other handle rebuilds the page so that later edits and reads use
                    // that handle.
                    if (editingIncoming != selectIncoming) {
                        editingIncoming = selectIncoming;
                        m_169413_();
                        m_7856_();
                    }
                    gizmoPlanePoint = selectIncoming ? layout.incomingPoint() : layout.outgoingPoint();
                } else if (activeGizmo == GizmoPart.ROLL) {
                    gizmoPlanePoint = layout.center();
                }
                if (activeGizmo != GizmoPart.NONE) {
                    Vec3 ray = mouseRay(mouseX, mouseY);
                    gizmoDragOrigin = activeGizmo == GizmoPart.ROLL || ray == null ? null
                            : intersectCameraPlane(ray, gizmoPlanePoint);
                    gizmoStartOffsetX = current.getPositionOffsetX();
                    gizmoStartOffsetY = current.getPositionOffsetY();
                    gizmoStartOffsetZ = current.getPositionOffsetZ();
                    // The roll baseline is the current absolute roll: rollBefore alone in auto
                    // mode, otherwise rollBefore plus the step.
                    gizmoStartBank = autoBank ? rollBefore : getPreviewRollTotal();
                    // The roll angle is measured on the 3D plane normal to the track when the ray
                    // meets it well. Otherwise the screen-space angle around the projected centre
                    // is used, and the same choice is kept for the whole drag.
                    double worldAngle = ray == null ? Double.NaN
                            : rollWorldAngle(layout.center(), layout.outgoingTangent(), ray);
                    gizmoRollWorldDrag = Double.isFinite(worldAngle);
                    gizmoRollLastAngle = gizmoRollWorldDrag ? worldAngle
                            : Math.atan2(mouseY - layout.centerScreen().y(),
                    mouseX - layout.centerScreen().x());
                    // Opens an undo history entry for every shape drag, including a drag on the
                    // roll ring.
                    send("history_begin", "true");
                    return true;
                }
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (button == 0 && activeGizmo != GizmoPart.NONE) {
            // Roll drags add the change since the last event rather than the angle since the
            // start. The difference, in degrees, is passed through Mth.m_14175_ before it is
            // added.
            if (activeGizmo == GizmoPart.ROLL) {
                ShapeGizmoLayout layout = renderedShapeGizmoLayout;
                if (layout == null) return true;
                Vec3 ray = mouseRay(mouseX, mouseY);
                double angle = gizmoRollWorldDrag && ray != null
                        ? rollWorldAngle(layout.center(), layout.outgoingTangent(), ray)
                        : Math.atan2(mouseY - layout.centerScreen().y(),
                                mouseX - layout.centerScreen().x());
                if (!Double.isFinite(angle)) return true;
                double angleDelta = Mth.m_14175_(Math.toDegrees(angle - gizmoRollLastAngle));
                gizmoStartBank += (float) angleDelta;
                gizmoRollLastAngle = angle;
                autoBank = false;
                if (autoBankButton != null) autoBankButton.m_93666_(compactAutoBankLabel());
                // For example, with rollBefore 30 and a running total of 52, the step becomes 22.
                // The override and the gizmo_bank message carry the absolute 52.
                previewBankStep = gizmoStartBank - rollBefore;
                CoasterAnchorEntity current = anchor();
                if (current != null) current.setBankOverride(gizmoStartBank);
                send("gizmo_bank", String.valueOf(gizmoStartBank));
                return true;
            }
            CoasterAnchorEntity current = anchor();
            if (current == null) return true;
            // Axis drags move along one world axis by either the vertical mouse distance or the
            // change in closest-point parameter. If a frame yields no parameter, that frame is
            // skipped.
            if (isAxisGizmo(activeGizmo)) {
                double amount;
                if (gizmoAxisDepthFallback) {
                    amount = (gizmoStartMouseY - mouseY) * gizmoAxisWorldPerPixel;
                } else {
                    Vec3 ray = mouseRay(mouseX, mouseY);
                    Double parameter = ray == null ? null
                            : closestAxisParameter(ray, gizmoAxisOrigin, gizmoAxisDirection);
                    if (parameter == null) return true;
                    amount = parameter - gizmoAxisStartParameter;
                }
                // Placement axes move in whole blocks from the start block. For example, an amount
                // of 2.6 along PLACE_Y moves the preview up by 3.
                if (isPlacementGizmo(activeGizmo)) {
                    int blocks = (int) Math.round(amount);
                    int x = activeGizmo == GizmoPart.PLACE_X ? blocks : 0;
                    int y = activeGizmo == GizmoPart.PLACE_Y ? blocks : 0;
                    int z = activeGizmo == GizmoPart.PLACE_Z ? blocks : 0;
                    if (gizmoPlacementStartBlock != null) {
                        placementPreviewPos = gizmoPlacementStartBlock.m_7918_(x, y, z);
                    }
                } else {
                    // Node axes add the amount to the drag-start offset on one coordinate, and the
                    // result goes to the local preview.
                    float x = gizmoStartOffsetX;
                    float y = gizmoStartOffsetY;
                    float z = gizmoStartOffsetZ;
                    if (activeGizmo == GizmoPart.MOVE_X) x += amount;
                    if (activeGizmo == GizmoPart.MOVE_Y) y += amount;
                    if (activeGizmo == GizmoPart.MOVE_Z) z += amount;
                    previewNodeOffset(x, y, z);
                }
                return true;
            }
            // Free drags reuse the press-time plane. The movement is the current hit minus the
            // press-time hit, which is a vector in world units.
            Vec3 ray = mouseRay(mouseX, mouseY);
            Vec3 hit = ray == null || gizmoPlanePoint == null ? null
                    : intersectCameraPlane(ray, gizmoPlanePoint);
            if (hit == null || gizmoDragOrigin == null || current == null) return true;
            Vec3 delta = hit.m_82546_(gizmoDragOrigin);
            // A free placement drag rounds each component of the movement separately, so the block
            // can move on all three axes.
            if (activeGizmo == GizmoPart.PLACE_NODE) {
                if (gizmoPlacementStartBlock != null) {
                    placementPreviewPos = gizmoPlacementStartBlock.m_7918_((int) Math.round(delta.f_82479_),
                            (int) Math.round(delta.f_82480_), (int) Math.round(delta.f_82481_));
                }
            } else if (activeGizmo == GizmoPart.NODE) {
                float x = gizmoStartOffsetX + (float) delta.f_82479_;
                float y = gizmoStartOffsetY + (float) delta.f_82480_;
                float z = gizmoStartOffsetZ + (float) delta.f_82481_;
                previewNodeOffset(x, y, z);
            } else {
                // The handle endpoint follows the cursor. The vector from the node to the endpoint
                // is tripled because the handle points sit one third of the tangent away from the
                // centre; an endpoint at center + T/3 gives back T.
                Vec3 endpoint = gizmoPlanePoint.m_82549_(delta);
                Vec3 vector = activeGizmo == GizmoPart.INCOMING
                        ? current.ridePosition().m_82546_(endpoint).m_82490_(3.0)
                        : endpoint.m_82546_(current.ridePosition()).m_82490_(3.0);
                // Updates under a length of 0.25 (squared 0.0625) are ignored, so a handle cannot
                // be dragged to zero length.
                if (vector.m_82556_() > 0.0625) {
                    boolean incoming = activeGizmo == GizmoPart.INCOMING;
                    current.setTangentVector(incoming, vector);
                    // Dragging the incoming handle sets handlesSplit and the Free label locally.
                    // The gizmo_tangent message carries which handle moved and its vector.
                    if (incoming) {
                        handlesSplit = true;
                        if (handleLinkButton != null) {
                            handleLinkButton.m_93666_(Component.m_237113_("Free"));
                        }
                    }
                    send("gizmo_tangent",
                            incoming + "," + vector.f_82479_ + "," + vector.f_82480_ + "," + vector.f_82481_);
                }
            }
            return true;
        }
        // Right drags above the panel orbit the camera: 0.6 degrees of yaw and 0.45 degrees of
        // pitch per pixel. Pitch is clamped to [-20, 75]. Orbiting is blocked while a gizmo drag
        // is active.
        if (button == 1 && mouseY < panelTop()) {
            if (activeGizmo != GizmoPart.NONE) return true;
            orbitYaw = Mth.m_14177_(orbitYaw - (float) dragX * 0.6F);
            orbitPitch = Mth.m_14036_(orbitPitch + (float) dragY * 0.45F, -20.0F, 75.0F);
            updateOrbitCamera();
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (button == 0 && activeGizmo != GizmoPart.NONE) {
            // Only node-position drags have a client preview to commit. Placement changes stay
            // local until confirm, and shape drags were sent as they happened.
            if (activeGizmo == GizmoPart.NODE || activeGizmo == GizmoPart.MOVE_X
                    || activeGizmo == GizmoPart.MOVE_Y || activeGizmo == GizmoPart.MOVE_Z) {
                commitPositionPreview();
            }
            activeGizmo = GizmoPart.NONE;
            gizmoDragOrigin = null;
            gizmoPlanePoint = null;
            // In move mode the orbit stays pinned to the point set by beginNodeMove until the
            // session ends.
            if (!movingNode) fixedOrbitTarget = null;
            return true;
        }
        return super.m_6348_(mouseX, mouseY, button);
    }

    /**
     * Unit world axis for each axis part; any other part gets Vec3.f_82478_.
     */
    private static Vec3 moveAxis(GizmoPart part) {
        return switch (part) {
            case MOVE_X, PLACE_X -> new Vec3(1.0, 0.0, 0.0);
            case MOVE_Y, PLACE_Y -> new Vec3(0.0, 1.0, 0.0);
            case MOVE_Z, PLACE_Z -> new Vec3(0.0, 0.0, 1.0);
            default -> Vec3.f_82478_;
        };
    }

    private static boolean isAxisGizmo(GizmoPart part) {
        return part == GizmoPart.MOVE_X || part == GizmoPart.MOVE_Y || part == GizmoPart.MOVE_Z
                || part == GizmoPart.PLACE_X
                || part == GizmoPart.PLACE_Y || part == GizmoPart.PLACE_Z;
    }

    private static boolean isPlacementGizmo(GizmoPart part) {
        return part == GizmoPart.PLACE_NODE || part == GizmoPart.PLACE_X
                || part == GizmoPart.PLACE_Y || part == GizmoPart.PLACE_Z;
    }

    // Parameter along the axis of the point closest to the mouse ray, or null when they are nearly parallel
    private Double closestAxisParameter(Vec3 rayDirection, Vec3 axisOrigin, Vec3 axisDirection) {
        ViewTransform view = editorViewTransform();
        if (view == null || axisOrigin == null || axisDirection == null
                || axisDirection.m_82556_() < 1.0e-8) {
            return null;
        }
        Vec3 axis = axisDirection.m_82541_();
        double parallel = axis.m_82526_(rayDirection);
        // Standard closest point between two lines. With the axis unit a, ray unit d and w =
        // axisOrigin - eye, t = ((a·d)(d·w) - a·w) / (1 - (a·d)²). The 0.02 cutoff rejects lines
        // within about 8 degrees of parallel.
        double denominator = 1.0 - parallel * parallel;
        if (denominator < 0.02) return null;
        Vec3 betweenOrigins = axisOrigin.m_82546_(view.position());
        double axisProjection = axis.m_82526_(betweenOrigins);
        double rayProjection = rayDirection.m_82526_(betweenOrigins);
        return (parallel * rayProjection - axisProjection) / denominator;
    }

    // Angle of the mouse ray's hit on the plane perpendicular to the track, measured in the ring frame
    private double rollWorldAngle(Vec3 center, Vec3 tangent, Vec3 rayDirection) {
        // Intersects the mouse ray with the plane through center whose normal is the tangent. The
        // hit is expressed in the ring frame's right/up axes, the same frame rollRing draws in.
        ViewTransform view = editorViewTransform();
        if (view == null || tangent.m_82556_() < 1.0e-8) return Double.NaN;
        Vec3 normal = tangent.m_82541_();
        double denominator = rayDirection.m_82526_(normal);
        // Rays within about 2.3 degrees of the plane (|cos| < 0.04) are rejected, and so are hits
        // behind the eye. This keeps the angle from swinging wildly.
        if (Math.abs(denominator) < 0.04) return Double.NaN;
        double rayDistance = center.m_82546_(view.position()).m_82526_(normal) / denominator;
        if (rayDistance <= 0.0) return Double.NaN;
        Vec3 radial = view.position().m_82549_(rayDirection.m_82490_(rayDistance)).m_82546_(center);
        CoasterGizmoGeometry.RingFrame frame = CoasterGizmoGeometry.ringFrame(tangent, 0.0F);
        return Math.atan2(radial.m_82526_(frame.up()), radial.m_82526_(frame.right()));
    }

    /**
     * Per-frame geometry of the three-arrow gizmo: the world and screen centre, the arrow meshes,
     * and the projected tips. The tips may be null when they fall behind the camera.
     */
    private record MoveGizmoLayout(Vec3 center, ScreenPoint centerScreen,
            CoasterGizmoGeometry.Arrow xArrow, CoasterGizmoGeometry.Arrow yArrow,
            CoasterGizmoGeometry.Arrow zArrow,
            ScreenPoint xEnd, ScreenPoint yEnd, ScreenPoint zEnd) {
        CoasterGizmoGeometry.Arrow arrow(GizmoPart part) {
            return switch (part) {
                case MOVE_X, PLACE_X -> xArrow;
                case MOVE_Y, PLACE_Y -> yArrow;
                case MOVE_Z, PLACE_Z -> zArrow;
                default -> null;
            };
        }

        ScreenPoint endpoint(GizmoPart part) {
            return switch (part) {
                case MOVE_X, PLACE_X -> xEnd;
                case MOVE_Y, PLACE_Y -> yEnd;
                case MOVE_Z, PLACE_Z -> zEnd;
                default -> null;
            };
        }

        /**
         * An axis whose tip projects within 20 px of the centre points mostly toward or away from
         * the camera. Drags on it use vertical mouse motion instead.
         */
        boolean isDepthHandle(GizmoPart part) {
            ScreenPoint endpoint = endpoint(part);
            return endpoint != null && centerScreen.distanceTo(endpoint.x(), endpoint.y()) < 20.0;
        }
    }

    private MoveGizmoLayout moveGizmoLayout(CoasterAnchorEntity current) {
        return current == null ? null : moveGizmoLayout(current.ridePosition());
    }

    private MoveGizmoLayout moveGizmoLayout(Vec3 center) {
        if (center == null) return null;
        ScreenPoint centerScreen = project(center);
        ViewTransform view = editorViewTransform();
        if (centerScreen == null || view == null) return null;
        // Arrow length and thickness come from distance-based helpers, so the gizmo keeps a
        // similar size on screen as the camera zooms.
        double length = moveGizmoLength(center);
        double scale = CoasterGizmoGeometry.visualScale(center, view.position());
        CoasterGizmoGeometry.Arrow xArrow = CoasterGizmoGeometry.arrow(
                center, center.m_82520_(length, 0.0, 0.0), scale);
        CoasterGizmoGeometry.Arrow yArrow = CoasterGizmoGeometry.arrow(
                center, center.m_82520_(0.0, length, 0.0), scale);
        CoasterGizmoGeometry.Arrow zArrow = CoasterGizmoGeometry.arrow(
                center, center.m_82520_(0.0, 0.0, length), scale);
        return new MoveGizmoLayout(center, centerScreen, xArrow, yArrow, zArrow,
                project(xArrow.tip()), project(yArrow.tip()), project(zArrow.tip()));
    }

    /**
     * Resolves a click or hover. Within 6 px of the centre the centre part wins. Otherwise the
     * closest arrow within 9 px is chosen, with ties within 0.25 px going to the arrow whose tip
     * is nearer the camera. As a last resort a click within 11 px of the centre picks the centre
     * part.
     */
    private GizmoPart pickMoveGizmo(MoveGizmoLayout layout, double mouseX, double mouseY,
            boolean placement) {
        if (layout == null) return GizmoPart.NONE;
        GizmoPart[] axes = placement ? new GizmoPart[] {
                GizmoPart.PLACE_X, GizmoPart.PLACE_Y, GizmoPart.PLACE_Z }
                : new GizmoPart[] { GizmoPart.MOVE_X, GizmoPart.MOVE_Y, GizmoPart.MOVE_Z };
        GizmoPart centerPart = placement ? GizmoPart.PLACE_NODE : GizmoPart.NODE;
        if (layout.centerScreen().distanceTo(mouseX, mouseY) <= 6.0) return centerPart;
        GizmoPart selected = GizmoPart.NONE;
        double bestDistance = Double.MAX_VALUE;
        double bestDepth = Double.MAX_VALUE;
        for (GizmoPart axis : axes) {
            double distance = arrowHitDistance(layout.arrow(axis), mouseX, mouseY);
            ScreenPoint endpoint = layout.endpoint(axis);
            double depth = endpoint == null ? Double.MAX_VALUE : endpoint.depth();
            // For example, arrows at 4.0 and 4.2 px count as tied, so the lower tip depth wins;
            // arrows at 4.0 and 5.0 px go to the 4.0 one.
            if (distance <= 9.0 && (distance < bestDistance - 0.25
                    || Math.abs(distance - bestDistance) <= 0.25 && depth < bestDepth)) {
                selected = axis;
                bestDistance = distance;
                bestDepth = depth;
            }
        }
        if (selected != GizmoPart.NONE) return selected;
        return layout.centerScreen().distanceTo(mouseX, mouseY) <= 11.0 ? centerPart : GizmoPart.NONE;
    }

    /**
     * Per-frame geometry of the shape gizmo: handle points at one third of each tangent, their
     * arrows, and the roll ring drawn around the outgoing tangent.
     */
    private record ShapeGizmoLayout(Vec3 center, Vec3 incomingPoint, Vec3 outgoingPoint,
            Vec3 outgoingTangent, ScreenPoint centerScreen, ScreenPoint incomingScreen,
            ScreenPoint outgoingScreen, CoasterGizmoGeometry.Arrow incomingArrow,
            CoasterGizmoGeometry.Arrow outgoingArrow, Vec3[] rollRing) {}

    private ShapeGizmoLayout shapeGizmoLayout(CoasterAnchorEntity current) {
        if (current == null) return null;
        Vec3 center = current.ridePosition();
        ViewTransform view = editorViewTransform();
        if (view == null) return null;
        Vec3 incomingTangent = getPreviewIncomingTangent();
        Vec3 outgoingTangent = getPreviewOutgoingTangent();
        // The incoming point lies behind the centre and the outgoing point ahead of it;
        // mouseDragged's factor of 3 inverts this spacing.
        Vec3 incomingPoint = center.m_82546_(incomingTangent.m_82490_(1.0 / 3.0));
        Vec3 outgoingPoint = center.m_82549_(outgoingTangent.m_82490_(1.0 / 3.0));
        ScreenPoint centerScreen = project(center);
        if (centerScreen == null) return null;
        double scale = CoasterGizmoGeometry.visualScale(center, view.position());
        double ringRadius = CoasterGizmoGeometry.rollRadius(center, view.position());
        float roll = getPreviewRollTotal();
        return new ShapeGizmoLayout(center, incomingPoint, outgoingPoint, outgoingTangent,
                centerScreen, project(incomingPoint), project(outgoingPoint),
                CoasterGizmoGeometry.arrow(center, incomingPoint, scale),
                CoasterGizmoGeometry.arrow(center, outgoingPoint, scale),
                CoasterGizmoGeometry.rollRing(center, outgoingTangent, roll, ringRadius));
    }

    /**
     * Handles take priority over the ring. Near-equal distances go to the handle whose end is
     * closer to the camera. The ring is selected within 8 px of any of its projected segments.
     */
    private GizmoPart pickShapeGizmo(ShapeGizmoLayout layout, double mouseX, double mouseY) {
        if (layout == null) return GizmoPart.NONE;
        double incomingDistance = arrowHitDistance(layout.incomingArrow(), mouseX, mouseY);
        double outgoingDistance = arrowHitDistance(layout.outgoingArrow(), mouseX, mouseY);
        double closestHandle = Math.min(incomingDistance, outgoingDistance);
        if (closestHandle <= 9.0) {
            if (Math.abs(incomingDistance - outgoingDistance) <= 0.25) {
                ScreenPoint incoming = layout.incomingScreen();
                ScreenPoint outgoing = layout.outgoingScreen();
                if (incoming != null && outgoing != null) {
                    return incoming.depth() < outgoing.depth()
                            ? GizmoPart.INCOMING : GizmoPart.OUTGOING;
                }
            }
            return incomingDistance < outgoingDistance ? GizmoPart.INCOMING : GizmoPart.OUTGOING;
        }
        return polylineHitDistance(layout.rollRing(), mouseX, mouseY) <= 8.0
                ? GizmoPart.ROLL : GizmoPart.NONE;
    }

    private double moveGizmoLength(Vec3 center) {
        ViewTransform view = editorViewTransform();
        return view == null ? 1.1 : CoasterGizmoGeometry.moveLength(center, view.position());
    }

    /**
     * Size of one screen pixel at the point's depth: depth * 2 * tan(fov/2) / height. At depth 10
     * with the 55 degree editor fov and a 240 px height that is about 0.0434. The minimum returned
     * is 0.002, and 0.02 is used when the point cannot be projected.
     */
    private double worldUnitsPerPixel(Vec3 point) {
        ScreenPoint projected = project(point);
        if (projected == null || f_96544_ <= 0 || f_96541_ == null) return 0.02;
        double tangent = Math.tan(Math.toRadians(editorFov() * 0.5));
        return Math.max(0.002, projected.depth() * tangent * 2.0 / f_96544_);
    }

    /**
     * Measures the distance to every edge of the arrow mesh: the shaft lines, the three rings and
     * the cone-to-tip lines. The arrow counts as hit if any edge is near, not just its centre
     * line.
     */
    private double arrowHitDistance(CoasterGizmoGeometry.Arrow arrow, double mouseX, double mouseY) {
        if (arrow == null || arrow.coneRing().length == 0) return Double.MAX_VALUE;
        double closest = Double.MAX_VALUE;
        for (int i = 0; i < arrow.coneRing().length; i++) {
            int next = (i + 1) % arrow.coneRing().length;
            closest = Math.min(closest, projectedSegmentDistance(arrow.shaftStartRing()[i],
                    arrow.shaftEndRing()[i], mouseX, mouseY));
            closest = Math.min(closest, projectedSegmentDistance(arrow.shaftStartRing()[i],
                    arrow.shaftStartRing()[next], mouseX, mouseY));
            closest = Math.min(closest, projectedSegmentDistance(arrow.shaftEndRing()[i],
                    arrow.shaftEndRing()[next], mouseX, mouseY));
            closest = Math.min(closest, projectedSegmentDistance(arrow.coneRing()[i],
                    arrow.coneRing()[next], mouseX, mouseY));
            closest = Math.min(closest, projectedSegmentDistance(arrow.coneRing()[i],
                    arrow.tip(), mouseX, mouseY));
        }
        return closest;
    }

    /**
     * Treats the points as an open polyline. A ring needs its last point to repeat the first to be
     * tested as closed.
     */
    private double polylineHitDistance(Vec3[] points, double mouseX, double mouseY) {
        if (points == null || points.length < 2) return Double.MAX_VALUE;
        double closest = Double.MAX_VALUE;
        for (int i = 1; i < points.length; i++) {
            closest = Math.min(closest, projectedSegmentDistance(
                    points[i - 1], points[i], mouseX, mouseY));
        }
        return closest;
    }

    /**
     * A segment with an endpoint behind the camera counts as infinitely far, so it cannot be
     * picked.
     */
    private double projectedSegmentDistance(Vec3 from, Vec3 to, double mouseX, double mouseY) {
        ScreenPoint projectedFrom = project(from);
        ScreenPoint projectedTo = project(to);
        return projectedFrom == null || projectedTo == null
                ? Double.MAX_VALUE
                : distanceToSegment(mouseX, mouseY, projectedFrom.x(), projectedFrom.y(),
                        projectedTo.x(), projectedTo.y());
    }

    /**
     * Distance from a point to a clamped segment. For a segment from (0,0) to (10,0), the point
     * (5,3) gives 3 and the point (15,4) gives hypot(5,4) ≈ 6.40. A near-zero-length segment is
     * measured to its end point.
     */
    private static double distanceToSegment(double px, double py, double ax, double ay,
            double bx, double by) {
        double dx = bx - ax;
        double dy = by - ay;
        double lengthSquared = dx * dx + dy * dy;
        if (lengthSquared < 1.0e-6) return Math.hypot(px - bx, py - by);
        double t = Mth.m_14008_(((px - ax) * dx + (py - ay) * dy) / lengthSquared, 0.0, 1.0);
        return Math.hypot(px - (ax + dx * t), py - (ay + dy * t));
    }

    /**
     * Screen coordinates in GUI pixels, plus the distance along the view direction; pickers use
     * the depth to break ties.
     */
    private record ScreenPoint(double x, double y, double depth) {
        double distanceTo(double otherX, double otherY) { return Math.hypot(x - otherX, y - otherY); }
    }

    private record ViewTransform(Vec3 position, Vec3 forward, Vec3 right, Vec3 up) {}

    /**
     * Uses the live camera's vectors when it is attached to the orbit camera, or when no orbit
     * camera exists. The right vector is the negation of the one stored as left.
     */
    private ViewTransform editorViewTransform() {
        if (f_96541_ != null && f_96541_.f_91063_ != null) {
            Camera camera = f_96541_.f_91063_.m_109153_();
            if (orbitCamera == null || camera.m_90592_() == orbitCamera) {
                Vector3f look = camera.m_253058_();
                Vector3f left = camera.m_252775_();
                Vector3f up = camera.m_253028_();
                return new ViewTransform(camera.m_90583_(),
                        new Vec3(look.x(), look.y(), look.z()).m_82541_(),
                        new Vec3(-left.x(), -left.y(), -left.z()).m_82541_(),
                        new Vec3(up.x(), up.y(), up.z()).m_82541_());
            }
        }
        // Otherwise the frame is rebuilt from the orbit camera's own rotation. Right is horizontal
        // at (-f.z, 0, f.x), and up is right × forward; +X stands in for right when looking
        // straight up or down.
        if (orbitCamera == null) return null;
        Vec3 forward = Vec3.m_82498_(orbitCamera.m_146909_(), orbitCamera.m_146908_()).m_82541_();
        Vec3 right = new Vec3(-forward.f_82481_, 0.0, forward.f_82479_);
        right = right.m_82556_() < 1.0e-8 ? new Vec3(1.0, 0.0, 0.0) : right.m_82541_();
        return new ViewTransform(orbitCamera.m_20182_(), forward, right, right.m_82537_(forward).m_82541_());
    }

    /**
     * The editor camera uses a fixed 55 degree field of view so that picking matches the
     * projection. Other cameras read the value from the game options.
     */
    private double editorFov() {
        return orbitCamera != null && orbitCamera.isEditorCamera()
                ? 55.0 : f_96541_.f_91066_.m_231837_().m_231551_();
    }

    /**
     * Pinhole projection matching the camera's field of view. Points 0.05 or less in front of the
     * eye, or behind it, return null. For example, a point straight ahead projects to the screen
     * centre.
     */
    private ScreenPoint project(Vec3 world) {
        ViewTransform view = editorViewTransform();
        if (view == null || f_96543_ <= 0 || f_96544_ <= 0) return null;
        Vec3 relative = world.m_82546_(view.position());
        double depth = relative.m_82526_(view.forward());
        if (depth <= 0.05) return null;
        double tangent = Math.tan(Math.toRadians(editorFov() * 0.5));
        // The aspect comes from the two sizes read through m_91268_; when the second of them is
        // not positive, f_96543_ / f_96544_ is used instead.
        double aspect = f_96541_.m_91268_().m_85442_() <= 0 ? (double) f_96543_ / f_96544_
                : (double) f_96541_.m_91268_().m_85441_() / f_96541_.m_91268_().m_85442_();
        double sx = f_96543_ * 0.5 + relative.m_82526_(view.right()) / (depth * tangent * aspect) * f_96543_ * 0.5;
        double sy = f_96544_ * 0.5 - relative.m_82526_(view.up()) / (depth * tangent) * f_96544_ * 0.5;
        return new ScreenPoint(sx, sy, depth);
    }

    /**
     * Inverse of project(): the mouse is mapped to [-1, 1] on both axes, scaled by tan(fov/2) (and
     * by the aspect horizontally), then combined with the view basis. A click at the screen centre
     * gives the forward vector.
     */
    private Vec3 mouseRay(double mouseX, double mouseY) {
        ViewTransform view = editorViewTransform();
        if (view == null || f_96543_ <= 0 || f_96544_ <= 0) return null;
        double tangent = Math.tan(Math.toRadians(editorFov() * 0.5));
        double aspect = f_96541_.m_91268_().m_85442_() <= 0 ? (double) f_96543_ / f_96544_
                : (double) f_96541_.m_91268_().m_85441_() / f_96541_.m_91268_().m_85442_();
        double nx = (mouseX / f_96543_ * 2.0 - 1.0) * tangent * aspect;
        double ny = (1.0 - mouseY / f_96544_ * 2.0) * tangent;
        return view.forward().m_82549_(view.right().m_82490_(nx)).m_82549_(view.up().m_82490_(ny)).m_82541_();
    }

    /**
     * Intersects the ray with the plane through planePoint facing the camera. Drags are then
     * parallel to the screen at that point's depth. Rays parallel to the plane, or hits behind the
     * eye, return null.
     */
    private Vec3 intersectCameraPlane(Vec3 rayDirection, Vec3 planePoint) {
        ViewTransform view = editorViewTransform();
        if (view == null) return null;
        Vec3 normal = view.forward();
        double denominator = rayDirection.m_82526_(normal);
        if (Math.abs(denominator) < 1.0e-6) return null;
        double distance = planePoint.m_82546_(view.position()).m_82526_(normal) / denominator;
        return distance <= 0.0 ? null : view.position().m_82549_(rayDirection.m_82490_(distance));
    }

    /**
     * Forwards to the two-axis overload with no horizontal scroll.
     */
    public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
        return mouseScrolled(mouseX, mouseY, 0.0, scrollY);
    }

    /**
     * Scrolling zooms the orbit by one unit per notch, within [3, 24]. It is ignored during a
     * drag, and it is consumed in every case, so it does not reach any widget.
     */
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (activeGizmo != GizmoPart.NONE) return true;
        orbitDistance = Mth.m_14008_(orbitDistance - scrollY, 3.0, 24.0);
        updateOrbitCamera();
        return true;
    }

    /**
     * Every edit goes to the server as one update message carrying the level's dimension id, the
     * anchor position, the "coaster_anchor" key, a data type and a string value. Nothing is sent
     * when there is no client level.
     */
    private void send(String dataType, String value) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        TravelersPacketDistributor.sendToServer(new UpdateMachine(
                mc.f_91073_.m_46472_().m_135782_(),
                pos, "coaster_anchor", dataType, value));
    }

    private void enterOrbitCamera() {
        // Runs at most once while orbitCamera is non-null. It records the previous camera and
        // camera type before replacing them, so teardown can restore them.
        if (f_96541_ == null || f_96541_.f_91073_ == null || orbitCamera != null) return;
        previousCamera = f_96541_.m_91288_();
        previousCameraType = f_96541_.f_91066_.m_92176_();
        f_96541_.f_91066_.m_92157_(CameraType.FIRST_PERSON);
        orbitCamera = new CameraEntity(f_96541_.f_91073_);
        orbitCamera.setEditorCamera(true);
        updateOrbitCamera();
        orbitCamera.m_8119_();
        f_96541_.m_91118_(orbitCamera);
    }

    private void updateOrbitCamera() {
        if (orbitCamera == null) return;
        // While a placement axis or block is being dragged, the camera is held still. Otherwise
        // the midpoint target would shift as the preview moves, changing the view that the drag's
        // start parameter was measured in.
        if (placingNode && isPlacementGizmo(activeGizmo)) return;
        CoasterAnchorEntity anchor = anchor();
        if (anchor == null) return;
        Vec3 target = fixedOrbitTarget != null ? fixedOrbitTarget : anchor.ridePosition();
        double cameraDistance = orbitDistance;
        BlockPos placement = getPlacementBlockPos();
        // In placement mode the camera aims at the midpoint between the node and the preview and
        // backs off far enough to frame both. A span of 10 gives at least 10 * 0.7 + 3 = 10.
        if (placement != null) {
            Vec3 placementTarget = Vec3.m_82512_(placement)
                    .m_82520_(0.0, 0.050000000000000044, 0.0);
            double span = target.m_82554_(placementTarget);
            target = target.m_82549_(placementTarget).m_82490_(0.5);
            cameraDistance = Math.max(cameraDistance, span * 0.7 + 3.0);
        }
        // Spherical placement around the target. With yaw 0, pitch 0 and distance 8, the camera
        // sits at target + (0, 0, -8) looking along +Z, which gives cameraYaw 0 and cameraPitch 0.
        double yaw = Math.toRadians(orbitYaw);
        double pitch = Math.toRadians(orbitPitch);
        double horizontal = Math.cos(pitch) * cameraDistance;
        double x = target.f_82479_ + Math.sin(yaw) * horizontal;
        double y = target.f_82480_ + Math.sin(pitch) * cameraDistance;
        double z = target.f_82481_ - Math.cos(yaw) * horizontal;
        Vec3 look = target.m_82492_(x, y, z);
        double length = Math.max(1.0e-6, look.m_82553_());
        float cameraYaw = (float) Math.toDegrees(Math.atan2(-look.f_82479_, look.f_82481_));
        float cameraPitch = (float) -Math.toDegrees(Math.asin(look.f_82480_ / length));
        orbitCamera.m_20248_(x, y, z);
        // The second set of position and rotation fields is given the same values as the current
        // ones.
        orbitCamera.f_19854_ = x;
        orbitCamera.f_19855_ = y;
        orbitCamera.f_19856_ = z;
        orbitCamera.m_146922_(cameraYaw);
        orbitCamera.m_146926_(cameraPitch);
        orbitCamera.f_19859_ = cameraYaw;
        orbitCamera.f_19860_ = cameraPitch;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float delta) {
        // The camera is updated before hover picking, so projections this frame use the camera
        // position being drawn.
        updateOrbitCamera();
        renderBackground(g, mouseX, mouseY, delta);
        updateGizmoHover(mouseX, mouseY);
        for (Renderable renderable : this.f_169369_) {
            renderable.m_88315_(g, mouseX, mouseY, delta);
        }
        int left = panelLeft();
        int top = panelTop();
        int panelWidth = panelWidth();
        int gap = 8;
        // In move mode the slider fields are set: initNodeMove clears movingNode whenever it
        // cannot build them. The values are formatted with explicit signs, for example "X +1.25".
        if (movingNode) {
            int columnWidth = Math.max(70, (panelWidth - 16 - gap * 2) / 3);
            int x0 = left + 8;
            int x1 = x0 + columnWidth + gap;
            int x2 = x1 + columnWidth + gap;
            g.m_280653_(f_96547_, Component.m_237113_("Move Track Point"), f_96543_ / 2, top + 10,
                    0xFFFFFF);
            g.m_280653_(f_96547_, Component.m_237113_("X " + decimal(moveXSlider.getValue())),
                    x0 + columnWidth / 2, top + 27, 0xC0C0C0);
            g.m_280653_(f_96547_, Component.m_237113_("Y " + decimal(moveYSlider.getValue())),
                    x1 + columnWidth / 2, top + 27, 0xC0C0C0);
            g.m_280653_(f_96547_, Component.m_237113_("Z " + decimal(moveZSlider.getValue())),
                    x2 + columnWidth / 2, top + 27, 0xC0C0C0);
            g.m_280653_(f_96547_, Component.m_237113_("Arrows/WASD: X/Z | PgUp/PgDn: Y | Shift: 1 block"),
                    f_96543_ / 2, top - 12, 0xFFFFFF);
            return;
        }
        // The placement header shows the forward distance rounded and the side offset signed, both
        // in whole blocks, matching the rounding used when the preview block is computed.
        if (placingNode) {
            int columnWidth = Math.max(80, (panelWidth - 16 - gap) / 2);
            int x0 = left + 8;
            int x1 = x0 + columnWidth + gap;
            g.m_280653_(f_96547_, Component.m_237115_("js.screen.coaster_anchor.position_node"),
                    f_96543_ / 2, top + 10, 0xFFFFFF);
            g.m_280653_(f_96547_, Component.m_237110_("js.screen.coaster_anchor.forward_compact",
                    Math.round(placementForwardSlider.getValue())), x0 + columnWidth / 2, top + 27,
                    0xC0C0C0);
            g.m_280653_(f_96547_, Component.m_237110_("js.screen.coaster_anchor.side_compact",
                    signedBlocks(placementSideSlider.getValue())), x1 + columnWidth / 2, top + 27,
                    0xC0C0C0);
            g.m_280653_(f_96547_, Component.m_237115_("js.screen.coaster_anchor.position_help"),
                    f_96543_ / 2, top - 12, 0xFFFFFF);
            return;
        }
        renderPagedPanel(g, left, top, panelWidth, gap);
    }

    /**
     * Rebuilds the layout for whichever gizmo set is active and clears the other. During a drag
     * the hover is pinned to the dragged part; otherwise picking only happens with the mouse above
     * the panel.
     */
    private void updateGizmoHover(double mouseX, double mouseY) {
        if (placingNode) {
            renderedMoveGizmoLayout = moveGizmoLayout(getPlacementRidePosition());
            renderedShapeGizmoLayout = null;
            hoveredGizmo = activeGizmo != GizmoPart.NONE ? activeGizmo
                    : mouseY < panelTop()
                    ? pickMoveGizmo(renderedMoveGizmoLayout, mouseX, mouseY, true)
                    : GizmoPart.NONE;
            return;
        }
        if (!placingNode && (movingNode || editorPage == EditorPage.EDIT)) {
            renderedMoveGizmoLayout = moveGizmoLayout(anchor());
            renderedShapeGizmoLayout = null;
            hoveredGizmo = activeGizmo != GizmoPart.NONE ? activeGizmo
                    : mouseY < panelTop()
                    ? pickMoveGizmo(renderedMoveGizmoLayout, mouseX, mouseY, false)
                    : GizmoPart.NONE;
            return;
        }
        if (!placingNode && !movingNode && editorPage == EditorPage.SHAPE) {
            renderedShapeGizmoLayout = shapeGizmoLayout(anchor());
            renderedMoveGizmoLayout = null;
            hoveredGizmo = activeGizmo != GizmoPart.NONE ? activeGizmo
                    : mouseY < panelTop() ? pickShapeGizmo(renderedShapeGizmoLayout, mouseX, mouseY)
                    : GizmoPart.NONE;
            return;
        }
        renderedMoveGizmoLayout = null;
        renderedShapeGizmoLayout = null;
        hoveredGizmo = GizmoPart.NONE;
    }

    private void renderPagedPanel(GuiGraphics g, int left, int top, int panelWidth, int gap) {
        switch (editorPage) {
            case SHAPE -> renderShapePage(g, left, top, panelWidth, gap);
            case EDIT -> {
                CoasterAnchorEntity edited = anchor();
                // Shows the anchor's height offset as a signed whole number, 0 when no anchor is
                // loaded.
                int heightOffset = edited == null ? 0 : edited.getHeightOffset();
                g.m_280653_(f_96547_, Component.m_237113_(
                        "Drag the 3D arrows to move the point"), f_96543_ / 2, top - 12, 0xFFFFFF);
                g.m_280653_(f_96547_, Component.m_237113_("Point height " +
                        signedBlocks(heightOffset)), f_96543_ / 2, top + 24, 0xC0C0C0);
            }
            case RIDE -> renderRidePage(g, left, top, panelWidth);
        }
    }

    private void renderShapePage(GuiGraphics g, int left, int top, int panelWidth, int gap) {
        g.m_280653_(f_96547_, Component.m_237113_("Drag anywhere along the blue/green handles to shape"),
                f_96543_ / 2, top - 12, 0xFFFFFF);
    }

    private void renderRidePage(GuiGraphics g, int left, int top, int panelWidth) {
        g.m_280653_(f_96547_, Component.m_237113_("Track behavior"), f_96543_ / 2, top - 12, 0xFFFFFF);
        if (stationDispatchSlider != null && zone == CoasterSpline.NodeZone.STATION) {
            // Repeats the layout widths from initRidePage. x then steps 51 px (one 48 px slider
            // plus a gap) to the dispatch slider, and 106 px more (the 48 px slider and 52 px mode
            // button with their two gaps) to the limit slider. Labels are centred on each slider.
            int configWidth = 48 + 3 + 48 + 3 + 52 + 3 + 44 + 3 + 28 + 3 + 28;
            int x = left + (panelWidth - configWidth) / 2;
            g.m_280653_(f_96547_, Component.m_237113_(
                    "Min " + Math.round(stationMinWaitSlider.getValue()) + "s"),
                    x + 24, top + 62, 0xC0C0C0);
            x += 51;
            g.m_280653_(f_96547_, Component.m_237113_(
                    "Max " + Math.round(stationDispatchSlider.getValue()) + "s"),
                    x + 24, top + 62, 0xC0C0C0);
            x += 106;
            g.m_280653_(f_96547_, Component.m_237113_(
                    "Limit " + Math.round(stationMaxTrainsSlider.getValue())),
                    x + 22, top + 62, 0xC0C0C0);
        } else if (liftSpeedSlider != null && zone == CoasterSpline.NodeZone.LIFT_HILL) {
            g.m_280653_(f_96547_, Component.m_237110_("js.screen.coaster_anchor.chain_speed",
                    String.format(Locale.ROOT, "%.1f", liftSpeedSlider.getValue())),
                    f_96543_ / 2, top + 62, 0xC0C0C0);
        } else if (brakeSpeedSlider != null && (zone == CoasterSpline.NodeZone.BRAKE
                || zone == CoasterSpline.NodeZone.BLOCK_BRAKE)) {
            g.m_280653_(f_96547_, Component.m_237110_("js.screen.coaster_anchor.brake_speed",
                    String.format(Locale.ROOT, "%.1f", brakeSpeedSlider.getValue())),
                    f_96543_ / 2, top + 62, 0xC0C0C0);
        } else if (zone == CoasterSpline.NodeZone.NORMAL) {
            g.m_280653_(f_96547_, Component.m_237113_("No extra settings"),
                    f_96543_ / 2, top + 62, 0x808080);
        }
    }

    /**
     * Rounds to whole degrees and adds "+" only above zero; negative values keep their own minus
     * sign and zero has none.
     */
    private static String signedDegrees(double degrees) {
        long rounded = Math.round(degrees);
        return (rounded > 0L ? "+" : "") + rounded + "°";
    }

    private static String signedBlocks(double blocks) {
        long rounded = Math.round(blocks);
        return (rounded > 0L ? "+" : "") + rounded;
    }

    /**
     * Always prints a sign and two decimals with the root locale, for example 0.25 becomes
     * "+0.25".
     */
    private static String decimal(double value) {
        return String.format(Locale.ROOT, "%+.2f", value);
    }

    public void m_280273_(GuiGraphics g) {
        renderBackground(g, 0, 0, 0);
    }

    /**
     * Draws only a border and the bottom panel, leaving the view above the panel clear for the
     * gizmos.
     */
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        int left = panelLeft();
        int top = panelTop();
        int panelWidth = panelWidth();
        g.m_280509_(left - 2, top - 2, left + panelWidth + 2, top + PANEL_HEIGHT + 2, 0xE02B2B2B);
        g.m_280509_(left, top, left + panelWidth, top + PANEL_HEIGHT, 0xD8101010);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_7861_() {
        // A node drag still in progress is committed, so its previewed offsets are sent before the
        // screen goes away.
        if (activeGizmo == GizmoPart.NODE || activeGizmo == GizmoPart.MOVE_X
                || activeGizmo == GizmoPart.MOVE_Y || activeGizmo == GizmoPart.MOVE_Z) {
            commitPositionPreview();
            activeGizmo = GizmoPart.NONE;
        }
        // The previous camera is restored only if the orbit camera is still the active one;
        // f_91074_ is used when no previous camera was recorded. The orbit camera is then disposed
        // through m_146870_.
        if (f_96541_ != null && orbitCamera != null) {
            if (f_96541_.m_91288_() == orbitCamera) {
                f_96541_.m_91118_(previousCamera != null ? previousCamera : f_96541_.f_91074_);
            }
            orbitCamera.m_146870_();
            orbitCamera = null;
        }
        if (f_96541_ != null && previousCameraType != null) {
            f_96541_.f_91066_.m_92157_(previousCameraType);
            previousCameraType = null;
        }
        super.m_7861_();
    }
}
