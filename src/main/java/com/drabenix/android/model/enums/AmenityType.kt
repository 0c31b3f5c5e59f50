/*
 * Lists three amenity categories as constants, with no further data or behavior.
 */
package com.drabenix.android.model.enums

enum class AmenityType
{
    NORMAL, RADISSON, ALL_INCLUSIVE
}
