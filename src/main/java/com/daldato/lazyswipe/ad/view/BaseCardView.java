package com.daldato.lazyswipe.ad.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.duapps.ad.entity.strategy.NativeAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Base of the ad cards: a FrameLayout that each card inflates its layout into and binds its ad to.
 * The subclass constructor calls bindData once its own fields are set.
 */
public abstract class BaseCardView extends FrameLayout {

    protected Context context;
    protected NativeAd adData;
    protected boolean initialized;
    protected DisplayImageOptions iconOptions;
    protected DisplayImageOptions coverOptions;
    protected ImageLoader imageLoader;

    protected TextView titleView;
    protected TextView descView;
    protected TextView ctaView;
    protected ImageView iconImage;
    protected ImageView bigImage;
    protected RatingBar ratingBar;
    protected String sourceType;

    public BaseCardView(Context context, NativeAd adData) {
        this(context, adData, false);
    }

    /**
     * justPreload marks a card built ahead of being shown; it is bound all the same.
     */
    public BaseCardView(Context context, NativeAd adData, boolean justPreload) {
        super(context);
        this.context = context;
        this.adData = adData;
        // One loader serves all cards. Only the first card configures it, with the application
        // context, so the singleton does not hold an Activity.
        imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    protected abstract void initCard();

    /**
     * Not called from here: this constructor runs before the subclass's field initializers, so the
     * subclass constructor calls bindData itself.
     */
    protected abstract void bindData();

    protected abstract void onClick(View v);

    /**
     * Registers the whole card as the ad's click target.
     */
    public void registerInteraction() {
        // No list of click views is passed, so adData.clickViews stays null; callers read null as
        // the whole card registered.
        adData.registerViewForInteraction(this);
    }
}
