/*
 * Entry point for a parsed VAST document: evaluates absolute paths from the root to find the first
 * Wrapper and the first InLine under an Ad, plus a top-level Error URL. The document is accepted
 * when any of the three is present, so wrapper and inline may both be set.
 */
package com.belbelix.vastparser.model;

import android.text.TextUtils;

import com.belbelix.vastparser.ErrorCodes;
import com.belbelix.vastparser.VastValidationException;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class VastAd extends VastElement {
    static final String WRAPPER = "/VAST/Ad/Wrapper";
    static final String INLINE = "/VAST/Ad/InLine";
    static final String ERROR = "/VAST/Error";
    private Wrapper wrapper;
    private InLine inLine;
    private String error;

    public VastAd(XPath xPath, Document document)
            throws VastValidationException, XPathExpressionException, NullPointerException {
        super(xPath);
        Node n;
        n = (Node) xPath.evaluate(WRAPPER, document, XPathConstants.NODE);
        if (n != null) {
            wrapper = new Wrapper(xPath, n);
        }
        n = (Node) xPath.evaluate(INLINE, document, XPathConstants.NODE);
        if (n != null) {
            inLine = new InLine(xPath, n);
        }
        error = XmlUtils.getOptionalNodeValue(xPath, document, ERROR);
        // E.g. a document holding only /VAST/Error with a URL passes with just error set, while
        // one with no ad and an empty or missing Error fails with NO_ADS.
        if (wrapper == null && inLine == null && TextUtils.isEmpty(error)) {
            throw new VastValidationException(
                    "VastAd requires to have Wrapper Or InLine", ErrorCodes.NO_ADS);
        }
    }

    public String getError() {
        return error;
    }

    public InLine getInLine() {
        return inLine;
    }

    public Wrapper getWrapper() {
        return wrapper;
    }
}
