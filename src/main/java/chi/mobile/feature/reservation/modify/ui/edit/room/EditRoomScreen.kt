/*
 * Shows the occupancy editor for one room, named by its id and code. It gets a screen model from
 * Koin with those two values and collects its state, starting from Init. Nothing is drawn until a
 * Model arrives. After that, the tertiary button sends an UpdateRoomOccupancy action built from
 * the loaded state, and the effect handler pops the screen when RoomUpdated comes back.
 */
package chi.mobile.feature.reservation.modify.ui.edit.room

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import chi.mobile.design.ChoiceTertiaryButton
import app.feature.feedback.ScreenEffectHandler
import app.keys.PropertyKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.design.modifier.screenPaddingAll
import occupancy.form.RoomOccupancyForm
import org.koin.core.parameter.parametersOf
import scaffold.BasicScaffoldDefaults
import choice.scaffold.ChoiceBasicScaffold
import app.ui.text2.Text

class EditRoomScreen(
    private val roomId: String,
    private val roomCode: String,
) : Screen {

  @Composable
  override fun Content() {

    val scope: CoroutineScope = rememberCoroutineScope()
    // requireNotNull throws if this screen is composed outside a Voyager Navigator.
    val navigator: Navigator = requireNotNull(LocalNavigator.current)
    // roomId and roomCode are passed as injection parameters in this order, so they reach the
    // model in the order its definition expects.
    val model: EditRoomScreenModel = koinScreenModel { parametersOf(roomId, roomCode) }
    // The initial value matches the model's own starting state, so the first frame renders the
    // empty Init branch.
    val state: RoomEditState by model.state.collectAsState(initial = RoomEditState.Init)

    when (val roomState: RoomEditState = state) {
      // Nothing is rendered until the room data has been loaded.
      is RoomEditState.Init -> Unit
      is RoomEditState.Model -> {
        ChoiceBasicScaffold(
            title = roomState.title,
            subtitle = roomState.subtitle,
            navigationIcon = { BasicScaffoldDefaults.BackNavigationIconWithDefaultConfirmation() },
            actions = {
              ChoiceTertiaryButton(
                  content = { Text(PropertyKeys.tertiaryLabel()) },
                  enabled = roomState.form.isDirty() && model.formEnabled.value,
                  onClick = {
                    scope.launch {
                      // handleAction suspends, so it runs in the composition's scope, which is
                      // cancelled if this content leaves the composition before the update
                      // finishes.
                      model.handleAction(
                          action =
                              RoomEditAction.UpdateRoomOccupancy(
                                  roomId = roomState.roomId,
                                  roomCode = roomState.roomCode,
                                  ratePlanCode = roomState.ratePlanCode,
                                  shoppingCartId = roomState.shoppingCartId,
                              )
                      )
                    }
                  },
              )
            },
            content = {
              Column(
                  modifier = Modifier.fillMaxWidth(),
                  verticalArrangement = Arrangement.Top,
                  horizontalAlignment = Alignment.Start,
              ) {

                // The form object belongs to the model, so edits made here are the values that
                // handleAction reads when it builds the request.
                RoomOccupancyForm(
                    form = roomState.form,
                    modifier = Modifier.screenPaddingAll(),
                )
              }
            },
        )
        // RoomUpdated is the only effect handled here; popping returns to the previous screen once
        // the repository update has succeeded.
        ScreenEffectHandler(
            effects = model.effects,
            onCallback = { effect: RoomEditEffect ->
              when (effect) {
                is RoomEditEffect.RoomUpdated -> navigator.pop()
              }
            },
        )
      }
    }
  }
}
