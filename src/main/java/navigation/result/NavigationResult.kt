package navigation.result

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * The result extension attached to this navigator, created on first use and remembered.
 */
val g6.b_2.navigationResult: VoyagerResultExtension
  /**
   * Remembered, so the lookup and cast run once for this composition and are not repeated on
   * recomposition.
   */
  @Composable get() = remember {
    h6.b_2.a(this, VoyagerResultExtension::class) { VoyagerResultExtension(this) } as VoyagerResultExtension
  }
