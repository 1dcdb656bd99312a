/*
 * Holds one shared, duplicate-free list of dance style names. getInstance returns the cached list
 * and builds it on the first call, either from a registry file read through AliasRegistry or from
 * the DanceStylesEnum constants.
 */
package com.solvato.id3;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

import solvato.AliasRegistry;

public class Id3DanceStyles extends Id3Tag_AC
{
	private static Id3DanceStyles instance;

	private static Logger logger = Logger.getLogger(Id3DanceStyles.class
			.getName());

	public static Id3DanceStyles getInstance(File aliasRegistry)
	{
		if (instance == null)
		{
			if (aliasRegistry != null && aliasRegistry.exists())
			{
				try
				{
					AliasRegistry reg = new AliasRegistry();
					// The loaded object must be an Id3DanceStyles; a ClassCastException, like any
					// read error, falls through to the catch.
					instance = (Id3DanceStyles) reg.loadFromFile(aliasRegistry);
					
					instance.trimToSize();
				} catch (Exception ex)
				{
					logger.log(Level.WARNING, "", ex);
					// On failure the defaults are built and then copied entry by entry into a
					// fresh list; add(String) skips duplicates, and the loop stops early if an
					// index goes out of range.
					instance = createDefaultDanceStyles ();
					Id3DanceStyles tmpInstance = new Id3DanceStyles();
					
					for (int i = 0; i < instance.size(); i++)
					{
						try
						{
							tmpInstance.add((String) instance.get(i));
						} 
						catch (ArrayIndexOutOfBoundsException e) 
						{
							//its ok ^^
							break;
						}
					}
					
					instance = tmpInstance;
				}
			}

			// Also covers a null or missing registry file.
			if (instance == null)
			{
				instance = createDefaultDanceStyles ();
			}
		}

		return instance;
	}

	private Id3DanceStyles ()
	{
		super();
	}
	
	public static Id3DanceStyles createDefaultDanceStyles () 
	{
		Id3DanceStyles tmpInstance = new Id3DanceStyles();
		Arrays.asList(new String[] { DanceStylesEnum.values().toString() });
		
		for (DanceStylesEnum s : DanceStylesEnum.values()) 
		{
			// Each enum constant's toString becomes an entry, and the list is then sorted
			// alphabetically.
			tmpInstance.add(s.toString());
		}
		
		Collections.sort (tmpInstance);
		
		return tmpInstance;
	}	

	public static void main(String[] args)
	{
	}
}
