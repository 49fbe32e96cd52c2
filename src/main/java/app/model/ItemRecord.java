/*
 * Carries the descriptive fields of one item, mostly strings plus two JSON objects and an
 * attachment, behind the Item interface. A nested builder fills the protected fields of a single
 * instance. A few setters let callers change the valid code, label, attachment, meta, name, extra
 * and tag after construction. Description, iconUrl, category, source, type and format can be set
 * only through the builder or by subclasses.
 */
package app.model;

import api.Item;

import org.json.JSONObject;

public class ItemRecord implements Item {
    protected String tag;
    /**
     * Integer code read by getValid and written by setValid. The builder writes it through
     * withCode, so withCode(5) makes getValid return 5. It starts at 0.
     */
    protected int valid;
    protected String format;
    protected String label;
    /**
     * Marked transient, so if the record goes through Java serialization this field is skipped and
     * comes back null.
     */
    protected transient Object attachment;
    protected String description;
    protected String iconUrl;
    protected JSONObject extra;
    protected String category;
    protected String source;
    protected String type;
    protected JSONObject meta;
    /**
     * These are the only fields with explicit defaults: a new record is visible and not pinned.
     * All string and JSON fields start null.
     */
    protected boolean visible = true;
    protected boolean pinned = false;
    protected String name;

    public ItemRecord() {
    }

    @Override
    public int getValid() {
        return valid;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public Object getAttachment() {
        return attachment;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public JSONObject getExtra() {
        return extra;
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public String getFormat() {
        return format;
    }

    @Override
    public boolean isPinned() {
        return pinned;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public JSONObject getMeta() {
        return meta;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void setValid(int valid) {
        this.valid = valid;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setAttachment(Object attachment) {
        this.attachment = attachment;
    }

    public void setMeta(JSONObject meta) {
        this.meta = meta;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the reference given, so later changes to the JSONObject show through getExtra. Null
     * is accepted and returned as is.
     */
    public void setExtra(JSONObject extra) {
        this.extra = extra;
    }

    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Fills one ItemRecord created along with the builder. Each with-method writes the matching
     * field and returns the builder for chaining, and fields left alone keep their defaults.
     */
    public static final class ItemRecordBuilder {
        ItemRecord record = new ItemRecord();

        public ItemRecordBuilder withVisible(boolean visible) {
            record.visible = visible;
            return this;
        }

        public ItemRecordBuilder withDescription(String description) {
            record.description = description;
            return this;
        }

        public ItemRecordBuilder withCategory(String category) {
            record.category = category;
            return this;
        }

        public ItemRecordBuilder withPinned(boolean pinned) {
            record.pinned = pinned;
            return this;
        }

        public ItemRecordBuilder withSource(String source) {
            record.source = source;
            return this;
        }

        // Ignores its argument.
        @Deprecated
        public ItemRecordBuilder withLegacyString(String legacyString) {
            return this;
        }

        public ItemRecordBuilder withAttachment(Object attachment) {
            record.attachment = attachment;
            return this;
        }

        public ItemRecordBuilder withLabel(String label) {
            record.label = label;
            return this;
        }

        /**
         * The name differs from the field it writes: this is the only builder method that sets the
         * valid code.
         */
        public ItemRecordBuilder withCode(int code) {
            record.valid = code;
            return this;
        }

        // Ignores its argument.
        @Deprecated
        public ItemRecordBuilder withLegacyFlag(boolean legacyFlag) {
            return this;
        }

        public ItemRecordBuilder withName(String name) {
            record.name = name;
            return this;
        }

        public ItemRecordBuilder withMeta(JSONObject meta) {
            record.meta = meta;
            return this;
        }

        /**
         * Returns the working record itself, not a copy. Any with-call made after build still
         * changes the returned record, and a second build gives the same object.
         */
        public ItemRecord build() {
            return record;
        }

        public ItemRecordBuilder withExtra(JSONObject extra) {
            record.extra = extra;
            return this;
        }

        public ItemRecordBuilder withTag(String tag) {
            record.tag = tag;
            return this;
        }

        public ItemRecordBuilder withType(String type) {
            record.type = type;
            return this;
        }

        /**
         * Stored as plain text, with no parsing or checking of the URL.
         */
        public ItemRecordBuilder withIconUrl(String iconUrl) {
            record.iconUrl = iconUrl;
            return this;
        }

        public ItemRecordBuilder withFormat(String format) {
            record.format = format;
            return this;
        }
    }
}
