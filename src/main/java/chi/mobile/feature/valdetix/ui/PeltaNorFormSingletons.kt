package chi.mobile.feature.valdetix.ui

import androidx.compose.runtime.Composable
import app.ui.text2.displayTextSource
import sections.EventSections
import ui.displaytext.resourceText

// Composable content lambdas shared by the modify occupancy form.
internal object PeltaNorFormSingletons {
    /**
     * Shared single instance that reads its text from a resource through resourceText rather than
     * DisplayText.of.
     */
    val peltaNorText: @Composable () -> Unit = {
        displayTextSource(resourceText(EventSections.peltaNor.resourceId))
    }
}
