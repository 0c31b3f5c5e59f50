package com.drabenix.android.ui.util;

import android.os.SystemClock;
import android.view.View;

/**
 * A {@link android.view.View.OnClickListener} that prevents more than one click
 * every {@code intervalMillis} milliseconds.
 *
 * The interval is 500ms by default. You can directly provide a different interval
 * with {@link #wrapWithInterval(View.OnClickListener, long)}
 *
 * <p>Instances are created by wrapping your existing
 * {@link android.view.View.OnClickListener} using
 * {@link #wrap(View.OnClickListener)}.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

	private static final long DEFAULT_INTERVAL = 500;

	private long intervalMillis;
	/**
	 * -1 means no click yet, so the first click always passes.
	 */
	private long lastClickMillis = -1;

	/**
	 * Wraps the provided clickListener using the default interval of 500ms
	 * @param listener the {@link android.view.View.OnClickListener} to wrap
	 * @return the DebouncedClickListener
	 */
	public static DebouncedClickListener wrap(final View.OnClickListener listener) {
		return wrapWithInterval(listener, DEFAULT_INTERVAL);
	}

	/**
	 * Wraps the provided clickListener using the provided interval
	 * @param listener the {@link android.view.View.OnClickListener} to wrap
	 * @param interval the interval
	 * @return the DebouncedClickListener
	 */
	public static DebouncedClickListener wrapWithInterval(final View.OnClickListener listener, final long interval) {
		return new DebouncedClickListener(interval) {
			@Override
			public void onThrottledClick(View v) {
				// A null listener fails here on the first click, not when wrapping.
				listener.onClick(v);
			}
		};
	}

	private DebouncedClickListener(long intervalMillis) {
		this.intervalMillis = intervalMillis;
	}

	/**
	 * Called on the first click after <code>intervalMillis</code> milliseconds have passed
	 */
	public abstract void onThrottledClick(View v);

	@Override
	public final void onClick(View v) {
		// Uptime ignores wall-clock changes, so changing the device time cannot unlock or stall
		// clicks.
		final long currentTimeMillis = SystemClock.uptimeMillis();
		// The bound is inclusive. With 500ms, a click at 1000 then one at 1500 drops the second,
		// while one at 1501 passes.
		if (lastClickMillis != -1 && currentTimeMillis - lastClickMillis <= intervalMillis) {
			return;
		}

		onThrottledClick(v);
		// Stamped after the handler returns, so the interval runs from the end of a slow handler.
		// Dropped clicks never move it.
		lastClickMillis = SystemClock.uptimeMillis();
	}
}
