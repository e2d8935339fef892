// Stand-in for the DU ad SDK's AdMob native ad (ad services are not rebuilt): it wraps the Google
// ad its creator hands in.
package com.duapps.ad.admob;

import com.duapps.ad.entity.strategy.NativeAd;

public class NativeAdAMWrapper extends NativeAd {
    private final GoogleNativeAds admobNativeAd;

    public NativeAdAMWrapper(GoogleNativeAds admobNativeAd) {
        this.admobNativeAd = admobNativeAd;
    }

    public GoogleNativeAds getAdmobNativeAd() {
        return admobNativeAd;
    }

    public boolean isInstallAd() {
        return admobNativeAd.mNativeAppInstallAd != null;
    }

    public boolean isContentAd() {
        return admobNativeAd.mNativeContentAd != null;
    }
}
