/*
 * Finds a cover picture for an artist and track by sending a signed keyword search to the hosts of
 * AmazonLocale, parsing the XML reply and downloading the image of the first hit. The constructors
 * set up one XML parser and one compiled XPath query, and every search reuses them. The
 * credentials and associate tag are fixed at construction. searchCoverImage tries the locales in
 * order and stops at the first image. searchCoverImageFromEndpoint does one round: build a signer,
 * sign the parameters into a request URL, fetch and parse the reply, then read the image, logging
 * any failure and returning null instead of throwing.
 */
package solvato;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class AmazonCoverSearch
{
    /**
     * Credentials for request signing, set only by the three-argument constructor; the search
     * rejects null or empty values and then returns null.
     */
    private String secretKey = "";
    private String accessKeyId = "";
    private Logger logger = Logger.getLogger(getClass().getName());
    private DocumentBuilderFactory documentBuilderFactory;
    /**
     * Shared parser and query; either stays null if its setup fails, and extractImageUrl checks
     * for that before using them.
     */
    private DocumentBuilder documentBuilder;
    private XPathExpression imageUrlExpression;
    private String associateTag = "";

    public AmazonCoverSearch()
    {
        this.documentBuilderFactory = DocumentBuilderFactory.newInstance();
        // the response is fetched from the network, so no DTDs or external entities are processed
        this.documentBuilderFactory.setExpandEntityReferences(false);
        try {
            // With DOCTYPE declarations refused, a reply that contains one fails to parse; if the
            // parser does not support this feature, the exception is only logged and the builder
            // is still created.
            this.documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            logger.log(Level.WARNING, "", e);
        }
        try {
            this.documentBuilder = this.documentBuilderFactory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            logger.log(Level.WARNING, "", e);

        }

        XPathFactory xpFactory = XPathFactory.newInstance();
        XPath xpath = xpFactory.newXPath();

        // Selects the text of the medium image URL of the first Item in the reply; XPath indexes
        // start at 1.
        String xp = "/ItemSearchResponse/Items/Item[1]/MediumImage/URL";

        try {
            imageUrlExpression = xpath.compile(xp);
        } catch (XPathExpressionException e) {
            logger.log(Level.WARNING, "", e);

        }
    }

    /**
     * Runs the default constructor first so the parser and query exist, then stores the
     * credentials and the tag sent as AssociateTag.
     */
    public AmazonCoverSearch(String accessKeyId, String secretKey, String associateTag)
    {
        this();
        this.accessKeyId = accessKeyId;
        this.secretKey = secretKey;
        this.associateTag = associateTag;
    }

    private String getAccessKeyId()
    {
        return this.accessKeyId;
    }

    private String getSecretKey()
    {
        return this.secretKey;
    }

    /**
     * Asks each locale in declaration order and returns the first decoded image, or null when none
     * gives one. getDomain returns the cover.server setting (default localhost:8885) for every
     * locale, so each round goes to the same host.
     */
    public final BufferedImage searchCoverImage(String artist, String track)
    {
        for (AmazonLocale locale : AmazonLocale.getAllLocales()) {
            BufferedImage cover = searchCoverImageFromEndpoint(artist, track, locale.getDomain());
            if (cover != null) {
                return cover;
            }
        }
        return null;
    }

    /**
     * Runs one search against the given host; any setup failure, including a null or empty
     * endpoint or credential, is caught, logged and turned into null.
     */
    public final BufferedImage searchCoverImageFromEndpoint(String artist, String track, String endpoint)
    {
        RequestSigner signHelper;
        try {
            String awsEndpoint = endpoint;
            String awsAccessKeyId = getAccessKeyId();
            String awsSecretKey = getSecretKey();

            if (awsEndpoint == null || awsEndpoint.length() == 0) {
                throw new IllegalArgumentException("endpoint is null or empty");
            }
            if (awsAccessKeyId == null || awsAccessKeyId.length() == 0) {
                throw new IllegalArgumentException("awsAccessKeyId is null or empty");
            }
            if (awsSecretKey == null || awsSecretKey.length() == 0) {
                throw new IllegalArgumentException("awsSecretKey is null or empty");
            }

            RequestSigner helper = new RequestSigner();
            helper.endpoint = awsEndpoint.toLowerCase();
            helper.awsAccessKeyId = awsAccessKeyId;
            helper.awsSecretKey = awsSecretKey;

            // The secret's UTF-8 bytes become the HMAC-SHA256 key; if Mac.init rejects the key,
            // the catch below turns that into null.
            byte[] secretyKeyBytes = helper.awsSecretKey.getBytes("UTF-8");
            helper.secretKeySpec = new SecretKeySpec(secretyKeyBytes, "HmacSHA256");

            helper.mac = Mac.getInstance("HmacSHA256");
            helper.mac.init(helper.secretKeySpec);
            signHelper = helper;
        } catch (Exception ex) {
            logger.log(Level.WARNING, "Failed getting sign request helper", ex);
            return null;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("Service", "AWSECommerceService");
        params.put("Version", "2011-11-01");
        params.put("AssociateTag", this.associateTag);
        params.put("Operation", "ItemSearch");
        params.put("SearchIndex", "Music");
        // Artist and track are joined with one space, e.g. "Daft Punk" and "Around the World" give
        // "Daft Punk Around the World"; a null argument is concatenated as the text null.
        params.put("Keywords", artist + " " + track);
        params.put("Sort", "salesrank");
        params.put("ResponseGroup", "Images");

        String requestUrl = null;

        String canonicalQS;
        // sign yields the full request URL, or null when signing fails, which ends this search.
        if ((canonicalQS = signHelper.sign(params)) != null) {
            requestUrl = canonicalQS;

        } else {
            logger.warning("Failed signing request url!");
            return null;
        }

        // The URL is handed to the DOM parser, which fetches and parses the reply in one step; a
        // null image URL skips the download.
        String imageUrl = this.extractImageUrl(requestUrl);
        BufferedImage result = null;
        if (imageUrl != null) {
            try {
                // ImageIO.read returns null when no installed reader can decode the data, so an
                // unreadable image also yields null and searchCoverImage moves on to the next
                // locale.
                result = ImageIO.read(new URL(imageUrl));
            } catch (IOException e) {
                logger.log(Level.WARNING, "", e);
            }
        }
        return result;
    }

    /**
     * Parses the reply at requestUrl and returns the first item's image URL, trimmed. Returns null
     * when the parser or query is missing, the fetch or parse fails, or the text is blank.
     */
    private String extractImageUrl(String requestUrl)
    {
        if (this.documentBuilder == null) {
            logger.warning("No XML Parser!");
            return null;
        }

        Document doc = null;
        try {
            doc = this.documentBuilder.parse(requestUrl);
        } catch (SAXException e) {
            logger.log(Level.WARNING, "", e);
        } catch (IOException e) {
            logger.log(Level.WARNING, "", e);
        }
        if (doc == null) {
            logger.warning("Failed parsing XML to Document!");
            return null;
        }

        if (this.imageUrlExpression == null) {
            logger.warning("xpath is null!");
            return null;
        }

        Object _obj = null;
        try {
            // Evaluating without a return type gives a String: the matched node's text, or an
            // empty string when nothing matches, which the check below maps to null.
            _obj = this.imageUrlExpression.evaluate(doc);
        } catch (XPathExpressionException e) {
            logger.log(Level.WARNING, "", e);
        }
        if (_obj != null && _obj instanceof String) {
            String imageUrl = (String) _obj;
            imageUrl = imageUrl.trim();
            if (imageUrl.isEmpty()) {
                imageUrl = null;
            }
            return imageUrl;

        }
        return null;
    }

}
