// Stand-in for Facebook Audience Network's native ad (ad services are not rebuilt): it holds no data.
package com.facebook.ads;

public class NativeAd {
}
