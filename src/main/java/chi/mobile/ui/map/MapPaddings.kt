/*
 * Shared padding with all four sides at zero dp.
 */
package chi.mobile.ui.map

import androidx.compose.foundation.layout.PaddingValues

val zeroPadding: PaddingValues = PaddingValues()
