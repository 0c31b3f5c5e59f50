/*
 * Contract for a feedback screen to show the form type, entries, a loading state, plain text and a
 * survey result, with or without entries.
 */
package feedback.view

import app.survey.SurveyResult
import feedback.ui.FormType

interface FeedbackView {
    fun showFormType(formType: FormType)
    fun showEntries(entries: String)
    fun showLoading()
    fun showText(text: String)
    fun showResult(feedbackResult: SurveyResult)
    fun showResultWithEntries(feedbackResult: SurveyResult, entries: String)
}
