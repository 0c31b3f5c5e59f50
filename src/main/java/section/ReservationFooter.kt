package section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.reservation4.ReservationState
import app.ui.text2.Text as AppText
import dev.icerock.moko.resources.compose.stringResource
import resources.ModifyReservationStrings
import theme.DesignTheme

/**
 * The reservation's guarantee and cancellation policies under the modify button; a policy the
 * reservation does not carry is left out.
 */
@Composable
internal fun ReservationFooter(
    model: ReservationState.Model,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(DesignTheme.spacing.medium),
    ) {
        model.guaranteePolicy?.let { policy ->
            Column(verticalArrangement = Arrangement.spacedBy(DesignTheme.spacing.xSmall)) {
                AppText(stringResource(ModifyReservationStrings.guaranteePolicyTitle), style = DesignTheme.typography.bodyStrong)
                AppText(policy, style = DesignTheme.typography.caption)
            }
        }
        model.cancellationPolicy?.let { policy ->
            Column(verticalArrangement = Arrangement.spacedBy(DesignTheme.spacing.xSmall)) {
                AppText(stringResource(ModifyReservationStrings.cancellationPolicyTitle), style = DesignTheme.typography.bodyStrong)
                AppText(policy, style = DesignTheme.typography.caption)
            }
        }
    }
}
