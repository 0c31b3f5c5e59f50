package chi.feature.checkout.ui

/**
 * The checkout's view models name the hotel source HotelDataManager; the Koin checkout module binds
 * DefaultHotelDataManager as [HotelDataSource].
 */
typealias HotelDataManager = HotelDataSource
