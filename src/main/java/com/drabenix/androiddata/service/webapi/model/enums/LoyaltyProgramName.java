/*
 * Enumerates loyalty program names; YOUR_EXTRAS is its only constant.
 */
package com.drabenix.androiddata.service.webapi.model.enums;

public enum LoyaltyProgramName {
    
    YOUR_EXTRAS;
    
}
