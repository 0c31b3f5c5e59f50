/*
 * Opens a property screen from either an explicit intent extra or a deep link. onCreate reads the
 * book-again and show-search flags into fields and works out a hotel id. RenderContent then builds
 * a PropertyScreen from that id and the flags and renders the registry screen. The fields must be
 * set before setContent, because RenderContent reads them.
 */
package chi.mobile.app.bridge.feature.property

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import base.EdgeToEdgeActivity
import chi.common.utility.isNotEmpty
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.app.bridge.feature.base.showBridgeScreen
import com.drabenix.android.prefs.SearchPreferences
import app.checkout2.DeepLinkParser
import app.model.PropertyScreen
import screen.dsl.ScreenRegistry

/**
 * Bridge activity for PropertyScreen.
 * Converts intent extras to PropertyScreen for registry lookup.
 */
class PropertyScreenBridgeActivity : EdgeToEdgeActivity() {

    /**
     * Set from intent extras in onCreate and default to false when the extras are missing.
     */
    private var bookAgain: Boolean = false
    private var showSearch: Boolean = false

    private val bridge = BridgeActionHandler(this, firebaseUtil)

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        bookAgain = intent.getBooleanExtra("chi.mobile.app.intent.extra.EXTRA_BOOK_AGAIN", false)
        showSearch = intent.getBooleanExtra("chi.mobile.app.intent.extra.EXTRA_SHOW_SEARCH", false)

        val uri = intent.data
        // Without a data URI there is no deep link to parse, so the property code stays null.
        val propertyCode = if (uri == null) {
            null
        } else {
            // takeIf keeps the parsed property code only when isNotEmpty holds and otherwise
            // yields null.
            DeepLinkParser.parseReservation(uri, SearchPreferences(this)).propertyCode.takeIf { it.isNotEmpty }
        }

        // Presence of the extra decides the source. An intent that carries both the extra and a
        // deep link uses the extra, even when its value is null.
        val hotelId = if (intent.hasExtra("chi.mobile.app.intent.extra.EXTRA_HOTEL_ID")) {
            intent.getStringExtra("chi.mobile.app.intent.extra.EXTRA_HOTEL_ID")
        } else {
            propertyCode
        }

        setContent { RenderContent(hotelId) }
    }

    @Composable
    private fun RenderContent(hotelId: String?) {
        // A null or empty id throws during composition. After this check the compiler treats
        // hotelId as a non-null String.
        if (hotelId.isNullOrEmpty()) {
            throw IllegalStateException()
        }

        val details = PropertyScreen(hotelId, bookAgain, showSearch)
        val screen = remember(details) { ScreenRegistry.createScreen(details) }

        // Unlike the other bridge activities, this call passes no modifier.
        showBridgeScreen(screen, bridge)
    }

    companion object
}
