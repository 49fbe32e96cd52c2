/*
 * Passes ad lifecycle events on to one optional AdEventListener held in delegate. Every overridden
 * callback checks delegate for null and, if it is set, forwards its arguments unchanged, so with
 * no delegate each event is dropped. onAdLoadFailed, onAdEventHook and onPlacementDisabled have
 * empty bodies and do something only if a subclass overrides them. createError wraps a numeric
 * code and message in SimpleAdError so subclasses can report raw failures through onAdLoadFail.
 */
package ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.huijin.ads.enity.AdsResourceEnum;

import ads.splash.listener.AdEventListener;

public class AdListenerDelegate implements AdEventListener {
    /**
     * Target of all forwarding. It is null by default, replaced by setDelegate, and protected so
     * subclasses such as InterstitialAdManager can clear it.
     */
    protected AdEventListener delegate;

    @Override
    public void onAdLoadSuccess(String placementId, AdsResourceEnum adsResourceEnum) {
        if (delegate != null) {
            delegate.onAdLoadSuccess(placementId, adsResourceEnum);
        }
    }

    /**
     * Unlike onAdLoadFail this takes a fatal flag and forwards nothing. With the empty body a call
     * has no effect unless a subclass overrides it.
     */
    public void onAdLoadFailed(CSJAdError error, final String placementId, AdsResourceEnum adsResourceEnum, boolean fatal) {

    }

    @Override
    public void onAdLoadFail(CSJAdError error, String codeId, AdsResourceEnum adsResourceEnum) {
        if (delegate != null) {
            delegate.onAdLoadFail(error, codeId, adsResourceEnum);
        }
    }

    @Override
    public void onAdRenderSuccess(MediationBaseManager mediationManager, AdsResourceEnum adsResourceEnum) {
        if (delegate != null) {
            delegate.onAdRenderSuccess(mediationManager, adsResourceEnum);
        }
    }

    @Override
    public void onAdRenderFail(CSJAdError error, String codeId, AdsResourceEnum adsResourceEnum, boolean fatal) {
        if (delegate != null) {
            delegate.onAdRenderFail(error, codeId, adsResourceEnum, fatal);
        }
    }

    @Override
    public void onAdClose2(MediationBaseManager mediationManager, AdsResourceEnum adInfo, boolean hasRenderSuccess) {
        if (delegate != null) {
            delegate.onAdClose2(mediationManager, adInfo, hasRenderSuccess);
        }
    }

    @Override
    public void onAdFinish(MediationBaseManager mediationManager, AdsResourceEnum adsResourceEnum, boolean hasRenderSuccess) {
        if (delegate != null) {
            delegate.onAdFinish(mediationManager, adsResourceEnum, hasRenderSuccess);
        }
    }

    @Override
    public void onAdClick2(MediationBaseManager mediationManager, AdsResourceEnum adInfo, boolean hasRenderSuccess) {
        if (delegate != null) {
            delegate.onAdClick2(mediationManager, adInfo, hasRenderSuccess);
        }
    }

    @Override
    public void onAdShow2(MediationBaseManager mediationManager, AdsResourceEnum adInfo, boolean hasRenderSuccess) {
        if (delegate != null) {
            delegate.onAdShow2(mediationManager, adInfo, hasRenderSuccess);
        }
    }

    @Override
    public void onAdPause(MediationBaseManager mediationManager, AdsResourceEnum adInfo, boolean hasRenderSuccess) {
        if (delegate != null) {
            delegate.onAdPause(mediationManager, adInfo, hasRenderSuccess);
        }
    }

    @Override
    public void onAdResume(MediationBaseManager mediationManager, AdsResourceEnum adInfo, boolean hasRenderSuccess) {
        if (delegate != null) {
            delegate.onAdResume(mediationManager, adInfo, hasRenderSuccess);
        }
    }

    /**
     * Empty hook. InterstitialAdManager routes skipped-video events here, so they reach no
     * delegate unless a subclass overrides this.
     */
    public void onAdEventHook(MediationBaseManager mediationBaseManager, AdsResourceEnum adsResourceEnum, boolean hasRenderSuccess) {
    }

    /**
     * The last call wins, and passing null stops all forwarding.
     */
    public void setDelegate(AdEventListener delegate) {
        this.delegate = delegate;
    }

    protected void onPlacementDisabled(Activity activity, String placementId) {
    }

    /**
     * Lets a subclass turn the int code and String message from a raw load-error callback into a
     * CSJAdError that onAdLoadFail accepts.
     */
    protected CSJAdError createError(final int errCode, final String errMsg) {
        return new SimpleAdError(errCode, errMsg);
    }

    /**
     * Non-static inner class, so each instance keeps a reference to the AdListenerDelegate that
     * created it. getCode and getMsg return the values given to the constructor.
     */
    public class SimpleAdError extends CSJAdError {
        int code;
        String msg;

        public SimpleAdError(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMsg() {
            return msg;
        }

        @Override
        public String toString() {
            return "SimpleCSJAdError{" +
                    "errorCode=" + code +
                    ", errMsg='" + msg + '\'' +
                    '}';
        }
    }
}
