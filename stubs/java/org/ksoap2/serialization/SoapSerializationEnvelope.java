// Stand-in for kSOAP2's SoapSerializationEnvelope (not served by any registry): writes a SoapObject call as
// a SOAP 1.2 body and reads the single result element of the response as a SoapPrimitive.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Unlike kSOAP2, which picks the envelope namespace by version and writes xsi:type attributes,
 * this writes SOAP 1.2 for any version with untyped arguments.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
    /** true: arguments are written in the method's namespace (.NET services). */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) { super(version); }

    public void setOutputSoapObject(Object soapObject) { bodyOut = soapObject; }

    public Object getResponse() { return bodyIn; }

    @Override
    public String write() {
        SoapObject call = (SoapObject) bodyOut;
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"")
                .append(ENV12).append("\"><soap:Body><").append(call.name).append(" xmlns=\"").append(escape(call.namespace)).append("\">");
        for (Map.Entry<String, Object> p : call.properties.entrySet()) {
            sb.append('<').append(p.getKey()).append(dotNet ? "" : " xmlns=\"\"").append('>')
                    .append(p.getValue() == null ? "" : escape(p.getValue().toString())).append("</").append(p.getKey()).append('>');
        }
        return sb.append("</").append(call.name).append("></soap:Body></soap:Envelope>").toString();
    }

    @Override
    public void parse(InputStream in) throws IOException {
        Element envelope;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            envelope = factory.newDocumentBuilder().parse(in).getDocumentElement();
        } catch (Exception e) {
            throw new IOException("bad SOAP response: " + e.getMessage(), e);
        }
        Element body = firstChild(envelope);
        while (body != null && !"Body".equals(body.getLocalName())) body = next(body);
        Element response = firstChild(body);
        // A fault throws here, whereas kSOAP2 keeps a SoapFault in bodyIn and getResponse throws
        // it.
        if (response != null && "Fault".equals(response.getLocalName())) throw new IOException("SOAP fault: " + response.getTextContent().trim());
        Element result = firstChild(response);
        // Only the first result element's text survives.
        bodyIn = result == null ? null : new SoapPrimitive(result.getNamespaceURI(), result.getLocalName(), result.getTextContent());
    }

    private static Element firstChild(Element parent) {
        if (parent == null) return null;
        Node n = parent.getFirstChild();
        return n == null || n instanceof Element ? (Element) n : next(n);
    }

    private static Element next(Node node) {
        for (Node n = node.getNextSibling(); n != null; n = n.getNextSibling()) if (n instanceof Element) return (Element) n;
        return null;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
