/*
 * Walks the whole stream with Android's pull parser. Every tatuaje start tag, at any depth,
 * becomes a Tatuaje built from its url and urlCompartir attributes, in document order.
 */
package com.ixmevia;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a category's images from the server's XML, one element per image:
 * {@code <tatuajes><tatuaje url="..." urlCompartir="..."/></tatuajes>}.
 */
public class TatuajesXMLParser {

    public List<Tatuaje> parse(InputStream in) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        // A null encoding makes the parser detect the encoding from the XML declaration or the
        // stream itself.
        parser.setInput(in, null);
        List<Tatuaje> tatuajes = new ArrayList<>();
        for (int evento = parser.next(); evento != XmlPullParser.END_DOCUMENT; evento = parser.next()) {
            if (evento == XmlPullParser.START_TAG && "tatuaje".equals(parser.getName())) {
                // A missing attribute gives null, so that link is null rather than an error;
                // malformed XML throws XmlPullParserException out of parse.
                tatuajes.add(new Tatuaje(parser.getAttributeValue(null, "url"),
                        parser.getAttributeValue(null, "urlCompartir")));
            }
        }
        return tatuajes;
    }
}
