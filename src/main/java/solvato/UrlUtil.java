/*
 * Percent-encodes text for URLs: percentEncode runs URLEncoder with UTF-8, then rewrites the
 * result with three replacement pairs. For "a b*~" URLEncoder yields "a+b*%7E", and the pairs turn
 * it into "a%20b%2A~". A literal plus in the input is already encoded as %2B, so only encoded
 * spaces become %20. The private helpers build query strings from maps and append them to URLs.
 */
package solvato;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class UrlUtil
{
    private static final String EMPTY = "";
    private static final String ENCODING = "UTF-8";
    private static final String EQUALS = "=";
    private static final String AMP = "&";
    private static final char QUESTION_MARK = '?';
    private static final String ENCODING_ERROR = String.format("Cannot find specified encoding: %s", ENCODING);
    // the list of special chars that need to be replaced.
    private static final Set REPLACEMENTS;

    /**
     * Held in a HashSet, so the order is not fixed, but none of the three substitutions creates
     * text another one matches, so the result does not depend on the order.
     */
    static
    { 
        Set replacements = new HashSet();
        replacements.add(new ReplacementPair("*", "%2A"));
        replacements.add(new ReplacementPair("+", "%20"));
        replacements.add(new ReplacementPair("%7E", "~"));
        REPLACEMENTS = Collections.unmodifiableSet(replacements);
    }

    /**
     * The map must not be empty, since substring(1) on an empty buffer throws. A null value gives
     * a bare key: {a="1", b=null} gives "a=1&b", in the map's key order.
     */
    private static String buildQueryString(Map params)
    {
        StringBuffer finalUrl = new StringBuffer(params.size() * 20);

        for (Iterator iter = params.keySet().iterator(); iter.hasNext();)
        {
            String key = (String) iter.next();
            finalUrl.append(AMP).append(urlEncode(key));

            if (params.get(key) != null)
            {
                finalUrl.append(EQUALS).append(urlEncode((String) params.get(key)));
            }
        }
        // return buffer without leading AMP
        return finalUrl.toString().substring(1);
    }

    public static String percentEncode(String value)
    {
        String val = urlEncode(value);

        for (ReplacementPair replacePair : (Set<ReplacementPair>) REPLACEMENTS)
        {
            val = val.replace(replacePair.from, replacePair.to);
        }

        return val;
    }

    private static String urlEncode(String value)
    {
        try
        {
            // Uses plain URLEncoder rules, so a space becomes + here and not %20.
            return URLEncoder.encode(value, ENCODING);
        }
        catch (UnsupportedEncodingException uee)
        {
            // Every Java platform supports UTF-8, so this branch only guards the checked
            // exception.
            throw new IllegalStateException(ENCODING_ERROR, uee);
        }
    }

    private static String toQueryString(Map params)
    {
        // An empty map gives the empty string, which appendQuery treats as nothing to add.
        if (params.size() <= 0)
        {
            return EMPTY;
        }

        StringBuffer finalUrl = new StringBuffer(params.size() * 20);

        for (Iterator iter = params.keySet().iterator(); iter.hasNext();)
        {
            String key = (String) iter.next();
            finalUrl.append(AMP).append(urlEncode(key));

            if (params.get(key) != null)
            {
                finalUrl.append(EQUALS).append(urlEncode((String) params.get(key)));
            }
        }

        // return buffer without leading AMP
        return finalUrl.toString().substring(1);
    }

    private static String appendQuery(String url, Map params)
    {
        String query = toQueryString(params);
        if (query.equals(EMPTY))
        {
            return url;
        }

        // check for existing queryString
        String separator = (url.indexOf(QUESTION_MARK) != -1) ? AMP : String.valueOf(QUESTION_MARK);
        return url + separator + query;
    }

    private static String urlDecode(String value)
    {
        try
        {
            // URLDecoder also turns + into a space.
            return URLDecoder.decode(value, ENCODING);
        }
        catch (UnsupportedEncodingException uee)
        {
            throw new IllegalStateException(ENCODING_ERROR, uee);
        }
    }

}
