package chi.mobile.feature.profile.base

import app.resources4.e_2
import app.resources4.g_2
import app.resources4.h_2

/**
 * Each label wraps the DeliveryMethod member of the same name.
 */
object ProfileLabels : e_2<h_2> {

  private val details = g_2()

  /**
   * When adding or renaming a label, keep the property name and the DeliveryMethod member name
   * matched.
   */
  val infoLabel = h_2(DeliveryMethod.infoLabel)
  val noteLabel = h_2(DeliveryMethod.noteLabel)
  val statusLabel = h_2(DeliveryMethod.statusLabel)
  val typeLabel = h_2(DeliveryMethod.typeLabel)
  val ageLabel = h_2(DeliveryMethod.ageLabel)
  val birthLabel = h_2(DeliveryMethod.birthLabel)
  val middleNameLabel = h_2(DeliveryMethod.middleNameLabel)
  val lastNameLabel = h_2(DeliveryMethod.lastNameLabel)
  val firstNameLabel = h_2(DeliveryMethod.firstNameLabel)
  val countryLabel = h_2(DeliveryMethod.countryLabel)
  val dobLabel = h_2(DeliveryMethod.dobLabel)
  val emailLabel = h_2(DeliveryMethod.emailLabel)
  val addressLabel = h_2(DeliveryMethod.addressLabel)
  val phoneLabel = h_2(DeliveryMethod.phoneLabel)
  val postcodeLabel = h_2(DeliveryMethod.postcodeLabel)
  val genderLabel = h_2(DeliveryMethod.genderLabel)
  val saveButton = h_2(DeliveryMethod.saveButton)
  val cancelButton = h_2(DeliveryMethod.cancelButton)
  val deleteLabel = h_2(DeliveryMethod.deleteLabel)
  val cityLabel = h_2(DeliveryMethod.cityLabel)
  val stateLabel = h_2(DeliveryMethod.stateLabel)
  val submitLabel = h_2(DeliveryMethod.submitLabel)
  val titleLabel = h_2(DeliveryMethod.titleLabel)
  val nameLabel = h_2(DeliveryMethod.nameLabel)
  val editLabel = h_2(DeliveryMethod.editLabel)
  val closeLabel = h_2(DeliveryMethod.closeLabel)
  val mobileLabel = h_2(DeliveryMethod.mobileLabel)
  val homeLabel = h_2(DeliveryMethod.homeLabel)
  val workLabel = h_2(DeliveryMethod.workLabel)
  val errorLabel = h_2(DeliveryMethod.errorLabel)
}
