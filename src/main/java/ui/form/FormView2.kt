/*
 * Declares the view that a form presenter drives. It renders field models, optionally in banner
 * mode, and shows errors. It creates and styles buttons, adds views, and sets background colours,
 * navigation type and navigation display, each styled by UbInternalTheme where it takes one.
 */
package ui.form

import android.view.View
import android.widget.Button
import app.feedback.model.FieldModel
import com.lorrovia.sdk.ubform.sdk.banner.BannerConfigNavigation
import com.lorrovia.sdk.ubform.sdk.form.model.UbInternalTheme
import org.json.JSONException

interface FormView2 {
    /**
     * Rendering may throw JSONException, so callers must handle it.
     */
    @Throws(JSONException::class)
    fun renderFields(fieldModels: List<FieldModel<*>>, isBanner: Boolean)
    fun showError(errorMessage: String, theme: UbInternalTheme)
    fun createButton(text: String, theme: UbInternalTheme): Button
    fun styleButton(buttonId: Int, text: String, theme: UbInternalTheme)
    fun addView(view: View)
    fun createNavigationButton(config: BannerConfigNavigation, theme: UbInternalTheme): Button
    fun setBackgroundColor(backgroundColor: Int)
    fun setNavigationType(type: String)
    fun createCloseButton(text: String, theme: UbInternalTheme): Button
    fun showNavigation(theme: UbInternalTheme, isLastPage: Boolean)
    fun setPageBackgroundColor(backgroundColor: Int)
}
