/*
 * A Vector of strings whose single-element add methods refuse duplicates: the Object overloads
 * cast to String and forward to add(String) or add(int, String), which check contains first.
 * saveToDisk sorts and trims the list before handing it to AliasRegistry.
 */
package com.solvato.id3;

import java.io.File;
import java.util.Collections;
import java.util.Vector;
import java.util.logging.Logger;

import solvato.AliasRegistry;

public class Id3Tag_AC extends Vector
{
	private static Logger logger = Logger.getLogger(Id3Genres.class.getName());

	public Id3Tag_AC()
	{
		super();
	}

	public boolean add(String e)
	{
		boolean b = false;

		// contains scans the list with equals, so each add costs time in proportion to the list's
		// size; a duplicate returns false and leaves the list unchanged.
		if (!contains(e))
			b = super.add(e);

		return b;
	}

	public void add(int index, String element)
	{
		// A duplicate is dropped with no indication to the caller.
		if (!contains(element))
			super.add(index, element);
	}
	
	public boolean saveToDisk (File registryFile)
	{
		// Sorts this list in place, so callers see the sorted order after saving.
		Collections.sort(this);
		
		this.trimToSize();
		
		AliasRegistry reg = new AliasRegistry();
		boolean ok = reg.saveToFile(registryFile, this);
		return ok;
	}
	
	@Override
	public void add(int index, Object element) 
	{
		// A non-String element fails here with a ClassCastException.
		add (index, (String) element);
	}
	
	@Override
	public boolean add (Object element)
	{
		return add ((String) element);
	}
}
