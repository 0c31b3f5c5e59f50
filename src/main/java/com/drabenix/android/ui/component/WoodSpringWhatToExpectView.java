/*
 * Inflates a screen with a continue button and a learn-more button and forwards their clicks to a
 * single listener set through setListener. Until a listener is set, both buttons do nothing. A
 * learn-more click also records an analytics button link before it notifies the listener.
 */
package com.drabenix.android.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import app.analytics2.AnalyticsTracker;
import app.resid.LayoutIds;
import app.resid.ViewIds;

public class WoodSpringWhatToExpectView extends LinearLayout {

	private WhatToExpectListener listener;

	public WoodSpringWhatToExpectView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView(context);
	}

	public WoodSpringWhatToExpectView(Context context) {
		super(context);

		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(LayoutIds.woodSpringWhatToExpect, this, true);
		setUpButtons();
	}

	private void setUpButtons() {
		((Button) findViewById(ViewIds.continueButton)).setOnClickListener(v -> {
			if (listener != null) {
				listener.onContinue();
			}
		});
		((Button) findViewById(ViewIds.learnMoreButton)).setOnClickListener(v -> {
			if (listener != null) {
				// The link is recorded only when a listener exists, so a learn-more click with no
				// listener set is not tracked.
				AnalyticsTracker.setButtonLink("LearnMoreAboutWS");
				listener.onLearnMore();
			}
		});
	}

	public void setListener(WhatToExpectListener listener) {
		this.listener = listener;
	}

	public interface WhatToExpectListener {
		void onLearnMore();

		void onContinue();
	}
}
