/*
 * Names the seven address fields as singleton keys that FormValidation passes on to runValidation.
 */
package app.address2

sealed interface AddressFieldKey {
    data object Line1 : AddressFieldKey

    data object Line2 : AddressFieldKey

    data object Line3 : AddressFieldKey

    data object City : AddressFieldKey

    data object Subdivision : AddressFieldKey

    data object County : AddressFieldKey

    data object PostalCode : AddressFieldKey
}
