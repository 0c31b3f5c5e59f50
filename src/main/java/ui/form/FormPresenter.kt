/*
 * Declares the presenter for a FormView2 form: start, submit, screenshot and page-change
 * callbacks, plus reading and writing field values and states keyed by field id.
 */
package ui.form

import ui.base.Presenter
import ui.base.Screenshot
import ui.form.field.FormField

interface FormPresenter : Presenter<FormView2> {
    fun onStart()
    fun onScreenshotTaken(screenshot: Screenshot)
    fun onSubmit()
    fun getFieldValues(): Map<String, List<String>>
    fun getFieldStates(): Map<String, FormField>
    fun setFieldValues(fieldId: String, fieldValues: List<String>)
    fun onPageChanged()
    fun getPageIndex(): Int
}
