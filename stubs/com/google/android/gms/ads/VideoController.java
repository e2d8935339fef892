// Stand-in for Google Mobile Ads' video controller (ad services are not rebuilt): it reports the
// video its creator describes.
package com.google.android.gms.ads;

public class VideoController {
    private final boolean hasVideoContent;
    private final float aspectRatio;

    public VideoController(boolean hasVideoContent, float aspectRatio) {
        this.hasVideoContent = hasVideoContent;
        this.aspectRatio = aspectRatio;
    }

    public boolean hasVideoContent() {
        return hasVideoContent;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }
}
