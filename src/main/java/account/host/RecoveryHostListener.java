package account.host;

import com.drabenix.androiddata.service.webapi.model.enums.OnlineAccountStatus;

/**
 * The activity that hosts the account recovery fragments (ForgotAccountCredentialsActivity). The
 * fragments reach it through getActivity() and do nothing when their activity is not one.
 */
public interface RecoveryHostListener {

    /**
     * The username lookup ended with this account status; the host shows the confirmation that
     * belongs to it.
     */
    void onUsernameLookupResult(OnlineAccountStatus onlineAccountStatus, String email, String phoneNumber);

    /**
     * A link of the recovery screens was chosen; the host hands it back to the screen that opened
     * it.
     */
    void onButtonLinkSelected(String buttonLink);
}
