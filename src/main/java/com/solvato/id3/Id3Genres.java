/*
 * Keeps one shared list of genre names. On the first getInstance call it is loaded through
 * AliasRegistry from the registry file when that file exists; otherwise it is built from a small
 * fixed set plus jaudiotagger's genre list.
 */
package com.solvato.id3;

import java.io.File;
import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jaudiotagger.tag.reference.GenreTypes;

import solvato.AliasRegistry;

public class Id3Genres extends Id3Tag_AC
{
	private static Id3Genres instance;

	private static Logger logger = Logger.getLogger(Id3Genres.class.getName());

	public static Id3Genres getInstance(File aliasRegistry)
	{
		if (instance == null)
		{
			if (aliasRegistry != null && aliasRegistry.exists())
			{
				try
				{
					AliasRegistry reg = new AliasRegistry();
					instance = (Id3Genres) reg.loadFromFile(aliasRegistry);
					
					instance.trimToSize();
					
					// Copying through add(String) drops repeated names: a loaded ["Pop", "Rock",
					// "Pop"] becomes ["Pop", "Rock"], keeping first occurrences in their order.
					Id3Genres tmpInstance = new Id3Genres();
					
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
					
				} catch (Exception ex)
				{
					// Any failure, including a loaded object that is not an Id3Genres, falls back
					// to the defaults.
					logger.log(Level.WARNING, "", ex);
					instance = createDefaultGenres ();
				}
			}

			if (instance == null)
			{
				instance = createDefaultGenres ();
			}
		}

		return instance;
	}

	private Id3Genres ()
	{
		super();
	}
	
	public static Id3Genres createDefaultGenres () 
	{
		Id3Genres defaultGenres = new Id3Genres ();
		
		// The empty string sorts before every other name, so after sorting it is the first entry.
		defaultGenres.add("");
		defaultGenres.add("Discofox");
		defaultGenres.add("Big Beat");
		defaultGenres.add("Fox");
		// Vector.addAll copies the collection directly instead of calling add, so these names are
		// not checked against the four added above.
		defaultGenres.addAll(GenreTypes.getInstanceOf().getAlphabeticalValueList());
		
		Collections.sort (defaultGenres);
		
		return defaultGenres;
	}

	public static void main(String[] args)
	{
	}
}
