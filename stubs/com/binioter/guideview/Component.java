// Stand-in for the com.binioter.guideview library (not served here): a view shown next to the
// highlighted target of a guide overlay; written for this project, not the original.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    // Which side of the highlighted target the view is placed on.
    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    int ANCHOR_OVER = 5;

    // How the view lines up with the target along that side.
    int FIT_START = 32;
    int FIT_END = 48;
    int FIT_CENTER = 16;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
