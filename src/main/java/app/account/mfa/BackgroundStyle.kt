package app.account.mfa

/**
 * The challenge screen's first state, before the factors are read: there is nothing to select
 * yet, so the screen shows only its background.
 */
data object BackgroundStyle
