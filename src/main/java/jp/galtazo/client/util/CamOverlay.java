/*
 * Maintains a 256 by 256 dynamic texture registered as "vhs_overlay" and repaints its pixels each
 * time update runs. init creates the image, registers it, fills it with a flat translucent colour
 * and runs a first update. update reads the current pixels back, then either warps, dims,
 * brightens and band-shifts them when the client level reports storming, or adds per-pixel grain.
 * Both methods share the static texture, so init must run before update, which reads texture
 * without a null check.
 */
package jp.galtazo.client.util;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

public class CamOverlay {
    public static DynamicTexture texture;
    public static ResourceLocation TEX_LOC;

    public static void init() {
        NativeImage img = new NativeImage(256, 256, false);
        texture = new DynamicTexture(img);
        TEX_LOC = Minecraft.m_91087_().m_91097_().m_118490_("vhs_overlay", texture);


        // The same value goes into all three low bytes under a fixed top byte, so the starting
        // fill is one neutral colour with low alpha.
        int base = 3;
        for(int i=0; i<256*256; i++) {
            img.m_84988_(i%256, i/256, 0x14000000 | base<<16 | base<<8 | base);
        }
        texture.m_117985_();
        update();
    }

    public static void update() {
        NativeImage img = texture.m_117991_();
        if (img == null) return;

        int w = img.m_84982_();
        int h = img.m_85084_();
        boolean isStorming = Minecraft.m_91087_().f_91073_ != null
                && Minecraft.m_91087_().f_91073_.m_46470_();

        Random rand = new Random();
        // Snapshot taken before any writes; only the grain branch reads it, so grain builds on the
        // previous frame's output rather than on a fixed background.
        int[] base = new int[w*h];
        for(int y=0; y<h; y++)
            for(int x=0; x<w; x++)
                base[y*w+x] = img.m_84985_(x, y);

        if (isStorming) {
            long time = System.currentTimeMillis();

            int[] src = new int[w*h];
            for(int y=0; y<h; y++) for(int x=0; x<w; x++) src[y*w+x] = img.m_84985_(x, y);
            for(int y=0; y<h; y++) {
                // The sine lies in -1..1, so offset spans -4..4 after truncation toward zero (wave
                // 0.9 gives 3); clamping srcX repeats the edge pixel.
                double wave = Math.sin(y * 0.2 + time * 0.002);
                int offset = (int)(wave * 4.0);
                for(int x=0; x<w; x++) {
                    int srcX = x + offset;
                    if (srcX < 0) srcX = 0;
                    if (srcX >= w) srcX = w-1;
                    int color = src[y*w + srcX];
                    img.m_84988_(x, y, color);
                }
            }
            for(int y=0; y<h; y++) {
                // time/30 is integer division, so which rows are darkened flips between even and
                // odd every 30 ms.
                if ((y + time/30) % 2 == 0) {
                    for(int x=0; x<w; x++) {
                        int c = img.m_84985_(x, y);
                        int a = 25;
                        int r = (c >> 16) & 0xFF;
                        int g = (c >> 8) & 0xFF;
                        int b = c & 0xFF;
                        // The compound assignment truncates back to int, so 200 becomes 80; alpha
                        // is forced to 25 whatever the pixel had.
                        r *= 0.4; g *= 0.4; b *= 0.4;
                        int color = (a << 24) | (r << 16) | (g << 8) | b;
                        img.m_84988_(x,y,color);
                    }
                }
            }


            for(int y=0; y<h; y++) {
                for(int x=0; x<w; x++) {
                    double n = Math.sin(x * 0.2 + y * 0.3 + time * 0.2);
                    if (n > 0.5) {
                        int c = img.m_84985_(x, y);
                        int a = 25;
                        int r = ((c >> 16) & 0xFF) + 20;
                        int g = ((c >> 8) & 0xFF) + 20;
                        int b = (c & 0xFF) + 20;
                        // Each channel is capped after the +20 lift, so 250 becomes 255 instead of
                        // spilling into the next byte.
                        if (r > 255) r = 255; if (g > 255) g = 255; if (b > 255) b = 255;
                        img.m_84988_(x, y, (a << 24) | (r << 16) | (g << 8) | b);
                    }
                }
            }

            // Five bands, each 5..29 rows tall and clipped at the bottom edge, shift by -10..9
            // pixels; they copy from src, taken before the wave, so rows inside a band lose the
            // earlier effects.
            for (int i = 0; i < 5; i++) {
                int bandY = (int)(Math.random() * h);
                int bandH = 5 + (int)(Math.random() * 25);
                int shift = (int)(Math.random() * 20 - 10);

                for (int y = bandY; y < Math.min(bandY + bandH, h); y++) {
                    for (int x = 0; x < w; x++) {
                        int srcX = x + shift;
                        if (srcX < 0) srcX = 0;
                        if (srcX >= w) srcX = w - 1;
                        img.m_84988_(x, y, src[y * w + srcX]);
                    }
                }
            }

        } else {

            int[] grain = new int[w*h];
            for(int y=0; y<h; y++) {
                for(int x=0; x<w; x++) {
                    int c = base[y*w+x];
                    int a = 6;
                    int r = (c >> 16) & 0xFF;
                    int g = (c >> 8) & 0xFF;
                    int b = (c) & 0xFF;
                    // Noise in -30..30 is added equally to all three channels and clamped (10 - 30
                    // gives 0); about 2% of pixels instead become all 0 or all 255.
                    int noise = rand.nextInt(61)-30;
                    if (rand.nextFloat() < 0.02f) {
                        r = g = b = rand.nextBoolean()? 255:0;
                    }else {
                        r = Math.min(255, Math.max(0, r + noise));
                        g = Math.min(255, Math.max(0, g + noise));
                        b = Math.min(255, Math.max(0, b + noise));
                    }
                    grain[y*w+x] = (a << 24) | (r << 16) | (g << 8) | b;
                }
            }
            for(int i=0; i < grain.length; i++) {
                img.m_84988_(i%w, i/w, grain[i]);
            }
        }
        texture.m_117985_();
    }
}
