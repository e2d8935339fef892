// Stand-in for the DU ad SDK's native ad (ad services are not rebuilt): it holds the values its
// creator sets and fetches nothing; what a card registers is kept in registeredView and clickViews.
package com.duapps.ad.entity.strategy;

import android.view.View;

import java.util.List;

public class NativeAd {
    public String adTitle;
    public String adBody;
    public String adCallToAction;
    public String adIconUrl;
    public String adCoverImageUrl;
    public float adStarRating;
    public int adChannelType;
    public int admobAdType;
    public String sourceType;
    public Object realData;

    public View registeredView;
    public List<View> clickViews;

    public String getAdTitle() {
        return adTitle;
    }

    public String getAdBody() {
        return adBody;
    }

    public String getAdCallToAction() {
        return adCallToAction;
    }

    public String getAdIconUrl() {
        return adIconUrl;
    }

    public String getAdCoverImageUrl() {
        return adCoverImageUrl;
    }

    public float getAdStarRating() {
        return adStarRating;
    }

    public int getAdChannelType() {
        return adChannelType;
    }

    public int getAdmobAdType() {
        return admobAdType;
    }

    public String getSourceType() {
        return sourceType;
    }

    public Object getRealData() {
        return realData;
    }

    public void registerViewForInteraction(View view) {
        registerViewForInteraction(view, null);
    }

    public void registerViewForInteraction(View view, List<View> clickViews) {
        registeredView = view;
        this.clickViews = clickViews;
    }
}
