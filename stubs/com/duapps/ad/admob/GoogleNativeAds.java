// Stand-in for the DU ad SDK's holder of a Google native ad (ad services are not rebuilt): one of
// the two fields is set, by the ad's creator.
package com.duapps.ad.admob;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public class GoogleNativeAds {
    public NativeAppInstallAd mNativeAppInstallAd;
    public NativeContentAd mNativeContentAd;
}
