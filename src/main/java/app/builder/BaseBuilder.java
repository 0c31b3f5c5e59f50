/*
 * Collects arbitrary items in insertion order and exposes its settings and holder to callers. It
 * meets the holder-provider contract by delegating to getHolder. The superclass apply is silenced
 * here, so the inherited behaviour runs only when applyDefaults is called explicitly.
 */
package app.builder;

import contracts.HolderProvider;
import holder.Holder;
import holder.ItemsHolder;

import java.util.ArrayList;
import java.util.Collections;

public class BaseBuilder extends ElementBuilder implements HolderProvider {

    /**
     * Items added to this builder.
     */
    protected ArrayList<Object> items = new ArrayList<>();
    final CompanyDetailsAdapter.Settings settings;
    private ItemsHolder holder;
    protected final CompanyDetailsAdapter parent;

    public BaseBuilder(CompanyDetailsAdapter parent, CompanyDetailsAdapter.Settings settings) {
        super(parent);
        this.parent = parent;
        this.settings = settings;

    }

    /**
     * Delegates to getHolder, so a subclass that overrides getHolder changes what this returns as
     * well.
     */
    @Override
    public Holder getCurrentHolder() {
        return getHolder();
    }


    /**
     * Does nothing here; {@link #applyDefaults()} runs the superclass implementation.
     */
    @Override
    public void apply() {

    }

    /**
     * Appends the arguments in the order given and keeps duplicates. A call with no arguments adds
     * nothing, and returning this allows calls to be chained.
     */
    public BaseBuilder addItems(Object... items) {
        Collections.addAll(this.items, items);
        return this;
    }

    /**
     * Runs the superclass's {@code apply()}.
     */
    public void applyDefaults(){
        super.apply();
    }

    public ItemsHolder getHolder() {
        return holder;
    }

    public CompanyDetailsAdapter.Settings getSettings() {
        return settings;
    }
}
