package com.zennora.robot.uitls;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Scales sizes given for a 1080 x 1920 px design to this screen.
 */
public class PxAdaptionUtils {
    private static final float DESIGN_WIDTH = 1080f;
    private static final float DESIGN_HEIGHT = 1920f;

    private final DisplayMetrics metrics;

    public PxAdaptionUtils(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    /**
     * Returns {w, h} scaled by the width and height ratios of this screen to the design.
     */
    public int[] getAdaptWH(int w, int h) {
        return new int[]{Math.round(w * metrics.widthPixels / DESIGN_WIDTH),
                Math.round(h * metrics.heightPixels / DESIGN_HEIGHT)};
    }
}
