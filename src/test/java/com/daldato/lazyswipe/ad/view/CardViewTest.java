/*
 * Checks each ad card under Robolectric: what it shows once the image loader has run, and how it
 * reports its cover to an AdCardListener and to the StatsReportHelper log. It also checks which
 * layout and views a card picks for each channel type and ad type, and what registerInteraction
 * hands the ad. Tests build an ad with ad and construct a card, which binds at once. They then
 * either assert straight away on what binding sets synchronously, or wait in idleUntil for images
 * loaded off the main thread.
 */
package com.daldato.lazyswipe.ad.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldato.lazyswipe.LazySwipeResources;
import com.daldato.lazyswipe.ad.AdCardListener;
import com.duapps.ad.DuMediaView;
import com.duapps.ad.admob.GoogleNativeAds;
import com.duapps.ad.admob.NativeAdAMWrapper;
import com.duapps.ad.adx.NativeAdAdxWrapper;
import com.duapps.ad.entity.strategy.NativeAd;
import com.facebook.ads.AdChoicesView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CardViewTest {

    /**
     * One real image file serves as both icon and cover so loads succeed; the relative path
     * assumes the project root as the working directory.
     */
    private static final String IMAGE = "file://" + new File("src/main/res/drawable/v2_default_icon.png").getAbsolutePath();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Leaves adBody null, the case in which the banner card hides its description.
     */
    private static <T extends NativeAd> T ad(T ad, int channelType) {
        ad.adTitle = "Title";
        ad.adCallToAction = "Install";
        ad.adIconUrl = IMAGE;
        ad.adCoverImageUrl = IMAGE;
        ad.adChannelType = channelType;
        return ad;
    }

    /** Runs the image loader's work and the main looper until done holds, for up to 5 seconds. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // done is checked before each round, so the loop ends at once when it already holds; 500
        // rounds of 10 ms give the five seconds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // A timeout fails the test here instead of letting later asserts run on half-loaded cards.
        assertTrue(done.getAsBoolean());
    }

    private static class Listener implements AdCardListener {
        /**
         * Holds the last callback heard; null means neither callback was called.
         */
        String heard;

        @Override
        public void onLoadSuccess() {
            heard = "success";
        }

        @Override
        public void onLoadFail() {
            heard = "fail";
        }
    }

    private static boolean statsLogged(String report) {
        // Looks for a message starting with the report name among the messages Robolectric
        // captured for that tag.
        return ShadowLog.getLogsForTag("StatsReportHelper").stream().anyMatch(l -> l.msg.startsWith(report));
    }

    @Test
    public void swipeCardShowsAdAndReportsLoadedCover() throws Exception {
        Listener listener = new Listener();
        SwipeCardView card = new SwipeCardView(context, 1, ad(new NativeAd(), 1), listener);

        // Waits for both the listener and the icon, since the cover and the icon load
        // independently.
        idleUntil(() -> listener.heard != null && card.iconImage.getDrawable() != null);
        assertEquals("success", listener.heard);
        assertTrue(statsLogged("bigImageSuccess"));
        assertEquals("Title", card.titleView.getText().toString());
        assertEquals("Install", card.ctaView.getText().toString());
        assertNotNull(card.bigImage.getDrawable());
    }

    @Test
    public void swipeCardReportsCoverThatCannotLoad() throws Exception {
        NativeAd ad = ad(new NativeAd(), 1);
        // A file that does not exist makes the cover load fail, which should reach onLoadFail and
        // log bigImageFail.
        ad.adCoverImageUrl = "file:///no/such/cover.png";
        Listener listener = new Listener();
        new SwipeCardView(context, 1, ad, listener);

        idleUntil(() -> listener.heard != null);
        assertEquals("fail", listener.heard);
        assertTrue(statsLogged("bigImageFail"));
    }

    @Test
    public void bannerCardHidesMissingDescriptionAndRegistersByChannel() throws Exception {
        NativeAd ad = ad(new NativeAd(), 2);
        ad.adBody = "Body";
        SwipeBannerCardView card = new SwipeBannerCardView(context, ad);
        idleUntil(() -> card.iconImage.getDrawable() != null);
        assertEquals("Title", card.titleView.getText().toString());
        assertEquals("Install", card.ctaView.getText().toString());
        assertEquals(View.VISIBLE, card.descView.getVisibility());
        assertEquals("Body", card.descView.getText().toString());
        card.registerInteraction();
        assertSame(card, ad.registeredView);
        // With channel type 2 the banner card passes the icon and the call to action, in that
        // order, as click views, while the card itself is still the registered view.
        assertEquals(Arrays.asList(card.iconImage, card.ctaView), ad.clickViews);

        NativeAd plain = ad(new NativeAd(), 1);
        SwipeBannerCardView plainCard = new SwipeBannerCardView(context, plain);
        // Checked without idling: the description's visibility is set during construction.
        assertEquals(View.GONE, plainCard.descView.getVisibility());
        plainCard.registerInteraction();
        assertSame(plainCard, plain.registeredView);
        // With channel type 1 no click views are passed, so the whole card is the click target.
        assertNull(plain.clickViews);
    }

    @Test
    public void bigAdCardRoundsLoadedCover() throws Exception {
        NativeAd ad = ad(new NativeAd(), 1);
        ad.sourceType = "online";
        SwipeBigAdCard card = new SwipeBigAdCard(context, ad);
        ImageView cover = card.findViewById(LazySwipeResources.id.ad_big_image);

        // Waiting for a RoundedDrawable rather than any drawable shows the card rounds the loaded
        // cover instead of showing it as loaded.
        idleUntil(() -> cover.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
        assertEquals("Title", card.titleView.getText().toString());
        assertEquals("Install", card.ctaView.getText().toString());
        assertNotNull(card.iconImage.getDrawable());
        // The ad's sourceType is copied onto the card.
        assertEquals("online", card.sourceType);
    }

    @Test
    public void newBigCardPlaysMediaForFacebookChannels() throws Exception {
        NativeAd ad = ad(new NativeAd(), 2);
        ad.realData = new com.facebook.ads.NativeAd();
        SwipeNewBigCardView card = new SwipeNewBigCardView(context, ad);
        DuMediaView media = card.findViewById(LazySwipeResources.id.du_media_view);

        // Images still load into bigImage although it ends up INVISIBLE behind the media view.
        idleUntil(() -> card.iconImage.getDrawable() != null && card.bigImage.getDrawable() != null);
        assertEquals("Title", card.titleView.getText().toString());
        assertEquals("Install", card.ctaView.getText().toString());
        assertEquals(View.VISIBLE, media.getVisibility());
        assertSame(ad, media.adData);
        assertTrue(media.autoplay);
        assertEquals(View.INVISIBLE, card.bigImage.getVisibility());
        assertEquals(View.GONE, card.findViewById(LazySwipeResources.id.add_label).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(LazySwipeResources.id.add_fb_label).getVisibility());
        // The AdChoices frame is the card's last child and sits at the right edge.
        FrameLayout choicesFrame = (FrameLayout) card.getChildAt(card.getChildCount() - 1);
        assertEquals(Gravity.RIGHT, ((FrameLayout.LayoutParams) choicesFrame.getLayoutParams()).gravity);
        assertSame(ad.realData, ((AdChoicesView) choicesFrame.getChildAt(0)).nativeAd);
        card.registerInteraction();
        // The media view comes first among the click views, followed by the icon and the call to
        // action.
        assertEquals(Arrays.asList(media, card.iconImage, card.ctaView), ad.clickViews);

        NativeAd plain = ad(new NativeAd(), 1);
        SwipeNewBigCardView plainCard = new SwipeNewBigCardView(context, plain);
        // Without realData and with channel type 1, the media view is gone and the plain cover
        // stays visible.
        assertEquals(View.GONE, plainCard.findViewById(LazySwipeResources.id.du_media_view).getVisibility());
        assertEquals(View.VISIBLE, plainCard.bigImage.getVisibility());
        plainCard.registerInteraction();
        assertSame(plainCard, plain.registeredView);
        assertNull(plain.clickViews);
    }

    @Test
    public void admobCardBindsInstallAdWithVideo() throws Exception {
        GoogleNativeAds google = new GoogleNativeAds();
        google.mNativeAppInstallAd = new NativeAppInstallAd(new VideoController(true, 4f));
        NativeAdAMWrapper ad = ad(new NativeAdAMWrapper(google), 4);
        // Ad type 1 selects the install layout, whose NativeAppInstallAdView gets each of the
        // card's views bound to its role.
        ad.admobAdType = 1;
        SwipeAMCardView card = new SwipeAMCardView(context, ad);
        NativeAppInstallAdView adView = card.findViewById(LazySwipeResources.id.google_ad);
        MediaView media = card.findViewById(LazySwipeResources.id.ad_media);
        TextView title = card.findViewById(LazySwipeResources.id.title);

        assertEquals("Title", title.getText().toString());
        assertSame(title, adView.headlineView);
        assertSame(card.findViewById(LazySwipeResources.id.icon), adView.iconView);
        assertSame(card.findViewById(LazySwipeResources.id.big_image), adView.imageView);
        assertSame(card.findViewById(LazySwipeResources.id.btn_dl), adView.callToActionView);
        assertSame(google.mNativeAppInstallAd, adView.nativeAd);
        assertSame(media, adView.mediaView);
        assertEquals(View.VISIBLE, media.getVisibility());
        // With video present the static cover is hidden and the media view takes its place.
        assertEquals(View.GONE, card.findViewById(LazySwipeResources.id.big_image).getVisibility());
        // 320 px screen less two 16 px margins, at a 4:1 video.
        assertEquals(72, media.getLayoutParams().height);

        google.mNativeAppInstallAd = new NativeAppInstallAd(new VideoController(true, 16 / 9f));
        // A second card is built on the same ad after its install ad is swapped for a wider 16:9
        // one.
        MediaView wide = new SwipeAMCardView(context, ad).findViewById(LazySwipeResources.id.ad_media);
        // Capped at the cover's height, 288 / 2.3 on a normal screen.
        assertEquals(125, wide.getLayoutParams().height);
    }

    @Test
    public void admobCardBindsContentAdOnlyWhenTypeAgrees() throws Exception {
        GoogleNativeAds google = new GoogleNativeAds();
        google.mNativeContentAd = new NativeContentAd();
        NativeAdAdxWrapper ad = ad(new NativeAdAdxWrapper(google), 13);
        SwipeAMCardView card = new SwipeAMCardView(context, ad);
        NativeContentAdView adView = card.findViewById(LazySwipeResources.id.google_ad);

        // On the content layout the icon is bound as the ad view's logo view rather than as an
        // icon view.
        assertSame(card.findViewById(LazySwipeResources.id.icon), adView.logoView);
        assertSame(google.mNativeContentAd, adView.nativeAd);

        ad.admobAdType = 1;
        NativeAppInstallAdView installView = new SwipeAMCardView(context, ad).findViewById(LazySwipeResources.id.google_ad);
        // Ad type 1 switches to the install layout even though only a content ad exists, and then
        // no native ad is bound.
        assertNull(installView.nativeAd);

        // Any other type shows the texts on the content layout and binds no native ad.
        ad.admobAdType = 2;
        SwipeAMCardView other = new SwipeAMCardView(context, ad);
        assertNull(((NativeContentAdView) other.findViewById(LazySwipeResources.id.google_ad)).nativeAd);
        assertEquals("Title", ((TextView) other.findViewById(LazySwipeResources.id.title)).getText().toString());
    }

    @Test
    public void cardsWithoutTheirOwnRegistrationRegisterWholeCard() {
        NativeAd ad = ad(new NativeAd(), 2);
        // One ad serves all three cards; each registration overwrites registeredView, so the check
        // follows each call at once.
        for (BaseCardView card : Arrays.asList(new SwipeCardView(context, 0, ad, new Listener()),
                new SwipeBigAdCard(context, ad), new SwipeAMCardView(context, ad))) {
            card.registerInteraction();
            assertSame(card, ad.registeredView);
            assertNull(ad.clickViews);
        }
    }
}
