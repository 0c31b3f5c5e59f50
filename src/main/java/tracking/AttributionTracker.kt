package tracking

/**
 * The app's install-attribution tracking, bound in Koin by sessionModule.
 */
interface AttributionTracker
