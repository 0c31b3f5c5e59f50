package com.drabenix.androiddata.service.webapi.model.enums;

/**
 * The enumeration of statuses from web API responses.  These
 * should match the corresponding server-side enumeration.
 */
public enum ResponseStatus {
    /**
     * A catchall error status that implies a problem further down the chain
     * (i.e. making or parsing a service response).
     */
    ERROR,

    /**
     * Status that implies the request was processed successfully. Data should be returned.
     */
    OK,

    /**
     * Partial status will imply that some, but not all requested data was returned. This can be an error
     * or a successful return due to missing or invalid data. This status should be handled differently
     * than the OK status. There is also the contract that no data is returned on ERROR and requests should
     * be retried in this case.
     */
    PARTIAL
}
