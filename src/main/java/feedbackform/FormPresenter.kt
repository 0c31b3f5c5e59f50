package feedbackform

import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import feedbackcore.Presenter
import feedbackcore.Screenshot

internal interface FormPresenter : Presenter<FormView2> {

    /**
     * Closes the feedback form
     */
    fun closeForm()

    /**
     * Attaches a screenshot to the form
     *
     * @param screenshot = the screenshot to attach
     * @see Screenshot
     */
    fun attachScreenshot(screenshot: Screenshot)

    /**
     * Returns the form model directly, with no callback or listener.
     */
    fun getFormModel():FormModel

    /**
     * Pages are addressed here by name, while FormView2.showPage takes an index.
     */
    fun navigateToPage(nameNextPage:String)
}
