/*
 * Supplies the LoginCriteria to whatever code holds an implementation.
 */
package app.account;

import com.drabenix.androiddata.service.webapi.model.request.LoginCriteria;

public interface LoginCriteriaSource {

    LoginCriteria getLoginCriteria();
}
