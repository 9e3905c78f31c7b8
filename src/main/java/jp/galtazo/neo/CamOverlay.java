/*
 * Builds and animates a 256 by 256 overlay texture registered as "vhs_overlay". init must run once
 * first, because it creates the texture that update reads. update rewrites the texture's pixels
 * from their current contents and uploads them. During thunder it shifts rows with a sine wave,
 * darkens alternate rows, brightens a moving diagonal pattern and tears five random bands;
 * otherwise it adds per-pixel grain. Each call starts from the previous call's pixels, so effects
 * build on earlier output rather than on the initial fill.
 */
package jp.galtazo.neo;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

public class CamOverlay {
    // 1. 定义纹理对象
    public static DynamicTexture texture;
    public static ResourceLocation TEX_LOC;

    public static void init() {
        // --- 初始化参数 ---
        int width = 256;
        int height = 256;

        NativeImage img = new NativeImage(width, height, false);

        // 2. 创建动态纹理，注册到游戏里
        texture = new DynamicTexture(img);
        // 注册纹理，给它一个唯一的 ID，比如 "vhs_overlay"
        TEX_LOC = Minecraft.getInstance().getTextureManager().register("vhs_overlay", texture);

        // 填充一个初始的底色 (深色的 VHS 胶片基底)
        int base = 0x03;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // 半透明深色底 (Alpha=20)
                img.setPixelRGBA(x, y, (0x14 << 24) | (base << 16) | (base << 8) | base);
            }
        }

        // 3. 上传到显存 (GPU)
        texture.upload();
        // Runs one effect pass right away, so the texture carries the effect from the start.
        update();
    }
    public static void update() {
        // A null image leaves the texture as it is.
        NativeImage img = texture.getPixels();
        if (img == null) return;

        int w = img.getWidth();
        int h = img.getHeight();

        boolean isStorming = Minecraft.getInstance().level != null && Minecraft.getInstance().level.isThundering();

        Random rand = new Random();
        // 分配内存
        int[] base = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) base[y * w + x] = img.getPixelRGBA(x, y);
        }

        if (isStorming) {
            // === 雷雨模式：VHS信号不良效果 ===
            long time = System.currentTimeMillis();

            // 1. 复制一份原始图像用于采样，防止边算边改导致错乱
            int[] src = new int[w * h];
            for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) src[y*w+x] = img.getPixelRGBA(x, y);

            // 2. 核心：水平正弦波扭曲 (Tracking Error)
            for (int y = 0; y < h; y++) {
                // 计算偏移量。
                // sin(y)：空间频率（每行不同步）
                // time：时间流动（画面在动）
                // 0.2：波的密度
                // 0.002：扭动速度
                // 4：扭动幅度（最大偏移4个像素）
                double wave = Math.sin(y * 0.2 + time * 0.002);
                // The cast truncates toward zero, so the shift stays within -4..4; for example,
                // wave 0.9 gives 3.6 and an offset of 3.
                int offset = (int) (wave * 4);

                for (int x = 0; x < w; x++) {
                    // 计算采样点的 x 坐标
                    int srcX = x + offset;

                    // 边界处理：超出范围时取最边缘的像素
                    if (srcX < 0) srcX = 0;
                    // Clamping repeats the edge pixel, so a row shifted by 3 fills its last 3
                    // columns with column w-1.
                    if (srcX >= w) srcX = w - 1;

                    // 3. 赋值：把 src[y][srcX] 的颜色填到 img[y][x] 上
                    int color = src[y * w + srcX];
                    img.setPixelRGBA(x, y, color);
                }
            }

            // 4. 叠加：水平扫描线 (Interlacing)
            // 每隔一行画一条暗线，模拟老式 CRT 的颗粒感
            for (int y = 0; y < h; y++) {
                // 利用 (y + time/30) % 2 让线条上下滚动一点点
                if ((y + (time / 30)) % 2 == 0) {
                    for (int x = 0; x < w; x++) {
                        int c = img.getPixelRGBA(x, y);

                        // 透明度设为 25，非常透，就像玻璃蒙了层灰
                        int a = 25;

                        // 变暗处理：RGB 减少 60%，而不是直接变纯黑
                        int r = (c >> 16) & 0xFF;
                        int g = (c >> 8) & 0xFF;
                        int b = c & 0xFF;

                        // Compound assignment truncates back to int, so r 200 becomes 80.
                        r *= 0.4; g *= 0.4; b *= 0.4; // 乘 0.4 就是暗 60%

                        img.setPixelRGBA(x, y, (a << 24) | (r << 16) | (g << 8) | b);
                    }
                }
            }
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    double n = Math.sin((x * 0.2) + (y * 0.3) + (time * 0.2));
                    // Only the crests of a diagonal sine pattern are lifted by 20 per channel,
                    // clamped at 255, and their alpha is reset to 25.
                    if (n > 0.5) {
                        int c = img.getPixelRGBA(x, y);
                        int a = 25; // 透明度
                        int r = ((c >> 16) & 0xFF) + 20;
                        int g = ((c >> 8) & 0xFF) + 20;
                        int b = (c & 0xFF) + 20;
                        if(r>255)r=255;
                        if(g>255)g=255;
                        if(b>255)b=255;
                        img.setPixelRGBA(x, y, (a << 24) | (r << 16) | (g << 8) | b);
                    }
                }
            }
            // 5. 模拟 VHS 磁迹撕裂 (Tear)
            // 随机在某些行进行大幅度的整行位移
            for (int i = 0; i < 5; i++) { // 只要 5 条坏线
                int bandY = (int) (Math.random() * h);
                int bandH = 5 + (int) (Math.random() * 25);
                // Truncation limits shift to -9..9, and bandH is 5 to 29 rows, clipped at the
                // bottom edge.
                int shift = (int) (Math.random() * 20 - 10);

                for (int y = bandY; y < Math.min(bandY + bandH, h); y++) {
                    for (int x = 0; x < w; x++) {
                        int srcX = x + shift;
                        if(srcX<0)srcX=0; if(srcX>=w)srcX=w-1;
                        // Bands copy from src, the snapshot taken before the wave, so torn rows
                        // lose the wave, scanline and shimmer effects.
                        img.setPixelRGBA(x, y, src[y*w+srcX]);
                    }
                }
            }

        } else {
            int[] grain = new int[w * h];
            // === 晴天模式：CRT 古董屏幕效果 ===
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // 1. 获取当前背景数据
                    int c = base[y * w + x];

                    int a = 6; // 透明度 (老式屏幕的残影不需要太深)

                    // 把它当做“获取 RGB 信息”的源
                    int r = (c >> 16) & 0xFF;
                    int g = (c >> 8) & 0xFF;
                    int b = c & 0xFF;

                    // 2. 随机抖动 (-30 到 30)
                    int noise = rand.nextInt(61) - 30;

                    // 这里有一个 2% 的概率出现“故障像素”（死像素），模拟烧屏
                    if (rand.nextFloat() < 0.02f) {
                        b = g = r = rand.nextBoolean() ? 255 : 0; // 纯白或者纯黑
                    } else {
                        r = Math.min(255, Math.max(0, r + noise));
                        g = Math.min(255, Math.max(0, g + noise));
                        b = Math.min(255, Math.max(0, b + noise));
                    }

                    // Every grain pixel gets alpha 6, replacing whatever alpha the pixel had.
                    grain[y * w + x] = (a << 24) | (r << 16) | (g << 8) | b;
                }
            }
            for (int i = 0; i < grain.length; i++) {
                // Index i maps back to column i % w and row i / w; with w 256, i 300 is (44, 1).
                img.setPixelRGBA(i % w, i / w, grain[i]);
            }
        }

        // Pushes the rewritten pixels to the GPU; until then the changes exist only in memory.
        texture.upload();
    }

}
