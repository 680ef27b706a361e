/*
 * Creates Android widgets in code and attaches them to a parent passed in by the caller, sizing
 * and offsetting each one through PxAdaptionUtils. A caller picks a widget kind with one of the
 * view tags (1 to 8) and a parent kind with TagFatherRelativeLayout or TagFratherLinearLayout,
 * then calls one of the two public addView overloads. The overload writes isAppoint and
 * layoutHierarchy, which say whether and where to insert, and then dispatches to a private builder
 * that reads those fields. Each builder runs the same steps: build size params, insert the view
 * into the parent, then replace the params with a copy that carries the left and top margins.
 */
package com.zennora.robot.uitls;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.ToggleButton;

/**
 * Holds one Context and one PxAdaptionUtils for its whole lifetime, plus insertion state that
 * addView writes and the builders read, so calls on one instance rely on that state not being
 * changed between the two.
 */
public class DynamicAddViewPlus {
    /**
     * Used to construct every widget; the Activity passed to each builder is read only for display
     * metrics, never to create views.
     */
    private Context context;
    /**
     * Converts both the width/height pair and the left/top pair passed by the caller; every call
     * returns an array whose entries 0 and 1 are used, in that order.
     */
    private PxAdaptionUtils pxAdaptationUtils;
    /**
     * Equals ViewGroup.LayoutParams.MATCH_PARENT (-1); builders compare width and height against
     * this exact value so it reaches the params without conversion.
     */
    public static final int CMATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * Equals ViewGroup.LayoutParams.WRAP_CONTENT (-2); like CMATCH_PARENT, it is passed through
     * unchanged only when both width and height are one of the two constants.
     */
    public static final int CWRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * Parent-kind tag that selects RelativeLayout.LayoutParams; it has the same value as TagImag,
     * but the two are compared against different parameters and never meet.
     */
    public static final int TagFatherRelativeLayout = 1;
    /**
     * Parent-kind tag that selects LinearLayout.LayoutParams; for a fatherLayout other than 1 or
     * 2, the builders set no params of their own at all.
     */
    public static final int TagFratherLinearLayout = 2;

    /**
     * Child index passed to father.addView(view, index) when isAppoint is true; -1 is the
     * ViewGroup value for appending after the last child, so the default acts like a plain
     * addView.
     */
    private int layoutHierarchy = -1;
    /**
     * Set true by the indexed addView overload and false by the other; each builder checks it to
     * choose between indexed and appended insertion.
     */
    private boolean isAppoint = false;

    /**
     * Creates the PxAdaptionUtils once from the same Context, so every view this instance builds
     * goes through one converter.
     */
    public DynamicAddViewPlus(Context context) {
        this.context = context;
        pxAdaptationUtils = new PxAdaptionUtils(context);
    }

    /**
     * 指定添加到父布局的层次
     */
    public View addView(int viewType, int width, int height, int top, int left, ViewGroup father,
                        Activity activity, int fatherLayout, int hierarchy) {
        // Both fields must be written before the switch, because the builders read them instead of
        // receiving the index as an argument.
        isAppoint = true;
        layoutHierarchy = hierarchy;
        // Remains null when viewType matches none of the eight tags; in that case nothing is added
        // to father and null is returned.
        View view = null;
        switch (viewType) {
            case TagImag:
                // Example: TagImag (1) with hierarchy 0 makes the builder call
                // father.addView(image, 0), placing the image before existing children, so it is
                // drawn first, beneath any sibling that overlaps it.
                view = dtAddImage(width, height, top, left, father, activity, fatherLayout);
                // Puts the append-at-end index back after the builder has used it, so a later
                // builder call that reads layoutHierarchy falls back to -1.
                layoutHierarchy = -1;
                return view;
            case TagTextView:
                view = dtAddTextView(width, height, top, left, father, activity, fatherLayout);
                layoutHierarchy = -1;
                return view;
            case TagButton:
                view = dtAddButton(width, height, top, left, father, activity, fatherLayout);
                layoutHierarchy = -1;
                return view;
            case TagEditText:
                view = dtAddEditText(width, height, top, left, father, activity, fatherLayout);
                layoutHierarchy = -1;
                return view;
            case TagImageButton:
                view = dtAddImageButton(width, height, top, left, father, activity, fatherLayout);
                return view;
            case TagToggleButton:
                view = dtAddToggleButton(width, height, top, left, father, activity, fatherLayout);
                return view;
            case TagCheckBox:
                view = dtAddCheckBox(width, height, top, left, father, activity, fatherLayout);
                return view;
            case TagTextClock:
                view = dtAddTextClock(width, height, top, left, father, activity, fatherLayout);
                return view;
        }
        // Reached only when viewType matched no case, since every case returns early.
        return view;
    }

    /**
     * 没指定添加到父布局的层次
     */
    public View addView(int viewType, int width, int height, int top, int left, ViewGroup father,
                        Activity activity, int fatherLayout) {
        // Cleared before dispatch so the builder appends with father.addView(view) and ignores
        // whatever layoutHierarchy holds.
        isAppoint = false;
        View view = null;
        switch (viewType) {
            case TagImag:
                view = dtAddImage(width, height, top, left, father, activity, fatherLayout);
                // isAppoint is already false at this point, so after this call the field is left
                // false whichever case ran.
                isAppoint = false;
                return view;
            case TagTextView:
                view = dtAddTextView(width, height, top, left, father, activity, fatherLayout);
                isAppoint = false;
                return view;
            case TagButton:
                view = dtAddButton(width, height, top, left, father, activity, fatherLayout);
                return view;
            case TagEditText:
                view = dtAddEditText(width, height, top, left, father, activity, fatherLayout);
                return view;
            case TagImageButton:
                view = dtAddImageButton(width, height, top, left, father, activity, fatherLayout);
                return view;
            case TagToggleButton:
                view = dtAddToggleButton(width, height, top, left, father, activity, fatherLayout);
                return view;
            case TagCheckBox:
                view = dtAddCheckBox(width, height, top, left, father, activity, fatherLayout);
                return view;
            case TagTextClock:
                view = dtAddTextClock(width, height, top, left, father, activity, fatherLayout);
                return view;
        }
        // Null for an unknown viewType, the same as in the indexed overload.
        return view;
    }

    /**
     * 增加ImageView
     */
    public static final int TagImag = 1;

    /**
     * Builds an ImageView with no image set, sizes it, inserts it into father and applies left/top
     * as margins. The four constant branches cover each pairing of MATCH_PARENT and WRAP_CONTENT.
     * Example: width CMATCH_PARENT (-1) with height CWRAP_CONTENT (-2) takes the fourth branch and
     * keeps both constants as they are.
     */
    private ImageView dtAddImage(int width, int height, int top, int left, ViewGroup father,
                                 Activity activity, int fatherLayout) {
        ImageView mImageView = new ImageView(context);

        // The match must be exact for both values: a width of -2 with a numeric height skips all
        // four branches, and both values then go through getAdaptWH.
        if (width == CWRAP_CONTENT && height == CWRAP_CONTENT) {
            if (TagFatherRelativeLayout == fatherLayout) {
                mImageView.setLayoutParams(new RelativeLayout.LayoutParams(
                        CWRAP_CONTENT, CWRAP_CONTENT));
            } else if (TagFratherLinearLayout == fatherLayout) {
                mImageView.setLayoutParams(new LinearLayout.LayoutParams(
                        CWRAP_CONTENT, CWRAP_CONTENT));
            }
        } else if (width == CWRAP_CONTENT && height == CMATCH_PARENT) {
            if (TagFatherRelativeLayout == fatherLayout) {
                mImageView.setLayoutParams(new RelativeLayout.LayoutParams(
                        CWRAP_CONTENT, CMATCH_PARENT));
            } else if (TagFratherLinearLayout == fatherLayout) {
                mImageView.setLayoutParams(new LinearLayout.LayoutParams(
                        CWRAP_CONTENT, CMATCH_PARENT));
            }
        } else if (width == CMATCH_PARENT && height == CMATCH_PARENT) {
            if (TagFatherRelativeLayout == fatherLayout) {
                mImageView.setLayoutParams(new RelativeLayout.LayoutParams(
                        CMATCH_PARENT, CMATCH_PARENT));
            } else if (TagFratherLinearLayout == fatherLayout) {
                mImageView.setLayoutParams(new LinearLayout.LayoutParams(
                        CMATCH_PARENT, CMATCH_PARENT));
            }
        } else if (width == CMATCH_PARENT && height == CWRAP_CONTENT) {
            if (TagFatherRelativeLayout == fatherLayout) {
                mImageView.setLayoutParams(new RelativeLayout.LayoutParams(
                        CMATCH_PARENT, CWRAP_CONTENT));
            } else if (TagFratherLinearLayout == fatherLayout) {
                mImageView.setLayoutParams(new LinearLayout.LayoutParams(
                        CMATCH_PARENT, CWRAP_CONTENT));
            }
        } else {
            // Example: width 200 and height 100 reach this branch; getAdaptWH(200, 100) is called
            // once, and its entries 0 and 1 become the width and height of the params.
            int[] wh = null;
            if (TagFatherRelativeLayout == fatherLayout) {
                wh = pxAdaptationUtils.getAdaptWH(width, height);
                mImageView.setLayoutParams(new RelativeLayout.LayoutParams(
                        wh[0], wh[1]));
            } else if (TagFratherLinearLayout == fatherLayout) {
                wh = pxAdaptationUtils.getAdaptWH(width, height);
                mImageView.setLayoutParams(new LinearLayout.LayoutParams(
                        wh[0], wh[1]));
            }
        }

        // Insertion comes before the margin step: when no params were set above (fatherLayout not
        // 1 or 2), addView gives the view the parent's default params, so getLayoutParams below
        // returns an object for the copy constructor to read.
        if (isAppoint) {
            father.addView(mImageView, layoutHierarchy);
        } else {
            father.addView(mImageView);
        }

        // The MarginLayoutParams constructor copies only width and height from its source, so all
        // four margins start at zero.
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
                mImageView.getLayoutParams());

        // The arguments go in as (left, top), so entry 0 becomes the left margin and entry 1 the
        // top. Example: left 30 with top 40 calls getAdaptWH(30, 40).
        int[] wh = pxAdaptationUtils.getAdaptWH(left, top);

        // Right and bottom margins stay 0. In a LinearLayout these top and left margins offset the
        // view from the previous child in its orientation, not from the parent edge.
        margin.setMargins(wh[0], wh[1], 0, 0);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Swaps in a copy of margin that belongs to the parent's own params class; the
        // constructors that take MarginLayoutParams keep width, height and all four margins.
        // setLayoutParams on an attached view requests a new layout, so the margins take effect on
        // the next pass.
        if (TagFatherRelativeLayout == fatherLayout) {
            mImageView.setLayoutParams(new RelativeLayout.LayoutParams(margin));
        } else if (TagFratherLinearLayout == fatherLayout) {
            mImageView.setLayoutParams(new LinearLayout.LayoutParams(margin));
        }

        // Returned already attached, so the caller sets the image, listeners and so on afterwards.
        return mImageView;
    }

    /**
     * 增加TextView
     */
    public static final int TagTextView = 2;

    /**
     * Builds a TextView with no text through the same size, insert and margin steps as the image
     * builder. Its declared return type is View, which matches what addView returns in any case.
     */
    private View dtAddTextView(int width, int height, int top, int left, ViewGroup father,
                               Activity activity, int fatherLayout) {
        TextView mTextView = new TextView(context);

        // Only the four pairs of constants bypass the converter; each pair is checked twice, once
        // per supported parent kind.
        if (width == CWRAP_CONTENT && height == CWRAP_CONTENT) {
            if (TagFatherRelativeLayout == fatherLayout) {
                mTextView.setLayoutParams(new RelativeLayout.LayoutParams(
                        CWRAP_CONTENT, CWRAP_CONTENT));
            } else if (TagFratherLinearLayout == fatherLayout) {
                mTextView.setLayoutParams(new LinearLayout.LayoutParams(
                        CWRAP_CONTENT, CWRAP_CONTENT));
            }
        } else if (width == CWRAP_CONTENT && height == CMATCH_PARENT) {
            if (TagFatherRelativeLayout == fatherLayout) {
                mTextView.setLayoutParams(new RelativeLayout.LayoutParams(
                        CWRAP_CONTENT, CMATCH_PARENT));
            } else if (TagFratherLinearLayout == fatherLayout) {
                mTextView.setLayoutParams(new LinearLayout.LayoutParams(
                        CWRAP_CONTENT, CMATCH_PARENT));
            }
        } else if (width == CMATCH_PARENT && height == CMATCH_PARENT) {
            if (TagFatherRelativeLayout == fatherLayout) {
                mTextView.setLayoutParams(new RelativeLayout.LayoutParams(
                        CMATCH_PARENT, CMATCH_PARENT));
            } else if (TagFratherLinearLayout == fatherLayout) {
                mTextView.setLayoutParams(new LinearLayout.LayoutParams(
                        CMATCH_PARENT, CMATCH_PARENT));
            }
        } else if (width == CMATCH_PARENT && height == CWRAP_CONTENT) {
            if (TagFatherRelativeLayout == fatherLayout) {
                mTextView.setLayoutParams(new RelativeLayout.LayoutParams(
                        CMATCH_PARENT, CWRAP_CONTENT));
            } else if (TagFratherLinearLayout == fatherLayout) {
                mTextView.setLayoutParams(new LinearLayout.LayoutParams(
                        CMATCH_PARENT, CWRAP_CONTENT));
            }
        } else {
            // This wh is scoped to the else block, which lets the margin step after insertion
            // declare its own wh without a clash.
            int[] wh = null;
            if (TagFatherRelativeLayout == fatherLayout) {
                wh = pxAdaptationUtils.getAdaptWH(width, height);
                mTextView.setLayoutParams(new RelativeLayout.LayoutParams(
                        wh[0], wh[1]));
            } else if (TagFratherLinearLayout == fatherLayout) {
                wh = pxAdaptationUtils.getAdaptWH(width, height);
                mTextView.setLayoutParams(new LinearLayout.LayoutParams(
                        wh[0], wh[1]));
            }
        }

        // With the indexed overload, layoutHierarchy must be -1 or between 0 and father's current
        // child count; ViewGroup.addView throws IndexOutOfBoundsException for any other index.
        if (isAppoint) {
            father.addView(mTextView, layoutHierarchy);
        } else {
            father.addView(mTextView);
        }

        // By this point the params are either the ones set above or the parent's defaults, and
        // only their width and height carry into the copy.
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(mTextView.getLayoutParams());

        int[] wh = pxAdaptationUtils.getAdaptWH(left, top);

        // Only the left and top entries are set; a caller that needs right or bottom spacing must
        // change the params afterwards.
        margin.setMargins(wh[0], wh[1], 0, 0);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // For a parent kind other than 1 or 2, neither branch runs, so the margins computed above
        // are not applied and the view keeps the parent's default params.
        if (TagFatherRelativeLayout == fatherLayout) {
            mTextView.setLayoutParams(new RelativeLayout.LayoutParams(margin));
        } else if (TagFratherLinearLayout == fatherLayout) {
            mTextView.setLayoutParams(new LinearLayout.LayoutParams(margin));
        }

        // The caller receives the attached TextView and fills in its text after insertion.
        return mTextView;
    }

    /**
     * 增加Button
     */
    public static final int TagButton = 3;

    /**
     * Builds a Button with no label, sized and offset like the other widgets; the margins move the
     * whole button, background included.
     */
    private Button dtAddButton(int width, int height, int top, int left, ViewGroup father,
                               Activity activity, int fatherLayout) {
        Button mButton = new Button(context);

        // WRAP_CONTENT here lets the button measure to its default background and empty text.
        if (width == CWRAP_CONTENT && height == CWRAP_CONTENT) {
            if (TagFatherRelativeLayout == fatherLayout) {
                mButton.setLayoutParams(new RelativeLayout.LayoutParams(
                        CWRAP_CONTENT, CWRAP_CONTENT));
            } else if (TagFratherLinearLayout == fatherLayout) {
                mButton.setLayoutParams(new LinearLayout.LayoutParams(
                        CWRAP_CONTENT, CWRAP_CONTENT));
            }
        } else if (width == CWRAP_CONTENT && height == CMATCH_PARENT) {
            if (TagFatherRelativeLayout == fatherLayout) {
                mButton.setLayoutParams(new RelativeLayout.LayoutParams(
                        CWRAP_CONTENT, CMATCH_PARENT));
            } else if (TagFratherLinearLayout == fatherLayout) {
                mButton.setLayoutParams(new LinearLayout.LayoutParams(
                        CWRAP_CONTENT, CMATCH_PARENT));
            }
        } else if (width == CMATCH_PARENT && height == CMATCH_PARENT) {
            if (TagFatherRelativeLayout == fatherLayout) {
                mButton.setLayoutParams(new RelativeLayout.LayoutParams(
                        CMATCH_PARENT, CMATCH_PARENT));
            } else if (TagFratherLinearLayout == fatherLayout) {
                mButton.setLayoutParams(new LinearLayout.LayoutParams(
                        CMATCH_PARENT, CMATCH_PARENT));
            }
        } else if (width == CMATCH_PARENT && height == CWRAP_CONTENT) {
            if (TagFatherRelativeLayout == fatherLayout) {
                mButton.setLayoutParams(new RelativeLayout.LayoutParams(
                        CMATCH_PARENT, CWRAP_CONTENT));
            } else if (TagFratherLinearLayout == fatherLayout) {
                mButton.setLayoutParams(new LinearLayout.LayoutParams(
                        CMATCH_PARENT, CWRAP_CONTENT));
            }
        } else {
            // Mixed example: width 150 with height CWRAP_CONTENT matches none of the constant
            // pairs, so getAdaptWH(150, -2) supplies both the width and the height.
            int[] wh = null;
            if (TagFatherRelativeLayout == fatherLayout) {
                wh = pxAdaptationUtils.getAdaptWH(width, height);
                mButton.setLayoutParams(new RelativeLayout.LayoutParams(
                        wh[0], wh[1]));
            } else if (TagFratherLinearLayout == fatherLayout) {
                wh = pxAdaptationUtils.getAdaptWH(width, height);
                mButton.setLayoutParams(new LinearLayout.LayoutParams(
                        wh[0], wh[1]));
            }
        }

        // The view is new and has no parent yet, so either form of addView accepts it; inserting
        // the same returned view a second time would throw IllegalStateException.
        if (isAppoint) {
            father.addView(mButton, layoutHierarchy);
        } else {
            father.addView(mButton);
        }

        // Copies the size from the params set before insertion, so the width and height chosen
        // above survive into the final params.
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(mButton.getLayoutParams());

        // Positions are converted with the same helper as sizes, so position and size stay in the
        // same units.
        int[] wh = pxAdaptationUtils.getAdaptWH(left, top);

        margin.setMargins(wh[0], wh[1], 0, 0);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The final params object replaces the one set before insertion; any field on the earlier
        // params other than size and margins is not carried over.
        if (TagFatherRelativeLayout == fatherLayout) {
            mButton.setLayoutParams(new RelativeLayout.LayoutParams(margin));
        } else if (TagFratherLinearLayout == fatherLayout) {
            mButton.setLayoutParams(new LinearLayout.LayoutParams(margin));
        }

        // Returned as Button so the caller can attach a click listener directly.
        return mButton;
    }

    /**
     * 增加EditText
     */
    public static final int TagEditText = 4;

    /**
     * Builds an EditText in the same way; its wrapped height comes from its own default text size
     * and padding.
     */
    private EditText dtAddEditText(int width, int height, int top, int left, ViewGroup father,
                                   Activity activity, int fatherLayout) {
        EditText mEditText = new EditText(context);

        if (width == CWRAP_CONTENT && height == CWRAP_CONTENT) {
            if (TagFatherRelativeLayout == fatherLayout) {
                mEditText.setLayoutParams(new RelativeLayout.LayoutParams(
                        CWRAP_CONTENT, CWRAP_CONTENT));
            } else if (TagFratherLinearLayout == fatherLayout) {
                mEditText.setLayoutParams(new LinearLayout.LayoutParams(
                        CWRAP_CONTENT, CWRAP_CONTENT));
            }
        } else if (width == CWRAP_CONTENT && height == CMATCH_PARENT) {
            if (TagFatherRelativeLayout == fatherLayout) {
                mEditText.setLayoutParams(new RelativeLayout.LayoutParams(
                        CWRAP_CONTENT, CMATCH_PARENT));
            } else if (TagFratherLinearLayout == fatherLayout) {
                mEditText.setLayoutParams(new LinearLayout.LayoutParams(
                        CWRAP_CONTENT, CMATCH_PARENT));
            }
        } else if (width == CMATCH_PARENT && height == CMATCH_PARENT) {
            if (TagFatherRelativeLayout == fatherLayout) {
                mEditText.setLayoutParams(new RelativeLayout.LayoutParams(
                        CMATCH_PARENT, CMATCH_PARENT));
            } else if (TagFratherLinearLayout == fatherLayout) {
                mEditText.setLayoutParams(new LinearLayout.LayoutParams(
                        CMATCH_PARENT, CMATCH_PARENT));
            }
        } else if (width == CMATCH_PARENT && height == CWRAP_CONTENT) {
            if (TagFatherRelativeLayout == fatherLayout) {
                mEditText.setLayoutParams(new RelativeLayout.LayoutParams(
                        CMATCH_PARENT, CWRAP_CONTENT));
            } else if (TagFratherLinearLayout == fatherLayout) {
                mEditText.setLayoutParams(new LinearLayout.LayoutParams(
                        CMATCH_PARENT, CWRAP_CONTENT));
            }
        } else {
            // Numeric sizes for an input field go through the converter, just as for every other
            // widget kind.
            int[] wh = null;
            if (TagFatherRelativeLayout == fatherLayout) {
                wh = pxAdaptationUtils.getAdaptWH(width, height);
                mEditText.setLayoutParams(new RelativeLayout.LayoutParams(
                        wh[0], wh[1]));
            } else if (TagFratherLinearLayout == fatherLayout) {
                wh = pxAdaptationUtils.getAdaptWH(width, height);
                mEditText.setLayoutParams(new LinearLayout.LayoutParams(
                        wh[0], wh[1]));
            }
        }

        // In LinearLayout the index also fixes the field's position in the stacking order, so an
        // index of 0 moves it to the start of the row or column.
        if (isAppoint) {
            father.addView(mEditText, layoutHierarchy);
        } else {
            father.addView(mEditText);
        }

        // Built from the params actually on the view after insertion, including defaults supplied
        // by the parent.
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(mEditText.getLayoutParams());

        // Example: left 0 with top 0 calls getAdaptWH(0, 0); its entries become the margins just
        // as for non-zero input.
        int[] wh = pxAdaptationUtils.getAdaptWH(left, top);

        margin.setMargins(wh[0], wh[1], 0, 0);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Replacing the params after insertion triggers a relayout of the parent rather than a
        // rebuild of the view.
        if (TagFatherRelativeLayout == fatherLayout) {
            mEditText.setLayoutParams(new RelativeLayout.LayoutParams(margin));
        } else if (TagFratherLinearLayout == fatherLayout) {
            mEditText.setLayoutParams(new LinearLayout.LayoutParams(margin));
        }

        // Returned as EditText so the caller can read its text or add a text watcher.
        return mEditText;
    }

    /**
     * 增加ImageButton
     */
    public static final int TagImageButton = 5;

    /**
     * Builds an ImageButton with no image set, through the same steps as the other builders.
     */
    private ImageButton dtAddImageButton(int width, int height, int top, int left, ViewGroup father,
                                         Activity activity, int fatherLayout) {
        ImageButton mImageButton = new ImageButton(context);

        if (width == CWRAP_CONTENT && height == CWRAP_CONTENT) {
            if (TagFatherRelativeLayout == fatherLayout) {
                mImageButton.setLayoutParams(new RelativeLayout.LayoutParams(
                        CWRAP_CONTENT, CWRAP_CONTENT));
            } else if (TagFratherLinearLayout == fatherLayout) {
                mImageButton.setLayoutParams(new LinearLayout.LayoutParams(
                        CWRAP_CONTENT, CWRAP_CONTENT));
            }
        } else if (width == CWRAP_CONTENT && height == CMATCH_PARENT) {
            if (TagFatherRelativeLayout == fatherLayout) {
                mImageButton.setLayoutParams(new RelativeLayout.LayoutParams(
                        CWRAP_CONTENT, CMATCH_PARENT));
            } else if (TagFratherLinearLayout == fatherLayout) {
                mImageButton.setLayoutParams(new LinearLayout.LayoutParams(
                        CWRAP_CONTENT, CMATCH_PARENT));
            }
        } else if (width == CMATCH_PARENT && height == CMATCH_PARENT) {
            if (TagFatherRelativeLayout == fatherLayout) {
                mImageButton.setLayoutParams(new RelativeLayout.LayoutParams(
                        CMATCH_PARENT, CMATCH_PARENT));
            } else if (TagFratherLinearLayout == fatherLayout) {
                mImageButton.setLayoutParams(new LinearLayout.LayoutParams(
                        CMATCH_PARENT, CMATCH_PARENT));
            }
        } else if (width == CMATCH_PARENT && height == CWRAP_CONTENT) {
            if (TagFatherRelativeLayout == fatherLayout) {
                mImageButton.setLayoutParams(new RelativeLayout.LayoutParams(
                        CMATCH_PARENT, CWRAP_CONTENT));
            } else if (TagFratherLinearLayout == fatherLayout) {
                mImageButton.setLayoutParams(new LinearLayout.LayoutParams(
                        CMATCH_PARENT, CWRAP_CONTENT));
            }
        } else {
            // Converts the requested size once, in whichever branch the parent kind selects, and
            // sets params of that parent's class.
            int[] wh = null;
            if (TagFatherRelativeLayout == fatherLayout) {
                wh = pxAdaptationUtils.getAdaptWH(width, height);
                mImageButton.setLayoutParams(new RelativeLayout.LayoutParams(
                        wh[0], wh[1]));
            } else if (TagFratherLinearLayout == fatherLayout) {
                wh = pxAdaptationUtils.getAdaptWH(width, height);
                mImageButton.setLayoutParams(new LinearLayout.LayoutParams(
                        wh[0], wh[1]));
            }
        }

        // Whether the index is honoured depends only on which addView overload set isAppoint, not
        // on any argument to this method.
        if (isAppoint) {
            father.addView(mImageButton, layoutHierarchy);
        } else {
            father.addView(mImageButton);
        }

        // The margin copy reads getLayoutParams after insertion, which is why insertion must come
        // first in every builder.
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(mImageButton.getLayoutParams());

        int[] wh = pxAdaptationUtils.getAdaptWH(left, top);

        // Left goes into entry 0 and top into entry 1; swapping the two arguments to getAdaptWH
        // would swap the offsets.
        margin.setMargins(wh[0], wh[1], 0, 0);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Each parent class needs its own LayoutParams subclass, so the tag chooses which
        // constructor wraps the margins.
        if (TagFatherRelativeLayout == fatherLayout) {
            mImageButton.setLayoutParams(new RelativeLayout.LayoutParams(margin));
        } else if (TagFratherLinearLayout == fatherLayout) {
            mImageButton.setLayoutParams(new LinearLayout.LayoutParams(margin));
        }

        // Returned as ImageButton so the caller can set its image and click handling.
        return mImageButton;
    }

    /**
     * 增加ToggleButton
     */
    public static final int TagToggleButton = 6;

    /**
     * Builds a ToggleButton, which starts unchecked, through the same size, insert and margin
     * steps.
     */
    private ToggleButton dtAddToggleButton(int width, int height, int top, int left, ViewGroup father,
                                           Activity activity, int fatherLayout) {
        // Created from the stored Context rather than the Activity argument, so its theme comes
        // from that Context.
        ToggleButton mToggle = new ToggleButton(context);

        if (width == CWRAP_CONTENT && height == CWRAP_CONTENT) {
            if (TagFatherRelativeLayout == fatherLayout) {
                mToggle.setLayoutParams(new RelativeLayout.LayoutParams(
                        CWRAP_CONTENT, CWRAP_CONTENT));
            } else if (TagFratherLinearLayout == fatherLayout) {
                mToggle.setLayoutParams(new LinearLayout.LayoutParams(
                        CWRAP_CONTENT, CWRAP_CONTENT));
            }
        } else if (width == CWRAP_CONTENT && height == CMATCH_PARENT) {
            if (TagFatherRelativeLayout == fatherLayout) {
                mToggle.setLayoutParams(new RelativeLayout.LayoutParams(
                        CWRAP_CONTENT, CMATCH_PARENT));
            } else if (TagFratherLinearLayout == fatherLayout) {
                mToggle.setLayoutParams(new LinearLayout.LayoutParams(
                        CWRAP_CONTENT, CMATCH_PARENT));
            }
        } else if (width == CMATCH_PARENT && height == CMATCH_PARENT) {
            if (TagFatherRelativeLayout == fatherLayout) {
                mToggle.setLayoutParams(new RelativeLayout.LayoutParams(
                        CMATCH_PARENT, CMATCH_PARENT));
            } else if (TagFratherLinearLayout == fatherLayout) {
                mToggle.setLayoutParams(new LinearLayout.LayoutParams(
                        CMATCH_PARENT, CMATCH_PARENT));
            }
        } else if (width == CMATCH_PARENT && height == CWRAP_CONTENT) {
            if (TagFatherRelativeLayout == fatherLayout) {
                mToggle.setLayoutParams(new RelativeLayout.LayoutParams(
                        CMATCH_PARENT, CWRAP_CONTENT));
            } else if (TagFratherLinearLayout == fatherLayout) {
                mToggle.setLayoutParams(new LinearLayout.LayoutParams(
                        CMATCH_PARENT, CWRAP_CONTENT));
            }
        } else {
            // Any size pair that is not two constants is converted here, including negative values
            // other than -1 and -2.
            int[] wh = null;
            if (TagFatherRelativeLayout == fatherLayout) {
                wh = pxAdaptationUtils.getAdaptWH(width, height);
                mToggle.setLayoutParams(new RelativeLayout.LayoutParams(
                        wh[0], wh[1]));
            } else if (TagFratherLinearLayout == fatherLayout) {
                wh = pxAdaptationUtils.getAdaptWH(width, height);
                mToggle.setLayoutParams(new LinearLayout.LayoutParams(
                        wh[0], wh[1]));
            }
        }

        // Indexed insertion shifts every existing child at or after that index up by one.
        if (isAppoint) {
            father.addView(mToggle, layoutHierarchy);
        } else {
            father.addView(mToggle);
        }

        // Starts from zero margins, so any margin left on the earlier params is discarded.
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(mToggle.getLayoutParams());

        // Example: left 12 with top 8 calls getAdaptWH(12, 8); entry 0 sets the left margin and
        // entry 1 the top margin.
        int[] wh = pxAdaptationUtils.getAdaptWH(left, top);

        margin.setMargins(wh[0], wh[1], 0, 0);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // After this step the view's params are a parent-specific MarginLayoutParams carrying the
        // converted offsets.
        if (TagFatherRelativeLayout == fatherLayout) {
            mToggle.setLayoutParams(new RelativeLayout.LayoutParams(margin));
        } else if (TagFratherLinearLayout == fatherLayout) {
            mToggle.setLayoutParams(new LinearLayout.LayoutParams(margin));
        }

        // Returned as ToggleButton so the caller can set its state and labels.
        return mToggle;
    }

    /**
     * 增加CheckBox
     */
    public static final int TagCheckBox = 7;

    /**
     * Builds a CheckBox with no label, sized and offset in the same way as the other widgets.
     */
    private CheckBox dtAddCheckBox(int width, int height, int top, int left, ViewGroup father,
                                   Activity activity, int fatherLayout) {
        CheckBox mCheckBox = new CheckBox(context);

        if (width == CWRAP_CONTENT && height == CWRAP_CONTENT) {
            if (TagFatherRelativeLayout == fatherLayout) {
                mCheckBox.setLayoutParams(new RelativeLayout.LayoutParams(
                        CWRAP_CONTENT, CWRAP_CONTENT));
            } else if (TagFratherLinearLayout == fatherLayout) {
                mCheckBox.setLayoutParams(new LinearLayout.LayoutParams(
                        CWRAP_CONTENT, CWRAP_CONTENT));
            }
        } else if (width == CWRAP_CONTENT && height == CMATCH_PARENT) {
            if (TagFatherRelativeLayout == fatherLayout) {
                mCheckBox.setLayoutParams(new RelativeLayout.LayoutParams(
                        CWRAP_CONTENT, CMATCH_PARENT));
            } else if (TagFratherLinearLayout == fatherLayout) {
                mCheckBox.setLayoutParams(new LinearLayout.LayoutParams(
                        CWRAP_CONTENT, CMATCH_PARENT));
            }
        } else if (width == CMATCH_PARENT && height == CMATCH_PARENT) {
            if (TagFatherRelativeLayout == fatherLayout) {
                mCheckBox.setLayoutParams(new RelativeLayout.LayoutParams(
                        CMATCH_PARENT, CMATCH_PARENT));
            } else if (TagFratherLinearLayout == fatherLayout) {
                mCheckBox.setLayoutParams(new LinearLayout.LayoutParams(
                        CMATCH_PARENT, CMATCH_PARENT));
            }
        } else if (width == CMATCH_PARENT && height == CWRAP_CONTENT) {
            if (TagFatherRelativeLayout == fatherLayout) {
                mCheckBox.setLayoutParams(new RelativeLayout.LayoutParams(
                        CMATCH_PARENT, CWRAP_CONTENT));
            } else if (TagFratherLinearLayout == fatherLayout) {
                mCheckBox.setLayoutParams(new LinearLayout.LayoutParams(
                        CMATCH_PARENT, CWRAP_CONTENT));
            }
        } else {
            // Example: width 300 with height 60 both bypass the constant branches and are
            // converted together in one getAdaptWH call.
            int[] wh = null;
            if (TagFatherRelativeLayout == fatherLayout) {
                wh = pxAdaptationUtils.getAdaptWH(width, height);
                mCheckBox.setLayoutParams(new RelativeLayout.LayoutParams(
                        wh[0], wh[1]));
            } else if (TagFratherLinearLayout == fatherLayout) {
                wh = pxAdaptationUtils.getAdaptWH(width, height);
                mCheckBox.setLayoutParams(new LinearLayout.LayoutParams(
                        wh[0], wh[1]));
            }
        }

        // With isAppoint false, the checkbox is appended after all existing children of father.
        if (isAppoint) {
            father.addView(mCheckBox, layoutHierarchy);
        } else {
            father.addView(mCheckBox);
        }

        // Reads back the size params that either this method or the parent supplied during
        // insertion.
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(mCheckBox.getLayoutParams());

        int[] wh = pxAdaptationUtils.getAdaptWH(left, top);

        // Margins are in the converter's output units, the same as the numeric sizes set above.
        margin.setMargins(wh[0], wh[1], 0, 0);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Only RelativeLayout and LinearLayout parents receive the margins; no other parent class
        // is handled.
        if (TagFatherRelativeLayout == fatherLayout) {
            mCheckBox.setLayoutParams(new RelativeLayout.LayoutParams(margin));
        } else if (TagFratherLinearLayout == fatherLayout) {
            mCheckBox.setLayoutParams(new LinearLayout.LayoutParams(margin));
        }

        // Returned as CheckBox so the caller can read or change its checked state.
        return mCheckBox;

    }

    /**
     * 增加TextClock
     */
    public static final int TagTextClock = 8;


    /**
     * Builds a TextClock, a TextView that shows the current time in the system's default format,
     * and places it like the other widgets.
     */
    private TextClock dtAddTextClock(int width, int height, int top, int left, ViewGroup father,
                                     Activity activity, int fatherLayout) {
        // No time format is set here, so the clock uses its defaults until the caller changes
        // them.
        TextClock mTextclock = new TextClock(context);

        if (width == CWRAP_CONTENT && height == CWRAP_CONTENT) {
            if (TagFatherRelativeLayout == fatherLayout) {
                mTextclock.setLayoutParams(new RelativeLayout.LayoutParams(
                        CWRAP_CONTENT, CWRAP_CONTENT));
            } else if (TagFratherLinearLayout == fatherLayout) {
                mTextclock.setLayoutParams(new LinearLayout.LayoutParams(
                        CWRAP_CONTENT, CWRAP_CONTENT));
            }
        } else if (width == CWRAP_CONTENT && height == CMATCH_PARENT) {
            if (TagFatherRelativeLayout == fatherLayout) {
                mTextclock.setLayoutParams(new RelativeLayout.LayoutParams(
                        CWRAP_CONTENT, CMATCH_PARENT));
            } else if (TagFratherLinearLayout == fatherLayout) {
                mTextclock.setLayoutParams(new LinearLayout.LayoutParams(
                        CWRAP_CONTENT, CMATCH_PARENT));
            }
        } else if (width == CMATCH_PARENT && height == CMATCH_PARENT) {
            if (TagFatherRelativeLayout == fatherLayout) {
                mTextclock.setLayoutParams(new RelativeLayout.LayoutParams(
                        CMATCH_PARENT, CMATCH_PARENT));
            } else if (TagFratherLinearLayout == fatherLayout) {
                mTextclock.setLayoutParams(new LinearLayout.LayoutParams(
                        CMATCH_PARENT, CMATCH_PARENT));
            }
        } else if (width == CMATCH_PARENT && height == CWRAP_CONTENT) {
            if (TagFatherRelativeLayout == fatherLayout) {
                mTextclock.setLayoutParams(new RelativeLayout.LayoutParams(
                        CMATCH_PARENT, CWRAP_CONTENT));
            } else if (TagFratherLinearLayout == fatherLayout) {
                mTextclock.setLayoutParams(new LinearLayout.LayoutParams(
                        CMATCH_PARENT, CWRAP_CONTENT));
            }
        } else {
            // Fixed sizes for the clock are converted like any other widget's; text that does not
            // fit within them is not resized here.
            int[] wh = null;
            if (TagFatherRelativeLayout == fatherLayout) {
                wh = pxAdaptationUtils.getAdaptWH(width, height);
                mTextclock.setLayoutParams(new RelativeLayout.LayoutParams(
                        wh[0], wh[1]));
            } else if (TagFratherLinearLayout == fatherLayout) {
                wh = pxAdaptationUtils.getAdaptWH(width, height);
                mTextclock.setLayoutParams(new LinearLayout.LayoutParams(
                        wh[0], wh[1]));
            }
        }

        // The clock is attached here, which is when TextClock starts updating its displayed time.
        if (isAppoint) {
            father.addView(mTextclock, layoutHierarchy);
        } else {
            father.addView(mTextclock);
        }

        // Copies the current width and height only; left and top are applied next.
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(mTextclock.getLayoutParams());

        // Converts (left, top) into margins; entry 0 is the left offset and entry 1 the top.
        int[] wh = pxAdaptationUtils.getAdaptWH(left, top);

        margin.setMargins(wh[0], wh[1], 0, 0);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The margin-carrying params replace the size-only params only for the two supported
        // parent kinds.
        if (TagFatherRelativeLayout == fatherLayout) {
            mTextclock.setLayoutParams(new RelativeLayout.LayoutParams(margin));
        } else if (TagFratherLinearLayout == fatherLayout) {
            mTextclock.setLayoutParams(new LinearLayout.LayoutParams(margin));
        }

        // Returned as TextClock so the caller can set the 12- or 24-hour format after insertion.
        return mTextclock;
    }

}
