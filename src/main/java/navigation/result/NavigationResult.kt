package navigation.result

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.lifecycle.NavigatorLifecycleStore
import navigation.ModifyFlowState

/**
 * The result extension attached to this navigator, created on first use and remembered.
 */
val Navigator.navigationResult: VoyagerResultExtension
  /**
   * Remembered, so the lookup and cast run once for this composition and are not repeated on
   * recomposition.
   */
  @Composable get() = remember {
    NavigatorLifecycleStore.get(this) { VoyagerResultExtension(this) }
  }

/** The result extension of the navigator [flowState] runs on. */
@Composable
fun navigationResult(flowState: ModifyFlowState): VoyagerResultExtension = flowState.navigator.navigationResult
