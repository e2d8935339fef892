/*
 * Models an inline ad from paths relative to the InLine element: the title, every impression URL,
 * an optional description and error URL, the first linear creative and all companion ads. The
 * linear creative is built in inline mode, so it must supply a duration and media files.
 */
package com.belbelix.vastparser.model;

import com.belbelix.vastparser.VastValidationException;

import java.util.List;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Node;

public class InLine extends VastElement {
    static final String AD_TITLE = "AdTitle";
    static final String DESCRIPTION = "Description";
    static final String ERROR = "Error";
    static final String IMPRESSION = "Impression";
    static final String LINEAR = "Creatives/Creative/Linear";
    static final String COMPANION_ADS = "Creatives/Creative/CompanionAds/*";

    String adTitle;
    List<String> impression;
    List<CompanionAd> companionAds;
    String description;
    String error;
    Linear linear;

    InLine(XPath xPath, Node node)
            throws VastValidationException, XPathExpressionException {
        super(xPath);

        adTitle = XmlUtils.getNodeValue(xPath, node, AD_TITLE);
        // Keeps every Impression match as trimmed text in document order.
        impression = XmlUtils.getNodeValueList(xPath, node, IMPRESSION);
        // The path selects the first Linear under any Creative; passing true makes Linear read
        // Duration and MediaFiles.
        linear = new Linear(xPath, XmlUtils.getNode(xPath, node, LINEAR), true);
        description = XmlUtils.getOptionalNodeValue(xPath, node, DESCRIPTION);
        error = XmlUtils.getOptionalNodeValue(xPath, node, ERROR);
        companionAds = CompanionAd.getCompanionAdsList(xPath, XmlUtils.getNodeList(xPath, node, COMPANION_ADS));
    }

    public String getAdTitle() {
        return adTitle;
    }

    public List<CompanionAd> getCompanionAds() {
        return companionAds;
    }

    public String getDescription() {
        return description;
    }

    public String getError() {
        return error;
    }

    public List<String> getImpression() {
        return impression;
    }

    public Linear getLinear() {
        return linear;
    }
}
