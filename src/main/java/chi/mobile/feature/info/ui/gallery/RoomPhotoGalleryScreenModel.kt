/*
 * Loads one room's details once, when the model is created, and publishes them as gallery state
 * for the screen to collect. State starts as Loading, then becomes Data with the mapped photos and
 * the room's brand, product and country codes, or Error if loading throws. The mutable flow is
 * private and nothing reloads, so that result stays for this model's lifetime.
 */
package chi.mobile.feature.info.ui.gallery

import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import photo.category.CategoryItem
import ui.displaytext.DisplayText
import app.banner.model.ImageSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import roominfo.data.RoomInfoRepository

class RoomPhotoGalleryScreenModel(
    private val roomCode: String,
    private val hotelCode: String,
    private val roomInfoRepository: RoomInfoRepository,
) : ScreenModel {

    private val mutableState = MutableStateFlow<RoomPhotoGalleryState>(RoomPhotoGalleryState.Loading)

    val state: StateFlow<RoomPhotoGalleryState> = this.mutableState.asStateFlow()

    init {
        screenModelScope.launch {
            try {
                val roomInfo = roomInfoRepository.getRoomInfo(roomCode, hotelCode)

                // Photos get no category; each caption becomes display text in image order.
                mutableState.value = RoomPhotoGalleryState.Data(
                    galleryItems = roomInfo.images.map { image ->
                        CategoryItem.Photo(
                            categoryName = null,
                            displayImage = ImageSource.Remote(image.url),
                            caption = DisplayText.string(image.caption)
                        )
                    },
                    brandCode = roomInfo.brandCode,
                    productCode = roomInfo.productCode,
                    countryCode = roomInfo.hotelCountry
                )

            } catch (_: Exception) {
                // Any exception from the repository call or the mapping lands here, and its cause
                // is dropped, so the screen only ever sees Error.
                mutableState.value = RoomPhotoGalleryState.Error
            }
        }
    }
}
