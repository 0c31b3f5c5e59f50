/*
 * Shows a view model's room rate options as a Compose list inside a FrameLayout and passes
 * selections on to optional listeners. The composition is set once in init and gets its options
 * from the view model when it composes. Each selection of a rate or of its price details is first
 * turned into RoomStayCharges by the view model; if that gives null, or no listener is set, the
 * event is dropped.
 */
package chi.feature.hoteldetails.view

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import chi.feature.hoteldetails.model.RoomRateOptionModel
import com.drabenix.androiddata.service.webapi.model.RoomStayCharges
import container.RoomRatesContainer
import rates.LandeVoViewModel
import ratesui.LandeVoList

class LandeVoView(
    context: Context,
    val viewModel: LandeVoViewModel
) : FrameLayout(context) {
    /**
     * Both listeners are optional; while one is null, the selections that would go to it are
     * ignored.
     */
    var onRoomRateSelectedListener: OnRoomRateSelectedListener? = null
    var onPriceDetailSelectedListener: OnPriceDetailSelectedListener? = null

    init {
        addView(
            ComposeView(context).apply {
                // The composition is disposed when this view is detached from the window.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnDetachedFromWindow
                )
                setContent {
                    RoomRatesContainer {
                        LandeVoList(
                            landeVo = viewModel.getRoomRateOptions(),
                            onRateOptionSelected = ::onRateOptionSelected,
                            onPriceDetailSelected = ::onPriceDetailSelected
                        )
                    }
                }
            }
        )
    }

    private fun onPriceDetailSelected(roomRate: RoomRateOptionModel) {
        // If the view model finds no charges for this option, the listener is not called.
        viewModel.getRoomStayCharges(roomRate)?.let {
            onPriceDetailSelectedListener?.onPriceDetailSelected(it)
        }
    }

    /**
     * Works like onPriceDetailSelected, but reports to the room-rate listener.
     */
    private fun onRateOptionSelected(roomRate: RoomRateOptionModel) {
        viewModel.getRoomStayCharges(roomRate)?.let {
            onRoomRateSelectedListener?.onRoomRateSelected(it)
        }
    }

    /**
     * Returns straight from the view model.
     */
    fun getDisplayedRoomStayCharges(): List<RoomStayCharges> {
        return viewModel.getDisplayedRoomStayCharges()
    }

    interface OnRoomRateSelectedListener {
        fun onRoomRateSelected(roomStayCharges: RoomStayCharges)
    }

    interface OnPriceDetailSelectedListener {
        fun onPriceDetailSelected(roomStayCharges: RoomStayCharges)
    }
}
