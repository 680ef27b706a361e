// Stand-in for the com.binioter.guideview library (not served here): collects the settings of a
// guide overlay (target, dim alpha, hole corner and padding, components); written for this
// project, not the original.
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    View mTargetView;
    int mAlpha = 150;
    int mCorner;
    int mPadding;
    OnVisibilityChangedListener mListener;
    final List<Component> mComponents = new ArrayList<>();

    public GuideBuilder setTargetView(View view) {
        mTargetView = view;
        return this;
    }

    /**
     * Alpha of the black dim layer, 0-255.
     */
    public GuideBuilder setAlpha(int alpha) {
        mAlpha = alpha;
        return this;
    }

    /**
     * Corner radius of the highlight hole, in px.
     */
    public GuideBuilder setHighTargetCorner(int corner) {
        mCorner = corner;
        return this;
    }

    /**
     * How far the highlight hole reaches past the target on each side, in px.
     */
    public GuideBuilder setHighTargetPadding(int padding) {
        mPadding = padding;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        mListener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        mComponents.add(component);
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }
}
