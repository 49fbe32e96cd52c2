/*
 * Holds a set of display and behaviour flags, numeric settings and attached objects behind the
 * Config interface, all read through plain getters. Values come in two ways: the nested builder
 * writes the protected fields directly, and a smaller set of setters changes some of them on an
 * existing instance. Visible, cacheable, allowed, locked, clickable and size have no setter here,
 * so they are fixed by the builder or by subclasses.
 */
package app.model;

import api.Config;

import callback.Callback;

import org.json.JSONObject;

public class ConfigBase implements Config {
    /**
     * Starts null, so getCallback returns null until setCallback has been called.
     */
    protected Callback callback = null;

    /**
     * Flags without an initializer start false, while active, ready, interactive, clickable and
     * allowed start true. A default-constructed or freshly built config is therefore active and
     * ready unless told otherwise.
     */
    protected boolean enabled;
    protected boolean active = true;
    protected boolean ready = true;
    protected boolean visible;
    protected boolean interactive = true;

    protected boolean clickable = true;
    protected boolean cacheable;
    protected boolean allowed = true;

    protected boolean locked;
    /**
     * Numeric settings start at 0. Neither the setters nor the builder check ranges, so any int,
     * negative included, is stored as given.
     */
    protected int size;
    protected int level;
    protected int mode;

    /**
     * Extras, payload and data start null. This class has a getter for payload but nothing that
     * writes it, so getPayload returns null unless a subclass assigns it.
     */
    protected JSONObject extras;
    protected Object payload;
    protected Object data;

    public ConfigBase() {
    }

    @Override
    public boolean isCacheable() {
        return cacheable;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public boolean isClickable() {
        return clickable;
    }

    @Override
    public boolean isAllowed() {
        return allowed;
    }

    @Override
    public boolean isLocked() {
        return locked;
    }

    @Override
    public Object getPayload() {
        return payload;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public JSONObject getExtras() {
        return extras;
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public int getLevel() {
        return level;
    }

    // Always 1 for this implementation.
    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public boolean isExternal() {
        // Constant: every instance reports itself as not external, whatever its other fields hold.
        return false;
    }

    @Override
    public int getMode() {
        return mode;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }


    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public boolean isInteractive() {
        return interactive;
    }


    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Stores the reference as given, so later changes to that JSONObject show through getExtras.
     */
    public void setExtras(JSONObject extras) {
        this.extras = extras;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public Callback getCallback() {
        return callback;
    }

    @Override
    public Object getData() {
        return data;
    }

    /**
     * Each builder owns one ConfigBase, created along with the builder. Every with-method writes
     * straight into its protected fields and returns the builder for chaining. Fields never set
     * keep their declared defaults: a builder given only withLevel(3) yields level 3 with active,
     * ready and clickable still true.
     */
    public static final class ConfigBuilder {
        ConfigBase cfg = new ConfigBase();

        public ConfigBuilder withAllowed(boolean allowed) {
            cfg.allowed = allowed;
            return this;
        }

        public ConfigBuilder withCacheable(boolean cacheable) {
            cfg.cacheable = cacheable;
            return this;
        }

        // Ignores its argument.
        @Deprecated
        public ConfigBuilder withLegacyFlag(boolean legacyFlag) {
            return this;
        }

        public ConfigBuilder withClickable(boolean clickable) {
            cfg.clickable = clickable;
            return this;
        }

        public ConfigBuilder withLevel(int level) {
            cfg.level = level;
            return this;
        }

        public ConfigBuilder withMode(int mode) {
            cfg.mode = mode;
            return this;
        }

        public ConfigBuilder withActive(boolean active) {
            cfg.active = active;
            return this;
        }

        public ConfigBuilder withReady(boolean ready) {
            cfg.ready = ready;
            return this;
        }

        /**
         * The builder is the only writer of visible in this class, so instances made with the
         * plain constructor report false.
         */
        public ConfigBuilder withVisible(boolean visible) {
            cfg.visible = visible;
            return this;
        }

        public ConfigBuilder withInteractive(boolean interactive) {
            cfg.interactive = interactive;
            return this;
        }

        public ConfigBuilder withSize(int size) {
            cfg.size = size;
            return this;
        }

        public ConfigBuilder withLocked(boolean locked) {
            cfg.locked = locked;
            return this;
        }

        public ConfigBuilder withData(Object data) {
            cfg.data = data;
            return this;
        }

        public ConfigBuilder withExtras(JSONObject extras) {
            cfg.extras = extras;
            return this;
        }

        public ConfigBuilder withEnabled(boolean enabled) {
            cfg.enabled = enabled;
            return this;
        }

        /**
         * Hands back the working instance itself, not a copy. A second build returns the same
         * object, and with-calls made afterwards still change it, so a fresh configuration needs a
         * new builder.
         */
        public ConfigBase build() {
            return cfg;
        }
    }
}
