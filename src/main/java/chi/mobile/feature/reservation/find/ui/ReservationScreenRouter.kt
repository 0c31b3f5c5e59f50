/*
 * Shows a Find Reservation form with a close icon, an instruction line, confirmation number and
 * last name fields, and a submit button. The screen's constructor values go to a Koin-built
 * FindReservationScreenModel. The form state lives in the composition and is handed to that model
 * as a Submit action when the button is tapped. Closing goes through the ambient action handler,
 * and the events the model emits are passed to ScreenEffectHandler.
 */
package chi.mobile.feature.reservation.find.ui

import actions.Action
import analytics3.AnalyticsScope
import app.action.LocalActionHandler
import app.design.modifier.screenPaddingAll
import app.feature.feedback.ScreenEffectHandler
import app.reservation.find.DesignTokens
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import chi.mobile.design.ChoicePrimarySystemButton as PrimarySystemButton
import chi.mobile.design.ChoiceCloseNavigationIcon as closeNavigationIcon
import kotlinx.coroutines.launch
import org.koin.core.parameter.parametersOf
import scaffold.ScaffoldWithOptionalTitle
import theme.AppTheme
import themeresources.ChoiceOutlinedTextField as OutlinedFormTextField
import app.ui.text2.Text

/**
 * Route key for Find Reservation and the Compose host for [FindReservationScreenModel].
 */
public class ReservationScreenRouter(
    private val confirmationId: String,
    private val guestLastName: String,
) : Screen {

    @Composable
    override fun Content() {
        // Everything is composed inside AnalyticsScope so the tracker it supplies is in reach of
        // the view event below.
        AnalyticsScope { analytics ->
            val navigator = requireNotNull(LocalActionHandler.current)
            // The two constructor values are passed as Koin parameters in this order,
            // confirmationId and then guestLastName, so the model's definition must read them in
            // the same order.
            val model = koinScreenModel<FindReservationScreenModel>(
                parameters = { parametersOf(confirmationId, guestLastName) },
            )
            // Coroutines launched from this scope are cancelled when Content leaves the
            // composition, so a submit still running is dropped if the screen goes away.
            val coroutineScope = rememberCoroutineScope()

            // Keying on Unit runs the tracking once each time the screen enters the composition,
            // not on every recomposition.
            LaunchedEffect(Unit) {
                analytics.track("Find Reservation")
            }

            ScaffoldWithOptionalTitle(
                title = DesignTokens.Title,
                navigationIcon = {
                    closeNavigationIcon(
                        onClick = { navigator.handleAction(Action.BackAction) },
                    )
                },
            ) {
                // The holder is created once and kept by remember, so typed values survive
                // recomposition but not removal from the composition. The fields below read it and
                // the submit button sends this same instance.
                val formState by remember { mutableStateOf(ReservationFormModel()) }

                // The Box stacks the centred form and the bottom-aligned button, so the button
                // sits over the lower edge of the padded area instead of following the fields.
                Box(
                    modifier = Modifier.fillMaxWidth().screenPaddingAll(),
                    contentAlignment = Alignment.Center,
                ) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemGap),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = DesignTokens.FormInstruction,
                        )
                        Column(
                            modifier = Modifier,
                            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.sectionGap),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // Gaining focus asks the holder to validate only this field. The last
                            // name field below does the same for its own field.
                            OutlinedFormTextField(
                                value = formState.confirmationNumberField,
                                modifier = Modifier.testTag("ConfirmationNumber"),
                                label = {
                                    Text(text = DesignTokens.ConfirmationNumberLabel)
                                },
                                onFocus = {
                                    formState.validateField(
                                        ReservationFormModel.ReservationField.ConfirmationNumber,
                                    )
                                },
                            )
                            OutlinedFormTextField(
                                value = formState.lastNameField,
                                modifier = Modifier.testTag("LastName"),
                                label = { Text(text = DesignTokens.LastNameLabel) },
                                onFocus = {
                                    formState.validateField(
                                        ReservationFormModel.ReservationField.LastName,
                                    )
                                },
                            )
                        }
                    }
                    PrimarySystemButton(
                        onClick = {
                            coroutineScope.launch {
                                // The whole form holder is sent, not copies of its values, so the
                                // model sees whatever the fields hold at the moment of the tap.
                                model.handleAction(
                                    BookScreenModelContract.Submit(
                                        form = formState,
                                    ),
                                )
                            }
                        },
                        modifier = Modifier.align(Alignment.BottomCenter),
                        content = { Text(text = DesignTokens.SubmitLabel) },
                    )
                }
            }
            // Sits outside the scaffold but inside AnalyticsScope, so model events are collected
            // for as long as the screen content is composed.
            ScreenEffectHandler(effects = model.events)
        }
    }
}
