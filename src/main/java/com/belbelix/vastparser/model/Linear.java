/*
 * Models a linear creative shared by inline and wrapper ads. In inline mode it reads Duration and
 * builds a MediaFile for each child of MediaFiles; in wrapper mode it sets a fixed "00:00"
 * duration and an empty media list. Both modes then collect tracking events, click URLs and icons
 * from the same node.
 */
package com.belbelix.vastparser.model;

import com.belbelix.vastparser.ErrorCodes;
import com.belbelix.vastparser.VastValidationException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Linear extends VastElement {

    static final String DURATION = "Duration";
    static final String MEDIA_FILES = "MediaFiles/*";
    static final String CLICK_THROUGH = "VideoClicks/ClickThrough";
    static final String CLICK_TRACKING = "VideoClicks/ClickTracking";
    static final String CUSTOM_CLICK = "VideoClicks/CustomClick";
    static final String ICONS = "Icons/Icon";
    /**
     * Keys are event names, with progress events keyed as progress_ plus their offset, each mapped
     * to its URLs in document order.
     */
    Map<String, List<String>> trackingEvents;
    Map<String, List<String>> trackingProgressEvents;
    String duration;
    List<MediaFile> mediaFiles;

    String clickThrough;
    String clickTracking;
    String customClick;
    List<Icon> icons;

    Linear(XPath xPath, Node node, boolean isInline)
            throws VastValidationException, XPathExpressionException {
        super(xPath);
        // isInline is true from InLine and false from Wrapper.
        if (isInline) {
            duration = XmlUtils.getNodeValue(xPath, node, DURATION);

            NodeList nodeList = XmlUtils.getNodeList(xPath, node, MEDIA_FILES);
            // A null node set is rejected with VAST_VALIDATION; a MediaFiles element with no
            // children yields an empty list instead.
            if (nodeList == null) {
                throw new VastValidationException(
                        "Linear requires MediaFiles", ErrorCodes.VAST_VALIDATION);
            }
            mediaFiles = new ArrayList<>();
            int l = nodeList.getLength();
            for (int i = 0; i < l; i++) {
                mediaFiles.add(new MediaFile(xPath, nodeList.item(i)));
            }
        } else {
            // Wrapper linears carry no media, so a placeholder duration and an empty list keep
            // both getters non-null.
            duration = "00:00";
            mediaFiles = new ArrayList<>();
        }

        trackingEvents = XmlUtils.getTrackers(xPath, node);
        clickTracking = XmlUtils.getOptionalNodeValue(xPath, node, CLICK_TRACKING);
        customClick = XmlUtils.getOptionalNodeValue(xPath, node, CUSTOM_CLICK);
        clickThrough = XmlUtils.getOptionalNodeValue(xPath, node, CLICK_THROUGH);
        // icons is null only when the node list is null; otherwise it holds one Icon per match,
        // possibly none.
        icons = Icon.getIconList(xPath, XmlUtils.getNodeList(xPath, node, ICONS));
    }

    public String getClickThrough() {
        return clickThrough;
    }

    public String getClickTracking() {
        return clickTracking;
    }

    public String getCustomClick() {
        return customClick;
    }

    public String getDuration() {
        return duration;
    }

    public List<Icon> getIcons() {
        return icons;
    }

    public List<MediaFile> getMediaFiles() {
        return mediaFiles;
    }

    public Map<String, List<String>> getTrackingEvents() {
        return trackingEvents;
    }
}
