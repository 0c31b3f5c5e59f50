/*
 * Maps navigation routes to Voyager screens by registering one factory per route type on a
 * ScreenRegistry. The registration runs only when the exposed DorraNorStatementsScreenModule
 * lambda is applied to a registry.
 */
package dorranor.di

import app.model.GardaTro as StatementDetailRoute
import app.model.LoyaltyStatements as StatementsListingRoute
import cafe.adriel.voyager.core.registry.ScreenRegistry
import cafe.adriel.voyager.core.registry.screenModule as voyagerScreenModule
import cafe.adriel.voyager.core.screen.Screen
import chi.mobile.feature.dorranor.statements.detail.DorraNorStatementDetailScreen
import chi.mobile.feature.dorranor.statements.listing.DorraNorStatementsScreen

private val screenModule: ScreenRegistry.() -> Unit = voyagerScreenModule { defineScreenModule(this) }

private fun defineScreenModule(registry: ScreenRegistry) {
  val factory0: (StatementsListingRoute) -> Screen = { route ->
    createFirstFactory(route)
  }
  registry.register(factory0)

  val factory1: (StatementDetailRoute) -> Screen = { route ->
    createDetailFactory(route)
  }
  registry.register(factory1)
}

private fun createFirstFactory(route: StatementsListingRoute): Screen {
  // The listing route carries no data the screen uses, so every listing route yields an equivalent
  // fresh screen.
  return DorraNorStatementsScreen()
}

private fun createDetailFactory(route: StatementDetailRoute): Screen {
  // The detail screen identifies its statement by the route's start date string.
  return DorraNorStatementDetailScreen(statementId = route.startDate)
}

val DorraNorStatementsScreenModule: ScreenRegistry.() -> Unit
  get() = screenModule
