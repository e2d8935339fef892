// Stand-in for Google Mobile Ads' content ad view (ad services are not rebuilt): it holds its
// children and keeps the asset views and the ad set on it.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeContentAdView extends FrameLayout {
    public View headlineView;
    public View logoView;
    public View imageView;
    public View callToActionView;
    public NativeContentAd nativeAd;

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setLogoView(View view) {
        logoView = view;
    }

    public void setImageView(View view) {
        imageView = view;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    /**
     * Only keeps the ad; Google's also tracks its clicks.
     */
    public void setNativeAd(NativeContentAd ad) {
        nativeAd = ad;
    }
}
