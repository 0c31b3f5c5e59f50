/*
 * Displays a banner with an icon, a title, and an action shown as text plus an icon. Tapping
 * either action view reports the current action to a single listener. showMessage, showSignIn and
 * showSignUp switch the mode, and setHighlighted switches between two colour sets. After the first
 * layout, the two action views get touch areas enlarged toward a minimum touch size through a
 * TouchDelegateGroup.
 */
package com.drabenix.android.feature.yourextras.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.touch.TouchDelegateGroup;

import yourextras.R;

public class YourExtrasBanner extends FrameLayout {

	private ImageView leadingIcon;
	private TextView titleText;
	private TextView actionText;
	private ImageView actionIcon;

	/**
	 * Starts unhighlighted; the constructor's updateColors call applies the matching colours.
	 */
	private boolean highlighted = false;
	private BannerActionListener actionListener;
	/**
	 * Defaults to NONE, so a tap before any show call reports NONE.
	 */
	private YourExtrasBanner.BannerAction currentAction = YourExtrasBanner.BannerAction.NONE;

	public enum BannerAction {
		NONE,
		SIGN_IN,
		SIGN_UP
	}

	public interface BannerActionListener {
		void onAction(BannerAction action);
	}

	public YourExtrasBanner(Context context) {
		this(context, null);
	}

	public YourExtrasBanner(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public YourExtrasBanner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Inflates the layout into this FrameLayout, so the child lookups below search it.
		LayoutInflater.from(context).inflate(R.layout.view_your_extras_banner, this);
		leadingIcon = findViewById(R.id.banner_icon);
		titleText = findViewById(R.id.banner_title);
		actionText = findViewById(R.id.banner_action);
		// The text and the icon share one handler, so both report the same currentAction.
		actionText.setOnClickListener(v -> notifyAction());
		actionIcon = findViewById(R.id.banner_action_icon);
		actionIcon.setOnClickListener(v -> notifyAction());

		// Deferred with post so hit rects hold real positions after layout. The enlarged bounds
		// are computed once, and later size or visibility changes do not update them.
		post(() -> {
			// The width minimum and the height minimum come from separate design-system
			// dimensions.
			int minimumTouchTarget = context.getResources().getDimensionPixelSize(designsystem.R.dimen.min_touch_target_width);
			int heightPadding = context.getResources().getDimensionPixelSize(designsystem.R.dimen.min_touch_target_height);

			// A group is needed because a view holds only one TouchDelegate, and both action views
			// need one.
			TouchDelegateGroup touchDelegates = new TouchDelegateGroup(this);

			Rect actionTextBounds = new Rect();
			actionText.getHitRect(actionTextBounds);
			expandTouchArea(actionTextBounds, minimumTouchTarget, heightPadding);
			touchDelegates.addDelegate(new TouchDelegate(actionTextBounds, actionText));

			Rect actionIconBounds = new Rect();
			actionIcon.getHitRect(actionIconBounds);
			expandTouchArea(actionIconBounds, minimumTouchTarget, heightPadding);
			touchDelegates.addDelegate(new TouchDelegate(actionIconBounds, actionIcon));

			setTouchDelegate(touchDelegates);
		});

		updateColors();
	}

	private void notifyAction() {
		if (actionListener != null) {
			actionListener.onAction(currentAction);
		}
	}

	/**
	 * Grows each short dimension evenly on both sides and never shrinks it. For example, width 20
	 * with minimum 48 grows by 14 on each side, giving 48. An odd gap of 29 still grows by 14 per
	 * side, reaching 47 because of integer division.
	 */
	private static void expandTouchArea(Rect rect, int minimumWidth, int minimumHeight) {
		if (rect.width() < minimumWidth) {
			int toExpandOneSide = (minimumWidth - rect.width()) / 2;
			rect.left -= toExpandOneSide;
			rect.right += toExpandOneSide;
		}

		if (rect.height() < minimumHeight) {
			int toExpandOneSide = (minimumHeight - rect.height()) / 2;
			rect.top -= toExpandOneSide;
			rect.bottom += toExpandOneSide;
		}
	}

	/**
	 * Highlighted applies the highlight foreground to every icon and text. Unhighlighted clears
	 * the icon filters and uses the banner palette.
	 */
	private void updateColors() {
		if (highlighted) {
			setBackgroundColor(ContextCompat.getColor(getContext(), designsystem.R.color.highlight_background));
			leadingIcon.setColorFilter(ContextCompat.getColor(getContext(), designsystem.R.color.highlight_foreground));
			actionIcon.setColorFilter(ContextCompat.getColor(getContext(), designsystem.R.color.highlight_foreground));

			titleText.setTextColor(ContextCompat.getColor(getContext(), designsystem.R.color.highlight_foreground));
			actionText.setTextColor(ContextCompat.getColor(getContext(), designsystem.R.color.highlight_foreground));
		} else {
			setBackgroundColor(ContextCompat.getColor(getContext(), designsystem.R.color.banner_background));
			leadingIcon.setColorFilter(null);
			actionIcon.setColorFilter(null);
			titleText.setTextColor(ContextCompat.getColor(getContext(), designsystem.R.color.banner_title_text));
			actionText.setTextColor(ContextCompat.getColor(getContext(), designsystem.R.color.banner_action_text));
		}
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
		updateColors();
	}

	/**
	 * Hides both action views and resets the action to NONE, so stray taps report NONE.
	 */
	public void showMessage(String message) {
		titleText.setText(message);
		actionText.setVisibility(GONE);
		actionIcon.setVisibility(GONE);
		currentAction = YourExtrasBanner.BannerAction.NONE;
	}

	/**
	 * Leaves the title text unchanged; only the action label, the icon's accessibility text and
	 * the reported action change.
	 */
	public void showSignIn() {
		actionText.setText(R.string.sign_in);
		actionText.setVisibility(VISIBLE);
		actionIcon.setVisibility(VISIBLE);
		actionIcon.setContentDescription(getContext().getString(R.string.sign_in));
		currentAction = YourExtrasBanner.BannerAction.SIGN_IN;
	}

	public void showSignUp() {
		actionText.setText(R.string.sign_up);
		actionText.setVisibility(VISIBLE);
		actionIcon.setVisibility(VISIBLE);
		actionIcon.setContentDescription(getContext().getString(R.string.sign_up));
		currentAction = YourExtrasBanner.BannerAction.SIGN_UP;
	}

	/**
	 * Only one listener is held, and a later call replaces it. null stops notifications.
	 */
	public void setActionListener(BannerActionListener actionListener) {
		this.actionListener = actionListener;
	}
}
