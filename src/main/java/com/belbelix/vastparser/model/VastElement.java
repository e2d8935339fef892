/*
 * Base of the model elements; keeps the parsing XPath, and its Parcel constructor reads nothing,
 * so subclass fields start the parcel.
 */
package com.belbelix.vastparser.model;

import android.os.Parcel;

import com.belbelix.vastparser.VastValidationException;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpressionException;

public class VastElement {
    protected XPath xPath;

    VastElement(XPath xPath) throws VastValidationException, XPathExpressionException {
        this.xPath = xPath;
    }

    VastElement(Parcel in) {
    }
}
