/*
 * Loads a VAST response from disk, builds the VastAd model from its DOM and prints a summary.
 * Parsing and validation happen in one step: the VastAd constructor either returns a model or
 * throws VastValidationException, which is caught and printed with its code. Any other parse
 * failure propagates and fails the run. A model may hold a Wrapper, an InLine and an Error; each
 * part that is present gets printed, and Wrapper and InLine share print for their Linear,
 * companions and icons.
 */
package com.belbelix.vastparser;

import com.belbelix.vastparser.model.CompanionAd;
import com.belbelix.vastparser.model.Icon;
import com.belbelix.vastparser.model.Linear;
import com.belbelix.vastparser.model.MediaFile;
import com.belbelix.vastparser.model.VastAd;

import java.io.File;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Reads the VAST file named by -Dvast=PATH and prints what the model made of it. It runs under
 * Robolectric, the Android host of this project: mvn test -Dtest=VastExample -Dvast=PATH
 */
@RunWith(RobolectricTestRunner.class)
public class VastExample {

    @Test
    public void run() throws Exception {
        // With no -Dvast the bundled sample is read; both it and any relative PATH resolve against
        // the working directory, so the run must start from the project root.
        File file = new File(System.getProperty("vast", "examples/com/belbelix/vastparser/sample-vast.xml"));
        VastAd ad;
        try {
            ad = new VastAd(XPathFactory.newInstance().newXPath(),
                    DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file));
        } catch (VastValidationException e) {
            // The code is one of the ErrorCodes values; a refused file ends the run without
            // failing the test.
            System.out.println(file + ": refused, code " + e.getCode() + ": " + e.getMessage());
            return;
        }
        System.out.println(file + ":");
        if (ad.getWrapper() != null) {
            System.out.println("Wrapper -> " + ad.getWrapper().getVastAdURI());
            print(ad.getWrapper().getLinear(), ad.getWrapper().getCompanionAds());
        }
        if (ad.getInLine() != null) {
            System.out.println("InLine: " + ad.getInLine().getAdTitle());
            print(ad.getInLine().getLinear(), ad.getInLine().getCompanionAds());
        }
        if (ad.getError() != null) {
            System.out.println("Error: " + ad.getError());
        }
    }

    /**
     * linear must not be null, because its getters are called without a guard; the companion list
     * and the Linear's lists are iterated directly too.
     */
    private static void print(Linear linear, List<CompanionAd> companions) {
        System.out.println("  duration: " + linear.getDuration());
        for (MediaFile media : linear.getMediaFiles()) {
            System.out.println("  media file: " + media.getUrl() + " (" + media.getType() + ")");
        }
        // Only the map's keys are printed, so repeated events show once; VastAdTest shows progress
        // events keyed as progress_ plus their offset.
        System.out.println("  tracking events: " + linear.getTrackingEvents().keySet());
        for (CompanionAd companion : companions) {
            System.out.println("  companion: " + companion.getStaticResource() + " (" + companion.getCreativeType() + ")");
        }
        for (Icon icon : linear.getIcons()) {
            System.out.println("  icon: " + icon.getStaticResource() + " -> " + icon.getClickThrough());
        }
    }
}
