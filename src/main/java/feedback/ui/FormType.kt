/*
 * Lists three form kinds, each carrying a private string identifier.
 */
package feedback.ui

enum class FormType(private val type: String) {
    PASSIVE_FEEDBACK("passiveFeedback"),
    CAMPAIGN("campaign"),
    CAMPAIGN_BEFORE_SHOW("campaignBeforeShow");
}
