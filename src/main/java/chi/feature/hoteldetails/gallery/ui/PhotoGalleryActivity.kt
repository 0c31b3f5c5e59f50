/*
 * Hosts the hotel photo gallery as a Compose screen. It looks up a PhotoGalleryViewModel from
 * Koin, passing the "hotelId" intent extra as a parameter, shows PhotoGallery inside AppTheme, and
 * finishes the activity when the gallery's callback fires.
 */
package chi.feature.hoteldetails.gallery.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import hotel.gallery.PhotoGalleryViewModel
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import theme.AppTheme

class PhotoGalleryActivity : ComponentActivity() {

    /**
     * The lookup is lazy, so it first runs when composition reads the value. If the extra is
     * missing, getStringExtra returns null, and that null is passed on unchanged.
     */
    private val cache by lazy {
        getKoin().get<PhotoGalleryViewModel> { parametersOf(intent.getStringExtra("hotelId")) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { GalleryContent(this) }
    }

    companion object {
        @Composable
        private fun GalleryContent(activity: PhotoGalleryActivity) {
            AppTheme {
                GalleryScreen(activity)
            }
        }
        @Composable
        private fun GalleryScreen(activity: PhotoGalleryActivity) {
            // The trailing lambda is the gallery's close action, and it finishes this activity.
            PhotoGallery(activity.cache) {
                closeGallery(activity)
            }
        }
        private fun closeGallery(activity: PhotoGalleryActivity) {
            activity.finish()
        }
    }
}
