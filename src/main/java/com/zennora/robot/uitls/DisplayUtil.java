/*
 * Converts dp to px by delegating to UIUtils.dp2px, which rounds to the nearest pixel.
 */
package com.zennora.robot.uitls;

import android.content.Context;

import com.zennora.robot.ad.UIUtils;

public class DisplayUtil {

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        return UIUtils.dp2px(context, dpValue);
    }
}
