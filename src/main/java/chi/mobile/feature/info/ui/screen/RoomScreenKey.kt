package chi.mobile.feature.info.ui.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.banner.model.ImageSource
import app.brand.BrandPlaceHolder
import app.feature.feedback.ScreenEffectHandler
import app.model.RoomConfiguration
import app.roomdetail.HotelHeaderState
import app.roomdetail.RoomSearchState
import app.roomdetail.RoomSelection
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import chi.mobile.design.ChoiceBackNavigationIcon
import chi.mobile.design.ChoiceLoadingDialog
import chi.mobile.feature.info.ui.gallery.RoomPhotoGalleryScreen
import chi.mobile.feature.info.ui.rates.LandeVoScreenModel
import chi.mobile.feature.info.ui.rates.LandeVoState
import choice.scaffold.ChoiceBasicScaffold
import hotel.domain.RoomPreference
import kotlinx.coroutines.launch
import modifiers.itemPadding
import modifiers.sectionPadding
import org.koin.core.parameter.parametersOf
import photopager.PhotoPager
import roominfo.rates.ui.LandeVo

/**
 * The room detail screen of one room of a hotel: its photos, features and rate plans; a chosen rate
 * goes to the room's model, whose navigation the screen's action handler serves. The room model takes
 * hotelCode, roomCode and configuration in that order, the rates model hotelCode and roomCode.
 */
class RoomScreenKey(
    private val roomCode: String,
    private val hotelCode: String,
    private val configuration: RoomConfiguration,
) : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.current
        val scope = rememberCoroutineScope()
        val model = koinScreenModel<RoomSearchState> {
            parametersOf(hotelCode, roomCode, configuration)
        }
        val rates = koinScreenModel<LandeVoScreenModel> { parametersOf(hotelCode, roomCode) }
        val state by model.uiState.collectAsState(HotelHeaderState.Loading)
        val rateState by rates.state.collectAsState()

        // An Error state renders nothing.
        when (val s = state) {
            is HotelHeaderState.Loading -> ChoiceLoadingDialog()
            is HotelHeaderState.Error -> Unit
            is HotelHeaderState.Data -> ChoiceBasicScaffold(
                title = { s.appBarTitle },
                subtitle = { s.appBarSubtitle },
                navigationIcon = { ChoiceBackNavigationIcon({ navigator?.pop() }) },
            ) {
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    PhotoPager(
                        s.roomInfo.images.map { ImageSource.Remote(it.url, it.caption) },
                        { BrandPlaceHolder(s.roomInfo.brandCode, s.roomInfo.productCode, s.roomInfo.hotelCountry) },
                        { navigator?.push(RoomPhotoGalleryScreen(roomCode = roomCode, hotelCode = hotelCode)) },
                        Modifier.fillMaxWidth().aspectRatio(1.451613f),
                    )
                    RoomTypeAmenitySection(s.roomInfo, rates.tags, model.priceBreakdown, Modifier.sectionPadding())
                    if (s.roomInfo.inventoryType == RoomPreference.RUN_OF_HOUSE && s.roomInfo.narrativeDescription.isNotEmpty()) {
                        RunOfHouseSection(s.roomInfo.narrativeDescription, Modifier.itemPadding())
                    }
                    (rateState as? LandeVoState.Ready)?.let { ready ->
                        LandeVo(ready.roomRateSectionModels) { rate ->
                            scope.launch { model.handleAction(RoomSelection.RoomRateSelected(s.roomInfo.features.maxOccupancy, rate)) }
                        }
                    }
                }
            }
        }
        ScreenEffectHandler(model.uiEvents)
    }
}
