/*
 * Holds the setup shared by the account-recovery screens that extend it. In onCreate it gets a
 * ForgotUsernameViewModel for this fragment from a factory that pulls the Application and
 * GuestProfileManager from KoinLocator. It also offers two helpers: click reporting to the host
 * activity, and binding of the help prompt with tappable phone links. The host activity is used
 * only when it implements RecoveryHostListener. Subclasses must call super.onCreate before they
 * touch viewModel.
 */
package account.recovery;

import android.app.Application;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.checkout2.Navigator;
import app.checkout2.TextFormatter;
import app.checkout2.ViewModelFactories;
import app.di19.KoinLocator;
import app.hotelinfo.ui.BaseFragment;
import app.resid.StringResources;
import app.resid.ViewIds;
import app.theme.AppColors;

import account.host.RecoveryHostListener;
import account.recovery2.ForgotUsernameViewModel;

import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.androidcommon.util.ViewUtils;

public abstract class AccountRecoveryBaseFragment extends BaseFragment {

    /**
     * Null until onCreate has run, so a subclass reading it in its own onCreate must do so after
     * the super call.
     */
    protected ForgotUsernameViewModel viewModel;
    /**
     * The provider calls this lambda only when it holds no stored instance for this fragment, so
     * after a configuration change the existing view model is reused and Koin is not asked again.
     */
    private ViewModelProvider.Factory viewModelFactory = ViewModelFactories.createSimpleFactory(() ->
            new ForgotUsernameViewModel(KoinLocator.get(Application.class), KoinLocator.get(GuestProfileManager.class)));

    /**
     * Returns null when the fragment has no activity or the activity does not implement the
     * listener, so every caller must check for null.
     */
    public RecoveryHostListener getHostListener() {
        if (getActivity() instanceof RecoveryHostListener) {
            return (RecoveryHostListener) getActivity();
        }
        return null;
    }

    /**
     * With no listening host the click is dropped without error.
     */
    public void trackClick(String button) {
        final RecoveryHostListener hostListener = getHostListener();
        if (hostListener != null) {
            hostListener.onButtonLinkSelected(button);
        }
    }

    /**
     * rootView must contain a TextView with ViewIds.linkText; each phone number the formatter
     * links dials the number that was tapped.
     */
    public void bindLinkText(View rootView) {
        final TextView phoneLink = ViewUtils.findView(rootView, ViewIds.linkText);
        phoneLink.setText(TextFormatter.applyClickableLinks(getContext(),
                getText(StringResources.helpPrompt),
                (v, phone) -> Navigator.dialPhone(getContext(), phone),
                AppColors.linkColor));

        phoneLink.setLinksClickable(true);
        // The movement method is what passes touches to the clickable spans; without it the links
        // are drawn but do nothing.
        phoneLink.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ForgotUsernameViewModel.class);
    }
}
