/*
 * Builds an ad card for a floating panel with title, call-to-action button, optional rating,
 * rounded icon and a big cover image. Its sizes come from dimension resources rather than the
 * screen width. The constructor stores the ad, its position and a listener, then runs bindData,
 * which inflates the layout once through initCard and starts the image loads. The cover load is
 * timed from its start callback to its finish and reported through StatsReportHelper with the ad
 * channel and card position. The outcome is then passed to the AdCardListener as success or
 * failure.
 */
package com.daldato.lazyswipe.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.daldato.lazyswipe.ad.AdCardListener;
import com.daldato.lazyswipe.LazySwipeResources;
import com.duapps.ad.base.LogHelper;
import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.ad.stats.StatsReportHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 功能：添加广告布局
 */
public class SwipeCardView extends BaseCardView {

    private static final String TAG = SwipeCardView.class.getSimpleName();

    /**
     * The same ad object passed to the base class; bindData reads everything from this field.
     */
    private NativeAd nativeAd;
    private View cardView;
    /**
     * Card position reported with each cover-load timing.
     */
    private int cardPosition;
    /**
     * Told whether the cover image loaded or failed.
     */
    private AdCardListener listener;
    /**
     * Elapsed-realtime timestamp taken when the cover load starts. The finish callbacks subtract
     * it, so wall-clock changes do not affect the timing.
     */
    private long loadStartTime;

    public SwipeCardView(Context context, int cardPosition, NativeAd nativeAd, AdCardListener listener) {
        super(context, nativeAd);
        this.nativeAd = nativeAd;
        this.cardPosition = cardPosition;
        this.listener = listener;
        bindData();
    }

    @Override
    protected void initCard() {
        // Skips everything once initialized, so the layout is inflated only once.
        if (initialized) return;

        iconOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(LazySwipeResources.drawable.v2_default_icon)
                .showImageForEmptyUri(LazySwipeResources.drawable.v2_default_icon)
                .showImageOnFail(LazySwipeResources.drawable.v2_default_icon)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(new BitmapFactory.Options())
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(context.getResources().getDimensionPixelSize(LazySwipeResources.dimen.float_ad_card_corner_radius)))
                .build();

        // Example: a 300 px card width with 10 px padding gives imageWidth 280 and imageHeight 147
        // (280 / 1.9 = 147.4, truncated). Unlike the other cards, both width and height are
        // forced.
        int imageWidth = context.getResources().getDimensionPixelSize(LazySwipeResources.dimen.swipe_ad_card_width)
                - context.getResources().getDimensionPixelSize(LazySwipeResources.dimen.swipe_ad_image_padding_boundary) * 2;
        int imageHeight = (int) (imageWidth / 1.9);

        cardView = inflate(context, LazySwipeResources.layout.v2_toolbox_swipe_float_ad_card, this);
        titleView = cardView.findViewById(LazySwipeResources.id.title);
        iconImage = cardView.findViewById(LazySwipeResources.id.iv_icon);
        ctaView = cardView.findViewById(LazySwipeResources.id.btn_dl);
        bigImage = cardView.findViewById(LazySwipeResources.id.big_image);

        ViewGroup.LayoutParams imgLayoutParams = bigImage.getLayoutParams();
        imgLayoutParams.width = imageWidth;
        imgLayoutParams.height = imageHeight;
        bigImage.setLayoutParams(imgLayoutParams);

        initialized = true;
    }

    @Override
    protected void onClick(View v) {
    }

    @Override
    protected void bindData() {
        LogHelper.d(TAG, "initADCardView");

        initCard();

        titleView.setText(nativeAd.getAdTitle());
        ctaView.setText(nativeAd.getAdCallToAction());
        // initCard never looks up ratingBar, so the rating is set only when that view exists.
        if (ratingBar != null) {
            ratingBar.setRating(nativeAd.getAdStarRating());
        }

        // With no cover URL no load starts, so the listener receives neither success nor failure
        // for this card.
        if (nativeAd.getAdCoverImageUrl() != null) {
            imageLoader.displayImage(nativeAd.getAdCoverImageUrl(), bigImage, coverOptions, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    loadStartTime = SystemClock.elapsedRealtime();
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    StatsReportHelper.reportFloatADBigImageSpendTimeFail(context, SystemClock.elapsedRealtime() - loadStartTime, failReason.getType().name(), nativeAd.getAdChannelType(), cardPosition);
                    listener.onLoadFail();
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // A completed load with a null bitmap counts as a failure and is reported with
                    // the UNKNOWN fail type.
                    if (loadedImage != null) {
                        StatsReportHelper.reportFloatADBigImageSpendTimeSuccess(context, SystemClock.elapsedRealtime() - loadStartTime, nativeAd.getAdChannelType(), cardPosition);
                        listener.onLoadSuccess();
                    } else {
                        StatsReportHelper.reportFloatADBigImageSpendTimeFail(context, SystemClock.elapsedRealtime() - loadStartTime, FailReason.FailType.UNKNOWN.name(), nativeAd.getAdChannelType(), cardPosition);
                        listener.onLoadFail();
                    }
                }

                // A cancelled load is neither reported nor passed to the listener.
                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
        }

        imageLoader.displayImage(nativeAd.getAdIconUrl(), iconImage, iconOptions);
    }
}
