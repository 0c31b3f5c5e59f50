/*
 * Holds the localized texts of the account-deletion screens as FormattedText values built from
 * AccountDeletionKeys. Most texts are created once, when the object is first accessed, and are
 * then exposed by read-only getters that return that same instance on every read. The three label
 * functions at the end instead build a fresh FormattedText on every call. The screen model reads
 * loadingMessage from here and wraps it with resourceText for its loading action.
 */
package chi.mobile.feature.account.deletion

import app.resources4.FormattedText
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

/**
 * Declared as a TypedResourceKey of FormattedText. Because it is an object, all backing fields
 * below are initialized together, in declaration order, on the first access to any member, even a
 * call to one of the label functions. If any FormattedText constructor there throws, that first
 * access fails, and later accesses to the object fail as well.
 */
object AccountDeletionTokens : TypedResourceKey<FormattedText> {

    private val symbols = SymbolMap()

    /**
     * These backing instances are built eagerly from their matching keys, so each getter below
     * returns a ready object and does no work when it is read. Their order differs from the
     * getters' order, which does no harm because no initializer reads another field.
     */
    private val closeButtonResource: FormattedText = FormattedText(AccountDeletionKeys.closeButton)
    private val warningTextResource: FormattedText = FormattedText(AccountDeletionKeys.warningText)
    private val submitButtonResource: FormattedText = FormattedText(AccountDeletionKeys.submitButton)
    private val cancelButtonResource: FormattedText = FormattedText(AccountDeletionKeys.cancelButton)
    private val confirmTitleResource: FormattedText = FormattedText(AccountDeletionKeys.confirmTitle)
    private val confirmMessageResource: FormattedText = FormattedText(AccountDeletionKeys.confirmMessage)
    private val confirmButtonResource: FormattedText = FormattedText(AccountDeletionKeys.confirmButton)
    private val errorTitleResource: FormattedText = FormattedText(AccountDeletionKeys.errorTitle)
    private val dismissButtonResource: FormattedText = FormattedText(AccountDeletionKeys.dismissButton)
    private val errorMessageResource: FormattedText = FormattedText(AccountDeletionKeys.errorMessage)
    private val requestedTitleResource: FormattedText = FormattedText(AccountDeletionKeys.requestedTitle)
    private val retryButtonResource: FormattedText = FormattedText(AccountDeletionKeys.retryButton)
    private val requestedMessageResource: FormattedText = FormattedText(AccountDeletionKeys.requestedMessage)
    private val supportLinkResource: FormattedText = FormattedText(AccountDeletionKeys.supportLink)
    private val requestedEmailNoteResource: FormattedText = FormattedText(AccountDeletionKeys.requestedEmailNote)
    private val privacyNoteResource: FormattedText = FormattedText(AccountDeletionKeys.privacyNote)
    private val doneButtonResource: FormattedText = FormattedText(AccountDeletionKeys.doneButton)
    private val screenTitleResource: FormattedText = FormattedText(AccountDeletionKeys.screenTitle)
    private val loadingMessageResource: FormattedText = FormattedText(AccountDeletionKeys.loadingMessage)
    private val introTextResource: FormattedText = FormattedText(AccountDeletionKeys.introText)
    private val emailLabelResource: FormattedText = FormattedText(AccountDeletionKeys.emailLabel)
    private val emailHintResource: FormattedText = FormattedText(AccountDeletionKeys.emailHint)
    private val bulletFiveDescriptionResource: FormattedText = FormattedText(AccountDeletionKeys.bulletFiveDescription)
    private val bulletFiveTitleResource: FormattedText = FormattedText(AccountDeletionKeys.bulletFiveTitle)
    private val bulletFourDescriptionResource: FormattedText = FormattedText(AccountDeletionKeys.bulletFourDescription)
    private val bulletFourTitleResource: FormattedText = FormattedText(AccountDeletionKeys.bulletFourTitle)
    private val bulletOneDescriptionResource: FormattedText = FormattedText(AccountDeletionKeys.bulletOneDescription)
    private val bulletOneTitleResource: FormattedText = FormattedText(AccountDeletionKeys.bulletOneTitle)
    private val bulletThreeDescriptionResource: FormattedText = FormattedText(AccountDeletionKeys.bulletThreeDescription)
    private val bulletThreeTitleResource: FormattedText = FormattedText(AccountDeletionKeys.bulletThreeTitle)
    private val bulletTwoDescriptionResource: FormattedText = FormattedText(AccountDeletionKeys.bulletTwoDescription)
    private val bulletTwoTitleResource: FormattedText = FormattedText(AccountDeletionKeys.bulletTwoTitle)
    private val detailsHeaderResource: FormattedText = FormattedText(AccountDeletionKeys.detailsHeader)
    private val stepOneResource: FormattedText = FormattedText(AccountDeletionKeys.stepOne)
    private val stepsHeaderResource: FormattedText = FormattedText(AccountDeletionKeys.stepsHeader)
    private val stepThreeResource: FormattedText = FormattedText(AccountDeletionKeys.stepThree)
    private val stepTwoResource: FormattedText = FormattedText(AccountDeletionKeys.stepTwo)

    /**
     * Each getter returns its stored backing field. Two reads of the same property therefore give
     * the identical object, and a reference comparison between them holds.
     */
    val screenTitle: FormattedText get() =  screenTitleResource
    val introText: FormattedText get() =  introTextResource
    val emailLabel: FormattedText get() =  emailLabelResource
    val emailHint: FormattedText get() =  emailHintResource
    val warningText: FormattedText get() =  warningTextResource
    /**
     * The screen model reads this when it starts a deletion request and wraps it in resourceText
     * for the ShowLoading action.
     */
    val loadingMessage: FormattedText get() =  loadingMessageResource
    val submitButton: FormattedText get() =  submitButtonResource
    val cancelButton: FormattedText get() =  cancelButtonResource
    val confirmTitle: FormattedText get() =  confirmTitleResource
    val confirmMessage: FormattedText get() =  confirmMessageResource
    val confirmButton: FormattedText get() =  confirmButtonResource
    val dismissButton: FormattedText get() =  dismissButtonResource
    val requestedTitle: FormattedText get() =  requestedTitleResource
    val requestedMessage: FormattedText get() =  requestedMessageResource
    val requestedEmailNote: FormattedText get() =  requestedEmailNoteResource
    val doneButton: FormattedText get() =  doneButtonResource
    val errorTitle: FormattedText get() =  errorTitleResource
    val errorMessage: FormattedText get() =  errorMessageResource
    val retryButton: FormattedText get() =  retryButtonResource
    val supportLink: FormattedText get() =  supportLinkResource
    val privacyNote: FormattedText get() =  privacyNoteResource
    val closeButton: FormattedText get() =  closeButtonResource
    /**
     * The texts of the requesting screen: its steps and the details of what deletion removes.
     */
    val bulletFiveDescription: FormattedText get() =  bulletFiveDescriptionResource
    /**
     * Titles and descriptions come in pairs, one pair per bullet, and each one has its own cached
     * backing instance. Adding a bullet therefore means adding both a backing field and a getter
     * of the same form.
     */
    val bulletFiveTitle: FormattedText get() =  bulletFiveTitleResource
    val bulletFourDescription: FormattedText get() =  bulletFourDescriptionResource
    val bulletFourTitle: FormattedText get() =  bulletFourTitleResource
    val bulletOneDescription: FormattedText get() =  bulletOneDescriptionResource
    val bulletOneTitle: FormattedText get() =  bulletOneTitleResource
    val bulletThreeDescription: FormattedText get() =  bulletThreeDescriptionResource
    val bulletThreeTitle: FormattedText get() =  bulletThreeTitleResource
    val bulletTwoDescription: FormattedText get() =  bulletTwoDescriptionResource
    val bulletTwoTitle: FormattedText get() =  bulletTwoTitleResource
    val detailsHeader: FormattedText get() =  detailsHeaderResource
    /**
     * The step getters are listed alphabetically, not in step order. This order has no effect,
     * since each getter is independent and only returns its own field.
     */
    val stepOne: FormattedText get() =  stepOneResource
    val stepsHeader: FormattedText get() =  stepsHeaderResource
    val stepThree: FormattedText get() =  stepThreeResource
    val stepTwo: FormattedText get() =  stepTwoResource
    /**
     * Unlike the getters above, these functions build a new FormattedText from the key on each
     * call. Repeated calls therefore return distinct instances, and nothing is cached on the
     * object.
     */
    fun deleteLabel(): FormattedText = FormattedText(AccountDeletionKeys.deleteLabel)
    fun deleteSectionLabel(): FormattedText = FormattedText(AccountDeletionKeys.deleteSectionLabel)
    fun deleteButtonLabel(): FormattedText = FormattedText(AccountDeletionKeys.deleteButtonLabel)
}
