/*
 * Stand-in for the ksoap2 SOAP client library, which no package registry serves: only the members
 * the app calls. A SOAP 1.1 envelope; bodyOut is what is sent, bodyIn what came back.
 */
package org.ksoap2;

import org.ksoap2.serialization.SoapObject;

public class SoapEnvelope {

    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public final int version;
    public SoapObject bodyOut;
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
