// Stand-in for Google Mobile Ads' content native ad (ad services are not rebuilt).
package com.google.android.gms.ads.formats;

public class NativeContentAd {
}
