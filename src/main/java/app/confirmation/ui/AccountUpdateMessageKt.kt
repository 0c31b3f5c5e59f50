/*
 * Shows a tappable account-update card when a non-null account status other than ACTIVE is given,
 * and nothing for null or ACTIVE. The card's body comes from
 * AccountUpdateMessageSingletons.contentLambda, and its click hands the status, context and email
 * to launchAccountUpdate. That function picks the destination screen from the status.
 */
package app.confirmation.ui

import android.content.Context
import android.content.Intent
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import com.drabenix.android.feature.account.update.ui.AccountUpdateActivity
import com.drabenix.android.feature.account.update.ui.AccountUpdateEmailConfirmationActivity
import com.drabenix.androiddata.service.webapi.model.enums.OnlineAccountStatus
import app.resid.IntentExtras
import com.drabenix.android.R

@OptIn(ExperimentalMaterialApi::class)
@Composable
public fun AccountUpdateMessage(status: OnlineAccountStatus?, email: String?) {
    // The context is read here during composition, where composition locals are available, and is
    // captured by the onClick lambda, which runs outside composition.
    val context: Context = LocalContext.current
    if (status != null) {
        if (status != OnlineAccountStatus.ACTIVE) {
            val color: Color = colorResource(R.color.accountUpdateMessageBackground)
            Card(
                onClick = { launchAccountUpdate(status, context, email) },
                backgroundColor = color,
                content = AccountUpdateMessageSingletons.contentLambda
            )
        }
    }
}

private fun launchAccountUpdate(
    status: OnlineAccountStatus,
    context: Context,
    email: String?
) {
    // PASSWORD_RESET goes to the email confirmation screen with navigation, email and status
    // extras. Every other non-ACTIVE status opens AccountUpdateActivity with no extras.
    if (status == OnlineAccountStatus.PASSWORD_RESET) {
        context.startActivity(
            Intent(
                context,
                AccountUpdateEmailConfirmationActivity::class.java
            ).apply {
                putExtra("extra_navigation_home", true)
                // The email is put as-is, so a null email reaches the extra as null.
                putExtra("extra_email", email)
                putExtra(IntentExtras.ONLINE_ACCOUNT_STATUS, status)
            }
        )
    } else {
        context.startActivity(Intent(context, AccountUpdateActivity::class.java))
    }
}
