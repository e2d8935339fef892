// Stand-in for Facebook Audience Network's AdChoices view (ad services are not rebuilt): a label
// that keeps the ad it was made for.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdChoicesView extends TextView {
    public final NativeAd nativeAd;

    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        this.nativeAd = nativeAd;
        setText("AdChoices");
    }
}
