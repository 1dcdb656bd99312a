/*
 * Holds the user and install details sent for version tracking and serialises them either as a
 * URL-encoded query string or as an HTTP Parameter array. The constructor stamps the creation and
 * update times with the current time and stores formatted text copies, and the private time
 * setters re-derive that text whenever a time changes. Callers fill the other fields through the
 * public setters and detectOsType before serialising.
 */
package solvato;

import com.l2fprod.util.OS;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jdesktop.http.Parameter;

/**
 * Info object for version tracking.
 */
public final class TrackingInfo
{
    /**
     * Shared by every instance; the pattern gives an all-numeric, 24-hour timestamp text.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.GERMANY);
    private int clientType;
    private String installId;
    private String email;
    private String userLanguage;
    private String osName;
    private String osType;

    private String userAgent;
    private Timestamp createdTime;
    private Timestamp updatedTime;
    private String createdText;
    private String updatedText;
    private String lastName;
    private String firstName;
    private String appVersion;
    private boolean newsletterOptIn;
    /**
     * Fallback osType when detectOsType matches no known system.
     */
    private static final String osUnknown = "unknown";

    /**
     * Create a new tracking Info
     */
    public TrackingInfo()
    {
        // The update time is the same Timestamp as the creation time, so both texts are identical
        // right after construction.
        this.createdTime = new Timestamp(System.currentTimeMillis());
        this.createdText = dateFormat.format(createdTime);
        this.updatedTime = this.createdTime;
        this.updatedText = dateFormat.format(updatedTime);
   }
	
	private Timestamp getCreatedTime()
	{
		return createdTime;
	}

	private String getEmail()
	{
		return email;
	}

	public final void setEmail(String email)
	{
		this.email = email;
	}

	private String getCreatedText()
	{
		return createdText;
	}

	private void setCreatedText(String createdText)
	{
		this.createdText = createdText;
	}

	private String getFirstName()
	{
		return firstName;
	}

	public final void setFirstName(String firstName)
	{
		this.firstName = firstName;
	}

	private int getClientType()
	{
		return clientType;
	}

	private void setClientType(int clientType)
	{
		this.clientType = clientType;
	}

	private String getInstallId()
	{
		return this.installId;
	}

	private void setInstallId(String installId)
	{
		this.installId = installId;
	}

	private String getUpdatedText()
	{
		return updatedText;
	}

    public final void setLastName(String lastName)
	{
		this.lastName = lastName;
	}

	private String getLastName()
	{
		return lastName;
	}

	private void setUpdatedText(String updatedText)
	{
		this.updatedText = updatedText;
	}

	private String getUserLanguage()
	{
		return userLanguage;
	}

    public final void setUserLanguage(String userLanguage)
	{
		this.userLanguage = userLanguage;
	}

	private String getOsName()
	{
		return osName;
	}

    public final void setOsName(String osName)
	{
		this.osName = osName;
	}

	private String getAppVersion()
	{
		return appVersion;
	}

    public final void setAppVersion(String appVersion)
	{
		this.appVersion = appVersion;
	}

    private String getUserAgent()
	{
		return userAgent;
	}

    public final void setUserAgent(String userAgent)
	{
		this.userAgent = userAgent;
	}

	private boolean isNewsletterOptIn()
	{
		return newsletterOptIn;
	}

    public final void setNewsletterOptIn(boolean newsletterOptIn)
	{
		this.newsletterOptIn = newsletterOptIn;
	}

    /**
     * Keeps createdText in step with the new time.
     */
    private void setCreatedTime(Timestamp date) {
        this.createdTime = date;
        createdText = dateFormat.format(createdTime);
    }

    /**
     * Keeps updatedText in step with the new time.
     */
    private void setUpdatedTime(Timestamp date) {
        this.updatedTime = date;
        updatedText = dateFormat.format(updatedTime);
    }

    /**
     * Example: a space becomes + and @ becomes %40. Every JVM supports UTF-8, so the checked
     * exception is rethrown unchecked instead of being handled.
     */
    private static String encode(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

	/**
	 * Used to append the TrackingInfo to the passed StringBuffer,
	 * e.g. for generating query strings.
	 * @param buffer use this buffer
	 * @param append not used
	 */
	public final void appendTo(final StringBuffer buffer, boolean append) {
		// Writes key=value pairs joined by & with the same keys in the same order as toParameters.
		// Values are URL-encoded as UTF-8, so an unset field shows up as the text null and the
		// opt-in as true or false. Times, client type and install id are never written.
		buffer.append("uem")
				.append("=")
				.append(encode(this.email))
				.append("&")
				.append("una")
				.append("=")
				.append(encode(this.userAgent))
				.append("&")
				.append("ula")
				.append("=")
                .append(encode(this.userLanguage))
                .append("&")

                .append("uos")
                .append("=")
                .append(encode(this.osName))
                .append("&")

                .append("uot")
                .append("=")
                .append(encode(this.osType))
                .append("&")

				.append("ufn")
				.append("=")
				.append(encode(this.firstName))
				.append("&")

				.append("uln")
				.append("=")
				.append(encode(this.lastName))
				.append("&")

				.append("uve")
				.append("=")
				.append(encode(this.appVersion))
				.append("&")

				.append("nle")
				.append("=")
				.append(this.newsletterOptIn);
	}

	/**
	 * Return trackingInfo as Parameter array for use with an HTTP
	 * request.
	 * @return parameter array
	 */
	public final Parameter[] toParameters() {
		// Values go in unencoded; a null field becomes a Parameter with a null value, unlike
		// appendTo, which writes the text null.
		List<Parameter> parameters = new ArrayList<Parameter>();
		parameters.add(new Parameter("uem", this.email));
		parameters.add(new Parameter("una", this.userAgent));
		parameters.add(new Parameter("ula", this.userLanguage));
        parameters.add(new Parameter("uos", this.osName));

        parameters.add(new Parameter("uot", this.osType));
        parameters.add(new Parameter("ufn", this.firstName));
		parameters.add(new Parameter("uln", this.lastName));
		parameters.add(new Parameter("uve", this.appVersion));
		// The opt-in flag becomes the text true or false.
		parameters.add(new Parameter("nle", String.valueOf(this.newsletterOptIn)));
		return parameters.toArray(new Parameter[parameters.size()]);
	}

    private String getOsType()
    {
        return this.osType;
    }

    private void setOsType(String osType)
    {
        this.osType = osType;
    }

    /**
     * The osType values detectOsType can set, along with osUnknown.
     */
    private static String osWindows = "windows";
    private static String osLinux = "linux";
    private static String osMac = "mac";

    /**
     * Detect the osType of the current system and set it.
     */
    public final void detectOsType()
    {
        // The first matching check wins; e.g. on macOS isWindows is false and isMacintosh true, so
        // osType becomes mac.
        if (OS.isWindows()) {
            this.osType = osWindows;
        }
        else if (OS.isMacintosh()) {
            this.osType = osMac;
        }
        else if (OS.isLinux()) {
            this.osType = osLinux;
        }
        else {
            this.osType = osUnknown;
        }
    }
}
