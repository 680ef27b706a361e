// Stand-in for the com.binioter.guideview library (not served here): the full-screen overlay that
// dims everything but a rounded hole around the target and places the components around that
// hole; written for this project, not the original.
package com.binioter.guideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class MaskView extends FrameLayout {
    private final GuideBuilder mBuilder;
    private final RectF mHole = new RectF();
    private final Path mPath = new Path();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    MaskView(Context context, GuideBuilder builder, final Guide guide) {
        super(context);
        mBuilder = builder;
        setWillNotDraw(false);
        mPaint.setColor(Color.argb(builder.mAlpha, 0, 0, 0));
        LayoutInflater inflater = LayoutInflater.from(context);
        for (Component component : builder.mComponents) {
            addView(component.getView(inflater), new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT));
        }
        // Any tap on the overlay, components included, closes the guide.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                guide.dismiss();
            }
        });
    }

    // The target's rect in this view's coordinates, grown by the padding.
    private void updateHole() {
        int[] target = new int[2];
        int[] self = new int[2];
        mBuilder.mTargetView.getLocationOnScreen(target);
        getLocationOnScreen(self);
        float left = target[0] - self[0];
        float top = target[1] - self[1];
        mHole.set(left - mBuilder.mPadding, top - mBuilder.mPadding,
                left + mBuilder.mTargetView.getWidth() + mBuilder.mPadding,
                top + mBuilder.mTargetView.getHeight() + mBuilder.mPadding);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        updateHole();
        List<Component> components = mBuilder.mComponents;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Component component = components.get(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            float x;
            float y;
            switch (component.getAnchor()) {
                case Component.ANCHOR_LEFT:
                    x = mHole.left - w;
                    y = fit(component.getFitPosition(), mHole.top, mHole.bottom, h);
                    break;
                case Component.ANCHOR_RIGHT:
                    x = mHole.right;
                    y = fit(component.getFitPosition(), mHole.top, mHole.bottom, h);
                    break;
                case Component.ANCHOR_TOP:
                    x = fit(component.getFitPosition(), mHole.left, mHole.right, w);
                    y = mHole.top - h;
                    break;
                case Component.ANCHOR_BOTTOM:
                    x = fit(component.getFitPosition(), mHole.left, mHole.right, w);
                    y = mHole.bottom;
                    break;
                default:
                    x = mHole.centerX() - w / 2f;
                    y = mHole.centerY() - h / 2f;
                    break;
            }
            int left = (int) x + component.getXOffset();
            int top = (int) y + component.getYOffset();
            child.layout(left, top, left + w, top + h);
        }
    }

    // Start of a span of the given size lined up with [start, end].
    private static float fit(int fitPosition, float start, float end, int size) {
        if (fitPosition == Component.FIT_START) {
            return start;
        }
        if (fitPosition == Component.FIT_END) {
            return end - size;
        }
        return (start + end - size) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updateHole();
        mPath.reset();
        mPath.setFillType(Path.FillType.EVEN_ODD);
        mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mPath.addRoundRect(mHole, mBuilder.mCorner, mBuilder.mCorner, Path.Direction.CW);
        canvas.drawPath(mPath, mPaint);
    }
}
