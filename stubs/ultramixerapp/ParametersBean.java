/*
 * Stand-in for the update-check beans package, which no registry serves; used by UpdateChecker
 * and BetaQuestionnairePanel. Written from their calls.
 */
package ultramixerapp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Values by name, sent as URL query parameters (name=value&amp;...), with the setters of the values
 * both beans send: version, locale, system, user name and Java version.
 */
abstract class ParametersBean {

    private final Map<String, String> values = new LinkedHashMap<String, String>();

    /** Sets a value; null removes it, so it is not sent. */
    protected final void put(String name, Object value) {
        if (value == null) {
            values.remove(name);
        } else {
            values.put(name, value.toString());
        }
    }

    public void setUmVersionFrom(String umVersionFrom) {
        put("umVersionFrom", umVersionFrom);
    }

    public void setLocale(String locale) {
        put("locale", locale);
    }

    public void setUserOS(String userOS) {
        put("userOS", userOS);
    }

    public void setUserName(String userName) {
        put("userName", userName);
    }

    public void setJavaVersion(String javaVersion) {
        put("javaVersion", javaVersion);
    }

    /**
     * The values set, in the order first set, as "name=value" pairs joined by "&amp;", names and
     * values URL-encoded (UTF-8); empty when nothing is set.
     */
    public String getParametersString() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : values.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
