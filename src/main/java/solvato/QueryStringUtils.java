/*
 * Builds URL query strings on top of URLEncoder and URLDecoder with UTF-8. encodeUrlComponent
 * encodes one value and then applies three fixed ReplacementPair2 rewrites. The private builders
 * encode each map key and value, join them with "=" and "&", and attach the result to a URL with
 * "?" or "&".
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

/**
 * Provides utility methods for processing the query part ("?param1=value1&param2=value2").
 * Treats '+' as ' ', decodes '%7E' to '~' and encodes '*' to '%2A'.
 */
public final class QueryStringUtils {

  private static final String EMPTY = "";
  private static final String encodingName = "UTF-8";
  private static final String equalsSign = "=";
  private static final String ampersand = "&";
  private static final char questionMark = '?';
  /**
   * The message is fixed at class load and names UTF-8 literally rather than reading encodingName.
   */
  private static final String encodingErrorMessage = String.format("Cannot find specified encoding: %s", "UTF-8");
  /**
   * Iteration order of the HashSet is unspecified, but no replacement output contains another
   * pair's search text, so the order never changes the result.
   */
  private static final Set reservedReplacements;

  static {
    Set set;
    set = new HashSet();
    // URLEncoder leaves "*" as is and turns spaces into "+" and "~" into "%7E"; a literal "+" is
    // already "%2B", so rewriting "+" only affects encoded spaces.
    set.add(new ReplacementPair2("*", "%2A"));
    set.add(new ReplacementPair2("+", "%20"));
    set.add(new ReplacementPair2("%7E", "~"));
    reservedReplacements = Collections.unmodifiableSet(set);
  }

  /**
   * Builds a query string based on all parameters in a given map. This query string does not contain a questionmark.
   * If there are no parameters the string will be empty.
   *
   * @param parametersToRawMap the map that contains the parameters as keys (String) and the query string's value as value (String)
   */
  private static String buildQueryString(Map parametersToRawMap) {
    // Example: a=1 and b=null give "a=1&b", with pairs in the map's iteration order; keys and
    // values get plain URL encoding without the reserved rewrites.
    if (parametersToRawMap.size() > 0) {
      StringBuffer stringBuffer = new StringBuffer(parametersToRawMap.size() * 20);
      for (Iterator parameters = parametersToRawMap.keySet().iterator(); parameters.hasNext();) {
        String parameter = (String) parameters.next();
        stringBuffer.append(ampersand).append(urlEncode(parameter));
        if (parametersToRawMap.get(parameter) != null) {
          stringBuffer.append(equalsSign).append(urlEncode((String) parametersToRawMap.get(parameter)));
        }
      }
      // Every pair is written with a leading "&", and dropping the first character leaves none at
      // the start.
      return stringBuffer.toString().substring(1);
    }
    return EMPTY;
  }

  /**
   * Builds a query string based on all parameters in a given map. This query string does not contain a questionmark.
   * The map must not be empty.
   *
   * @param parametersToRawMap the map that contains the parameters as keys (String) and the query string's value as value (String)
   */

  private static String buildRawQueryString(Map parametersToRawMap) {

    // With an empty map the buffer stays empty and the substring(1) below throws
    // StringIndexOutOfBoundsException.
    StringBuffer stringBuffer = new StringBuffer(parametersToRawMap.size() * 20);
    for (Iterator parameters = parametersToRawMap.keySet().iterator(); parameters.hasNext();) {
      String parameter = (String) parameters.next();
      stringBuffer.append(ampersand).append(urlEncode(parameter));
      if (parametersToRawMap.get(parameter) != null) {
        stringBuffer.append(equalsSign).append(urlEncode((String) parametersToRawMap.get(parameter)));
      }
    }
    return stringBuffer.toString().substring(1);

  }

  /**
   * URL-encodes a string and then applies the reserved replacements.
   *
   * @param stringToUrlEncode the string to encode
   */
  public static String encodeUrlComponent(String stringToUrlEncode) {
    // Example: "a b*~" is encoded to "a+b*%7E" and rewritten to "a%20b%2A~".
    String encodedString = urlEncode(stringToUrlEncode);
    for (Iterator reservedChars = reservedReplacements.iterator(); reservedChars.hasNext();) {
      ReplacementPair2 each = (ReplacementPair2) reservedChars.next();
      encodedString = each.replaceIn(encodedString);
    }
    return encodedString;
  }

  private static String urlEncode(String stringToEncode) {
    try {
      // Every Java platform must support UTF-8, so the catch only satisfies the checked exception.
      return URLEncoder.encode(stringToEncode, encodingName);
    } catch (UnsupportedEncodingException e) {
      throw new IllegalStateException(encodingErrorMessage, e);
    }
  }

  private static String urlDecode(String stringToDecode) {
    try {
      return URLDecoder.decode(stringToDecode, encodingName);
    } catch (UnsupportedEncodingException e) {
      throw new IllegalStateException(encodingErrorMessage, e);
    }
  }

  /**
   * Adds a query string composed of the parameters to a given URL. If no parameters are specified
   * no questionmark and no parameters are added to the URL. If there are query parameters in both the calling and
   * returned URL this method always uses a "&" to separate the query strings.
   *
   * @param url                the URL that the parameters will be included in
   * @param parametersToRawMap a map containing the parameters as keys and the query string's value as value
   */
  private static String appendQueryString(String url, Map parametersToRawMap) {
    String parameterString = buildQueryString(parametersToRawMap);
    // An empty query leaves the URL untouched, with no "?" added.
    if (parameterString.equals(EMPTY)) {
      return url;
    } else {
      // Are there questionmarks already?
      String separator = url.indexOf(questionMark) != -1 ? ampersand : String.valueOf(questionMark);
      return url + separator + parameterString;
    }
  }
}
