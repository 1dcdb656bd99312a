/*
 * Stand-in for com.apple.dnssd (Bonjour), which no registry serves; used by BuddyShareService,
 * BonjourBrowseListener and BonjourInstaller. The work is done by the served JmDNS (javax.jmdns).
 */
package com.apple.dnssd;

import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

/** The key/value text record of a service. */
public class TXTRecord {

    private final Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();

    public TXTRecord() {
    }

    /** Copies the properties a JmDNS service answer carries. */
    TXTRecord(javax.jmdns.ServiceInfo info) {
        for (Enumeration<String> names = info.getPropertyNames(); names.hasMoreElements();) {
            String name = names.nextElement();
            entries.put(name, info.getPropertyBytes(name));
        }
    }

    public void set(String key, String value) {
        entries.put(key, value == null ? null : value.getBytes(StandardCharsets.UTF_8));
    }

    public boolean contains(String key) {
        return entries.containsKey(key);
    }

    /** The value of {@code key} as text, or null when the key is absent or has no value. */
    public String getValueAsString(String key) {
        byte[] value = entries.get(key);
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    public int size() {
        return entries.size();
    }

    Map<String, byte[]> toMap() {
        return new LinkedHashMap<String, byte[]>(entries);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (String key : entries.keySet()) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(key).append('=').append(getValueAsString(key));
        }
        return sb.toString();
    }
}
