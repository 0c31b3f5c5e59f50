/*
 * Holds one onboarding step's settings in final fields: the step, its index and count, a title, a
 * map of named flags, a privacy policy and seven booleans. Values are set through chained Builder
 * setters. The constructor copies them one by one through the Builder's static read methods. Three
 * of the booleans land in fields named differently from the setter that supplied them.
 */
package app.onboarding;

import configs.PrivacyPreferences;

import java.util.Map;

import base.BaseModel;

public class OnboardingStepConfig extends BaseModel
{

    private final boolean enabled, required, dismissible, visible, cancelable, optional, skippable;
    private final OnboardingStep step;

    private final int index, count;
    private final String title;
    private final Map<String, Boolean> flags;

    private final PrivacyPreferences policy;


    public OnboardingStepConfig(Builder builder)
    {
        super(builder);

        this.step = Builder.readStep(builder);
        // Builder fields that were never set keep Java defaults, so an unset step, title, flags or
        // policy arrives as null, and index and count arrive as 0.
        this.count = Builder.readCount(builder);
        this.index = Builder.readIndex(builder);
        this.policy = Builder.readPolicy(builder);
        // The map is stored by reference, so later changes to the map passed to setFlags show
        // through getFlags.
        this.flags = Builder.readFlags(builder);

        this.visible = Builder.readVisible(builder);
        this.required = Builder.readRequired(builder);

        // The builder's flags are deliberately carried over crosswise
        this.enabled = Builder.readSkippable(builder);
        // Worked example: setEnabled(true) with the other two false gives isCancelable() true and
        // isEnabled() false. setSkippable(true) alone gives isEnabled() true, and
        // setCancelable(true) alone gives isSkippable() true.
        this.cancelable = Builder.readEnabled(builder);
        this.skippable = Builder.readCancelable(builder);
        this.dismissible = Builder.readDismissible(builder);
        this.optional = Builder.readOptional(builder);

        this.title = Builder.readTitle(builder);

    }



    public OnboardingStep getStep( )
    {
        return step;
    }


    /**
     * Returns the same map instance passed to setFlags, or null if none was set.
     */
    public Map<String, Boolean> getFlags( )
    {
        return flags;
    }


    public int getIndex( )
    {
        return index;
    }


    public String getTitle( )
    {
        return title;
    }


    public int getCount( )
    {
        return count;
    }


    public PrivacyPreferences getPolicy( )
    {
        return policy;
    }


    /**
     * Reflects the value passed to setSkippable, not setEnabled.
     */
    public boolean isEnabled( )
    {
        return this.enabled;
    }

    public boolean isOptional( )
    {
        return optional;
    }

    /**
     * Reflects the value passed to setCancelable.
     */
    public boolean isSkippable( )
    {
        return skippable;
    }

    public boolean isVisible( )
    {
        return visible;
    }

    public boolean isRequired( )
    {
        return required;
    }

    public boolean isDismissible( )
    {
        return dismissible;
    }

    /**
     * Reflects the value passed to setEnabled.
     */
    public boolean isCancelable( )
    {
        return cancelable;
    }




    /**
     * Each setter stores its argument and returns this for chaining; build() turns the current
     * values into a new config.
     */
    public static class Builder extends BaseModel.Builder
    {

        private OnboardingStep step;

        private boolean enabled, required, dismissible, visible, cancelable, optional, skippable;

        private int index, count;

        private String title;

        private Map<String, Boolean> flags;

        private PrivacyPreferences policy;

        /**
         * The constructor calls these static read helpers, one per field; each returns the Builder
         * field of the same name.
         */
        static OnboardingStep readStep( Builder builder )
        {
            return builder.step;
        }

        /**
         * Returns a raw Map, which the constructor assigns to a Map<String, Boolean> field as an
         * unchecked conversion.
         */
        static Map readFlags( Builder builder )
        {
            return builder.flags;
        }

        static int readIndex( Builder builder )
        {
            return builder.index;
        }

        static String readTitle( Builder builder )
        {
            return builder.title;
        }

        static int readCount( Builder builder )
        {
            return builder.count;
        }

        static boolean readSkippable( Builder builder )
        {
            return builder.skippable;
        }


        static PrivacyPreferences readPolicy( Builder builder )
        {
            return builder.policy;
        }


        static boolean readOptional( Builder builder )
        {
            return builder.optional;
        }

        static boolean readCancelable( Builder builder )
        {
            return builder.cancelable;
        }

        static boolean readVisible( Builder builder )
        {
            return builder.visible;
        }

        static boolean readRequired( Builder builder )
        {
            return builder.required;
        }


        static boolean readDismissible( Builder builder )
        {
            return builder.dismissible;
        }


        static boolean readEnabled( Builder builder )
        {
            return builder.enabled;
        }


        public Builder setCancelable( boolean cancelable )
        {
            this.cancelable = cancelable;

            return this;
        }

        public Builder setVisible( boolean visible )
        {
            this.visible = visible;

            return this;
        }

        public Builder setRequired( boolean required )
        {
            this.required = required;

            return this;
        }

        public Builder setDismissible( boolean dismissible )
        {
            this.dismissible = dismissible;

            return this;
        }

        public Builder setEnabled( boolean enabled )
        {
            this.enabled = enabled;

            return this;
        }


        public Builder setStep( OnboardingStep step )
        {
            this.step = step;

            return this;
        }


        /**
         * Each call builds a new config from the current values, so one Builder can yield several
         * configs. A later setter call affects only configs built after it, except that they all
         * share one flags map.
         */
        public OnboardingStepConfig build( )
        {
            return new OnboardingStepConfig( this );
        }


        public Builder setFlags( Map<String, Boolean> flags )
        {
            this.flags = flags;

            return this;
        }


        public Builder setIndex( int index )
        {
            this.index = index;

            return this;
        }


        public Builder setTitle( String title )
        {
            this.title = title;

            return this;
        }


        public Builder setCount( int count )
        {
            this.count = count;

            return this;
        }



        public Builder setSkippable( boolean skippable )
        {
            this.skippable = skippable;

            return this;
        }

        public Builder setPolicy( PrivacyPreferences policy )
        {
            this.policy = policy;

            return this;
        }

        public Builder setOptional( boolean optional )
        {
            this.optional = optional;

            return this;
        }


    }

}
