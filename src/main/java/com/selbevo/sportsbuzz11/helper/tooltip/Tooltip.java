// A tooltip: a text bubble in a popup window next to an anchor view, styled from a tooltip style,
// closed by touch as its close policy says. Built with Tooltip.Builder, then shown with show().
package com.selbevo.sportsbuzz11.helper.tooltip;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selbevo.sportsbuzz11.R;

import app.ui.image.RoundedCornersTransform;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class Tooltip {

    /** Where the bubble goes: below the anchor, or above it when there is no room below. */
    public enum Gravity { BOTTOM_AUTO_ADJUST }

    /** How the bubble appears and goes: DEFAULT fades. */
    public enum Animation { DEFAULT }

    /** The text's alignment inside the bubble: STANDARD keeps the style's, CENTER centres it. */
    public enum Alignment { STANDARD, CENTER }

    /** Which touches close the tooltip: inside it, outside it, and whether an outside touch is used up. */
    public static final class ClosePolicy {
        public static final int TOUCH_INSIDE = 2;
        public static final int TOUCH_OUTSIDE = 4;
        public static final int CONSUME = 8;
        public static final ClosePolicy TOUCH_ANYWHERE = new ClosePolicy(TOUCH_INSIDE | TOUCH_OUTSIDE);

        public final int policy;

        public ClosePolicy(int policy) {
            this.policy = policy;
        }

        boolean has(int flag) {
            return (policy & flag) != 0;
        }
    }

    /** Called before the bubble is shown, after it is shown, when it cannot be shown, and when it closes. */
    public Function1<Tooltip, Unit> onPrepare;
    public Function1<Tooltip, Unit> onShown;
    public Function1<Tooltip, Unit> onFailure;
    public Function1<Tooltip, Unit> onDismissListener;

    private final Builder builder;
    private final PopupWindow popup;
    private final LinearLayout content;
    private final TextView arrow;
    private ViewTreeObserver.OnPreDrawListener follower;

    private Tooltip(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        content = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_tooltip, null);
        arrow = content.findViewById(R.id.tv_tooltip_arrow);
        TextView text = content.findViewById(R.id.tv_tooltip_text);

        TypedArray a = context.obtainStyledAttributes(builder.styleId, R.styleable.Tooltip);
        int background = a.getColor(R.styleable.Tooltip_tooltipBackgroundColor, 0xFFFFFFFF);
        text.setTextColor(a.getColor(R.styleable.Tooltip_android_textColor, 0xFF000000));
        text.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,
                a.getDimension(R.styleable.Tooltip_android_textSize, text.getTextSize()));
        text.setGravity(a.getInt(R.styleable.Tooltip_android_gravity, android.view.Gravity.CENTER));
        a.recycle();

        text.setText(builder.text);
        if (builder.maxWidth > 0) {
            text.setMaxWidth(builder.maxWidth);
        }
        if (builder.alignment == Alignment.CENTER) {
            text.setGravity(android.view.Gravity.CENTER);
        }
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(background);
        if (builder.transformation != null) {
            builder.transformation.apply(bubble, text);
        }
        text.setBackground(bubble);
        arrow.setTextColor(background);
        arrow.setVisibility(builder.showArrow ? View.VISIBLE : View.GONE);

        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setAnimationStyle(builder.animation == Animation.DEFAULT ? android.R.style.Animation_Toast : 0);
        ClosePolicy close = builder.closePolicy;
        popup.setOutsideTouchable(close.has(ClosePolicy.TOUCH_OUTSIDE));
        // a focusable popup takes the outside touch that closes it, so the screen below does not get it
        popup.setFocusable(close.has(ClosePolicy.TOUCH_OUTSIDE) && close.has(ClosePolicy.CONSUME));
        if (close.has(ClosePolicy.TOUCH_INSIDE)) {
            content.setOnClickListener(v -> dismiss());
        }
        popup.setOnDismissListener(() -> {
            if (follower != null && builder.anchor != null) {
                builder.anchor.getViewTreeObserver().removeOnPreDrawListener(follower);
            }
            if (onDismissListener != null) {
                onDismissListener.invoke(this);
            }
        });
    }

    /** Shows the bubble at anchor; fitToScreen keeps it inside the screen. */
    public void show(View anchor, Gravity gravity, boolean fitToScreen) {
        if (onPrepare != null) {
            onPrepare.invoke(this);
        }
        if (anchor.getWindowToken() == null) {
            if (onFailure != null) {
                onFailure.invoke(this);
            }
            return;
        }
        popup.setClippingEnabled(fitToScreen);
        // BOTTOM_AUTO_ADJUST: a drop-down goes below the anchor and flips above it when it does not fit
        popup.showAsDropDown(anchor, builder.xOffset, builder.yOffset);
        if (popup.isAboveAnchor()) {
            arrow.setText(R.string.tooltip_arrow_down);
            content.removeView(arrow);
            content.addView(arrow);
        }
        if (builder.overlay) {
            dimBehind();
        }
        if (builder.follow) {
            follower = () -> {
                if (popup.isShowing()) {
                    popup.update(anchor, builder.xOffset, builder.yOffset, -1, -1);
                }
                return true;
            };
            anchor.getViewTreeObserver().addOnPreDrawListener(follower);
        }
        if (onShown != null) {
            onShown.invoke(this);
        }
    }

    private void dimBehind() {
        View root = popup.getContentView().getRootView();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.3f;
        WindowManager windowManager = (WindowManager) builder.context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.updateViewLayout(root, params);
    }

    public void dismiss() {
        popup.dismiss();
    }

    public static final class Builder {

        final Context context;
        View anchor;
        int xOffset;
        int yOffset;
        boolean follow;
        CharSequence text;
        int styleId = R.style.ToolTipAltStyle;
        int maxWidth;
        RoundedCornersTransform transformation;

        /** Dims the screen behind the bubble. */
        public boolean overlay = true;
        public Animation animation = Animation.DEFAULT;
        public ClosePolicy closePolicy = new ClosePolicy(ClosePolicy.TOUCH_INSIDE | ClosePolicy.TOUCH_OUTSIDE | ClosePolicy.CONSUME);
        public boolean showArrow = true;
        public Alignment alignment = Alignment.STANDARD;

        public Builder(Context context) {
            this.context = context;
        }

        /** The view the bubble points at, an offset from it, and whether the bubble follows it when it moves. */
        public Builder anchor(View view, int xOffset, int yOffset, boolean follow) {
            this.anchor = view;
            this.xOffset = xOffset;
            this.yOffset = yOffset;
            this.follow = follow;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        /** A tooltip style (R.style.ToolTipAltStyle...): bubble colour, text colour, size and alignment. */
        public Builder styleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder transformation(RoundedCornersTransform transformation) {
            this.transformation = transformation;
            return this;
        }

        public Tooltip create() {
            return new Tooltip(this);
        }
    }
}
