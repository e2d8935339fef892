/*
 * Shows an ad as a card with icon, title, call-to-action button and a wide cover image sized from
 * the screen width at a 1.9:1 ratio. The constructor runs bindData, which inflates the layout once
 * through initCard, fills the text and icon, and loads the cover through the image loader. When
 * the cover bitmap arrives it is handed to the RoundedImageView directly. bindData also copies the
 * ad's source type into sourceType.
 */
package com.daldato.lazyswipe.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

import com.daldato.lazyswipe.LazySwipeResources;
import com.duapps.ad.base.Utils;
import com.duapps.ad.entity.strategy.NativeAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class SwipeBigAdCard extends BaseCardView {
    private View cardView;
    /**
     * Screen width minus the big-ad margin on both sides, in pixels.
     */
    private int imageWidth;
    /**
     * imageWidth / 1.9, truncated, and applied as the cover view's height.
     */
    private int imageHeight;
    private RoundedImageView roundedBigImage;

    public SwipeBigAdCard(Context context, NativeAd adData) {
        super(context, adData);
        bindData();
    }

    @Override
    protected void initCard() {
        // Returns early once initialized, so the views and image options are built only once.
        if (initialized) return;

        iconOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(LazySwipeResources.drawable.swipe_ad_card_icon_bg)
                .showImageForEmptyUri(LazySwipeResources.drawable.swipe_ad_card_icon_bg)
                .showImageOnFail(LazySwipeResources.drawable.swipe_ad_card_icon_bg)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(new BitmapFactory.Options())
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .build();
        // The cover options set no placeholder or displayer; rounding comes from
        // roundedBigImage.setImage once the bitmap has loaded.
        coverOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(new BitmapFactory.Options())
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .build();

        imageWidth = context.getResources().getDisplayMetrics().widthPixels - context.getResources().getDimensionPixelSize(LazySwipeResources.dimen.sl_big_ad_margin) * 2;
        // Example: widthPixels 1080 with a 30 px margin gives imageWidth 1020 and imageHeight 536
        // (1020 / 1.9 = 536.8, truncated).
        imageHeight = (int) (imageWidth / 1.9);

        cardView = inflate(context, LazySwipeResources.layout.swipe_big_ad_card, this);

        iconImage = cardView.findViewById(LazySwipeResources.id.ad_icon);
        titleView = cardView.findViewById(LazySwipeResources.id.ad_title);
        ctaView = cardView.findViewById(LazySwipeResources.id.ad_call_to_action);
        roundedBigImage = cardView.findViewById(LazySwipeResources.id.ad_big_image);

        ViewGroup.LayoutParams imgLP = roundedBigImage.getLayoutParams();
        imgLP.height = imageHeight;
        roundedBigImage.setLayoutParams(imgLP);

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

        // Only a completed load with a non-null bitmap updates the view; the start, failure and
        // cancel callbacks do nothing.
        imageLoader.displayImage(adData.getAdCoverImageUrl(), roundedBigImage, coverOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null) {
                    // The corner radius is 3 dp converted to pixels for the current screen
                    // density.
                    roundedBigImage.setImage(loadedImage, Utils.dip2px(context, 3.0f), 3);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });

        sourceType = adData.getSourceType();
    }
}
