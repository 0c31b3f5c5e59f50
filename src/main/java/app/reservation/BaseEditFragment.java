package app.reservation;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.drabenix.androidcommon.util.ViewUtils;

import app.analytics2.AnalyticsTracker;
import app.checkout2.DeviceUtils;
import app.hotelinfo.ui.BaseDialogFragment;
import app.resid.DrawableResIds;
import app.resid.LayoutIds;
import app.resid.Menus;
import app.resid.StringResources;
import app.resid.ViewIds;
import app.room2.CheckoutListener;
import app.styles.AppStyles;

/**
 * Wraps a {@link android.app.Dialog} with a Toolbar to present an edit screen.
 */
public abstract class BaseEditFragment extends BaseDialogFragment implements CheckoutListener {

	/**
	 * Stays null unless onCreateView took the toolbar path, so toolbar calls need getShowsDialog()
	 * to be true.
	 */
	private Toolbar toolbar;

	@Override
	public void dismiss() {
		// The superclass dismiss runs only for toolbar dialogs (shown as a dialog); without a
		// toolbar this method does nothing.
		if (getShowsDialog()) {
			super.dismiss();
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity(), AppStyles.idDIALOG_THEME);
		// Android requires window features to be requested before content is added, so this must
		// happen here, before the view is attached. The toolbar supplies the title.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}

	/**
	 * Only valid after onCreateView has run with a toolbar; otherwise toolbar is null.
	 */
	public void hideToolbar() {
		toolbar.setVisibility(View.GONE);
	}
	
	/**
	 * Subclass fragment should provide text for the title/header presented at the top of the
	 * dialog.
	 */
	public abstract CharSequence getTitleText();

	/**
	 * To trigger a confirmation of the input, first call {@link #isInputValid()} and then
	 * call {@link #notifyConfirmed()} if the input is valid.
	 *
	 * Subclasses can override this method to present an indicator that the input was invalid.
	 */
	public void submitIfValid() {
		if (isInputValid()) {
			notifyConfirmed();
		}
	}
	
	/**
	 * Notifies the parent fragment or, failing that, the activity that the dialog was dismissed.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		// The analytics label is set before either listener is notified.
		AnalyticsTracker.setButtonLink("CancelBTN");
		// The parent fragment wins over the activity. If neither implements Listener, the cancel
		// goes unreported.
		if (getParentFragment() instanceof Listener) {
			((Listener) getParentFragment()).onDismissed(this);
		} else if (getActivity() instanceof Listener) {
			((Listener) getActivity()).onDismissed(this);
		}
	}

	/**
	 * When a toolbar is used, places the subclass content from
	 * {@link #createContentView(LayoutInflater, ViewGroup, Bundle)} into a frame with a toolbar;
	 * otherwise the content view is returned directly.
	 *
	 * @param inflater
	 *            The inflater to use to generate the content for this view.
	 * @param container
	 *            The parent container that inflated views typically would like to be attached to
	 *            as it is used for selecting correct layout params.
	 * @param savedInstanceState
	 *            Saved data from a previous incarnation of the view, if applicable.
	 * @return A content view for the dialog frame.
	 */
	@NonNull
	@Override
	public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
			Bundle savedInstanceState) {

		View view;
		if (getShowsDialog()) {
			view = inflater.inflate(LayoutIds.edit_dialog, container, false);

			toolbar = view.findViewById(ViewIds.toolbar);
			toolbar.setNavigationIcon(DrawableResIds.ic_close);
			toolbar.setNavigationContentDescription(StringResources.close_description);
			// Clears any logo so only the close icon and title appear.
			toolbar.setLogo(null);
			toolbar.setNavigationOnClickListener(v -> {
				// Cancels rather than dismisses, so the close icon goes through the same path as a
				// back press.
				requireDialog().cancel();
			});

			toolbar.setTitle(getTitleText());
			toolbar.inflateMenu(Menus.edit_dialog_menu);

			toolbar.setOnMenuItemClickListener(item -> {
				if (item.getItemId() == ViewIds.action_confirm) {
					// The keyboard is hidden before validation, so any invalid-input indicator is
					// not covered by it.
					DeviceUtils.hideKeyboard(getContext(), getView());
					AnalyticsTracker.setButtonLink("ConfirmBTN");
					submitIfValid();
				}

				// Returns false even for the confirm item.
				return false;
			});
			// Confirm starts disabled. A subclass must call enableConfirmItem() once the user has
			// changed something.
			toolbar.getMenu().findItem(ViewIds.action_confirm).setEnabled(false);

			ViewGroup contentContainer = ViewUtils.findView(view, ViewIds.content_container);
			View content = createContentView(inflater, contentContainer, savedInstanceState);
			// createContentView must return an unparented view; addView throws if it already has a
			// parent.
			contentContainer.addView(content);
		} else {
			// Without a toolbar the subclass view is the whole dialog, and nothing is wrapped
			// around it.
			view = createContentView(inflater, container, savedInstanceState);
		}


		// Insets go to whichever view becomes the root.
		applyWindowInsets(view);

		return view;
	}


	/**
	 * Does nothing when no toolbar was built, so subclasses may call it in either mode.
	 */
	protected void enableConfirmItem() {
		if (toolbar != null) {
			toolbar.getMenu()
					.findItem(ViewIds.action_confirm)
					.setEnabled(true);
		}
	}

	/**
	 * Implemented by the parent fragment or activity to receive call backs for confirming
	 * (indicating the values of the dialog should be committed to the memory/database), canceling
	 * (not committing the changed values to anywhere).
	 */
	public interface Listener {
		void onConfirmed(BaseEditFragment dialog);
		void onDismissed(BaseEditFragment dialog);
	}

	/**
	 * Notifies the parent fragment or, failing that, the activity that the input was confirmed.
	 */
	protected void notifyConfirmed() {
		// Same resolution order as onCancel: parent fragment first, then activity, otherwise
		// nobody is told.
		if (getParentFragment() instanceof Listener) {
			((Listener) getParentFragment()).onConfirmed(this);
		} else if (getActivity() instanceof Listener) {
			((Listener) getActivity()).onConfirmed(this);
		}
	}

	/**
	 * Subclasses should implement this method as normal to provide an inflated view for the
	 * content of the dialog. This framework will place that content into the correct
	 * container and provide the toolbar.
	 * 
	 * @param inflater
	 *            The inflater to use to generate the content for this view.
	 * @param container
	 *            The parent container that inflated views typically would like to be attached to
	 *            as it is used for selecting correct layout params.
	 * @param savedInstanceState
	 *            Saved data from a previous incarnation of the view, if applicable.
	 */
	public abstract View createContentView(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container, Bundle savedInstanceState);

	/**
	 * Subclasses should perform some type of validation of the input and return true/false
	 * depending on whether the input and subsequent changes that can be committed are valid,
	 * allowed. 
	 */
	public abstract boolean isInputValid();
}
