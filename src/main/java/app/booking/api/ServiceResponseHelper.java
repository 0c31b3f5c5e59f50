/*
 * Turns transport failures and parsed web-service responses into either a typed body or one of the
 * service exception types, and helps build request parameter maps. checkResponse first requires a
 * parsed body, then picks an outcome from the response's status class. toApiException lets
 * login-retry and network failures through unchanged and wraps every other IOException.
 */
package app.booking.api;

import com.drabenix.androiddata.service.exception.ApiUnavailableException;
import com.drabenix.androiddata.service.exception.CredentialsException;
import com.drabenix.androiddata.service.exception.ParseException;
import com.drabenix.androiddata.service.exception.ProcessingException;
import com.drabenix.androiddata.service.interceptor.AuthorizationInterceptor;
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus;
import com.drabenix.androiddata.service.webapi.model.response.BaseServiceResponse;
import com.drabenix.androidcommon.util.StringUtils;

import mfa2.NetworkException;
import app.api.ServiceResponse;

import java.io.IOException;
import java.util.Map;

public abstract class ServiceResponseHelper {
    protected ServiceResponseHelper() {
    }

    /**
     * Returns rather than throws, so the caller decides where to throw. For example, a plain
     * IOException comes back as an ApiUnavailableException wrapping it.
     */
    public static Exception toApiException(IOException ioException) {
        if (ioException instanceof AuthorizationInterceptor.LoginAndRetryException) {
            return ioException;
        } else if (ioException instanceof NetworkException) {
            return ioException;
        } else {
            return new ApiUnavailableException(ioException);
        }
    }

    /**
     * A missing body fails as a parse error before any status is checked, so even an auth or
     * client error with an unreadable body surfaces as ParseException.
     */
    public static <T extends BaseServiceResponse> T checkResponse(ServiceResponse<T> serviceResponse) {
        BaseServiceResponse response = serviceResponse.getBody();
        if (response == null) {
            throw new ParseException("Response was not able to be parsed.");
        } else {
            T successResponse;
            if (serviceResponse.isSuccessful()) {
                // A successful transport status can still carry an ERROR status in the body, which
                // is turned into a ProcessingException with that body's input and output errors.
                if (response.getStatus() == ResponseStatus.ERROR) {
                    throw new ProcessingException(response.getInputErrors(), response.getOutputErrors());
                }
                successResponse = (T) response;
            } else if (serviceResponse.isAuthError()) {
                successResponse = (T) response;
                throw new CredentialsException(serviceResponse.getStatusCode(), successResponse.getInputErrors(), successResponse.getOutputErrors());
            } else if (serviceResponse.isClientError()) {
                successResponse = (T) response;
                throw new ProcessingException(successResponse.getInputErrors(), successResponse.getOutputErrors());
            } else {
                throw new ApiUnavailableException();
            }
            return successResponse;
        }
    }

    /**
     * Strings that are null, empty or blank are skipped, as is null; any other value is stored.
     * For example, "  " is dropped while Integer 0 or an empty list is kept.
     */
    public static void putIfNotEmpty(Map<String, Object> map, String key, Object value) {
        if (value instanceof CharSequence) {
            if (!StringUtils.isNullOrBlank((CharSequence) value)) {
                map.put(key, value);
            }
        } else if (value != null) {
            map.put(key, value);
        }
    }

    /**
     * Only the empty string becomes null; a blank string such as " " is returned as it is.
     */
    protected static String emptyToNull(String str) {
        return str != null && !str.isEmpty() ? str : null;
    }
}
