/*
 * Shows the details of a current hotel stay as a Voyager screen. It builds a presenter from Koin
 * using the confirmation id and guest last name, sends the presenter's events to
 * ScreenEffectHandler, and collects its UI model as Compose state. Until a model arrives, the
 * scaffold body stays empty. After that, the content's callbacks send calls, map links and
 * hotel-detail navigation through the action handler, and send SMS through the phone-number
 * assistant.
 */
package chi.mobile.feature.reservation.details.current.screen

import app.model.PropertyDetails
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier

import app.action.LocalActionHandler

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel

import chi.mobile.feature.reservation.details.current.CurrentStayDetailsContent
import chi.mobile.feature.reservation.details.current.CurrentStayPresenter
import chi.mobile.feature.reservation.details.current.CurrentStayIcons

import app.feature.feedback.ScreenEffectHandler
import scaffold.BasicScaffold

import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

import displaytext.resourceText
import app.sharing.PhoneNumberAssistant

class CurrentStayDetailsScreen(
    private val confirmationId: String,
    private val guestLastName: String,
) : Screen {

    @Composable
    override fun Content() {
        // requireNotNull throws if the composition provides no action handler, so this screen must
        // be hosted where LocalActionHandler is set.
        val actionHandler = requireNotNull(LocalActionHandler.current)
        val phoneNumberAssistant = koinInject<PhoneNumberAssistant>()
        val screenModel = koinScreenModel<CurrentStayPresenter> {
            // The presenter's Koin definition must read these two parameters in this order:
            // confirmation id first, then last name.
            parametersOf(confirmationId, guestLastName)
        }
        ScreenEffectHandler(screenModel.events)
        // Starting from null means the first frame draws only the header, before the presenter
        // emits.
        val uiModel by screenModel.uiModel
                .collectAsState(
                    initial = null)
        Column(modifier = Modifier.fillMaxSize()) {
            BasicScaffold({ resourceText(CurrentStayIcons.hotelHeader) }) {
                // For the map callback, a location of 40.7, -74.0 yields the URI
                // "geo:40.7,-74.0?q=<hotel name>&mode=directions".
                uiModel?.let { detail ->
                    CurrentStayDetailsContent(
                        model = detail,
                        callFrontDesk = { uri -> actionHandler(uri) },
                        sendSms = { number, body ->
                            phoneNumberAssistant.sendSms(number, body)
                        },
                        viewHotelDetails = { hotelId ->
                            actionHandler.handleOpenAppScreen(
                                PropertyDetails(
                                    hotelId,
                                    PropertyDetails.TargetSection.Amenities,
                                ),
                            )
                        },
                        openMap = { hotelName, geoLocation ->
                            // Opens a map app with directions to the hotel
                            actionHandler("geo:${geoLocation.latitude},${geoLocation.longitude}?q=${hotelName}&mode=directions")
                        },
                    )
                }
            }
        }
    }
}
