/*
 * Loads an embedded Rokt placement for a given city, but only when the view model reports the
 * guest as eligible. The city goes into the arguments bundle in newInstance and is read back in
 * onViewCreated. That method finds the widget, builds placement attributes through the view model
 * and hands both to Rokt.execute. The callbacks then show or hide the fragment's whole root view
 * as loading and unloading happen.
 */
package chi.feature.rokt.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import chi.mobile.R
import com.drabenix.androidcommon.util.Logger2
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.Widget
import java.lang.ref.WeakReference
import org.koin.android.ext.android.inject

internal class RoktFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance(city: String): RoktFragment = RoktFragment().apply {
            arguments = Bundle().apply { putString(EXTRA_CITY, city) }
        }

        private const val EXTRA_CITY = "city"
        private const val TAG = "RoktFragment"
        private const val PLACEHOLDER_NAME = "RoktEmbedded1"
    }

    private val viewModel: RoktViewModel by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.rokt_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was created without arguments; a bundle lacking
        // the city key yields the default given here.
        val city = requireArguments().getString(EXTRA_CITY, "")
        val roktWidget = view.findViewById<Widget>(R.id.rokt_widget)!!

        if (viewModel.isRoktEligible()) {
            Logger2.debug(TAG, "Loading Rokt Placement")
            // The widget is registered under PLACEHOLDER_NAME and held weakly, so this map does
            // not keep the view alive.
            val placements = hashMapOf(PLACEHOLDER_NAME to WeakReference(roktWidget))
            Rokt.execute(
                viewModel.experienceName,
                viewModel.buildPlacementParams(city!!),
                object : Rokt.RoktCallback {
                    override fun onLoad() {
                        Logger2.debug(TAG, "onLoad")
                        view.visibility = View.VISIBLE
                    }

                    override fun onShouldShowLoadingIndicator() {
                        // The root view stays hidden while the placement loads;
                        // onShouldHideLoadingIndicator and onLoad make it visible again.
                        view.visibility = View.GONE
                    }

                    override fun onShouldHideLoadingIndicator() {
                        view.visibility = View.VISIBLE
                    }

                    override fun onUnload(reason: Rokt.UnloadReasons) {
                        Logger2.debug(TAG, "onUnload: $reason")
                        view.visibility = View.GONE
                    }
                },
                placements,
            )
        }
    }
}
