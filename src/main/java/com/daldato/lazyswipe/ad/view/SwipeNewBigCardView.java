/*
 * Shows an ad as a large card with icon, title, call-to-action button and a cover area whose
 * height is the content width divided by 1.9. For channel types 2 and 10, bindData swaps the
 * static cover for an autoplaying DuMediaView, changes the info-area background and label, and
 * attaches an AdChoicesView built from the ad's real data. Other channels keep the cover image.
 * registerInteraction mirrors that split: those two channels get an explicit click list, and any
 * other channel registers the whole card.
 */
package com.daldato.lazyswipe.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.daldato.lazyswipe.LazySwipeResources;
import com.duapps.ad.DuMediaView;
import com.duapps.ad.entity.strategy.NativeAd;
import com.facebook.ads.AdChoicesView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class SwipeNewBigCardView extends BaseCardView {

    private View cardView;
    /**
     * Video view that replaces the cover image for channel types 2 and 10.
     */
    private DuMediaView mediaView;
    private ViewGroup infoArea;
    private int contentWidth;
    /**
     * contentWidth / 1.9, truncated, in pixels; the cover and the media view share this height.
     */
    private int imageHeight;

    public SwipeNewBigCardView(Context context, NativeAd adData) {
        this(context, adData, false);
    }

    public SwipeNewBigCardView(Context context, NativeAd adData, boolean justPreload) {
        super(context, adData, justPreload);
        bindData();
    }

    @Override
    protected void initCard() {
        // Returns early once initialized, so the views are inflated and sized only once.
        if (initialized) return;

        iconOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(LazySwipeResources.drawable.screenlock_samll_icon_default)
                .showImageForEmptyUri(LazySwipeResources.drawable.screenlock_samll_icon_default)
                .showImageOnFail(LazySwipeResources.drawable.screenlock_samll_icon_default)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(new BitmapFactory.Options())
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .build();
        coverOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(new BitmapFactory.Options())
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(context.getResources().getDimensionPixelOffset(LazySwipeResources.dimen.swipe_new_big_card_round_corner)))
                .build();

        // 大图区域：高度为宽度的 1/1.9
        contentWidth = context.getResources().getDisplayMetrics().widthPixels - context.getResources().getDimensionPixelSize(LazySwipeResources.dimen.swipe_new_big_card_margin) * 2;
        // Example: widthPixels 1080 with a 20 px margin gives contentWidth 1040 and imageHeight
        // 547 (1040 / 1.9 = 547.4, truncated).
        imageHeight = (int) (contentWidth / 1.9);

        cardView = inflate(context, LazySwipeResources.layout.swipe_new_big_card, this);
        bigImage = cardView.findViewById(LazySwipeResources.id.big_image);
        mediaView = cardView.findViewById(LazySwipeResources.id.du_media_view);
        infoArea = cardView.findViewById(LazySwipeResources.id.info_area);
        titleView = cardView.findViewById(LazySwipeResources.id.title);
        iconImage = cardView.findViewById(LazySwipeResources.id.icon);
        ctaView = cardView.findViewById(LazySwipeResources.id.btn_dl);

        ViewGroup.LayoutParams params = bigImage.getLayoutParams();
        params.height = imageHeight;
        bigImage.setLayoutParams(params);
        // Both views receive the same LayoutParams object, so the media view gets exactly the
        // cover's height, and any later change to that object affects both.
        mediaView.setLayoutParams(params);

        initialized = true;
    }

    @Override
    protected void onClick(View v) {
    }

    @Override
    protected void bindData() {
        initCard();

        titleView.setText(adData.getAdTitle());
        ctaView.setText(adData.getAdCallToAction());

        imageLoader.displayImage(adData.getAdIconUrl(), iconImage, iconOptions);
        imageLoader.displayImage(adData.getAdCoverImageUrl(), bigImage, coverOptions);

        // The cover load above still runs for these channels. The image view is only made
        // INVISIBLE, so it keeps its layout space.
        if (adData != null && (adData.getAdChannelType() == 2
                || adData.getAdChannelType() == 10)) {
            infoArea.setBackgroundResource(LazySwipeResources.drawable.swipe_new_big_fb_dl_bg);

            bigImage.setVisibility(View.INVISIBLE);
            mediaView.setVisibility(View.VISIBLE);
            mediaView.setDuAdData(adData);
            mediaView.setAutoplay(true);
            cardView.findViewById(LazySwipeResources.id.add_label).setVisibility(View.GONE);
            cardView.findViewById(LazySwipeResources.id.add_fb_label).setVisibility(View.VISIBLE);

            // The cast assumes that for channel types 2 and 10 getRealData returns a
            // com.facebook.ads.NativeAd; any other object throws ClassCastException here.
            AdChoicesView adChoicesView = new AdChoicesView(context, (com.facebook.ads.NativeAd) adData.getRealData(), true);
            FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            para.gravity = Gravity.RIGHT;
            // Inflate with a non-null root returns that root, so cardView is this card, and the
            // right-aligned AdChoices frame is added as its last child.
            FrameLayout fl = new FrameLayout(context);
            fl.setLayoutParams(para);
            fl.addView(adChoicesView);
            ((ViewGroup) cardView).addView(fl);
        }
    }

    @Override
    public void registerInteraction() {
        // Uses mediaView, iconImage and ctaView from initCard, which the constructor has already
        // run through bindData.
        if (adData != null && (adData.getAdChannelType() == 2 || adData.getAdChannelType() == 10)) {
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(mediaView);
            clickViewList.add(iconImage);
            clickViewList.add(ctaView);

            adData.registerViewForInteraction(this, clickViewList);
            // Marks the card clickable after registering the explicit click list; the fallback
            // branch leaves clickability unchanged.
            setClickable(true);
        } else {
            adData.registerViewForInteraction(this);
        }
    }

}
