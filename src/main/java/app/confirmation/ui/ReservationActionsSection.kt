/*
 * Lays out reservation actions as one full-width primary button above a row of tertiary buttons.
 * All click behaviour comes from the four callbacks the caller passes in. Button contents come
 * from shared lambdas in ReservationActionsComposables.
 */
package app.confirmation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.checkout2.DeviceUtils
import org.koin.compose.currentKoinScope
import chi.feature.base.ui.ChoicePrimaryButton
import chi.feature.base.ui.ChoiceTertiaryButton
import com.drabenix.android.util.firebase.FirebaseUtil
import dimens.AppDimens.dp

/** A composable that renders primary and secondary reservation action buttons. */
object ReservationActionsSection {

    /**
     * The modifier is applied only to the outer Column.
     */
    @Composable
    fun ReservationActions(
        onViewStaysClick: () -> Unit,
        onDirectionsClick: () -> Unit,
        onAddToCalendarClick: () -> Unit,
        onShareClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        val settings = currentKoinScope()
        // Keyed on null and the Koin scope, so the FirebaseUtil lookup runs again only if the
        // scope instance changes. A null qualifier requests the unqualified binding.
        val util = remember(null, settings) { settings.get<FirebaseUtil>(FirebaseUtil::class, null) }
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(dp(16)),
            horizontalAlignment = Alignment.Start
        ) {
            ChoicePrimaryButton(
                onClick = onViewStaysClick,
                modifier = Modifier.fillMaxWidth(),
                content = ReservationActionsComposables.primaryLambda,
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                ChoiceTertiaryButton(
                    onClick = onDirectionsClick,
                    content = ReservationActionsComposables.tertiaryLambda,
                )
                // The calendar check is not remembered, so it runs again on every recomposition of
                // this row.
                val context = LocalContext.current
                // The calendar action is offered only when the device can handle it
                if (DeviceUtils.hasCalendarApp(context)) {
                    ChoiceTertiaryButton(
                        onClick = onAddToCalendarClick,
                        content = ReservationActionsComposables.tertiaryIconLambda,
                    )
                }
                // Share comes last, so its position doesn't depend on whether the calendar button
                // is shown.
                ChoiceTertiaryButton(
                    onClick = onShareClick,
                    content = ReservationActionsComposables.secondaryLambda,
                )
            }
        }
    }
}
