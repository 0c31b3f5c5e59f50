/*
 * Base for dialogs whose content sits under a toolbar with a close icon and a confirm menu item.
 * Subclasses supply the content view, the title and the validity check. onCreateView wraps the
 * content in the toolbar layout when the fragment is shown as a dialog and returns it bare
 * otherwise. Confirm and cancel go to a Listener, which is the parent fragment if it implements
 * one, else the activity. Subclasses call refreshConfirmButton after their selection changes.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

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
import app.styles.AppStyles;

public abstract class ToolbarDialogFragment<T> extends BaseDialogFragment {

    /**
     * When both the parent fragment and the activity implement this, only the parent fragment is
     * notified.
     */
    public interface Listener {
        void onCancelled(ToolbarDialogFragment toolbarDialogFragment);

        void onConfirmed(ToolbarDialogFragment toolbarDialogFragment);
    }

    /**
     * Set only in dialog mode by onCreateView; otherwise it stays null.
     */
    private Toolbar toolbar;

    public abstract View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle);

    public abstract CharSequence getTitleText();

    public abstract boolean isSelectionValid();

    @Override
    public void dismiss() {
        // super.dismiss() runs only when the fragment is shown as a dialog.
        if (getShowsDialog()) {
            super.dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = new Dialog(getContext(), AppStyles.dialogTheme);
        // The no-title feature must be requested before content is set, so it is done as the
        // dialog is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * An invalid selection or a host with no Listener ends with no callback at all.
     */
    protected void onConfirm() {
        if (isSelectionValid()) {
            if (getParentFragment() instanceof Listener) {
                ((Listener) getParentFragment()).onConfirmed(this);
            } else if (getActivity() instanceof Listener) {
                ((Listener) getActivity()).onConfirmed(this);
            }
        }
    }

    /**
     * Does nothing outside dialog mode, where the toolbar is null.
     */
    protected void refreshConfirmButton() {
        if (this.toolbar != null) {
            MenuItem findItem = this.toolbar.getMenu().findItem(ViewIds.confirm);
            if (findItem != null) {
                findItem.setEnabled(isSelectionValid());
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        AnalyticsTracker.setButtonLink("CancelBTN");
        if (getParentFragment() instanceof Listener) {
            ((Listener) getParentFragment()).onCancelled(this);
        } else if (getActivity() instanceof Listener) {
            ((Listener) getActivity()).onCancelled(this);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // When the fragment is not shown as a dialog only the subclass content is returned. The
        // toolbar stays null and there is no confirm action.
        if (!getShowsDialog()) {
            return createContentView(layoutInflater, viewGroup, bundle);
        }
        View inflate = layoutInflater.inflate(LayoutIds.toolbarDialog, viewGroup, false);
        Toolbar toolbar2 = (Toolbar) inflate.findViewById(ViewIds.toolbar);
        this.toolbar = toolbar2;
        toolbar2.setNavigationIcon(DrawableResIds.close);
        this.toolbar.setNavigationContentDescription(StringResources.closeDescription);
        this.toolbar.setLogo(null);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going through cancel() triggers onCancel, which records analytics and notifies
                // the Listener.
                ToolbarDialogFragment.this.requireDialog().cancel();
            }
        });
        this.toolbar.setTitle(getTitleText());
        this.toolbar.inflateMenu(Menus.confirm);
        this.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() != ViewIds.confirm) {
                    return false;
                }
                DeviceUtils.hideKeyboard(ToolbarDialogFragment.this.getContext(), ToolbarDialogFragment.this.getView());
                AnalyticsTracker.setButtonLink("ConfirmBTN");
                ToolbarDialogFragment.this.onConfirm();
                return false;
            }
        });
        // The confirm item starts disabled until the subclass calls refreshConfirmButton with a
        // valid selection.
        this.toolbar.getMenu().findItem(ViewIds.confirm).setEnabled(false);
        ViewGroup viewGroup2 = (ViewGroup) ViewUtils.findView(inflate, ViewIds.dialogContent);
        // The content is inflated against the dialogContent group so its layout params fit that
        // parent, then added as its child.
        viewGroup2.addView(createContentView(layoutInflater, viewGroup2, bundle));
        return inflate;
    }
}
