/*
 * Holds a streaming server endpoint. Host, port and mount are public fields with public accessors.
 * User and password are set only by the private constructor or private setters. toString reports
 * host, port and mount but not the credentials.
 */
package solvato;

public final class MixlrBroadcast
{
	public String host;

	private String user;

	private String password;

	public Integer port;

	public String mount;

	public final String getMount()
	{
		return this.mount;
	}

	public final void setMount(String mount)
	{
		this.mount = mount;
	}

	private MixlrBroadcast(String host, String user, String password)
	{
		this.host = host;
		this.user = user;
		this.password = password;
	}

	public MixlrBroadcast()
	{
	}

	public final String getHost()
	{
		return this.host;
	}

	public final void setHost(String host)
	{
		this.host = host;
	}

	private String getUser()
	{
		return this.user;
	}

	private void setUser(String user)
	{
		this.user = user;
	}

	private String getPassword()
	{
		return this.password;
	}

	private void setPassword(String password)
	{
		this.password = password;
	}

	/**
	 * Narrows the Long to an int, so a value outside int range wraps and a null argument throws.
	 */
	public final void setPort(Long port)
	{
		this.port = (int)port.longValue();
	}

	public final Integer getPort()
	{
		return this.port;
	}

	@Override
	public final String toString()
	{
		return String.format("Host: %s, Port: %d, Mount:%s", this.host, this.port, this.mount);
	}
}
