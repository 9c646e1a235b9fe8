/*
 * Feeds the parser UTF-8 byte streams of literal XML. It checks that document order and both links
 * of each element are kept, that a list with no elements gives an empty result, and that an
 * unclosed tag throws XmlPullParserException.
 */
package com.ixmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Runs under Robolectric because the parser comes from android.util.Xml.
 */
@RunWith(RobolectricTestRunner.class)
public class TatuajesXMLParserTest {

    private static InputStream xml(String texto) {
        return new ByteArrayInputStream(texto.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void leeCadaImagenEnOrdenConSusDosEnlaces() throws Exception {
        List<Tatuaje> tatuajes = new TatuajesXMLParser().parse(xml("<?xml version=\"1.0\"?><tatuajes>"
                + "<tatuaje url=\"http://h/1/a.png\" urlCompartir=\"http://h/ver/a\"/>"
                + "<tatuaje url=\"http://h/1/b.png\" urlCompartir=\"http://h/ver/b\"/></tatuajes>"));
        assertEquals(2, tatuajes.size());
        assertEquals("http://h/1/a.png", tatuajes.get(0).getURL());
        assertEquals("http://h/ver/a", tatuajes.get(0).getURLCompartir());
        assertEquals("http://h/1/b.png", tatuajes.get(1).getURL());
        assertEquals("http://h/ver/b", tatuajes.get(1).getURLCompartir());
    }

    @Test
    public void unaListaVaciaNoDaNingunaImagen() throws Exception {
        assertTrue(new TatuajesXMLParser().parse(xml("<tatuajes>\n</tatuajes>")).isEmpty());
    }

    @Test(expected = XmlPullParserException.class)
    public void unDocumentoRotoLanzaXmlPullParserException() throws Exception {
        // The tatuaje start tag is never closed, so the parser fails at the mismatched </tatuajes>
        // before the document ends.
        new TatuajesXMLParser().parse(xml("<tatuajes><tatuaje url=\"http://h/1/a.png\"></tatuajes>"));
    }
}
