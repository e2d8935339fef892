// Stand-in for the DU ad SDK's media view (ad services are not rebuilt): it plays nothing and
// keeps the ad and autoplay setting it is given.
package com.duapps.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.duapps.ad.entity.strategy.NativeAd;

public class DuMediaView extends FrameLayout {
    public NativeAd adData;
    public boolean autoplay;

    public DuMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuAdData(NativeAd adData) {
        this.adData = adData;
    }

    public void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }
}
