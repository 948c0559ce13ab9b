/*
 * Stand-in for ksoap2's HttpTransportSE (see stubs/ksoap2/org/ksoap2/SoapEnvelope.java): posts the
 * envelope's bodyOut as a SOAP 1.1 request and reads the answer's first body element into bodyIn.
 */
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Builds the SOAP 1.1 request by hand from bodyOut and parses the reply with DOM into a flat
 * SoapObject.
 */
public class HttpTransportSE {

    private final String url;
    /**
     * Unread here; ksoap2 keeps request and response dumps when debug is set.
     */
    public boolean debug;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws Exception {
        SoapObject out = envelope.bodyOut;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"")
                .append(SoapEnvelope.ENV).append("\"><soap:Body><").append(out.name).append(" xmlns=\"").append(out.namespace).append("\">");
        for (Map.Entry<String, Object> e : out.properties.entrySet()) {
            xml.append('<').append(e.getKey()).append('>').append(escape(String.valueOf(e.getValue()))).append("</").append(e.getKey()).append('>');
        }
        xml.append("</").append(out.name).append("></soap:Body></soap:Envelope>");

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        connection.setRequestProperty("SOAPAction", soapAction);
        try (OutputStream os = connection.getOutputStream()) {
            os.write(xml.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Any non-200 status throws here, whereas ksoap2 reads a SOAP fault from a 500 reply.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element body;
        try (InputStream is = connection.getInputStream()) {
            body = (Element) factory.newDocumentBuilder().parse(is).getElementsByTagNameNS(SoapEnvelope.ENV, "Body").item(0);
        }
        Element answer = firstElement(body.getFirstChild());
        SoapObject in = new SoapObject(answer.getNamespaceURI(), answer.getLocalName());
        // Child elements collapse to their text content, unlike ksoap2, which builds nested
        // objects.
        for (Element e = firstElement(answer.getFirstChild()); e != null; e = firstElement(e.getNextSibling())) {
            in.addProperty(e.getLocalName(), e.getTextContent());
        }
        envelope.bodyIn = in;
    }

    private static Element firstElement(Node node) {
        while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
            node = node.getNextSibling();
        }
        return (Element) node;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
