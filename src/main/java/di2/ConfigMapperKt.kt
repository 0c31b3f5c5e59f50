/*
 * Copies each address line, city, county, subdivision, postal code and country of an
 * AddressAdapter, field for field, into a GuestAddress.
 */
package di2

import address.AddressAdapter
import app.guestprofile2.GuestAddress

fun AddressAdapter.toConfig(): GuestAddress = GuestAddress(
    line1 = line1,
    line2 = line2,
    line3 = line3,
    city = city,
    county = county,
    subdivision = subdivision,
    postalCode = postalCode,
    country = country
)
