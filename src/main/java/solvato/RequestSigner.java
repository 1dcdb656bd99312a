/*
 * Turns a parameter map into a signed GET URL in one call to sign. The map is copied into key
 * order and the fixed parameters are added. The sorted pairs are then encoded and joined, and the
 * HMAC of the request text is appended as the last parameter. The fields are package-visible and
 * filled in from outside; sign needs endpoint, awsAccessKeyId and an initialised mac, and never
 * reads awsSecretKey or secretKeySpec itself.
 */
package solvato;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs a request to the product search web service the cover search asks (AmazonCoverSearch):
 * the parameters get the access key id and a time stamp, are sorted and percent-encoded into the
 * canonical query string, and an HMAC-SHA256 signature (key: the secret key) of
 * "GET\n" + host + "\n" + path + "\n" + query is appended. AmazonCoverSearch fills the fields.
 */
final class RequestSigner {

    private static final String UTF8 = "UTF-8";
    private static final String REQUEST_METHOD = "GET";
    private static final String REQUEST_URI = "/onca/xml";

    private final Logger logger = Logger.getLogger(getClass().getName());

    /** Host name of the service (lower case). */
    String endpoint;
    String awsAccessKeyId;
    String awsSecretKey;
    SecretKeySpec secretKeySpec;
    /** HMAC-SHA256, initialised with {@link #secretKeySpec}. */
    Mac mac;

    /**
     * The complete signed request URL for the parameters, or null when it can't be built.
     */
    final String sign(Map<String, String> params) {
        try {
            // The TreeMap copy leaves the caller's map unchanged and sorts keys by String order;
            // the same canonical string is both signed and sent, so the two always match.
            SortedMap<String, String> sorted = new TreeMap<String, String>(params);
            // These are added after the copy, so they override any caller entries with the same
            // keys and sort in among the others.
            sorted.put("AWSAccessKeyId", awsAccessKeyId);
            sorted.put("Timestamp", timestamp());
            String canonicalQS = canonicalize(sorted);
            String toSign = REQUEST_METHOD + "\n" + endpoint + "\n" + REQUEST_URI + "\n" + canonicalQS;
            // Base64 output can contain '+', '/' and '=', so the signature is encoded before it
            // travels as a query value.
            String signature = percentEncodeRfc3986(hmac(toSign));
            // The Signature pair goes after the canonical string and is not itself part of what
            // was signed.
            return "http://" + endpoint + REQUEST_URI + "?" + canonicalQS + "&Signature=" + signature;
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this branch exists only for the checked
            // exception; the caller gets null.
            logger.log(Level.WARNING, "", e);
            return null;
        }
    }

    private String hmac(String stringToSign) throws UnsupportedEncodingException {
        // doFinal also resets the Mac, so the same instance can sign the next request.
        byte[] rawHmac = mac.doFinal(stringToSign.getBytes(UTF8));
        return Base64.getEncoder().encodeToString(rawHmac);
    }

    /** The current time, UTC, as the service expects it (ISO 8601). */
    private static String timestamp() {
        // A new formatter is made on every call because SimpleDateFormat holds mutable state; the
        // literal 'Z' matches the GMT zone set next.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(Calendar.getInstance().getTime());
    }

    private static String canonicalize(SortedMap<String, String> sorted) throws UnsupportedEncodingException {
        StringBuilder buffer = new StringBuilder();
        for (Iterator<Map.Entry<String, String>> it = sorted.entrySet().iterator(); it.hasNext();) {
            Map.Entry<String, String> entry = it.next();
            buffer.append(percentEncodeRfc3986(entry.getKey()));
            buffer.append("=");
            // A null value is sent as an empty one: Keywords=null becomes "Keywords=".
            buffer.append(percentEncodeRfc3986(entry.getValue() == null ? "" : entry.getValue()));
            // The '&' goes only between pairs, so the string never ends in a separator.
            if (it.hasNext()) {
                buffer.append("&");
            }
        }
        return buffer.toString();
    }

    /** URL encoding as RFC 3986 wants it: space as %20, '*' encoded, '~' kept. */
    private static String percentEncodeRfc3986(String s) throws UnsupportedEncodingException {
        // URLEncoder does form encoding, and a literal '+' in the input is already %2B, so the
        // first replace only touches spaces. Example: "a b*~" becomes "a+b*%7E", then "a%20b%2A~".
        return URLEncoder.encode(s, UTF8).replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }
}
