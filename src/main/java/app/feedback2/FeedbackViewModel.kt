/*
 * A feedback form with four fields: a topic picked from a fixed list, a free-text comment, an
 * email and a loyalty account number. Each field is a Form field whose validation is registered in
 * the init block under the FeedbackTopic entry naming it. The FeedbackTopic enum serves as the key
 * type of the Form.
 */
package app.feedback2

import app.validation.CollectionValidators
import app.validation.NotBlankValidation
import app.validation.NotNullValidation
import app.validation.StringValidators
import form.field.Form
import form.field.FormField
import form.validation.validateWith
import validation.MembershipIdValidator
import validation.PaymentCardFormState

class FeedbackViewModel: Form<FeedbackViewModel.FeedbackTopic>() {
    /**
     * Starts as an empty string, which is not one of the five listed options.
     */
    internal val topics = optionField(listOf("Comment on Your Stay",
        "Mobile Site/App Comment",
        "Technical",
        "Choice Privileges",
        "Choice Customer Support"), initialValue = "")

    internal val comment: FormField<String> = valueField(initialValue = "")

    internal val email = valueField(initialValue = "")

    internal val loyaltyAccountNumber = valueField(initialValue = "")

    /**
     * Each lambda attaches one field's validator, keyed by the matching enum entry.
     */
    init {
        addValidation(FeedbackTopic.Topic) { addTopicValidation() }
        addValidation(FeedbackTopic.Comment) { addCommentValidation() }
        addValidation(FeedbackTopic.Email) { addEmailValidation() }
        addValidation(FeedbackTopic.LoyaltyAccountNumber) { addLoyaltyValidation() }
    }

    /**
     * The allowed values come from the field's own option list, so editing the list above also
     * changes what passes.
     */
    private fun addTopicValidation() = topics.validateWith(NotNullValidation(CollectionValidators.oneOf(topics.getOptions())))

    /**
     * Accepts comments whose length is from 1 to 1500.
     */
    private fun addCommentValidation() = comment.validateWith(NotNullValidation(StringValidators.lengthRange(1, 1500)))

    private fun addEmailValidation() = email.validateWith(NotBlankValidation(PaymentCardFormState))

    private fun addLoyaltyValidation() = loyaltyAccountNumber.validateWith(NotBlankValidation(MembershipIdValidator))

    enum class FeedbackTopic {
        Topic,
        Comment,
        Email,
        LoyaltyAccountNumber
    }
}
