/*
 * Shows an ad as a banner row of icon, title, optional description and call-to-action button,
 * filled once from the NativeAd during construction. registerInteraction registers clicks with the
 * ad. For channel types 2 and 10 only the icon and button are passed as click targets; for other
 * channels the whole card is registered.
 */
package com.daldato.lazyswipe.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import com.daldato.lazyswipe.LazySwipeResources;
import com.duapps.ad.entity.strategy.NativeAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class SwipeBannerCardView extends BaseCardView {

    private View cardView;

    public SwipeBannerCardView(Context context, NativeAd adData) {
        super(context, adData);
        bindData();
    }

    /**
     * Returns early once initialized, so repeated bindData calls keep the first inflated views.
     */
    @Override
    protected void initCard() {
        if (initialized) return;

        // The placeholder drawable is used while loading, for an empty URL and on failure. No
        // rounded displayer is set for this card.
        iconOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(LazySwipeResources.drawable.swipe_ad_card_icon_bg)
                .showImageForEmptyUri(LazySwipeResources.drawable.swipe_ad_card_icon_bg)
                .showImageOnFail(LazySwipeResources.drawable.swipe_ad_card_icon_bg)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(new BitmapFactory.Options())
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .build();

        cardView = inflate(context, LazySwipeResources.layout.swipe_banner_ad_card, this);
        iconImage = cardView.findViewById(LazySwipeResources.id.ad_icon);
        titleView = cardView.findViewById(LazySwipeResources.id.ad_title);
        descView = cardView.findViewById(LazySwipeResources.id.ad_desc);
        ctaView = cardView.findViewById(LazySwipeResources.id.ad_call_to_action);

        initialized = true;
    }

    @Override
    protected void onClick(View v) {
    }

    @Override
    protected void bindData() {
        initCard();

        imageLoader.displayImage(adData.getAdIconUrl(), iconImage, iconOptions);
        titleView.setText(adData.getAdTitle());

        String desc = adData.getAdBody();
        // A null or empty body hides the description row entirely rather than leaving a blank
        // line.
        if (TextUtils.isEmpty(desc)) {
            descView.setVisibility(GONE);
        } else {
            descView.setVisibility(VISIBLE);
            descView.setText(adData.getAdBody());
        }

        ctaView.setText(adData.getAdCallToAction());
    }

    /**
     * Uses the iconImage and ctaView found by initCard, which the constructor has already run
     * through bindData.
     */
    @Override
    public void registerInteraction() {
        if (adData != null && (adData.getAdChannelType() == 2
                || adData.getAdChannelType() == 10)) {
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(iconImage);
            clickViewList.add(ctaView);

            // Marks the card clickable after registering the narrowed click list; the other branch
            // leaves clickability unchanged.
            adData.registerViewForInteraction(this, clickViewList);
            setClickable(true);
        } else {
            adData.registerViewForInteraction(this);
        }
    }

}
