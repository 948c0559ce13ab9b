/*
 * Stand-in for ksoap2's SoapObject (see stubs/ksoap2/org/ksoap2/SoapEnvelope.java): a named element
 * of a namespace holding named properties in order.
 */
package org.ksoap2.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps properties in order; a repeated name overwrites here, while ksoap2 keeps both.
 */
public class SoapObject {

    public final String namespace;
    public final String name;
    public final Map<String, Object> properties = new LinkedHashMap<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        properties.put(name, value);
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name).append("{");
        for (Map.Entry<String, Object> e : properties.entrySet()) {
            sb.append(e.getKey()).append("=").append(e.getValue()).append("; ");
        }
        return sb.append("}").toString();
    }
}
