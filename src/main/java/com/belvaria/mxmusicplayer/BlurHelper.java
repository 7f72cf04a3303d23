package com.belvaria.mxmusicplayer;

import android.graphics.Bitmap;

/**
 * Box blur in Java (three passes, close to a gaussian), so radii up to 100 work, unlike
 * RenderScript's cap of 25. A radius below 1 gives an unblurred copy.
 */
public class BlurHelper {
    static final int MAX_RADIUS = 100;

    /**
     * Blurs a copy of the bitmap on TaskRunner after delayMs and hands it to the callback on the
     * main thread. The tag is the task's name, so a newer blur under the same tag cancels an older
     * one that has not finished.
     */
    public static void blur(Bitmap bitmap, String tag, int radius, int delayMs, BitmapCallback callback) {
        TaskRunner.execute(new BlurTask(bitmap, tag, radius, callback), delayMs, 0);
    }

    static Bitmap blur(Bitmap source, int radius) {
        int r = Math.min(radius, MAX_RADIUS);
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        if (r < 1) return out;
        int w = out.getWidth();
        int h = out.getHeight();
        int[] pixels = new int[w * h];
        int[] transposed = new int[w * h];
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            blurRows(pixels, transposed, w, h, r);
            blurRows(transposed, pixels, h, w, r);
        }
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * Averages each row of in (w wide, h tall) over 2r+1 pixels, edges repeated, and writes the
     * result transposed into out.
     */
    private static void blurRows(int[] in, int[] out, int w, int h, int r) {
        int div = 2 * r + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int a = 0, red = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[row + Math.min(Math.max(i, 0), w - 1)];
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int x = 0; x < w; x++) {
                out[x * h + y] = ((a / div) << 24) | ((red / div) << 16) | ((g / div) << 8) | (b / div);
                int add = in[row + Math.min(x + r + 1, w - 1)];
                int drop = in[row + Math.max(x - r, 0)];
                a += (add >>> 24) - (drop >>> 24);
                red += ((add >> 16) & 0xff) - ((drop >> 16) & 0xff);
                g += ((add >> 8) & 0xff) - ((drop >> 8) & 0xff);
                b += (add & 0xff) - (drop & 0xff);
            }
        }
    }

    private static class BlurTask extends Task {
        private final Bitmap bitmap;
        private final int radius;
        private final BitmapCallback callback;
        private Bitmap result;

        BlurTask(Bitmap bitmap, String tag, int radius, BitmapCallback callback) {
            super(tag);
            this.bitmap = bitmap;
            this.radius = radius;
            this.callback = callback;
        }

        @Override
        public void execute() {
            result = blur(bitmap, radius);
        }

        @Override
        public void onComplete() {
            callback.onBlurred(result);
        }
    }
}
