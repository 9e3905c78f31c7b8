/*
 * Draws a small panel of track values for the CoasterAnchorEntity under the BlockHitResult held in
 * mc.f_91077_. render returns early unless mc.f_91073_ and mc.f_91074_ are set, mc.f_91080_ is
 * null, CoasterBuilderVisibility.shouldShow passes and the hit block holds that entity type. It
 * then snapshots the values into a Readout and prints a header plus six key/value rows. The static
 * helpers only format numbers, compass sectors and zone names for those rows.
 */
package jp.galtazo.client.screen.obj.hud;

import java.util.Locale;

import jp.galtazo.client.util.CoasterBuilderVisibility;
import jp.galtazo.server.block.entity.obj.coaster.CoasterAnchorEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

/** Small readout shown while looking at a coaster anchor. */
public class CoasterBuilderHud {
    private static final int WIDTH = 166;
    private static final int HEIGHT = 86;

    public static void render(GuiGraphics g) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null || mc.f_91080_ != null) return;
        if (!CoasterBuilderVisibility.shouldShow(mc.f_91074_)) return;
        if (!(mc.f_91077_ instanceof BlockHitResult hit) || hit.m_6662_() != HitResult.Type.BLOCK) return;
        BlockEntity be = mc.f_91073_.m_7702_(hit.m_82425_());
        if (!(be instanceof CoasterAnchorEntity target)) return;

        // A NaN bank override means automatic banking; both roll values are then stored as 0 and
        // their rows show the automatic text instead.
        boolean auto = Float.isNaN(target.getBankOverride());
        Readout r = new Readout(
                target.getTrackYaw(),
                -target.getTrackPitch(),
                target.getHandleLength(),
                auto ? 0 : target.getBankStep(),
                auto ? 0 : target.getResolvedBank(),
                auto,
                target.getZone().name()
        );

        int sw = mc.m_91268_().m_85445_();
        int sh = mc.m_91268_().m_85446_();
        // The panel starts 12 past the midpoint of sw and sh, and is pulled back only when that
        // would put its far edge within 4 of them; e.g. sw 300 gives min(300 - 166 - 4, 162) =
        // 130.
        int x = Math.min(sw - WIDTH - 4, sw / 2 + 12);
        int y = Math.min(sh - HEIGHT - 4, sh / 2 + 12);
        g.m_280509_(x - 1, y - 1, x + WIDTH + 1, y + HEIGHT + 1, 0xD02B2B2B);
        g.m_280509_(x, y, x + WIDTH, y + HEIGHT, 0xD8101010);
        g.m_280430_(mc.f_91062_, Component.m_237115_("js.hud.coaster.hovered"), x + 6, y + 5, 0x7CFF8C);

        // Rows sit 11 apart from y+18, so the last one at y+73 still fits inside HEIGHT 86.
        row(g, mc, x, y + 18, "js.hud.coaster.direction", signed(r.heading) + " (" + compass(r.heading) + ")");
        row(g, mc, x, y + 29, "js.hud.coaster.slope", signed(r.slope));
        row(g, mc, x, y + 40, "js.hud.coaster.roll_step", r.autoBank ? Component.m_237115_("js.hud.coaster.automatic").getString() : signed(r.rollStep));
        row(g, mc, x, y + 51, "js.hud.coaster.roll_total", r.autoBank ? Component.m_237115_("js.hud.coaster.automatic").getString() : signed(r.rollTotal));
        row(g, mc, x, y + 62, "js.hud.coaster.reach", String.format(Locale.ROOT, "%.1f blocks", r.reach));
        row(g, mc, x, y + 73, "js.hud.coaster.zone", prettyZone(r.zone));
    }

    private static void row(GuiGraphics g, Minecraft mc, int x, int y, String key, String value) {
        g.m_280430_(mc.f_91062_, Component.m_237110_(key, value), x + 6, y, 0xD4D4D4);
    }

    /**
     * Rounds half up, so 2.5 gives "+3°" and -2.5 gives "-2°"; only positive values get a plus
     * sign, so zero prints "0°".
     */
    private static String signed(float v) {
        int rounded = Math.round(v);
        return (rounded > 0 ? "+" : "") + rounded + "°";
    }

    /**
     * Buckets the yaw returned by Mth.m_14177_ into 90-degree sectors; anything at or beyond 135
     * or below -135 falls through to North.
     */
    private static String compass(float yaw) {
        float y = Mth.m_14177_(yaw);
        if (y >= -45 && y < 45) return "South";
        if (y >= 45 && y < 135) return "West";
        if (y >= -135 && y < -45) return "East";
        return "North";
    }

    private static String prettyZone(String raw) {
        String value = raw.toLowerCase(Locale.ROOT).replace('_', ' ');
        return Character.toUpperCase(value.charAt(0)) + value.substring(1);
    }

    private record Readout(float heading, float slope, float reach, float rollStep,
                           float rollTotal, boolean autoBank, String zone) {}
}
