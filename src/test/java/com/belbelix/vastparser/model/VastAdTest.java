/*
 * Checks how the VastAd model reads VAST XML: an InLine ad, a Wrapper whose Linear may omit
 * Duration and MediaFiles, an Error-only response, companion ads with their Parcel round trip, and
 * the refusal of responses with nothing usable. Every test builds its XML as a string from the two
 * shared fixtures, LINEAR and COMPANIONS. It then sends that string through parse, which yields
 * the model or throws. It runs under Robolectric so that android.os.Parcel works on the host JVM.
 */
package com.belbelix.vastparser.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Parcel;

import com.belbelix.vastparser.ErrorCodes;
import com.belbelix.vastparser.VastValidationException;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VastAdTest {

    /**
     * A complete Linear: two start trackings and a progress tracking with an offset, padded
     * click-through and media URLs to check trimming, and one icon that has an IconClickThrough
     * but no IconClickTracking.
     */
    private static final String LINEAR = "<Linear><Duration>00:00:30</Duration>"
            + "<TrackingEvents><Tracking event=\"start\">http://t/s1</Tracking>"
            + "<Tracking event=\"start\">http://t/s2</Tracking>"
            + "<Tracking event=\"progress\" offset=\"00:00:05\">http://t/p5</Tracking></TrackingEvents>"
            + "<VideoClicks><ClickThrough> http://click/through </ClickThrough>"
            + "<ClickTracking>http://click/track</ClickTracking><CustomClick>http://click/custom</CustomClick></VideoClicks>"
            + "<MediaFiles><MediaFile delivery=\"progressive\" type=\"video/mp4\" scalable=\"TRUE\"> http://m/v.mp4 </MediaFile></MediaFiles>"
            + "<Icons><Icon width=\"20\" height=\"30\"><StaticResource creativeType=\"image/png\">http://i/icon.png</StaticResource>"
            + "<IconClicks><IconClickThrough>http://i/through</IconClickThrough></IconClicks></Icon></Icons></Linear>";

    /**
     * A whole Creative, not just CompanionAds, so tests append it after the Creative holding the
     * Linear. The first companion has a size, a tracking event and a blank second click tracking;
     * the second has an upper-case creativeType and no size.
     */
    private static final String COMPANIONS = "<Creative><CompanionAds>"
            + "<Companion width=\"300\" height=\"250\"><StaticResource creativeType=\"image/png\">http://c/banner.png</StaticResource>"
            + "<TrackingEvents><Tracking event=\"creativeView\">http://c/view</Tracking></TrackingEvents>"
            + "<CompanionClickThrough>http://c/through</CompanionClickThrough>"
            + "<CompanionClickTracking>http://c/track</CompanionClickTracking><CompanionClickTracking> </CompanionClickTracking></Companion>"
            + "<Companion><StaticResource creativeType=\"IMAGE/PNG\">http://c/upper.png</StaticResource></Companion>"
            + "</CompanionAds></Creative>";

    /**
     * Encodes as UTF-8 and parses with a default, not namespace-aware, DocumentBuilder; parse
     * errors and VastValidationException reach the test unchanged.
     */
    private static VastAd parse(String xml) throws Exception {
        return new VastAd(XPathFactory.newInstance().newXPath(), DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))));
    }

    @Test
    public void readsInLine() throws Exception {
        VastAd ad = parse("<VAST version=\"3.0\"><Ad><InLine><AdTitle>Shoes</AdTitle>"
                + "<Description>Fast shoes</Description><Error>http://e/inline</Error>"
                + "<Impression>http://imp/1</Impression><Impression></Impression>"
                + "<Creatives><Creative>" + LINEAR + "</Creative>" + COMPANIONS + "</Creatives></InLine></Ad></VAST>");

        assertNull(ad.getWrapper());
        InLine inLine = ad.getInLine();
        assertEquals("Shoes", inLine.getAdTitle());
        // The empty Impression is kept as an empty string, whereas the blank
        // CompanionClickTracking is dropped, as the parcel test shows.
        assertEquals(Arrays.asList("http://imp/1", ""), inLine.getImpression());
        assertEquals("Fast shoes", inLine.getDescription());
        assertEquals("http://e/inline", inLine.getError());
        assertEquals(2, inLine.getCompanionAds().size());

        Linear linear = inLine.getLinear();
        assertEquals("00:00:30", linear.getDuration());
        MediaFile media = linear.getMediaFiles().get(0);
        assertEquals("progressive", media.getDelivery());
        assertEquals("video/mp4", media.getType());
        assertEquals("http://m/v.mp4", media.getUrl());
        // An upper-case TRUE in the scalable attribute still reads as true.
        assertTrue(media.getScalable());
        assertEquals(Arrays.asList("http://t/s1", "http://t/s2"), linear.getTrackingEvents().get("start"));
        // Progress events are keyed by event name, an underscore and the offset; the two start
        // events share one key, in document order.
        assertEquals(Collections.singletonList("http://t/p5"), linear.getTrackingEvents().get("progress_00:00:05"));
        assertEquals("http://click/through", linear.getClickThrough());
        assertEquals("http://click/track", linear.getClickTracking());
        assertEquals("http://click/custom", linear.getCustomClick());

        Icon icon = linear.getIcons().get(0);
        assertEquals("http://i/icon.png", icon.getStaticResource());
        assertEquals("http://i/through", icon.getClickThrough());
        assertNull(icon.getClickTracking());
        // width and height are public int fields parsed from the Icon's attributes.
        assertEquals(20, icon.width);
        assertEquals(30, icon.height);
    }

    @Test
    public void readsWrapperWithRelaxedLinear() throws Exception {
        // The Wrapper's Linear has no Duration and no MediaFiles, yet the model accepts it.
        VastAd ad = parse("<VAST><Ad><Wrapper><VASTAdTagURI> http://next/vast.xml </VASTAdTagURI>"
                + "<Impression>http://imp/w</Impression><Error>http://e/w</Error><Creatives><Creative><Linear>"
                + "<TrackingEvents><Tracking event=\"complete\">http://t/done</Tracking></TrackingEvents>"
                + "<VideoClicks><ClickTracking>http://click/w</ClickTracking></VideoClicks></Linear></Creative>"
                + COMPANIONS + "</Creatives></Wrapper></Ad></VAST>");

        assertNull(ad.getInLine());
        Wrapper wrapper = ad.getWrapper();
        assertEquals("http://next/vast.xml", wrapper.getVastAdURI());
        assertEquals(Collections.singletonList("http://imp/w"), wrapper.getImpression());
        assertEquals("http://e/w", wrapper.getError());
        assertEquals(2, wrapper.getCompanionAds().size());
        Linear linear = wrapper.getLinear();
        // A missing Duration in a Wrapper reads as 00:00.
        assertEquals("00:00", linear.getDuration());
        // Missing MediaFiles give an empty list, not null.
        assertTrue(linear.getMediaFiles().isEmpty());
        assertEquals(Collections.singletonList("http://t/done"), linear.getTrackingEvents().get("complete"));
        assertEquals("http://click/w", linear.getClickTracking());
        assertNull(linear.getClickThrough());
    }

    @Test
    public void acceptsErrorOnlyAndRefusesEmptyResponse() throws Exception {
        // The Error text is trimmed, and an Error alone without any Ad is enough for the response
        // to be accepted.
        assertEquals("http://e/none", parse("<VAST><Error> http://e/none </Error></VAST>").getError());
        try {
            // A blank Error counts as none, so nothing usable is left and the code is NO_ADS.
            parse("<VAST><Error> </Error></VAST>");
            fail("a response without Ad or Error must be refused");
        } catch (VastValidationException e) {
            assertEquals(ErrorCodes.NO_ADS, e.getCode());
        }
    }

    @Test
    public void readsCompanionAdsAndRebuildsThemFromParcel() throws Exception {
        // An empty Linear element is enough inside a Wrapper to reach the companions.
        List<CompanionAd> companions = parse("<VAST><Ad><Wrapper><VASTAdTagURI>http://next</VASTAdTagURI>"
                + "<Creatives><Creative><Linear/></Creative>" + COMPANIONS + "</Creatives></Wrapper></Ad></VAST>").getWrapper().getCompanionAds();

        CompanionAd banner = companions.get(0);
        assertEquals("http://c/banner.png", banner.getStaticResource());
        assertEquals("image/png", banner.getCreativeType());
        // isImageResource holds for image/png here but not for IMAGE/PNG in the second companion,
        // so its comparison is case-sensitive.
        assertTrue(banner.isImageResource());
        assertEquals("http://c/through", banner.getClickThrough());
        // Only the non-blank CompanionClickTracking survives.
        assertEquals(Collections.singletonList("http://c/track"), banner.getClickTracking());
        assertEquals(300, banner.width);
        assertEquals(250, banner.height);
        assertEquals(Collections.singletonList("http://c/view"), banner.getTrackingEvents().get("creativeView"));
        CompanionAd upper = companions.get(1);
        assertFalse(upper.isImageResource());
        // A companion without a width attribute gets 0.
        assertEquals(0, upper.width);

        Parcel parcel = Parcel.obtain();
        banner.writeToParcel(parcel, 0);
        // Rewinding the parcel to 0 is required; reading from where writing stopped would find no
        // data.
        parcel.setDataPosition(0);
        CompanionAd copy = CompanionAd.CREATOR.createFromParcel(parcel);
        assertEquals(banner.getStaticResource(), copy.getStaticResource());
        assertEquals(banner.getCreativeType(), copy.getCreativeType());
        assertEquals(banner.getClickThrough(), copy.getClickThrough());
        assertEquals(banner.getClickTracking(), copy.getClickTracking());
        assertEquals(banner.getTrackingEvents(), copy.getTrackingEvents());
        assertEquals(300, copy.width);
        assertEquals(250, copy.height);
    }

    /**
     * Unlike a Wrapper, an InLine Linear without Duration gets no default; the test expects the
     * parse to throw NullPointerException.
     */
    @Test(expected = NullPointerException.class)
    public void refusesInLineWithoutDuration() throws Exception {
        parse("<VAST><Ad><InLine><AdTitle>t</AdTitle><Creatives><Creative><Linear><MediaFiles/></Linear>"
                + "</Creative></Creatives></InLine></Ad></VAST>");
    }
}
