/*
 * Holds the attributes and URL of one media file element, read directly from that element. Every
 * attribute except scalable stays the raw string, or null when absent, and the URL is the
 * element's trimmed text.
 */
package com.belbelix.vastparser.model;

import com.belbelix.vastparser.VastValidationException;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Node;

public class MediaFile extends VastElement {
    /**
     * Attribute values for progressive delivery and the MP4 MIME type, in the same form
     * getDelivery and getType return.
     */
    public static String DELIVERY_PROGRESSIVE = "progressive";
    public static String TYPE_MP4 = "video/mp4";

    String delivery;
    String type;
    String width;
    String height;
    String url;
    String codec;
    String id;
    String bitrate;
    boolean scalable;
    String maintainAspectRatio;
    String apiFramework;

    MediaFile(XPath xPath, Node node)
            throws VastValidationException, XPathExpressionException {
        super(xPath);
        delivery = XmlUtils.getAttribute(node, "delivery");
        type = XmlUtils.getAttribute(node, "type");
        width = XmlUtils.getAttribute(node, "width");
        height = XmlUtils.getAttribute(node, "height");
        url = XmlUtils.getValue(node);
        codec = XmlUtils.getAttribute(node, "codec");
        id = XmlUtils.getAttribute(node, "id");
        bitrate = XmlUtils.getAttribute(node, "bitrate");
        // Boolean.parseBoolean gives true only for "true" in any letter case; a missing attribute
        // (null) or "1" gives false.
        scalable = Boolean.parseBoolean(XmlUtils.getAttribute(node, "scalable"));
        maintainAspectRatio = XmlUtils.getAttribute(node, "maintainAspectRatio");
        apiFramework = XmlUtils.getAttribute(node, "apiFramework");
    }

    public String getDelivery() {
        return delivery;
    }

    public boolean getScalable() {
        return scalable;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
