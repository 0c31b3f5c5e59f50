/*
 * Names the six personal-detail fields as singleton keys that PersonalDetails passes on to
 * runValidation.
 */
package app.address2

sealed interface PersonalFieldKey {
    data object FirstName : PersonalFieldKey

    data object MiddleName : PersonalFieldKey

    data object LastName : PersonalFieldKey

    data object Country : PersonalFieldKey

    data object Email : PersonalFieldKey

    data object Phone : PersonalFieldKey
}
