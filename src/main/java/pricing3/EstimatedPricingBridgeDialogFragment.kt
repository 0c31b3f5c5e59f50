/*
 * Shows estimated pricing for a hotel room in a dialog fragment that uses the app theme.
 * onCreateDialog builds the themed Dialog. onCreateView returns a ComposeView whose Scaffold puts
 * a top bar, holding a title and a close icon, above the pricing body. The body injects an
 * EstimatedPricingScreenModel from Koin, passing a configuration built from the constructor's
 * hotel code, room index, charges and room stays, and renders it with EstimatedPricing. The close
 * icon cancels the dialog.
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
import app.pricing.fee.EstimatedPricingScreenModel
import app.pricing.offer.EstimatedPricingConfiguration
import app.booking.toChargeItems
import app.booking.toRoomStayItems
import chi.mobile.design.ChoiceCloseNavigationIcon as closeNavigationIcon
import chi.mobile.design.topAppBar
import com.drabenix.androiddata.service.webapi.model.AbstractCharge
import com.drabenix.androiddata.service.webapi.model.RoomStayDetails
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import pricing.detail.ui.EstimatedPricing
import theme.AppStyles

internal class EstimatedPricingBridgeDialogFragment(
    private val hotelCode: String,
    private val abstractCharges: List<AbstractCharge>,
    private val roomStayDetails: List<RoomStayDetails>,
    private val roomIndex: Int,
) : BaseDialogFragment() {
  /**
   * Convenience constructor for a single room stay: it wraps the stay in a one-element list, so
   * both constructors fill the same fields.
   */
  constructor(
      hotelCode: String,
      abstractCharges: List<AbstractCharge>,
      roomStayDetails: RoomStayDetails,
      roomIndex: Int,
  ) : this(
      hotelCode = hotelCode,
      abstractCharges = abstractCharges,
      roomStayDetails = listOf(roomStayDetails),
      roomIndex = roomIndex,
  )

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // requireNotNull throws IllegalArgumentException if the fragment has no context, so this must
    // only run while the fragment is attached.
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
        title = EstimatedPricingComposables.content,
        navigationIcon = @Composable { ContentWithClose() },
    )
  }

  @Composable
  private fun ContentWithClose() {
    // Keyed on the fragment, remember keeps one lambda instance across recompositions, so the
    // close icon is not handed a new callback each time.
    val onClick = remember(this) { { dismissDialog() } }
    closeNavigationIcon(onClick = onClick)
  }

  private fun dismissDialog() {
    // Dialog.cancel runs the dialog's cancel listener before dismissing it. The safe call makes
    // this do nothing when no dialog exists yet.
    dialog?.cancel()
  }

  @Composable
  private fun BridgeContent(contentPadding: PaddingValues) {
    Column(modifier = Modifier.padding(contentPadding)) {
      // The factory is remembered per fragment, so koinInject gets the same parameters lambda on
      // every recomposition. createParams runs only when that lambda is invoked.
      val paramsFactory = remember(this@EstimatedPricingBridgeDialogFragment) { { createParams() } }
      EstimatedPricing(
          koinInject<EstimatedPricingScreenModel>(parameters = paramsFactory))
    }
  }

  /**
   * Builds a single EstimatedPricingConfiguration as the only Koin parameter. hotelCode becomes
   * hotelId, and the raw charge and room-stay models are mapped to item lists on every call.
   */
  private fun createParams() =
      parametersOf(
          EstimatedPricingConfiguration(
              hotelId = hotelCode,
              roomIndex = roomIndex,
              fees = abstractCharges.toChargeItems(),
              roomStayCharges = roomStayDetails.toRoomStayItems(),
          )
      )

  companion object
}
