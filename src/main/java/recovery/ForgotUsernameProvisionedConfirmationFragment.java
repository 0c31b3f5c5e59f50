package recovery;

import account.recovery.ForgotUsernameRecoveryConfirmationFragment;

/**
 * Confirmation shown when the username lookup finds a provisioned account, one that still needs a
 * password (status PASSWORD_RESET): the email was sent as for a recovery, so it is the recovery
 * confirmation with its resend link, under the tag the credentials activity gives it.
 */
public class ForgotUsernameProvisionedConfirmationFragment extends ForgotUsernameRecoveryConfirmationFragment {

    public static ForgotUsernameProvisionedConfirmationFragment newInstance(String email, String loyalOrPostal) {
        ForgotUsernameProvisionedConfirmationFragment fragment = new ForgotUsernameProvisionedConfirmationFragment();
        fragment.setArguments(ForgotUsernameRecoveryConfirmationFragment.newInstance(email, loyalOrPostal).getArguments());
        return fragment;
    }
}
