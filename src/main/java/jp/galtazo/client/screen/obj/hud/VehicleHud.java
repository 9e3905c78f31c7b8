package jp.galtazo.client.screen.obj.hud;

import jp.galtazo.client.event.JSKeybinds;
import jp.galtazo.server.entity.obj.other.SeatEntity;
import jp.galtazo.server.entity.obj.vehicle.HelicopterVehicle;
import jp.galtazo.server.entity.obj.vehicle.JSVehicleEntity;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

// Speed or RPM gauge and key hints while riding a vehicle seat.
public class VehicleHud {

    private static final int WIDTH = 92;
    private static final int BAR_HEIGHT = 6;

    /**
     * Semi-transparent backdrop colour drawn across the whole bar length.
     */
    private static final int BAR_LEFT_BG = 0x66000000;

    public static void render(GuiGraphics g, int screenWidth, int screenHeight) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        Entity riding = mc.f_91074_.m_20202_();
        if (!(riding instanceof SeatEntity seat)) return;
        JSVehicleEntity vehicle = seat.getJsVehicle();
        if (vehicle == null) return;

        Font font = mc.f_91062_;
        int x = screenWidth - WIDTH - 10;
        int y = screenHeight - 68;

        if (vehicle instanceof HelicopterVehicle heli) {
            renderRpmGauge(g, font, x, y, heli);
        } else {
            renderSpeedGauge(g, font, x, y, vehicle);
        }

        renderKeybindHints(g, font, x, y + 34, vehicle);
    }

    private static void renderSpeedGauge(GuiGraphics g, Font font, int x, int y, JSVehicleEntity vehicle) {
        float speed = Math.abs(vehicle.getCurrentSpeed());
        float artificialMaxSpeed = Math.abs(vehicle.getMaxSpeedRaw());
        // The floor of 0.001 keeps the division defined when the max speed is zero; the raw max
        // becomes the position of the cap marker.
        float max = Math.max(vehicle.getMaxSpeed(), 0.001f);
        float pct = Mth.m_14036_(speed / max, 0f, 1f);
        float maxPct = Mth.m_14036_(artificialMaxSpeed / max, 0f, 1f);
        // Assuming speed is per tick, 0.5 becomes 0.5 × 20 × 3.6 = 36 km/h.
        String value = Math.round(speed * 20 * 3.6f) + " km/h";
        drawGauge(g, font, x, y, "Speed", value, pct, maxPct, 0x55FF55);
    }

    private static void renderRpmGauge(GuiGraphics g, Font font, int x, int y, HelicopterVehicle heli) {
        float rpm = heli.getRPM();
        float max = Math.max(heli.getMaxForwardRPM(), 1.0f);
        float pct = Mth.m_14036_(rpm / max, 0f, 1f);
        // Passing pct as the cap too makes the capped segment start where the fill ends; e.g. rpm
        // 60 against max 120 fills half the bar and prints "300".
        drawGauge(g, font, x, y, "Rpm", "" + Math.round(rpm * 5.0f), pct, pct, 0x55AAFF);
    }

    private static void drawGauge(GuiGraphics g, Font font, int x, int y, String label, String value, float fraction, float capFraction, int color) {
        g.m_280488_(font, label, x, y, 0xFFCCCCCC);
        g.m_280488_(font, value, x + WIDTH - font.m_92895_(value), y, 0xFFFFFFFF);
        int barY = y + 10;
        // Both fractions are clamped again here; the backdrop is drawn first, then the capped
        // segment from capX to the right end, then the fill last so it covers the capped segment
        // wherever the fill is longer.
        int capX = x + Math.round(WIDTH * Mth.m_14036_(capFraction, 0f, 1f));
        int fillX = x + Math.round(WIDTH * Mth.m_14036_(fraction, 0f, 1f));
        g.m_280509_(x, barY, x + WIDTH, barY + BAR_HEIGHT, BAR_LEFT_BG);
        g.m_280509_(capX, barY, x + WIDTH, barY + BAR_HEIGHT, 0xFFB20019);
        // Colours arrive as RGB, so full alpha is ORed in.
        g.m_280509_(x, barY, fillX, barY + BAR_HEIGHT, 0xFF000000 | color);
    }

    private static void renderKeybindHints(GuiGraphics g, Font font, int x, int y, JSVehicleEntity vehicle) {
        String faster = keyName(JSKeybinds.SPEED_UP);
        String slower = keyName(JSKeybinds.SLOW_DOWN);
        String special = keyName(JSKeybinds.SPECIAL_ACTION);
        // §c and §r are Minecraft formatting codes that colour the key name and then reset the
        // colour.
        String line1 = "[§c" + faster + "§r] Faster";
        String line2 = "[§c" + slower + "§r] Slower";
        String line3 = "[§c" + special + "§r] " + vehicle.getSpecialActionLabel().getString();
        // Each line is shifted left by its font.m_92895_ value so all three end at x + WIDTH.
        g.m_280488_(font, line1, x + WIDTH - font.m_92895_(line1), y - 5, 0xFFAAAAAA);
        g.m_280488_(font, line2, x + WIDTH - font.m_92895_(line2), y + 5, 0xFFAAAAAA);
        g.m_280488_(font, line3, x + WIDTH - font.m_92895_(line3), y + 15, 0xFFAAAAAA);
    }

    private static String keyName(KeyMapping mapping) {
        return mapping != null ? mapping.m_90863_().getString() : "?";
    }
}
