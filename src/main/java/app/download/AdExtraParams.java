/*
 * A key and a value set through the chained Builder and fixed once built; only the key has a
 * getter.
 */
package app.download;

public class AdExtraParams {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    /**
     * Copies both builder fields, so later builder changes do not reach this object.
     */
    public AdExtraParams(Builder builder) {
        this.key = builder.key;
        this.value = builder.value;
    }

    public static class Builder {

        private String key;
        private String value;

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public AdExtraParams build() {
            return new AdExtraParams(this);
        }

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }
    }
}
