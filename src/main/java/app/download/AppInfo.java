/*
 * Holds descriptive strings for an application build, created through a fluent builder whose
 * setters each return the builder so calls can be chained before build() copies all five builder
 * fields into a new AppInfo.
 */
package app.download;

public class AppInfo {
    public String appName;
    public String versionName = "";
    public String description;
    public String channel;
    public String buildType;

    /**
     * Reads the builder's fields once, so later setter calls on the same builder do not change
     * this instance; any field left unset arrives as null.
     */
    public AppInfo(AppInfoBuilder appInfoBuilder) {
        this.appName = appInfoBuilder.appName;
        this.versionName = appInfoBuilder.versionName;
        this.description = appInfoBuilder.description;
        this.channel = appInfoBuilder.channel;
        this.buildType = appInfoBuilder.buildType;
    }

    public static class AppInfoBuilder {
        private String appName;
        private String channel;
        private String description;
        private String buildType;
        private String versionName;

        public AppInfoBuilder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public AppInfoBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public AppInfoBuilder setBuildType(String buildType) {
            this.buildType = buildType;
            return this;
        }


        public AppInfoBuilder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        /**
         * Each call makes a new AppInfo, so one builder can produce several instances that share
         * the values set so far.
         */
        public AppInfo build() {
            return new AppInfo(this);
        }
    }

}
