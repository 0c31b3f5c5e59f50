package com.drabenix.androiddata.service.webapi.model.request;

import lombok.Getter;
import lombok.Setter;

/**
 * What a guest enters to register for a promotion: name, email, loyalty program and account
 * number, and the offer being registered for.
 */
@Getter
@Setter
public class PromotionRegistrationCriteria {
    private String firstName;
    private String lastName;
    private String email;
    private String loyaltyProgramId;
    private String loyaltyAccountNumber;
    private String offerId;
}
