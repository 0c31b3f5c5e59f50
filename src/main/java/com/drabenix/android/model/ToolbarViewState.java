/*
 * Captures a toolbar's title, subtitle, menu resource and per-item enabled and visible overrides
 * so that apply can replay them onto a Toolbar in one step. apply clears the current menu,
 * inflates the stored resource and then pushes each item's overrides.
 */
package com.drabenix.android.model;

import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

/**
 * Represents a stored view state of an instance of a Toolbar, so that the toolbar can be restored all at once
 */
public class ToolbarViewState {
	public final CharSequence title;
	public final CharSequence subtitle;
	public final int menuRes;
	public final SparseArray<MenuItemState> menuItemState;

	//region constructor
	public ToolbarViewState(CharSequence title, CharSequence subtitle) {
		this(title, subtitle, 0, null);
	}

	public ToolbarViewState(CharSequence title, CharSequence subtitle, int menuRes, SparseArray<MenuItemState> menuItemState) {
		this.title = title;
		this.subtitle = subtitle;
		this.menuRes = menuRes;
		// A null map becomes an empty one, so the final field is never null when getMenuItemState
		// looks items up.
		if (menuItemState != null) {
			this.menuItemState = menuItemState;
		} else {
			this.menuItemState = new SparseArray<>();
		}


	}
	//endregion

	public void apply(Toolbar toolbar) {
		toolbar.setTitle(title);
		toolbar.setSubtitle(subtitle);
		// Clearing first stops inflateMenu from adding to a previous menu; with menuRes 0 the
		// toolbar is left with no menu at all.
		toolbar.getMenu().clear();
		if(menuRes != 0) {
			toolbar.inflateMenu(menuRes);

			Menu menu = toolbar.getMenu();
			for (int i = 0; i < menu.size(); i++) {
				MenuItem menuItem = toolbar.getMenu().getItem(i);
				MenuItemState menuState = getMenuItemState(menuItem.getItemId());
				// A null Boolean means no override, so the value from the inflated menu XML stays.
				if (menuState.enabledState != null) {
					menuItem.setEnabled(menuState.enabledState.booleanValue());
				}

				if (menuState.visibleState != null) {
					menuItem.setVisible(menuState.visibleState.booleanValue());
				}
			}
		}
	}

	/**
	 * Unknown ids get a MenuItemState with both fields null, so apply changes nothing for those
	 * items.
	 */
	public MenuItemState getMenuItemState(int menuItemId) {
		return menuItemState.get(menuItemId, new MenuItemState());
	}

	public static class MenuItemState {
		public final Boolean enabledState;
		public final Boolean visibleState;

		public MenuItemState() {
			this(null, null);
		}

		public MenuItemState(Boolean enabledState, Boolean visibleState) {
			this.enabledState = enabledState;
			this.visibleState = visibleState;
		}
	}
}
