/*
 * Holds the ad setting parsed from config: a splash placement id, null when absent, and reward
 * settings.
 */
package admanager;

/**
 * Config "config.ad.setting": the splash ad's placement and the reward settings.
 */
public class AdSettingConfig {
    private String splashAdId;
    /**
     * A setting built with the default constructor gets an empty RewardConfig, not null.
     */
    private RewardConfig rewardConfig = new RewardConfig();

    public String getSplashAdId() {
        return splashAdId;
    }

    public RewardConfig getRewardConfig() {
        return rewardConfig;
    }

    public static class RewardConfig {
        public int indexReward;
    }
}
