/*
 * Lists streaming server types, each with a numeric id, display label and logo resource path;
 * fromId maps a stored id back to a constant and getIcon loads the logo on demand.
 */
package solvato;

import java.net.URL;

import javax.swing.ImageIcon;

public enum StreamServer 
{
	SERVER_MIXLR	(0, "Mixlr", "/com/solvato/model/pn/logo-mixlr.png"),
	SERVER_SHOUTCAST(1, "Shoutcast", "/com/solvato/model/pn/logo-shoutcast.png"),
	SERVER_ICECAST	(2, "Icecast", "/com/solvato/model/pn/logo-icecast.png");
	
	private int id;
	private String name;
	private String resourcePath;
	private ImageIcon icon;
	
	public static StreamServer[] copyValues()
	{
		return StreamServer.values().clone();
	}
	private static StreamServer byName(String name)
	{
		return Enum.valueOf(StreamServer.class, name);
	}
	
	private StreamServer(int id, String name, String resourcePath) 
	{		
		this.id = id;
		this.name = name;
		this.resourcePath = resourcePath;
	}
		
	public final int getId() 
	{
		return this.id;
	}
	
	public final ImageIcon getIcon()
	{
		// Caches the icon in the constant; if building it throws, the error is dropped and icon
		// stays null, so later calls try again.
		if (this.icon == null)
		{
			try
			{
				URL url = getClass().getResource(this.resourcePath);
				this.icon = new ImageIcon(url);
			}
			catch (Exception e) {}
		}
		
		return this.icon;
	}
	
	public final String getName()
	{
		return this.name;
	}
	
	@Override
	public final String toString()
	{
		return name;
	}
	
	public static StreamServer fromId(int id)
	{
		// Returns null for an id no constant has, e.g. 3.
		for (StreamServer streamServer : copyValues())
		{
			if (streamServer.id == id)
				return streamServer;
		}
		
		return null;		
	}
}
