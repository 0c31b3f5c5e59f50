/*
 * Renders a fixed, read-only billing header for the all-charges direct-pay case: an image with a
 * content description, an 8 dp gap, then a heading pair. It takes no data and reports no events.
 */
package app.checkin.billing

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.checkin.di.IconRegistry
import app.keys.PaletteRegistry
import app.keys.PropertyKeys
import dev.icerock.moko.resources.compose.painterResource
import resources.plainStringResource
import chi.checkin.composables.Heading

@Composable
fun showDirectPayAllChargesBillingInfo(modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        Image(
            painter = painterResource(PaletteRegistry.deepTone), contentDescription = plainStringResource(
                PropertyKeys.contentDescription
            ), modifier = Modifier.padding(top = 16.dp)
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Uses the same subheading resource as the other billing headers, but unlike the
        // room-and-tax variant, neither the image nor this heading gets horizontal screen padding.
        Heading(
            subheading = plainStringResource(IconRegistry.iconCapE),
            heading = plainStringResource(IconRegistry.iconCapI),
            modifier = Modifier.padding(vertical = 8.dp)
        )
    }
}
