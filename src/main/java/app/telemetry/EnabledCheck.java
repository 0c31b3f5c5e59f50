/*
 * isEnabled casts the implementor to TokenManager, so other implementors throw ClassCastException,
 * and it reports false when the DomainData is null.
 */
package app.telemetry;

public interface EnabledCheck {
    public default boolean isEnabled() {
        TokenManager component = (TokenManager) this;
        DomainData tokenHolder = component.getDomainData();
        if (tokenHolder != null) {
            return tokenHolder.getTokenReady();
        }
        return false;
    }
}
