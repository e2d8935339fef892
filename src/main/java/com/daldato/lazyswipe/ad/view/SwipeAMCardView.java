/*
 * Renders a native ad card using the Google Mobile Ads native ad views. initCard sizes the big
 * image area from the screen width. It then inflates the app-install or the content layout,
 * depending on getAdmobAdType, and registers the title, icon, image and call-to-action views with
 * the matching Google ad view. bindData fills the text and images through the image loader. When
 * the channel type and wrapper class agree, it hands the underlying Google ad object to that ad
 * view, and for install ads with video it swaps the big image for a MediaView sized to the video's
 * aspect ratio.
 */
package com.daldato.lazyswipe.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daldato.lazyswipe.LazySwipeResources;
import com.daldato.lazyswipe.utils.DeviceUtils;
import com.duapps.ad.admob.NativeAdAMWrapper;
import com.duapps.ad.adx.NativeAdAdxWrapper;
import com.duapps.ad.entity.strategy.NativeAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Card for ads shown through AdMob native ad views. getAdmobAdType() picks the layout and ad view
 * class: 1 uses the app-install layout and any other type the content layout.
 */
public class SwipeAMCardView extends BaseCardView {

    /**
     * Width in pixels of the big image area: screen width minus the card margin on both sides.
     * bindData also uses it to scale the video height.
     */
    private int contentWidth;
    /**
     * Height cap in pixels for both the big image and the video area, derived from contentWidth in
     * initCard.
     */
    private int imageHeight;
    /**
     * Inflate with a non-null root returns that root, so after initCard this holds the card
     * itself.
     */
    private View inflatedView;
    /**
     * Set only when the app-install layout is inflated (ad type 1) and null otherwise; bindData
     * checks it before binding.
     */
    private NativeAppInstallAdView installAdView;
    private ImageView iconView;
    private ImageView bigImageView;
    /**
     * Set only when the content layout is inflated, which happens for any ad type other than 1.
     */
    private NativeContentAdView contentAdView;
    /**
     * Present only in the app-install layout; it stays hidden unless bindData finds video content.
     */
    private MediaView mediaView;

    public SwipeAMCardView(Context context, NativeAd adData) {
        this(context, adData, false);
    }

    /**
     * justPreload goes straight to the base class. bindData runs right away, so the views are
     * built and filled during construction.
     */
    public SwipeAMCardView(Context context, NativeAd adData, boolean justPreload) {
        super(context, adData, justPreload);
        bindData();
    }

    /**
     * Skips all work once initialized is set, so later bindData calls reuse the same inflated
     * views and image options.
     */
    @Override
    protected void initCard() {
        if (initialized) return;

        // The icon shows the placeholder drawable while loading, for an empty URL and on failure,
        // and is drawn with rounded corners. Both option sets cache on disk but not in memory.
        iconOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(LazySwipeResources.drawable.swipe_ad_card_icon_bg)
                .showImageForEmptyUri(LazySwipeResources.drawable.swipe_ad_card_icon_bg)
                .showImageOnFail(LazySwipeResources.drawable.swipe_ad_card_icon_bg)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(new BitmapFactory.Options())
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(context.getResources().getDimensionPixelOffset(LazySwipeResources.dimen.swipe_new_big_card_round_corner)))
                .build();
        // The cover options set no placeholder, so the big image has no drawable until its load
        // completes.
        coverOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(new BitmapFactory.Options())
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(context.getResources().getDimensionPixelOffset(LazySwipeResources.dimen.swipe_new_big_card_round_corner)))
                .build();

        // 大图区域：宽度为屏幕宽度减去两侧边距，高度按屏幕类型取宽度的 1/1.9 或 1/2.3
        contentWidth = context.getResources().getDisplayMetrics().widthPixels - context.getResources().getDimensionPixelSize(LazySwipeResources.dimen.swipe_new_big_card_margin) * 2;
        // Example: widthPixels 1080 with a 20 px margin gives contentWidth 1040. A large screen
        // then gets imageHeight 547 (1040 / 1.9 truncated), and any other screen gets 452 (1040 /
        // 2.3 truncated).
        if (DeviceUtils.isLargeScreen(context)) {
            imageHeight = (int) (contentWidth / 1.9);
        } else {
            imageHeight = (int) (contentWidth / 2.3);
        }

        final int admobAdType = adData.getAdmobAdType();
        // Any type other than 1 gets the content layout; of those, bindData binds a native ad only for 0.
        if (admobAdType == 1) {
            // Admob: App Install
            inflatedView = inflate(context, LazySwipeResources.layout.swipe_am_install_ad_card, this);

            installAdView = inflatedView.findViewById(LazySwipeResources.id.google_ad);

            titleView = inflatedView.findViewById(LazySwipeResources.id.title);
            iconView = inflatedView.findViewById(LazySwipeResources.id.icon);
            ctaView = inflatedView.findViewById(LazySwipeResources.id.btn_dl);
            bigImageView = inflatedView.findViewById(LazySwipeResources.id.big_image);
            // The big image height is fixed to imageHeight and the view starts hidden; bindData
            // makes it visible.
            ViewGroup.LayoutParams params = bigImageView.getLayoutParams();
            params.height = imageHeight;
            bigImageView.setLayoutParams(params);
            bigImageView.setVisibility(View.GONE);

            // Registers which child views show the headline, icon, image and call to action for
            // the install ad.
            installAdView.setHeadlineView(titleView);
            installAdView.setIconView(iconView);
            installAdView.setImageView(bigImageView);
            installAdView.setCallToActionView(ctaView);

            installAdView.requestFocus();
            installAdView.requestFocusFromTouch();


            // The media view starts hidden and is shown only when bindData finds video content.
            mediaView = inflatedView.findViewById(LazySwipeResources.id.ad_media);
            mediaView.setVisibility(View.GONE);

            initialized = true;

        } else {
            // Admob: Content
            inflatedView = inflate(context, LazySwipeResources.layout.swipe_am_content_ad_card, this);

            contentAdView = inflatedView.findViewById(LazySwipeResources.id.google_ad);

            titleView = inflatedView.findViewById(LazySwipeResources.id.title);
            iconView = inflatedView.findViewById(LazySwipeResources.id.icon);
            ctaView = inflatedView.findViewById(LazySwipeResources.id.btn_dl);
            bigImageView = inflatedView.findViewById(LazySwipeResources.id.big_image);
            ViewGroup.LayoutParams params = bigImageView.getLayoutParams();
            params.height = imageHeight;
            bigImageView.setLayoutParams(params);
            bigImageView.setVisibility(View.GONE);

            contentAdView.setHeadlineView(titleView);
            // The content layout registers the icon view as the ad's logo view, not as an icon
            // view.
            contentAdView.setLogoView(iconView);
            contentAdView.setImageView(bigImageView);

            contentAdView.setCallToActionView(ctaView);
            contentAdView.requestFocus();
            contentAdView.requestFocusFromTouch();

            initialized = true;
        }
    }

    @Override
    protected void onClick(View v) {
    }

    /**
     * Text and images are filled for every ad. A native ad is then bound only for channel 4 with a
     * NativeAdAMWrapper or channel 13 with a NativeAdAdxWrapper. The inflated layout must also
     * match getAdmobAdType and the wrapper's own isInstallAd or isContentAd.
     */
    @Override
    protected void bindData() {
        initCard();

        titleView.setText(adData.getAdTitle());
        ctaView.setText(adData.getAdCallToAction());
        // Made visible for every ad; the install-ad video path below hides it again.
        bigImageView.setVisibility(View.VISIBLE);
        imageLoader.displayImage(adData.getAdIconUrl(), iconView, iconOptions);
        imageLoader.displayImage(adData.getAdCoverImageUrl(), bigImageView, coverOptions);

        if (adData != null) {
            if (adData.getAdChannelType() == 4) {
                if (adData instanceof NativeAdAMWrapper) {
                    NativeAdAMWrapper adWrapper = (NativeAdAMWrapper) adData;

                    if (adWrapper != null) {
                        if (adData.getAdmobAdType() == 1) {

                            if (installAdView != null && adWrapper.isInstallAd()) {
                                // If the Google view rejects the ad, the card removes all of its
                                // child views, so the half-bound layout is not shown.
                                try {
                                    installAdView.setNativeAd(adWrapper.getAdmobNativeAd().mNativeAppInstallAd);
                                } catch (Exception e) {
                                    removeAllViews();
                                }

                                // Only the channel 4 install path checks for video; channel 13 and
                                // content ads keep the static big image.
                                if (adWrapper.getAdmobNativeAd().mNativeAppInstallAd.getVideoController().hasVideoContent() && mediaView != null && bigImageView != null) {
                                    float aspectRatio = adWrapper.getAdmobNativeAd().mNativeAppInstallAd.getVideoController().getAspectRatio();
                                    bigImageView.setVisibility(View.GONE);
                                    ViewGroup.LayoutParams params = mediaView.getLayoutParams();
                                    // Video height is contentWidth / aspectRatio, capped at
                                    // imageHeight. With contentWidth 1040 and imageHeight 452, a
                                    // 16/9 ratio gives 585, which is capped to 452, while a ratio
                                    // of 3.0 gives 346, which is kept. A ratio of 0 divides to
                                    // infinity, casts to Integer.MAX_VALUE and is also capped.
                                    int imageLayoutHeight = (int) (contentWidth / aspectRatio);
                                    if (imageLayoutHeight < imageHeight) {
                                        params.height = imageLayoutHeight;
                                    } else {
                                        params.height = imageHeight;
                                    }
                                    mediaView.setLayoutParams(params);
                                    mediaView.setVisibility(View.VISIBLE);
                                    installAdView.setMediaView(mediaView);
                                }
                            }

                        } else if (adData.getAdmobAdType() == 0) {
                            // Channel 4 content ads are bound without any video handling.
                            if (contentAdView != null && adWrapper.isContentAd()) {
                                try {
                                    contentAdView.setNativeAd(adWrapper.getAdmobNativeAd().mNativeContentAd);
                                } catch (Exception e) {
                                    removeAllViews();
                                }
                            }
                        }
                    }
                }
            } else if (adData.getAdChannelType() == 13) {
                if (adData instanceof NativeAdAdxWrapper) {
                    NativeAdAdxWrapper adWrapper = (NativeAdAdxWrapper) adData;

                    if (adWrapper != null) {
                        if (adData.getAdmobAdType() == 1) {

                            if (installAdView != null && adWrapper.isInstallAd()) {
                                try {
                                    installAdView.setNativeAd(adWrapper.getAdxNativeAd().mNativeAppInstallAd);
                                } catch (Exception e) {
                                    removeAllViews();
                                }
                            }

                        } else if (adData.getAdmobAdType() == 0) {

                            if (contentAdView != null && adWrapper.isContentAd()) {
                                try {
                                    contentAdView.setNativeAd(adWrapper.getAdxNativeAd().mNativeContentAd);
                                } catch (Exception e) {
                                    removeAllViews();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
