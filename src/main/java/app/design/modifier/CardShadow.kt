package app.design.modifier

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

/** The drop shadow of a raised card: 8dp of elevation under a 16dp rounded outline. */
fun Modifier.cardShadow(): Modifier = shadow(elevation = 8.dp, shape = RoundedCornerShape(16.dp))
