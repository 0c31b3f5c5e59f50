/*
 * Static helpers for fragment lookups and for reading fragment arguments.
 */
package com.drabenix.android.ui.util;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Helper methods to streamline interactions with Android Fragments
 */
public class FragmentUtils {

	/**
	 * The cast is unchecked, so a wrong expected type fails with ClassCastException where the
	 * result is used.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Fragment> T findFragmentById(FragmentManager fragmentManager, int containerId) {
		return (T) fragmentManager.findFragmentById(containerId);
	}

	@SuppressWarnings("unchecked")
	public static <T extends Fragment> T findFragmentByTag(FragmentManager fragmentManager, String tag) {
		return (T) fragmentManager.findFragmentByTag(tag);
	}

	/**
	 * Returns the shared empty Bundle when no arguments were set, so callers can read keys without
	 * a null check.
	 */
	public static Bundle getArgumentsOrEmpty(Fragment fragment) {
		return fragment.getArguments() != null ? fragment.getArguments() : Bundle.EMPTY;
	}
}
