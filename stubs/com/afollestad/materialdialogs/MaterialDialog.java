// Stand-in for the com.afollestad.materialdialogs library (not served here): a plain dialog with
// an optional title, content text, a tappable item list and negative/positive buttons, built in
// code; written for this project, not the original.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MaterialDialog extends Dialog {

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    /**
     * Button text is always this fixed teal, unlike the library, which takes button colors from
     * the theme's accent color unless a color is set.
     */
    private static final int COLOR_BUTTON = 0xFF009688;

    private final float mDensity;
    private TextView mTitleView;
    private TextView mContentView;

    private MaterialDialog(final Builder builder) {
        super(builder.mContext);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDensity = builder.mContext.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(builder.mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(24), dp(20), dp(24), dp(8));

        if (builder.mTitle != null) {
            mTitleView = addText(root, builder.mTitle, 20, builder.mTitleColor);
            mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
            mTitleView.setPadding(0, 0, 0, dp(12));
        }
        if (builder.mContent != null) {
            mContentView = addText(root, builder.mContent, 16, builder.mContentColor);
            mContentView.setPadding(0, 0, 0, dp(12));
        }
        for (int i = 0; i < builder.mItems.size(); i++) {
            final int position = i;
            final CharSequence text = builder.mItems.get(i);
            TextView item = addText(root, text, 16, builder.mItemsColor);
            item.setPadding(0, dp(12), 0, dp(12));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.mItemsCallback != null) {
                        builder.mItemsCallback.onSelection(MaterialDialog.this, v, position, text);
                    }
                    dismiss();
                }
            });
        }

        LinearLayout buttons = new LinearLayout(builder.mContext);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        root.addView(buttons);
        if (builder.mNegativeText != null) {
            TextView negative = addButton(buttons, builder.mNegativeText);
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The negative button only dismisses. In the library it also calls an
                    // onNegative callback, which this stub has no builder method for.
                    dismiss();
                }
            });
        }
        if (builder.mPositiveText != null) {
            TextView positive = addButton(buttons, builder.mPositiveText);
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.mOnPositive != null) {
                        builder.mOnPositive.onClick(MaterialDialog.this, DialogAction.POSITIVE);
                    }
                    dismiss();
                }
            });
        }
        setContentView(root);
    }

    /**
     * Null when no title was set.
     */
    public TextView getTitleView() {
        return mTitleView;
    }

    /**
     * Null when no content was set.
     */
    public TextView getContentView() {
        return mContentView;
    }

    private int dp(int value) {
        return (int) (value * mDensity);
    }

    private TextView addText(LinearLayout parent, CharSequence text, int sp, Integer color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        if (color != null) {
            view.setTextColor(color);
        }
        parent.addView(view);
        return view;
    }

    private TextView addButton(LinearLayout parent, CharSequence text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(COLOR_BUTTON);
        view.setPadding(dp(16), dp(12), dp(16), dp(12));
        parent.addView(view);
        return view;
    }

    public static class Builder {
        private final Context mContext;
        private CharSequence mTitle;
        private Integer mTitleColor;
        private CharSequence mContent;
        private Integer mContentColor;
        private final List<CharSequence> mItems = new ArrayList<>();
        private Integer mItemsColor;
        private ListCallback mItemsCallback;
        private CharSequence mPositiveText;
        private CharSequence mNegativeText;
        private SingleButtonCallback mOnPositive;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder title(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder titleColorRes(int colorRes) {
            mTitleColor = color(colorRes);
            return this;
        }

        public Builder content(CharSequence content) {
            mContent = content;
            return this;
        }

        public Builder contentColorRes(int colorRes) {
            mContentColor = color(colorRes);
            return this;
        }

        public Builder items(Collection<? extends CharSequence> items) {
            mItems.clear();
            mItems.addAll(items);
            return this;
        }

        public Builder itemsColorRes(int colorRes) {
            mItemsColor = color(colorRes);
            return this;
        }

        /**
         * Called with the tapped item's position and text; the dialog then closes.
         */
        public Builder itemsCallback(ListCallback callback) {
            mItemsCallback = callback;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            mPositiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            mNegativeText = text;
            return this;
        }

        /**
         * Called when the positive button is tapped; the dialog then closes.
         */
        public Builder onPositive(SingleButtonCallback callback) {
            mOnPositive = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        @SuppressWarnings("deprecation")
        private int color(int colorRes) {
            return mContext.getResources().getColor(colorRes);
        }
    }
}
