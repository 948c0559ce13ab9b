/*
 * Stand-in for ksoap2's SoapSerializationEnvelope (see stubs/ksoap2/org/ksoap2/SoapEnvelope.java).
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

/**
 * Sets bodyOut only; dotNet changes nothing here, unlike ksoap2.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(SoapObject soapObject) {
        bodyOut = soapObject;
    }
}
