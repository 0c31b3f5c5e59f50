package app.resources4

/**
 * A drawable resource by its Android id: moko-resources' ImageResource, so the moko compose
 * helpers and the app's own painter helpers take the same value.
 */
typealias Icon2 = dev.icerock.moko.resources.ImageResource
