/*
 * Gives subclasses a nullable domainData property stored in an atomic delegate made by
 * EmptyFactory.
 */
package app.telemetry

abstract class DomainDataHolder {
    private val domainDataStore: AtomicReferenceDelegate<DomainData?> = EmptyFactory.createEmpty()
    var domainData: DomainData? by domainDataStore
}
