/*
 * Exposes the profile screens' text as moko-resources StringResource constants, each built from
 * the DeliveryMethod member with the same name, and lists them through values() so generic
 * resource code can walk the whole set. Because the container is a Kotlin object, all 45 wrappers
 * are created together on first access and shared by every caller afterwards. Callers read a label
 * by property name, for example ProfileLabels.saveButton, rather than by index into values().
 */
package chi.mobile.feature.profile.base

import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.ResourcePlatformDetails
import dev.icerock.moko.resources.StringResource

object ProfileLabels : ResourceContainer<StringResource> {

  /**
   * ResourceContainer requires this platform hook; it is created once with the object, using the
   * no-argument constructor.
   */
  override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()

  /**
   * Each property wraps the DeliveryMethod member of the same name. Renaming or removing that
   * member breaks compilation here. Renaming only the property still compiles, so property names
   * and DeliveryMethod names can drift apart.
   */
  val infoLabel = StringResource(DeliveryMethod.infoLabel)
  val noteLabel = StringResource(DeliveryMethod.noteLabel)
  val statusLabel = StringResource(DeliveryMethod.statusLabel)
  val typeLabel = StringResource(DeliveryMethod.typeLabel)
  val ageLabel = StringResource(DeliveryMethod.ageLabel)
  val birthLabel = StringResource(DeliveryMethod.birthLabel)
  val middleNameLabel = StringResource(DeliveryMethod.middleNameLabel)
  val lastNameLabel = StringResource(DeliveryMethod.lastNameLabel)
  val firstNameLabel = StringResource(DeliveryMethod.firstNameLabel)
  val countryLabel = StringResource(DeliveryMethod.countryLabel)
  val dobLabel = StringResource(DeliveryMethod.dobLabel)
  val emailLabel = StringResource(DeliveryMethod.emailLabel)
  val addressLabel = StringResource(DeliveryMethod.addressLabel)
  val phoneLabel = StringResource(DeliveryMethod.phoneLabel)
  val postcodeLabel = StringResource(DeliveryMethod.postcodeLabel)
  val genderLabel = StringResource(DeliveryMethod.genderLabel)
  val saveButton = StringResource(DeliveryMethod.saveButton)
  val cancelButton = StringResource(DeliveryMethod.cancelButton)
  val deleteLabel = StringResource(DeliveryMethod.deleteLabel)
  val cityLabel = StringResource(DeliveryMethod.cityLabel)
  val stateLabel = StringResource(DeliveryMethod.stateLabel)
  val submitLabel = StringResource(DeliveryMethod.submitLabel)
  val titleLabel = StringResource(DeliveryMethod.titleLabel)
  val nameLabel = StringResource(DeliveryMethod.nameLabel)
  val editLabel = StringResource(DeliveryMethod.editLabel)
  val closeLabel = StringResource(DeliveryMethod.closeLabel)
  val mobileLabel = StringResource(DeliveryMethod.mobileLabel)
  val homeLabel = StringResource(DeliveryMethod.homeLabel)
  val workLabel = StringResource(DeliveryMethod.workLabel)
  val errorLabel = StringResource(DeliveryMethod.errorLabel)
  val personalInfoTitle = StringResource(DeliveryMethod.personalInfoTitle)
  val accountInformationTitle = StringResource(DeliveryMethod.accountInformationTitle)
  val emailVerifiedText = StringResource(DeliveryMethod.emailVerifiedText)
  val additionalFieldLabel = StringResource(DeliveryMethod.additionalFieldLabel)
  val phoneVerifiedText = StringResource(DeliveryMethod.phoneVerifiedText)
  val phoneUnverifiedText = StringResource(DeliveryMethod.phoneUnverifiedText)
  val verifyPhoneTitle = StringResource(DeliveryMethod.verifyPhoneTitle)
  val verifyPhoneMessage = StringResource(DeliveryMethod.verifyPhoneMessage)
  val verifyPhoneNote = StringResource(DeliveryMethod.verifyPhoneNote)
  val verifyPhoneButton = StringResource(DeliveryMethod.verifyPhoneButton)
  val changePasswordButton = StringResource(DeliveryMethod.changePasswordButton)
  val manageAccountTitle = StringResource(DeliveryMethod.manageAccountTitle)
  val deleteAccountButton = StringResource(DeliveryMethod.deleteAccountButton)
  val nameChangeHelp = StringResource(DeliveryMethod.nameChangeHelp)
  /**
   * This is the last declared label. Any label added after it must also be appended to values()
   * below, or enumeration will miss it.
   */
  val verifiedLabel = StringResource(DeliveryMethod.verifiedLabel)

    /**
     * Returns all 45 properties above, in declaration order, as a new list built on each call. A
     * property left out of this list can still be read by name, but any code that iterates the
     * container will not see it.
     */
    override fun values(): List<StringResource> = listOf(
        infoLabel,
        noteLabel,
        statusLabel,
        typeLabel,
        ageLabel,
        birthLabel,
        middleNameLabel,
        lastNameLabel,
        firstNameLabel,
        countryLabel,
        dobLabel,
        emailLabel,
        addressLabel,
        phoneLabel,
        postcodeLabel,
        genderLabel,
        saveButton,
        cancelButton,
        deleteLabel,
        cityLabel,
        stateLabel,
        submitLabel,
        titleLabel,
        nameLabel,
        editLabel,
        closeLabel,
        mobileLabel,
        homeLabel,
        workLabel,
        errorLabel,
        personalInfoTitle,
        accountInformationTitle,
        emailVerifiedText,
        additionalFieldLabel,
        phoneVerifiedText,
        phoneUnverifiedText,
        verifyPhoneTitle,
        verifyPhoneMessage,
        verifyPhoneNote,
        verifyPhoneButton,
        changePasswordButton,
        manageAccountTitle,
        deleteAccountButton,
        nameChangeHelp,
        verifiedLabel,
    )
}
