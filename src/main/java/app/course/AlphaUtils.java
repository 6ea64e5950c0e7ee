package app.course;

import android.graphics.Color;

import org.jetbrains.annotations.NotNull;

/**
 * 颜色透明度工具
 */
public final class AlphaUtils {
    @NotNull
    public static final AlphaUtils.Companion companion = new AlphaUtils.Companion();

    public static final class Companion {
        private Companion() {
        }

        /** Scales the colour's own alpha by factor (0..1). */
        public final int adjustAlpha(int color, float factor) {
            // factor must stay in 0..1, because the result goes into the top byte without
            // clamping. Example: alpha 200 with 0.5 gives 100.
            return (Math.round(Color.alpha(color) * factor) << 24) | (color & 0xFFFFFF);
        }

        /** Sets the colour's alpha to factor (0..1) of full opacity. */
        public final int applyAlpha(int color, float factor) {
            // Example: 0.5 gives alpha 128 (127.5 rounded up).
            return (Math.round(255 * factor) << 24) | (color & 0xFFFFFF);
        }

        public final int getOpaqueColor(int color) {
            return color | 0xFF000000;
        }

        /** A widget's opacity setting in percent (0..100) as a paint alpha (0..255). */
        public final int toAlpha(int percent) {
            // Example: 50 gives 128 and 100 gives 255.
            return Math.round(percent * 255 / 100f);
        }
    }
}
