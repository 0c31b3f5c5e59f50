package app.model

/** Route of the company's Instagram page (opened outside the app). */
data object Instagram : NavRoute
