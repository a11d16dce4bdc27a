// Stand-in for kSOAP2's SoapEnvelope (not served by any registry): the SOAP 1.2 envelope a transport writes
// out and reads back.
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;

public abstract class SoapEnvelope {
    public static final int VER12 = 120;
    public static final String ENV12 = "http://www.w3.org/2003/05/soap-envelope";
    public final int version;
    public Object bodyOut, bodyIn;

    public SoapEnvelope(int version) { this.version = version; }

    /** The request document. */
    public abstract String write();

    /** Reads the response document into bodyIn; a SOAP fault is thrown. */
    public abstract void parse(InputStream in) throws IOException;
}
