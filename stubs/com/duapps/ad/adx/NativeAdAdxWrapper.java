// Stand-in for the DU ad SDK's Ad Exchange native ad (ad services are not rebuilt): it wraps the
// Google ad its creator hands in.
package com.duapps.ad.adx;

import com.duapps.ad.admob.GoogleNativeAds;
import com.duapps.ad.entity.strategy.NativeAd;

public class NativeAdAdxWrapper extends NativeAd {
    private final GoogleNativeAds adxNativeAd;

    public NativeAdAdxWrapper(GoogleNativeAds adxNativeAd) {
        this.adxNativeAd = adxNativeAd;
    }

    public GoogleNativeAds getAdxNativeAd() {
        return adxNativeAd;
    }

    public boolean isInstallAd() {
        return adxNativeAd.mNativeAppInstallAd != null;
    }

    public boolean isContentAd() {
        return adxNativeAd.mNativeContentAd != null;
    }
}
