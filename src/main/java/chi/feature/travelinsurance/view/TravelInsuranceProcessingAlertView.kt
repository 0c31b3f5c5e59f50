/*
 * A FrameLayout that hosts a ComposeView showing the travel-insurance processing alert. Each of
 * the three constructors, used for code creation, XML inflation and styled inflation, calls
 * addComposeContent, so the view has content however it is built.
 */
package chi.feature.travelinsurance.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import app.travelinsurance.ui.TravelInsuranceComposables

class TravelInsuranceProcessingAlertView : FrameLayout {

   constructor(context: Context) : super(context) {
      addComposeContent(context)
   }

   /**
    * Builds a new ComposeView and adds it as a child, so each call adds another child.
    */
   private fun addComposeContent(context: Context) {
      val composeView = ComposeView(context)
      composeView.setContent {
         TravelInsuranceComposables.processingAlertPreview()
      }
      addView(composeView)
   }

   constructor(
      context: Context,
      attrs: AttributeSet?,
   ) : super(context, attrs) {
      addComposeContent(context)
   }

   constructor(
      context: Context,
      attrs: AttributeSet?,
      defStyleAttr: Int,
   ) : super(context, attrs, defStyleAttr) {
      addComposeContent(context)
   }

}
