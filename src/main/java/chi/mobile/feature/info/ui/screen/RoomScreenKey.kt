package chi.mobile.feature.info.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.model.RoomConfiguration
import app.roomdetail.HotelHeaderState
import app.roomdetail.RoomSearchState
import app.ui.text2.Text
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import chi.mobile.design.ChoiceBackNavigationIcon
import chi.mobile.design.ChoiceLoadingDialog
import choice.scaffold.ChoiceBasicScaffold
import ia.ChoiceTheme
import org.koin.core.parameter.parametersOf

/**
 * The room detail screen of one room of a hotel. Its model takes hotelCode, roomCode and
 * configuration in that order.
 */
class RoomScreenKey(
    private val roomCode: String,
    private val hotelCode: String,
    private val configuration: RoomConfiguration,
) : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.current
        val model = koinScreenModel<RoomSearchState> {
            parametersOf(hotelCode, roomCode, configuration)
        }
        val state by model.uiState.collectAsState(HotelHeaderState.Loading)

        // An Error state renders nothing.
        when (val s = state) {
            is HotelHeaderState.Loading -> ChoiceLoadingDialog()
            is HotelHeaderState.Error -> Unit
            is HotelHeaderState.Data -> ChoiceBasicScaffold(
                title = { s.appBarTitle },
                subtitle = { s.appBarSubtitle },
                navigationIcon = { ChoiceBackNavigationIcon({ navigator?.pop() }) },
            ) {
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(ChoiceTheme.spacing.medium),
                    verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.small),
                ) {
                    Text(s.roomInfo.title, style = ChoiceTheme.typography.heading4)
                    Text(s.roomInfo.subtitle, style = ChoiceTheme.typography.body)
                    Text(s.roomInfo.narrativeDescription, style = ChoiceTheme.typography.body)
                }
            }
        }
    }
}
