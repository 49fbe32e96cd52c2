/*
 * Holds one analytics event for a download and, in Builder.build, turns the caller's extra JSON
 * into the payloads sent with it. build fills defaults and folds extraParams into extJson. For V3
 * events it builds a flat v3EventParams from the unwrapped extJson. It then replaces extJson with
 * a wrapped form that depends on isAd, merging paramsJson into both outputs. The built object is
 * read through getters, and toString lays every field out on tab- and newline-separated lines.
 */
package app.download;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.common.JsonUtils;
import app.config2.DownloadSdkConfig;

import org.json.JSONObject;

public class AdModelInfo {

    private String category;
    private final String tag;
    private final String label;
    private final boolean isAd;
    private final long adId;
    private final String logExtra;
    private final long extValue;
    private final JSONObject extJson;
    private final JSONObject paramsJson;
    private final List<String> clickTrackUrls;
    private final int eventSource;
    private final Object extraObject;
    private final String refer;
    private final boolean isV3;
    private final String v3EventName;
    private final JSONObject v3EventParams;

    public String getV3EventName() {
        return v3EventName;
    }

    public String getLogExtra() {
        return logExtra;
    }

    public String getLabel() {
        return label;
    }

    public boolean isAd() {
        return isAd;
    }

    public String getCategory() {
        return category;
    }

    public JSONObject getExtJson() {
        return extJson;
    }

    public JSONObject getV3EventParams() {
        return v3EventParams;
    }

    public long getExtValue() {
        return extValue;
    }

    public String getTag() {
        return tag;
    }

    public int getEventSource() {
        return eventSource;
    }

    public Object getExtraObject() {
        return extraObject;
    }

    public List<String> getClickTrackUrls() {
        return clickTrackUrls;
    }

    public long getAdId() {
        return adId;
    }

    public JSONObject getParamsJson() {
        return paramsJson;
    }

    public boolean isV3() {
        return isV3;
    }

    /**
     * Package-private, so instances come from Builder.build with defaults filled and extJson
     * already wrapped.
     */
    AdModelInfo(Builder builder) {
        this.category = builder.category;
        this.tag = builder.tag;
        this.label = builder.label;
        this.isAd = builder.isAd;
        this.adId = builder.adId;
        this.logExtra = builder.logExtra;
        this.extValue = builder.extValue;
        this.extJson = builder.extJson;
        this.paramsJson = builder.paramsJson;
        this.clickTrackUrls = builder.clickTrackUrls;
        this.eventSource = builder.eventSource;
        this.extraObject = builder.extraObject;
        this.isV3 = builder.isV3;
        this.v3EventName = builder.v3EventName;
        this.v3EventParams = builder.v3EventParams;
        this.refer = builder.refer;
    }

    public static class Builder {

        private String category;
        private String tag;
        private String label;
        private boolean isAd = false;
        private long adId;
        private String logExtra;
        private long extValue;
        private JSONObject extJson;
        private JSONObject paramsJson;
        private List<String> clickTrackUrls;
        private int eventSource;
        private String refer;
        private Object extraObject;
        /**
         * Folded into extJson by build, but never overrides a key extJson already has.
         */
        private Map<String, Object> extraParams;
        private boolean isV3 = false;
        private String v3EventName;
        private JSONObject v3EventParams;

        public Builder setAdId(long adId) {
            this.adId = adId;
            return this;
        }

        public Builder setLogExtra(String logExtra) {
            this.logExtra = logExtra;
            return this;
        }

        public Builder setRefer(String refer) {
            this.refer = refer;
            return this;
        }

        public Builder setEventSource(int eventSource) {
            this.eventSource = eventSource;
            return this;
        }

        public Builder setExtraObject(Object extraObject) {
            this.extraObject = extraObject;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setClickTrackUrls(List<String> urlList) {
            this.clickTrackUrls = urlList;
            return this;
        }

        public Builder setV3(boolean isV3) {
            this.isV3 = isV3;
            return this;
        }

        public Builder setExtJson(JSONObject extJson) {
            this.extJson = extJson;
            return this;
        }

        /**
         * Overwrites the builder's category, extJson and V3 fields as it goes, so a second build
         * on the same builder wraps the already wrapped extJson again.
         */
        public AdModelInfo build() {
            // A null or empty category becomes "umeng", so the category in both payloads is never
            // empty.
            if (TextUtils.isEmpty(this.category)) {
                this.category = "umeng";
            }
            JSONObject adExtraJson = new JSONObject();
            if (this.extJson == null) {
                this.extJson = new JSONObject();
            }
            try {
                if (this.extraParams != null && !this.extraParams.isEmpty()) {
                    for (Map.Entry<String, Object> entry : this.extraParams.entrySet()) {
                        if (!this.extJson.has(entry.getKey())) {
                            this.extJson.putOpt(entry.getKey(), entry.getValue());
                        }
                    }
                }

                // Must run before extJson is replaced below, because the V3 params are built from
                // the caller's unwrapped extJson.
                if (this.isV3) {
                    this.v3EventName = this.label;
                    this.v3EventParams = new JSONObject();
                    // Ads nest extJson as a string under ad_extra_data; others copy its keys flat,
                    // so the fixed keys put next replace any copied key of the same name, e.g.
                    // extJson {"tag":"x","a":1} with tag "t" gives tag "t" and a 1.
                    if (this.isAd) {
                        this.v3EventParams.put("ad_extra_data", this.extJson.toString());
                    } else {
                        Iterator<String> keys = this.extJson.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            this.v3EventParams.put(key, this.extJson.get(key));
                        }
                    }
                    this.v3EventParams.put("category", this.category);
                    // JSONObject.put with a null value removes the key, so a null tag leaves no
                    // tag entry.
                    this.v3EventParams.put("tag", this.tag);
                    this.v3EventParams.put("value", this.adId);
                    this.v3EventParams.put("ext_value", this.extValue);

                    if (!TextUtils.isEmpty(refer)) {
                        this.v3EventParams.put("refer", refer);
                    }

                    if (paramsJson != null) {
                        // paramsJson is combined with the built params through JsonUtils.merge,
                        // with paramsJson passed first.
                        this.v3EventParams = JsonUtils.merge(paramsJson, v3EventParams);
                    }

                    if (this.isAd) {
                        // log_extra is added only when non-empty and not already present, as it
                        // can be after the paramsJson merge above.
                        if (!this.v3EventParams.has("log_extra") && !TextUtils.isEmpty(this.logExtra)) {
                            this.v3EventParams.put("log_extra", this.logExtra);
                        }
                        this.v3EventParams.put("is_ad_event", "1");
                    }
                }

                // Built for every event: ads get the serialized extJson plus log_extra and
                // is_ad_event, others get extJson nested as an object under extra.
                if (this.isAd) {
                    adExtraJson.put("ad_extra_data", this.extJson.toString());
                    if (!adExtraJson.has("log_extra") && !TextUtils.isEmpty(this.logExtra)) {
                        adExtraJson.put("log_extra", this.logExtra);
                    }
                    adExtraJson.put("is_ad_event", "1");
                } else {
                    adExtraJson.put("extra", this.extJson);
                }
                if (!TextUtils.isEmpty(refer)) {
                    adExtraJson.putOpt("refer", refer);
                }
                // From here getExtJson returns this wrapped, merged object, not the JSON the
                // caller passed to setExtJson.
                if (this.paramsJson != null) {
                    this.extJson = JsonUtils.merge(paramsJson, adExtraJson);
                } else {
                    this.extJson = adExtraJson;
                }
            } catch (Exception e) {
                // Any failure goes to DownloadSdkConfig.getErrorLogger(), and build still returns
                // an instance with whatever fields were set before it.
                DownloadSdkConfig.getErrorLogger().d(e, "DownloadEventModel build");
            }
            return new AdModelInfo(this);
        }

        public Builder setTagLabel(String tagLabel) {
            this.label = tagLabel;
            return this;
        }

        public Builder setExtValue(long extVal) {
            this.extValue = extVal;
            return this;
        }

        public Builder setParamsJson(JSONObject paramsJson) {
            this.paramsJson = paramsJson;
            return this;
        }

        public Builder setAd(boolean ad) {
            isAd = ad;
            return this;
        }
    }

    @Override
    public String toString() {
        // Null click URLs, extra object and V3 params print as empty text; other null fields print
        // as null.
        return "category: " + category + "\ttag: " + tag + "\tlabel: " + label
                + "\nisAd: " + isAd + "\tadId: " + adId + "\tlogExtra: " + logExtra + "\textValue: " + extValue
                + "\nextJson: " + extJson + "\nparamsJson: " + paramsJson + "\nclickTrackUrl: " + (clickTrackUrls != null ? clickTrackUrls.toString() : "")
                + "\teventSource: " + eventSource + "\textraObject: " + (extraObject != null ? extraObject.toString() : "")
                + "\nisV3: " + isV3 + "\tV3EventName: " + v3EventName + "\tV3EventParams: " + (v3EventParams != null ? v3EventParams.toString() : "");
    }
}
