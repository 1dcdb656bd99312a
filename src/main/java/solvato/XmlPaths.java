/*
 * Looks up JDOM elements by comma-separated paths. The public lookups turn commas into slashes and
 * can add an attribute predicate. They pass the resulting expression to getElementWithTimeout,
 * which runs it on an XPathThread. That method waits at most five seconds for a result in a shared
 * one-slot array, and anything other than an Element comes back as null.
 */
package solvato;

import java.util.logging.Logger;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.Parent;

public class XmlPaths
{
	
	static Logger log = Logger.getLogger( XmlPaths.class.getName() );
	
	
	public static Element getElement(
		Element element, 
		String path )
	{
		// "a,b,c" becomes "a/b/c"; replaceAll takes a regex, but a comma has no special meaning in
		// one.
		path = path.replaceAll( ",", "/" );
		
		return getElementWithTimeout( element, path );
	}
	
	
	private static Element walkPath( Element element, String path )
	{
		Element ret = element;
		
		if ( element == null ) log.warning( "Root-Element is null!" );
		
		else
		{
			// Each comma-separated name moves one level down through getChild, which returns the
			// first child with that name, or null when there is none.
			String[] elements = path.split( "," );
			
			log.info( "Elements: " + elements.length );
			
			for ( int i=0; i<elements.length; i++ )
			{
				ret = ret.getChild( elements[i] );
				
				log.info( "Element: " + ret );
			}
			
		}
		
		return ret;
	}
	
	
	
	public static Element getElementWithTimeout(
		Element element,
		String path )
	{
		// The array is handed to XPathThread; only its single slot is read back afterwards.
		Object[] obj = new Object[]{ null };
		
		Thread t = new XPathThread( obj, element, path );
		
		t.start();
		
		// Waits at most 5000 ms; an interrupt is ignored, and the slot is read whatever state the
		// thread has reached.
		try { t.join( 5000 ); }
		
		catch( InterruptedException ex ) {}
		
		// Null or any non-Element value yields null.
		if ( obj[0] != null && obj[0] instanceof Element ) return (Element)obj[0];
		
		else return null;
		
	}
	
	
	public static Element getElementByAttribute(
		Element element, 
		String path,
		Attribute attr )
	{
		path = path.replaceAll( ",", "/" );
		
		StringBuilder builder = new StringBuilder( path );
		// For example, path "a,b" with attribute id="7" gives "a/b[@id='7']".
		builder.append( "[@" ).append( attr.getName() ).append( "='" ).append( attr.getValue() ).append( "']" );
		
		return getElementWithTimeout( element, builder.toString() );
	}
	
	
	private static Element findFilteredChild( 
		Element element, 
		String path, 
		Attribute attr )
	{
		CaptureStatus status = new CaptureStatus( true );
		
		status.begin( "get Element by List-Filter" );
		
		Element ret = null;
		
		// Takes the name after the last comma, e.g. "c" for "a,b,c"; without a comma lastIndexOf
		// returns -1, so the whole path is used.
		String e_name = path.substring( path.lastIndexOf( "," ) + 1 );
		
		Parent e_parent = XmlPaths.getElement( element, path ).getParent();
		
		log.info( "e_parent: " + e_parent );
		
		AttributeElementFilter aefilter = new AttributeElementFilter();
		
		aefilter.setAttribute( attr );
		aefilter.setElement( new Element( e_name ) );
		
		// Any failure, including an empty match list at get(0), is logged and leaves ret null.
		try
		{ ret = (Element)e_parent.getContent( aefilter ).get( 0 ); }
		
		catch ( Exception ex )
		{ log.warning( "Error! Elements: " + path + " - Attribute: " + attr + " - Error-Msg: " + ex.getMessage() ); }
		
		status.end( "Ready" );

		return ret;
	}
	
	
	
	
	
	private static Attribute getAttributeByPath( Element element, String path, String attr )
	{
		Element e = getElement( element, path );
		
		return e.getAttribute( attr );
	}
	
	
	/**
	 * JDOM's setAttribute adds the attribute, or replaces an existing one of the same name, on the
	 * element found through getElement.
	 */
	public static void setAttributeByPath( Element root, String path, String name, String value )
	{
		Element e = getElement( root, path );
		
		e.setAttribute( name, value );
	}
	
}
