/*
 * Shows a cancelled past stay as one vertically scrolling column. A padded header holds the
 * guest's first name and the button label text, and the cancelled reservation details block sits
 * below it. That block's navigation and phone callbacks go to the action handler taken from the
 * composition. Effects from the screen model's details flow are handled next to the column.
 */
package reservation.details.past

import app.action.LocalActionHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.text2.Text
import app.design.modifier.screenPaddingAll
import app.feature.feedback.ScreenEffectHandler
import reservation.details.ui.CancelledReservationDetails
import dl.PastStayDetailModel
import theme.AppTheme

@Composable
fun CancelledPastStayDetails(
  model: PastStayDetailModel,
  screenModel: StayScreenModel
) {
  // requireNotNull throws if no action handler is provided above this composable, so the screen
  // must be hosted where LocalActionHandler is set.
  val actionHandler = requireNotNull(LocalActionHandler.current)

  Column(
    modifier = Modifier
      .fillMaxWidth()
      .verticalScroll(rememberScrollState())
  ) {

    Column(modifier = Modifier.screenPaddingAll()) {

      Text(
        text = model.guestFirstName,
        style = AppTheme.typography.headlineMedium
      )

      Text(
        text = StayRoomSpecs.buttonSpec,
        style = AppTheme.typography.labelMedium
      )
    }

    // navigate passes its value straight to handleOpenAppScreen, while onAction prefixes its value
    // with "tel:" before invoking the handler.
    CancelledReservationDetails(
      hotelInfo = model.hotelInfo,
      coverImage = model.coverImage,
      navigate = { actionHandler.handleOpenAppScreen(it) },
      onAction = { actionHandler("tel:$it") })
  }
  // This sits outside the scrolling Column, so effects from detailsFlow are collected whatever the
  // scroll position.
  ScreenEffectHandler(screenModel.detailsFlow)
}
