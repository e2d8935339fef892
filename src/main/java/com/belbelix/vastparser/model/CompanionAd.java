/*
 * Models one companion-ad element parsed from XML with XPath and carries it between Android
 * components as a Parcelable. The XML constructor reads the static resource and its creative type,
 * tracking events keyed by event name, click-tracking URLs, the size attributes and the
 * click-through URL. getCompanionAdsList builds one instance per node of a node list. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, after a base
 * constructor that reads nothing.
 */
package com.belbelix.vastparser.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.belbelix.vastparser.VastValidationException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CompanionAd extends VastElement implements Parcelable {

    static final String STATIC_RESOURCE = "StaticResource";
    static final String CREATIVE_TYPE = "creativeType";
    static final String CLICK_THROUGH = "CompanionClickThrough";
    static final String WIDTH = "width";
    static final String HEIGHT = "height";
    static final String CLICK_TRACKING = "CompanionClickTracking";

    String staticResource;
    String creativeType;
    String clickThrough;
    Map<String, List<String>> trackingEvents;
    int width;
    int height;
    List<String> clickTracking;

    CompanionAd(XPath xPath, Node node)
            throws VastValidationException, XPathExpressionException {
        super(xPath);

        Node n;
        // StaticResource is optional; when it is absent both staticResource and creativeType stay
        // null, and creativeType comes from that child's attribute rather than from the companion
        // element itself.
        n = XmlUtils.getNode(xPath, node, STATIC_RESOURCE);
        if (n != null) {
            staticResource = XmlUtils.getValue(n);
            creativeType = XmlUtils.getAttribute(n, CREATIVE_TYPE);
        }
        trackingEvents = XmlUtils.getTrackers(xPath, node);
        // Entries that are empty after trimming are dropped, so the list can be shorter than the
        // number of matching elements; it is empty, not null, when there are none.
        clickTracking = XmlUtils.getOptionalNodeValueList(xPath, node, CLICK_TRACKING);
        // Width and height are the element's attributes; a missing or non-numeric value gives 0.
        width = XmlUtils.getOptionalAttributeInt(node, WIDTH);
        height = XmlUtils.getOptionalAttributeInt(node, HEIGHT);
        clickThrough = XmlUtils.getOptionalNodeValue(xPath, node, CLICK_THROUGH);
    }

    /**
     * Returns null for a null node list, otherwise one CompanionAd per node in document order; an
     * empty node list gives an empty list.
     */
    static List<CompanionAd> getCompanionAdsList(XPath xPath, NodeList nodeList)
            throws XPathExpressionException, VastValidationException {
        List<CompanionAd> companionAds = null;
        if (nodeList != null) {
            companionAds = new ArrayList<>();
            int l = nodeList.getLength();
            for (int i = 0; i < l; i++) {
                companionAds.add(new CompanionAd(xPath, nodeList.item(i)));
            }
        }
        return companionAds;
    }

    /*
    * Parcelable implementation
    * */

    CompanionAd(Parcel in) {
        super(in);
        // Reads must follow the write order in writeToParcel (three strings, two ints, the map,
        // then the list); swapping any two would assign values to the wrong fields.
        staticResource = in.readString();
        creativeType = in.readString();
        clickThrough = in.readString();
        width = in.readInt();
        height = in.readInt();
        trackingEvents = in.readHashMap(getClass().getClassLoader());
        // readStringList fills an existing list, so one has to be created before the call.
        clickTracking = new ArrayList<>();
        in.readStringList(clickTracking);
    }

    public static final Parcelable.Creator<CompanionAd> CREATOR = new Parcelable.Creator<CompanionAd>() {
        @Override
        public CompanionAd createFromParcel(Parcel in) {
            return new CompanionAd(in);
        }

        @Override
        public CompanionAd[] newArray(int size) {
            return new CompanionAd[size];
        }
    };

    public String getClickThrough() {
        return clickThrough;
    }

    public List<String> getClickTracking() {
        return clickTracking;
    }

    public String getCreativeType() {
        return creativeType;
    }

    public String getStaticResource() {
        return staticResource;
    }

    public Map<String, List<String>> getTrackingEvents() {
        return trackingEvents;
    }

    /**
     * True only for a non-empty creative type with the image/ prefix, e.g. "image/png" gives true
     * while "text/html" or null gives false.
     */
    public boolean isImageResource() {
        return !TextUtils.isEmpty(creativeType) && creativeType.startsWith("image/");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(staticResource);
        dest.writeString(creativeType);
        dest.writeString(clickThrough);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeMap(trackingEvents);
        dest.writeStringList(clickTracking);
    }
}
