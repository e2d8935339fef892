/*
 * Builds one NativeAd per card type with fixed texts and with images from the examples folder, and
 * hands each to one of six card views. The cards are stacked in a scrolling column of a
 * Robolectric Activity and each is registered for interaction. The ads and cards lists are kept in
 * the same order, so index i pairs a card with its ad. After the main looper has run the image
 * loader's posted results for about two seconds, it prints each card's registration and a
 * recursive dump of its view tree.
 */
package com.daldato.lazyswipe;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daldato.lazyswipe.ad.AdCardListener;
import com.daldato.lazyswipe.ad.view.BaseCardView;
import com.daldato.lazyswipe.ad.view.SwipeAMCardView;
import com.daldato.lazyswipe.ad.view.SwipeBannerCardView;
import com.daldato.lazyswipe.ad.view.SwipeBigAdCard;
import com.daldato.lazyswipe.ad.view.SwipeCardView;
import com.daldato.lazyswipe.ad.view.SwipeNewBigCardView;
import com.duapps.ad.admob.GoogleNativeAds;
import com.duapps.ad.admob.NativeAdAMWrapper;
import com.duapps.ad.adx.NativeAdAdxWrapper;
import com.duapps.ad.entity.strategy.NativeAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Plays the host app: makes an ad for each card, shows the cards in an Activity, registers their
 * interaction and prints what their views show. It runs under Robolectric, the Android host of
 * this project: mvn test -Dtest=CardsExample
 */
@RunWith(RobolectricTestRunner.class)
public class CardsExample {
    /**
     * An absolute file URL of the examples folder, resolved from the working directory, so the
     * image loader reads icon.png and cover.png from disk.
     */
    private static final String IMAGES = "file://" + new File("examples/com/daldato/lazyswipe").getAbsolutePath();

    /**
     * Fills the public fields the cards read and returns the same object, keeping its static type
     * so a wrapper can go straight into the list.
     */
    private static <T extends NativeAd> T ad(T ad, String title, int channelType, int admobAdType) {
        ad.adTitle = title;
        // Only channel type 10 gets a body, and that ad goes to the banner card; CardViewTest
        // shows the banner card hiding its description when the body is null.
        ad.adBody = channelType == 10 ? "Banner with a description" : null;
        ad.adCallToAction = "Install";
        ad.adIconUrl = IMAGES + "/icon.png";
        ad.adCoverImageUrl = IMAGES + "/cover.png";
        ad.adChannelType = channelType;
        ad.admobAdType = admobAdType;
        ad.sourceType = "example";
        return ad;
    }

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the SwipeCardView receives this listener, so these lines report that one card's
        // cover.
        AdCardListener listener = new AdCardListener() {
            @Override
            public void onLoadSuccess() {
                System.out.println("SwipeCardView listener: cover loaded");
            }

            @Override
            public void onLoadFail() {
                System.out.println("SwipeCardView listener: cover failed");
            }
        };
        NativeAd facebookAd = ad(new NativeAd(), "Video game", 2, 0);
        // Channel type 2 with a com.facebook.ads NativeAd as realData is the case in which
        // CardViewTest shows SwipeNewBigCardView showing its media view and an AdChoices frame.
        facebookAd.realData = new com.facebook.ads.NativeAd();
        GoogleNativeAds installAd = new GoogleNativeAds();
        installAd.mNativeAppInstallAd = new NativeAppInstallAd(new VideoController(true, 16 / 9f));
        GoogleNativeAds contentAd = new GoogleNativeAds();
        contentAd.mNativeContentAd = new NativeContentAd();

        // Order matters: the card list below takes ads by index, and the print loop pairs
        // ads.get(i) with cards.get(i).
        List<NativeAd> ads = Arrays.asList(ad(new NativeAd(), "Float card", 1, 0),
                ad(new NativeAd(), "Banner", 10, 0), ad(new NativeAd(), "Big card", 1, 0), facebookAd,
                ad(new NativeAdAMWrapper(installAd), "AdMob install", 4, 1),
                ad(new NativeAdAdxWrapper(contentAd), "AdX content", 13, 0));
        List<BaseCardView> cards = Arrays.asList(new SwipeCardView(activity, 0, ads.get(0), listener),
                new SwipeBannerCardView(activity, ads.get(1)), new SwipeBigAdCard(activity, ads.get(2)),
                new SwipeNewBigCardView(activity, ads.get(3)), new SwipeAMCardView(activity, ads.get(4)),
                new SwipeAMCardView(activity, ads.get(5)));
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(column);
        activity.setContentView(scroll);
        for (BaseCardView card : cards) {
            column.addView(card);
            card.registerInteraction();
        }
        // The image loader works on its own threads and hands its results to the main looper.
        for (int i = 0; i < 200; i++) {
            // Each round sleeps so the loader threads can finish, then runs what they posted; 200
            // rounds of 10 ms give roughly two seconds.
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        for (int i = 0; i < cards.size(); i++) {
            NativeAd ad = ads.get(i);
            System.out.println(cards.get(i).getClass().getSimpleName() + ", registered for clicks: "
                    + (ad.clickViews == null ? "the whole card" : ad.clickViews.size() + " views"));
            print(cards.get(i), "  ");
        }
    }

    /**
     * Prints one line per view with its class, resource entry name, visibility, then its text or
     * drawable, and recurses into children with two more spaces of indent.
     */
    private static void print(View view, String indent) {
        String line = view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            // getResourceEntryName throws Resources.NotFoundException for an id that names no
            // resource, so every set id here must come from the resources.
            line += " " + view.getResources().getResourceEntryName(view.getId());
        }
        if (view.getVisibility() != View.VISIBLE) {
            line += view.getVisibility() == View.GONE ? " (gone)" : " (invisible)";
        }
        if (view instanceof TextView) {
            line += ": \"" + ((TextView) view).getText() + "\"";
        } else if (view instanceof ImageView) {
            Drawable image = ((ImageView) view).getDrawable();
            // A drawable without an intrinsic size reports -1 for width and height.
            line += ": " + (image == null ? "no image" : image.getClass().getSimpleName() + " "
                    + image.getIntrinsicWidth() + "x" + image.getIntrinsicHeight());
        }
        System.out.println(indent + line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
