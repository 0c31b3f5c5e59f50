/*
 * Supplies the modify-reservation screen's slot content as ready-made composable lambdas, which
 * other composables can pass straight into slots. Every lambda except loadingIndicatorLambda is
 * public, and most simply forward to a private content function. Text slots show strings from
 * ReservationKeys. Icon slots draw a ThemeTokens painter with a null content description and a
 * modifier from s3_2.o over AppDimens.spacing(16). bottomBarLambda has the most steps: it builds
 * designScaffold, whose content calls bottomBarButtonContent, which feeds
 * DesignSnackbarDefaults.LeadingContent with loadingIndicatorLambda.
 */
package chi.mobile.feature.reservation.modify.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.s3_2
import androidx.compose.material3.Icon
import androidx.compose.material3.ed_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import chi.mobile.design.DesignSnackbarDefaults
import chi.mobile.design.ThemeTokens
import chi.mobile.design.designScaffold
import dimens.AppDimens
import icons.SuccessIcon
import resources.painterResource
import modifyreservation2.ReservationKeys
import app.ui.text2.Text

/**
 * Composable lambdas used by the modify reservation screen.
 */
@Suppress("UnusedParameter")
internal object ModifyReservationScreenComposables {

    /**
     * Used only by bottomBarButtonContent, as the second argument to
     * DesignSnackbarDefaults.LeadingContent.
     */
    private val loadingIndicatorLambda: @Composable () -> Unit =
        @Composable { loadingIndicatorContent() }

    val bottomBarLambda: @Composable (ed_2) -> Unit =
        @Composable {
            // bottomBarButtonContent runs as the scaffold's content and receives `it` as its ed_2
            // argument.
            designScaffold(
                content = { bottomBarButtonContent(it) }
            )
        }

    val confirmButtonLambda: @Composable () -> Unit =
        @Composable { confirmButtonContent() }

    @Composable
    private fun confirmButtonContent(){
        // The label comes from ReservationKeys, so change the wording there rather than in this
        // function.
        Text(text = ReservationKeys.confirmButton())
    }

    /**
     * Matches the RowScope-typed slot of a button row, and the scope is handed on to
     * secondaryBookingButtonContent unchanged.
     */
    val secondaryBookingButtonLambda: @Composable (RowScope) -> Unit =
        @Composable { secondaryBookingButtonContent(it) }

    /**
     * scope is unused and kept only so this fits the (RowScope) -> Unit lambda; the object-level
     * UnusedParameter suppression covers it.
     */
    @Composable
    private fun secondaryBookingButtonContent(scope: RowScope){
        Text(text = ReservationKeys.secondaryBookingButton())
    }

    val primaryBookingButtonLambda: @Composable (RowScope) -> Unit =
        @Composable { primaryBookingButtonContent(it) }

    @Composable
    private fun primaryBookingButtonContent(scope: RowScope){
        Text(text = ReservationKeys.primaryBookingButton())
    }

    val headerTextLambda: @Composable () -> Unit =
        @Composable { headerTextContent() }

    @Composable
    private fun headerTextContent() {
        Text(text = ReservationKeys.headerText())
    }

    val subtitleTextLambda: @Composable () -> Unit =
        @Composable { subtitleTextContent() }

    @Composable
    private fun subtitleTextContent(){
        Text(text = ReservationKeys.subtitleText())
    }

    val footerLinkLambda: @Composable () -> Unit =
        @Composable { footerLinkContent() }

    @Composable
    private fun footerLinkContent(){
        Text(text = ReservationKeys.footerLink())
    }

    val chevronIconLambda: @Composable () -> Unit =
        @Composable { chevronIconContent() }

    @Composable
    private fun chevronIconContent(){
        // A null contentDescription marks the icon as decorative, so accessibility services do not
        // announce it.
        Icon(
            painter = painterResource(resource = ThemeTokens.icon()),
            contentDescription = null,
            modifier = s3_2.o(Modifier, AppDimens.spacing(16)),
        )
    }

    @Composable
    private fun bottomBarButtonContent(paddingValues: ed_2) {
        // This is the only place loadingIndicatorLambda is consumed, so changing that lambda
        // changes what the bottom bar shows.
        DesignSnackbarDefaults.LeadingContent(paddingValues.a().a(), loadingIndicatorLambda)
    }

    val closeIconLambda: @Composable () -> Unit =
        @Composable { closeIconContent() }

    @Composable
    private fun closeIconContent(){
        // Draws the same painter with the same modifier and null description as
        // chevronIconContent, and editing one leaves the others unchanged.
        Icon(
            painter = painterResource(resource = ThemeTokens.icon()),
            contentDescription = null,
            modifier = s3_2.o(Modifier, AppDimens.spacing(16)),
        )
    }

    @Composable
    private fun loadingIndicatorContent() {
        SuccessIcon()
    }

    val editIconLambda: @Composable () -> Unit =
        @Composable { editIconContent() }

    @Composable
    private fun editIconContent() {
        // Draws exactly what the chevron and close icon functions draw.
        Icon(
            painter = painterResource(resource = ThemeTokens.icon()),
            contentDescription = null,
            modifier = s3_2.o(Modifier, AppDimens.spacing(16)),
        )
    }

    val infoIconLambda: @Composable () -> Unit =
        @Composable { infoIconContent() }

    @Composable
    private fun infoIconContent(){
        // The only icon slot that uses ThemeTokens.infoIcon(); the other three icons share
        // ThemeTokens.icon().
        Icon(
            painter = painterResource(resource = ThemeTokens.infoIcon()),
            contentDescription = null,
            modifier = s3_2.o(Modifier, AppDimens.spacing(16)),
        )
    }
}
