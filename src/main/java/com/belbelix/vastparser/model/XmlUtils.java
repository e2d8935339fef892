/*
 * Static helpers that evaluate XPath expressions against a context node or document and turn the
 * results into strings, ints, lists and tracking maps. The plain helpers let problems surface: a
 * missing node reaches getValue and throws NullPointerException, and non-numeric text throws
 * NumberFormatException. The Optional variants absorb missing or non-numeric values and return
 * null, 0 or an empty list instead, so callers choose a variant by whether the element must be
 * present.
 */
package com.belbelix.vastparser.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlUtils {
    /**
     * Returns null when the node is null, has no attribute map (DOM gives none for non-element
     * nodes), or lacks the attribute.
     */
    static String getAttribute(Node node, String attr) {
        if(node != null){
            NamedNodeMap namedNodeMap = node.getAttributes();
            if (namedNodeMap != null) {
                node = namedNodeMap.getNamedItem(attr);
                if (node != null) {
                    return node.getTextContent();
                }
            }
        }
        return null;
    }

    static int getAttributeInt(Node node, String attr) {
        return Integer.parseInt(getAttribute(node, attr));
    }

    static Node getNode(XPath xPath, Object o, String expr) throws XPathExpressionException {
        return (Node) xPath.evaluate(expr, o, XPathConstants.NODE);
    }

    static NodeList getNodeList(XPath xPath, Object o, String expr) throws XPathExpressionException {
        return (NodeList) xPath.evaluate(expr, o, XPathConstants.NODESET);
    }

    /**
     * Returns the first match's trimmed text; when nothing matches, getValue receives null and
     * throws NullPointerException.
     */
    static String getNodeValue(XPath xPath, Object o, String expr) throws XPathExpressionException {
        return getValue((Node) xPath.evaluate(expr, o, XPathConstants.NODE));
    }

    static int getNodeValueInt(XPath xPath, Object o, String expr) throws XPathExpressionException {
        return Integer.parseInt(getNodeValue(xPath, o, expr));
    }

    /**
     * Each match contributes its trimmed text, empty strings included; no matches give an empty
     * list.
     */
    static List<String> getNodeValueList(XPath xPath, Object o, String expr) throws XPathExpressionException {
        NodeList nodeList = getNodeList(xPath, o, expr);
        List<String> list = new ArrayList<>();
        int l = nodeList.getLength();

        for (int i = 0; i < l; i++) {
            list.add(getValue(nodeList.item(i)));
        }
        return list;
    }

    /**
     * Integer.parseInt throws NumberFormatException both for null and for text such as "auto", so
     * both map to 0, while "300" gives 300.
     */
    static int getOptionalAttributeInt(Node node, String attr) {
        try {
            return Integer.parseInt(getAttribute(node, attr));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A malformed expression is swallowed and treated like no match, giving null; a match gives
     * its trimmed text, which may be empty.
     */
    static String getOptionalNodeValue(XPath xPath, Object o, String expr) {
        Node n = null;
        try {
            n = getNode(xPath, o, expr);
        } catch (XPathExpressionException ignored) {
        }

        String str = null;
        if (n != null) {
            str = n.getTextContent().trim();

        }
        return str;
    }

    /**
     * An absent node reaches parseInt as null and, like non-numeric text, yields 0.
     */
    static int getOptionalNodeValueInt(XPath xPath, Object o, String expr) {
        try {
           return Integer.parseInt(getOptionalNodeValue(xPath, o, expr));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static List<String> getOptionalNodeValueList(XPath xPath, Object o, String expr)
            throws XPathExpressionException {
        NodeList nodeList = getNodeList(xPath, o, expr);
        List<String> list = new ArrayList<>();
        if (nodeList != null) {
            int l = nodeList.getLength();

            String value;
            for (int i = 0; i < l; i++) {
                // Entries that are null or empty after trimming are skipped.
                value = getOptionalValue(nodeList.item(i));
                if (!TextUtils.isEmpty(value)) {
                    list.add(value);
                }
            }
        }
        return list;
    }

    /**
     * Any exception, including one from a null node, gives null instead of propagating.
     */
    static String getOptionalValue(Node node) {
        try {
            return node.getTextContent().trim();
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Collects every child of TrackingEvents under the node and groups their trimmed URLs by the
     * event attribute; repeated events append to one list in document order.
     */
    static Map<String, List<String>> getTrackers(XPath xPath, Node node) throws XPathExpressionException {
        Map<String, List<String>> trackingEvents = new HashMap<>();
        String event;
        List<String> list;
        NodeList nodeList = getNodeList(xPath, node, "TrackingEvents/*");
        int l = nodeList.getLength();

        for (int i = 0; i < l; i++) {
            node = nodeList.item(i);
            event = getAttribute(node, "event");

            if ("progress".equals(event)) {
                String offset = getAttribute(node, "offset");
                // Progress events are split by offset, e.g. event="progress" offset="00:00:10"
                // becomes key progress_00:00:10, so trackers at different offsets don't merge.
                event = event + "_" + offset;
            }
            if (trackingEvents.containsKey(event)) {
                list = trackingEvents.get(event);
            } else {
                list = new ArrayList<>();
            }
            list.add(getValue(node));
            trackingEvents.put(event, list);
        }
        return trackingEvents;
    }

    /**
     * Trims the whitespace XML often puts around URL text; a null node throws
     * NullPointerException.
     */
    static String getValue(Node node) {
        return node.getTextContent().trim();
    }
}
