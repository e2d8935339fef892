/*
 * Models one icon of a linear creative: a required static resource, optional click-through,
 * click-tracking and view-tracking URLs taken from nested children, and width and height
 * attributes. getIconList turns a node list into Icon instances in document order.
 */
package com.belbelix.vastparser.model;

import com.belbelix.vastparser.VastValidationException;

import java.util.ArrayList;
import java.util.List;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Icon extends VastElement {
    static final String WIDTH = "width";
    static final String HEIGHT = "height";
    static final String STATIC_RESOURCE = "StaticResource";
    static final String VIEW_TRACKING = "IconViewTracking";
    /**
     * Both click paths are relative to the Icon element and reach into its IconClicks child; only
     * the first match of each is kept, as a single string.
     */
    static final String CLICK_THROUGH = "IconClicks/IconClickThrough";
    static final String CLICK_TRACKING = "IconClicks/IconClickTracking";


    int width;
    int height;

    String staticResource;
    String clickThrough;
    String clickTracking;
    String viewTracking;

    Icon(XPath xPath, Node node)
            throws VastValidationException, XPathExpressionException {
        super(xPath);
        // StaticResource is required: getNodeValue reads the text of the first match, so an icon
        // without that child cannot be built.
        staticResource = XmlUtils.getNodeValue(xPath, node, STATIC_RESOURCE);

        clickThrough = XmlUtils.getOptionalNodeValue(xPath, node, CLICK_THROUGH);
        clickTracking = XmlUtils.getOptionalNodeValue(xPath, node, CLICK_TRACKING);
        viewTracking = XmlUtils.getOptionalNodeValue(xPath, node, VIEW_TRACKING);

        // Read from the element's attributes; absent or non-numeric values become 0.
        width = XmlUtils.getOptionalAttributeInt(node, WIDTH);
        height = XmlUtils.getOptionalAttributeInt(node, HEIGHT);
    }

    /**
     * Returns null for a null node list, otherwise one Icon per node, which is an empty list when
     * nothing matched.
     */
    static List<Icon> getIconList(XPath xPath, NodeList nodeList)
            throws XPathExpressionException, VastValidationException {
        List<Icon> iconList = null;
        if (nodeList != null) {
            iconList = new ArrayList<>();
            int l = nodeList.getLength();
            for (int i = 0; i < l; i++) {
                iconList.add(new Icon(xPath, nodeList.item(i)));
            }
        }
        return iconList;
    }

    public String getClickThrough() {
        return clickThrough;
    }

    public String getClickTracking() {
        return clickTracking;
    }

    public String getStaticResource() {
        return staticResource;
    }

    public String getViewTracking() {
        return viewTracking;
    }
}
