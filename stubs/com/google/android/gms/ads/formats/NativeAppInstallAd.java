// Stand-in for Google Mobile Ads' app-install native ad (ad services are not rebuilt).
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

public class NativeAppInstallAd {
    private final VideoController videoController;

    public NativeAppInstallAd(VideoController videoController) {
        this.videoController = videoController;
    }

    public VideoController getVideoController() {
        return videoController;
    }
}
