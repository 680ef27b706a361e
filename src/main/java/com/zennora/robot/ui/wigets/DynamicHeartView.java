/*
 * Flies a bitmap along a fixed path: from just above screen centre straight up to the top edge,
 * back down, then three bobs of shrinking height. init() builds the path from screen-derived
 * points and wraps it in a PathMeasure. startPathAnim() moves a distance along that path and
 * copies the matching point into mCurrentPosition, which onDraw() uses as the bitmap's top-left
 * corner. The bitmap drawn is the resource id that setmBallId() last stored.
 */
package com.zennora.robot.ui.wigets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.zennora.robot.App;
import com.zennora.robot.ad.UIUtils;

/**
 * 实现小球完成复杂路径的飞行
 */
public class DynamicHeartView extends View {
    private Path mPath;
    private PathMeasure mPathMeasure;
    private Paint mPaint;
    private float[] mCurrentPosition = new float[2];
    /**
     * Static, so every instance shares these points, and each new view rewrites them for the
     * current screen size.
     */
    private static final int[] START_POI = new int[2];
    private static final int[] END_POI = new int[2];
    private final static int BALL_SIZE = 150;//小球大小
    private int mBallId;

    public DynamicHeartView(Context context) {
        super(context);
        init();
    }

    private void init() {
        initPoi();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPath = new Path();
        //移动到开始点
        mPath.moveTo(START_POI[0], START_POI[1]);
        //无规则贝塞尔曲线到结束点
        mPath.quadTo(START_POI[0], START_POI[1], END_POI[0], END_POI[1]);
        mPath.quadTo(END_POI[0], END_POI[1], START_POI[0], START_POI[1]);
        // Each loop leaves the start and comes back to it. A quadratic curve peaks at half its
        // control offset, so the peaks sit 300, 200 and 100 px above the start.
        mPath.quadTo(START_POI[0], START_POI[1] - 600, START_POI[0], START_POI[1]);
        mPath.quadTo(START_POI[0], START_POI[1] - 400, START_POI[0], START_POI[1]);
        mPath.quadTo(START_POI[0], START_POI[1] - 200, START_POI[0], START_POI[1]);
        //创建path测量对象并关联path
        mPathMeasure = new PathMeasure(mPath, true);
    }

    private void initPoi() {
        int width = UIUtils.getScreenWidthInPx(App.sContext);
        int height = UIUtils.getRealHeight(App.sContext);
        //初始点
        int centerX = width / 2;
        START_POI[0] = centerX - BALL_SIZE / 2;
        // Example: a 1080x1920 screen gives a start of (465, 808) and an end of (465, 0).
        // BALL_SIZE / 2 is the integer 75.
        START_POI[1] = height / 2 - BALL_SIZE - 2;


        //最终点
        END_POI[0] = centerX - BALL_SIZE / 2;
        END_POI[1] = 0;

        // Resting spot before any animation: with height 1920 it is (465, 885), lower than the
        // start point.
        mCurrentPosition[0] = centerX - BALL_SIZE / 2;
        mCurrentPosition[1] = height / 2 - BALL_SIZE / 2;
    }

    public void setmBallId(int mBallId) {
        this.mBallId = mBallId;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        // The bitmap is decoded again on every frame and drawn at its own pixel size. BALL_SIZE
        // only offsets the path points.
        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), mBallId);
        canvas.drawBitmap(bitmap, mCurrentPosition[0], mCurrentPosition[1], mPaint);
    }

    public void startPathAnim(long duration) {
        // Animates distance along the path, from 0 to its full length. With DecelerateInterpolator
        // the climb is fast and the last bobs are slow.
        ValueAnimator anim = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        anim.setDuration(duration);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                //获取当前点坐标 坐标值会返回到mCurrentPosition中
                mPathMeasure.getPosTan(value, mCurrentPosition, null);
                postInvalidate();
            }
        });
        anim.start();
    }

}
