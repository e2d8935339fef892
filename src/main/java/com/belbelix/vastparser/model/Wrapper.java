/*
 * Models a wrapper ad, which points to another VAST document through VASTAdTagURI and adds its own
 * impressions, error URL, linear tracking and companion ads. Its linear creative is built in
 * wrapper mode, so no duration or media files are read.
 */
package com.belbelix.vastparser.model;

import com.belbelix.vastparser.VastValidationException;

import java.util.List;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Node;

public class Wrapper extends VastElement {
    static final String WRAPPER_AD_URI = "VASTAdTagURI";
    static final String IMPRESSION = "Impression";
    static final String LINEAR = "Creatives/Creative/Linear";
    static final String ERROR = "Error";
    static final String COMPANION_ADS = "Creatives/Creative/CompanionAds/*";

    String vastAdURI;
    List<String> impression;
    String error;
    Linear linear;
    List<CompanionAd> companionAds;

    Wrapper(XPath xPath, Node node)
            throws VastValidationException, XPathExpressionException {
        super(xPath);
        // VASTAdTagURI is required and stored as trimmed text; Impression keeps every match.
        vastAdURI = XmlUtils.getNodeValue(xPath, node, WRAPPER_AD_URI);
        impression = XmlUtils.getNodeValueList(xPath, node, IMPRESSION);
        error = XmlUtils.getOptionalNodeValue(xPath, node, ERROR);
        linear = new Linear(xPath, XmlUtils.getNode(xPath, node, LINEAR), false);
        companionAds = CompanionAd.getCompanionAdsList(xPath, XmlUtils.getNodeList(xPath, node, COMPANION_ADS));
    }

    public List<CompanionAd> getCompanionAds() {
        return companionAds;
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

    public String getVastAdURI() {
        return vastAdURI;
    }
}
