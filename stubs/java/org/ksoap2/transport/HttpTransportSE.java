// Stand-in for kSOAP2's HttpTransportSE (not served by any registry): posts the envelope over
// HttpURLConnection as SOAP 1.2 and lets the envelope read the answer.
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends the SOAP 1.2 content type for every envelope version, where kSOAP2 sends text/xml with a
 * SOAPAction header for SOAP 1.1.
 */
public class HttpTransportSE {
    private final String url;

    public HttpTransportSE(String url) { this.url = url; }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException {
        byte[] body = envelope.write().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/soap+xml;charset=utf-8"
                    + (soapAction == null ? "" : ";action=\"" + soapAction + "\""));
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) throw new IOException("HTTP " + connection.getResponseCode());
            try (InputStream answer = in) {
                envelope.parse(answer);
            }
        } finally {
            connection.disconnect();
        }
    }
}
