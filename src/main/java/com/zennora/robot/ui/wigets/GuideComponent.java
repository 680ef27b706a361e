/*
 * Describes the guide overlay for the guide library's Component interface. It uses the layer_guide
 * layout, anchored below its target and fitted to its end. It is shifted right and down by fixed
 * dp amounts, turned into pixels through the app-wide context.
 */
package com.zennora.robot.ui.wigets;

import android.view.LayoutInflater;
import android.view.View;

import com.binioter.guideview.Component;
import com.zennora.robot.App;
import com.zennora.robot.R;
import com.zennora.robot.ad.UIUtils;

public class GuideComponent implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        //设计布局
        return inflater.inflate(R.layout.layer_guide,null);
    }

    @Override
    public int getAnchor() {
        //关联控件的Anchor
        return Component.ANCHOR_BOTTOM;
    }

    @Override
    public int getFitPosition() {
        //关联控件的FitPosition
        return Component.FIT_END;
    }

    /**
     * Converted on each call, so the 116 dp shift follows screen density.
     */
    @Override
    public int getXOffset() {
        //右移动一些位置
        return UIUtils.dp2px(App.sContext, 116);

    }

    @Override
    public int getYOffset() {
        //下移动一些位置
        return UIUtils.dp2px(App.sContext, 100);
    }
}
