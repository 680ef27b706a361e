// Stand-in for the com.binioter.guideview library (not served here): shows a MaskView over the
// whole activity and removes it on any tap; written for this project, not the original.
package com.binioter.guideview;

import android.app.Activity;
import android.view.ViewGroup;

public class Guide {
    private final GuideBuilder mBuilder;
    private MaskView mMask;

    Guide(GuideBuilder builder) {
        mBuilder = builder;
    }

    /**
     * Adds the overlay to the activity's decor view and reports onShown.
     */
    public void show(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        mMask = new MaskView(activity, mBuilder, this);
        decor.addView(mMask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (mBuilder.mListener != null) {
            mBuilder.mListener.onShown();
        }
    }

    /**
     * Removes the overlay and reports onDismiss; does nothing when it is not shown.
     */
    public void dismiss() {
        if (mMask == null || mMask.getParent() == null) {
            return;
        }
        ((ViewGroup) mMask.getParent()).removeView(mMask);
        if (mBuilder.mListener != null) {
            mBuilder.mListener.onDismiss();
        }
    }
}
