/*
 * Talks to a broadcast server over HTTPS: it lists the server's categories, and for a new
 * broadcast it trades a username and password for an access token, then posts the title, protocol
 * and category and reads back the host, port and mount to stream to. Each public call builds its
 * own single-connection HttpClient on the scheme registry set up once in the static block, and
 * shuts that client's connection manager down afterwards. The token is kept in the instance
 * between authenticate and createBroadcast, so connect must authenticate before creating the
 * broadcast. getCategories sends whatever token the instance holds, the empty string until a
 * connect has set it. Errors of any kind reach callers as MixlrException carrying the underlying
 * message.
 */
package solvato;

import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLContext;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.util.EntityUtils;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class MixlrApi {

    public MixlrApi()
    {

    }

    private static String		streamType = "shoutcast";
    /**
     * The three URLs are built once, at class load, from the system property mixlr.server (default
     * localhost:8889); setting the property later does not change them.
     */
    private static String		exchangeUrl = "https://" + System.getProperty("mixlr.server", "localhost:8889") + "/oauth/exchange";
    private static String		broadcastsUrl = "https://" + System.getProperty("mixlr.server", "localhost:8889") + "/broadcasts";
    private static String		categoriesUrl = "https://" + System.getProperty("mixlr.server", "localhost:8889") + "/categories";
    private String				clientId = "YOUR_MIXLR_CLIENT_ID";
    private String				clientSecret;
    /**
     * Overwritten by each authenticate; it becomes null when a response carries no access_token.
     */
    private String				accessToken = "";
    private String				refreshToken;

    private static final String	CLIENT_ID_PARAM = "client_id";
    private static final String	CLIENT_SECRET_PARAM = "client_secret";

    private static final String	USERNAME_PARAM = "username";
    private static final String	PASSWORD_PARAM = "password";
    private static final String	TITLE_PARAM = "broadcast[title]";

    private static final String	PROTOCOL_PARAM = "broadcast[protocol]";
    private static final String	CATEGORY_PARAM = "broadcast[category_id]";

    private static SchemeRegistry schemeRegistry;
    private static Logger		logger = Logger.getLogger(MixlrApi.class.getName());

    /**
     * If this setup throws, the error is logged and schemeRegistry stays null, and every client
     * made later is built with that null registry.
     */
    static
    {
        try
        {
            // setup ssl with the default trust store and hostname checks
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, null, new java.security.SecureRandom());
            SSLSocketFactory ssf = new SSLSocketFactory(sc, SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            Scheme httpsScheme = new Scheme("https", 443, ssf);
            Scheme httpScheme = new Scheme("http", 80, ssf);
            schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(httpsScheme);
            schemeRegistry.register(httpScheme);
        }
        catch (Exception e1)
        {
            logger.log(Level.WARNING, "", e1);
        }
    }
    
    /**
     * One parser shared by every instance and every call.
     */
    private static JSONParser jsonParser = new JSONParser();

    /**
     * get all mixlr categories
     * @return Vector of mixlr categories
     */
    public Vector getCategories() throws MixlrException
    {
        // The client lives only for this call; fetchCategories does the request and parsing.
        BasicHttpParams params = new BasicHttpParams();
        SingleClientConnManager scm = new SingleClientConnManager(params, schemeRegistry);
        HttpClient httpClient = new DefaultHttpClient(scm, params);
        Vector categories = fetchCategories(httpClient);
        httpClient.getConnectionManager().shutdown();
        return categories;
    }

    private Vector fetchCategories(HttpClient httpClient) throws MixlrException
    {
        Vector categories = new Vector();
        try
        {
            String url = categoriesUrl;
            HttpGet httpget = new HttpGet(url);
            httpget.setHeader("Authorization: OAuth", accessToken);
            // Execute HTTP Get Request
            HttpResponse response = httpClient.execute(httpget);
            String responseBody = EntityUtils.toString(response.getEntity());
            // The body must be a JSON array of objects; json-simple reads whole numbers as Long,
            // hence the cast. For example [{"id":3,"name":"Rock","group":"Music"}] yields one
            // MixlrCategory with id 3. A body of another shape raises a ClassCastException, which
            // the catch below turns into MixlrException.
            JSONArray jobj = (JSONArray) jsonParser.parse(responseBody);
            Iterator i = jobj.iterator();
            while (i.hasNext())
            {
                JSONObject obj = (JSONObject) i.next();
                MixlrCategory cat = new MixlrCategory(((Long) obj.get("id")).longValue(), (String) obj.get("name"), (String) obj.get("group"));
                categories.add(cat);
            }
        }
        catch (Exception e)
        {
            throw new MixlrException(e.getMessage());
        }
        return categories;
    }

    /**
     * connect to mixlr server
     *
     * @param title
     * @param protocol
     * @param category
     * @param username
     * @param password
     * @throws MixlrException
     */
    public MixlrBroadcast connect(String title, String protocol, MixlrCategory category, String username, String password) throws MixlrException
    {
        MixlrBroadcast broadcast = null;
        // The error is held here and rethrown only after the finally block has shut the connection
        // down.
        MixlrException ex = null;

        BasicHttpParams params = new BasicHttpParams();
        SingleClientConnManager scm = new SingleClientConnManager(params, schemeRegistry);
        HttpClient httpClient = new DefaultHttpClient(scm, params);
        try
        {
            // authenticate stores the token that createBroadcast then sends, so the order of these
            // two calls matters.
            authenticate(httpClient, username, password);
            broadcast = createBroadcast(httpClient, protocol, title, category);
        }
        catch (MixlrException e)
        {
            ex = e;
        }
        finally
        {
            httpClient.getConnectionManager().shutdown();
        }
        if (ex != null)
            throw(ex);

        return broadcast;
    }


    private void authenticate(HttpClient httpClient, String username, String password) throws MixlrException
    {
        try
        {
            String url = exchangeUrl;
            // Credentials travel as query parameters; username and password are percent-encoded (a
            // space in "a b" becomes %20), while clientId is inserted as it stands.
            url += "?" + String.format("%s=%s&%s=%s&%s=%s", CLIENT_ID_PARAM, clientId, USERNAME_PARAM, UrlUtil.percentEncode(username), PASSWORD_PARAM, UrlUtil.percentEncode(password));

            HttpPost httppost = new HttpPost(url);
            // Execute HTTP Post Request
            HttpResponse response = httpClient.execute(httppost);
            String responseBody = EntityUtils.toString(response.getEntity());
            JSONObject jobj = (JSONObject) jsonParser.parse(responseBody);
            accessToken = (String) jobj.get("access_token");
            jobj.get("refresh_token");
            System.out.println("accessToken received = " + (accessToken != null));
            // This throw is itself caught by the catch below, logged, and rethrown as a new
            // MixlrException with the same message.
            if (accessToken == null)
                throw new MixlrException("Couldn't connect to mixlr server. no accesstoken. " + responseBody);
        }
        catch (Exception e)
        {
            logger.log(Level.WARNING, "", e);
            throw new MixlrException(e.getMessage());
        }
    }

    private MixlrBroadcast createBroadcast(HttpClient httpclient, String protocol, String title, MixlrCategory category) throws MixlrException
    {
        MixlrBroadcast broadcast = null;
        JSONObject jobj = null;

        try
        {
            String url = broadcastsUrl;
            // category.id is turned into a string before encoding; a null category fails here with
            // a NullPointerException, reported as MixlrException.
            url += "?" + String.format("%s=%s&%s=%s&%s=%s",
                    TITLE_PARAM, UrlUtil.percentEncode(title),
                    PROTOCOL_PARAM, UrlUtil.percentEncode(protocol),
                    CATEGORY_PARAM, UrlUtil.percentEncode(""+category.id));

            HttpPost httppost = new HttpPost(url);
            httppost.setHeader("Authorization: OAuth", accessToken);

            // Execute HTTP Post Request
            HttpResponse response = httpclient.execute(httppost);
            String responseBody = EntityUtils.toString(response.getEntity());
            System.out.println("responseBody = " + responseBody);
            jobj = (JSONObject) jsonParser.parse(responseBody);
            // When the server sends an errors field it must be a JSON array; its JSON text becomes
            // the exception message and no broadcast is returned.
            Object errors = jobj.get("errors");
            if (errors != null)
                throw new MixlrException(((JSONArray)errors).toString());

            broadcast = new MixlrBroadcast();
            JSONObject server = (JSONObject) jobj.get("server");
            // The port arrives as a Long and is narrowed to int.
            broadcast.port = (int) ((Long)server.get("port")).longValue();
            broadcast.host = (String) server.get("host");
            broadcast.mount = (String) server.get("mount");
        }
        catch (Exception e)
        {
            throw new MixlrException(e.getMessage());
        }
        return broadcast;
    }

}
