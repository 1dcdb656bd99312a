/*
 * Commons Collections predicate that is true for a File naming an existing directory.
 */
package solvato;

import java.io.File;

import org.apache.commons.collections.Predicate;

/**
 * A class to test if an object is a directory.
 */
public final class DirectoryFilter2 implements Predicate{
	
	/**
	 * Return true if it is a directory.
	 * @param object any object
	 * @return true if the object is a directory; for any other object the result of super.equals
	 */
	public boolean evaluate(Object object){
		if(object instanceof File){
	    	File file = (File)object;
	    	return file.isDirectory();
	    } else {
	    	// Any other input, null included, goes to Object.equals and is true only for this very
	    	// predicate instance.
	    	return super.equals(object);
	    }
	}
}
