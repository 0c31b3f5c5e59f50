package disclaimer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.text2.Text
import policy.Policy

/**
 * The policy details shown under the booking button: each policy's title, then its lines.
 */
@Composable
fun BookingDisclaimerSection(policies: List<Policy>, modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        policies.forEach { policy ->
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(policy.description, fontWeight = FontWeight.Bold)
                policy.details.forEach { line -> Text(line) }
            }
        }
    }
}
