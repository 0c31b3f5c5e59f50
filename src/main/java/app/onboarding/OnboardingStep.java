/*
 * Orders seven steps and moves forward or back through them by ordinal.
 */
package app.onboarding;

public enum OnboardingStep
{
    ONBOARDING,
    MEMBER_INFORMATION,
    ADDRESS,
    SMS_PREFERENCES,
    PRIVACY_PREFERENCES,
    JOIN,
    SUCCESS;

    public OnboardingStep getNextAction( )
    {
        final OnboardingStep[ ] OnboardingSteps = values( );
        if( ordinal( ) < OnboardingSteps.length - 1 )
            return OnboardingSteps[ ( ordinal( ) + 1 ) ];

        // SUCCESS, the last step, wraps to MEMBER_INFORMATION, not ONBOARDING.
        return MEMBER_INFORMATION;
    }

    public OnboardingStep getPreviousAction( )
    {
        final OnboardingStep[ ] OnboardingSteps = values( );
        // ONBOARDING has no predecessor, so it yields null.
        if( ordinal( ) > 0 )
            return OnboardingSteps[ ( ordinal( ) - 1 ) ];
        else return null;
    }

}
