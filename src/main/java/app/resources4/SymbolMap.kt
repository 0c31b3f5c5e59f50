package app.resources4

/**
 * Platform details a resource holder keeps beside its entries. On Android the resource ids carry
 * everything needed, so it holds nothing.
 */
class SymbolMap
