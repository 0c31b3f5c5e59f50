/*
 * Shows fee information in a dialog fragment built the same way as the estimated pricing dialog: a
 * themed Dialog and a ComposeView holding a Scaffold, with a title and close icon above the body.
 * The body injects a FeeItemsScreenModel from Koin, which receives the constructor's charges
 * converted to charge items, and renders it with FeeInformation. The close icon cancels the
 * dialog.
 */
package pricing3

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.hotelinfo.ui.BaseDialogFragment
import app.pricing.fee.FeeItemsScreenModel
import app.booking.toChargeItems
import chi.mobile.design.ChoiceCloseNavigationIcon as closeNavigationIcon
import chi.mobile.design.topAppBar
import com.drabenix.androiddata.service.webapi.model.AbstractCharge
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import pricing.detail.ui.FeeInformation
import theme.AppStyles

/**
 * The charges default to an empty list, so the fragment can be built with no arguments.
 * createParams then converts an empty list.
 */
internal class FeeInformationBridgeDialogFragment(
    private val abstractCharges: List<AbstractCharge> = emptyList()
) : BaseDialogFragment() {
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Throws IllegalArgumentException when the fragment is not attached, because requireNotNull
    // rejects a null context.
    return Dialog(requireNotNull(context), AppStyles.theme)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    return ComposeView(inflater.context)
        .apply {
          setContent { DialogContent() }
        }
  }

  @Composable
  private fun DialogContent() {
    Scaffold(
        topBar = @Composable { PricingContent() },
        content = { contentPadding -> BridgeContent(contentPadding) },
    )
  }

  @Composable
  private fun PricingContent() {
    topAppBar(
        title = FeeInformationComposables.content,
        navigationIcon = @Composable { ContentWithClose() },
    )
  }

  @Composable
  private fun ContentWithClose() {
    // Remembered per fragment, so the close icon keeps the same click lambda across
    // recompositions.
    val onClick = remember(this) { { dismissDialog() } }
    closeNavigationIcon(onClick = onClick)
  }

  private fun dismissDialog() {
    // Cancel runs the cancel listener and then dismisses. Nothing happens if the dialog is null.
    dialog?.cancel()
  }

  @Composable
  private fun BridgeContent(contentPadding: PaddingValues) {
    Column(modifier = Modifier.padding(contentPadding)) {
      // A stable remembered lambda, so koinInject receives the same parameters function on every
      // recomposition.
      val paramsFactory = remember(this@FeeInformationBridgeDialogFragment) { { createParams() } }
      FeeInformation(
          koinInject<FeeItemsScreenModel>(parameters = paramsFactory))
    }
  }

  /**
   * The converted charge list is the sole Koin parameter handed to the FeeItemsScreenModel
   * definition.
   */
  private fun createParams() = parametersOf(abstractCharges.toChargeItems())

  companion object
}
