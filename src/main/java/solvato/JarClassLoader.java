/*
 * URLClassLoader that reads the JAR archives on its URL list and loads every class file they
 * contain. Class names are derived from entry paths and handed to loadClass, which resolves them
 * through this loader's normal delegation. Both constructors are private, so instances can only be
 * created from inside this class.
 */
package solvato;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * A class loader for JAR-files.
 * 
 */
public final class JarClassLoader extends URLClassLoader {
	
	private File sourceFile;
	private JarFile jarFile;
	
	/**
	 * Constructor for the class-loader of a JAR-file.
	 */
	private JarClassLoader(final File sourceFile) throws IOException{
		super(new java.net.URL[]{sourceFile.toURL()});
		// Opening the file as a JarFile makes the constructor throw IOException for a missing or
		// unreadable archive; the opened object is not stored.
		new JarFile(sourceFile);
	}
	
	/**
	 * Creates a class loader for the given urls.
	 * @param urlArr the urls with jar-files or packages
	 */
	private JarClassLoader(final URL[] urlArr){
		super(urlArr);
	}
	
	/**
     * Simple loads all Java classes from the jar files specified by this URLClassLoader class path.
     */
    private void loadAllClasses(){
        Class<?>[] classes;
		URL[] urlArr = this.getURLs();
        for (int i = 0; i<urlArr.length; i++){
        	URL url = urlArr[i];
            try {
                // The cast expects each URL to use the jar: scheme, whose connection is a
                // JarURLConnection that gives the archive.
                JarURLConnection connection = (JarURLConnection) url.openConnection();
                JarFile jarFile = connection.getJarFile();
                try {
                    List<String> classNames = new ArrayList<String>(500);
                    Enumeration<?> enumeration = jarFile.entries();
                    while (enumeration.hasMoreElements()){
                        final JarEntry jarEntry = (JarEntry) enumeration.nextElement();
                        if (jarEntry.isDirectory() == false && jarEntry.getName().endsWith(".class")){
                            // Example: entry com/a/Foo.class becomes com.a.Foo.class; the
                            // replacement keeps the length, so cutting the last 6 characters
                            // removes .class and leaves com.a.Foo.
                            classNames.add(jarEntry.getName().replaceAll("/", ".").substring(0,jarEntry.getName().length()-6));
                        }
                    }
                    classes = new Class[classNames.size()];
                    for (int j=0; j < classNames.size(); j++){
                         classes[j] = loadClass(classNames.get(j));
                    }
                } catch (ClassNotFoundException e) {
					e.printStackTrace();
                }
            } catch (IOException e) {
            	e.printStackTrace();
            }
        }
    }
	
	/**
	 * Loads all Java classes from the specified jar file.
	 * @param jarFile   the file from which the classes should be loaded.
	 * @return all classes from the specified file.
	 * @throws ClassNotFoundException if a class cannot be loaded
	 */
	private Class<?>[] loadClassesFromJar(final JarFile jarFile) throws ClassNotFoundException { 
	     // Uses the same name derivation as loadAllClasses, but for one JarFile the caller
	     // supplies, and a class that cannot be loaded stops the method with
	     // ClassNotFoundException.
	     List<String> classNames = new ArrayList<String>(500);
	     Enumeration<?> enumeration = jarFile.entries();
	     while (enumeration.hasMoreElements()){
	    	 final JarEntry jarEntry = (JarEntry) enumeration.nextElement();
	         if (jarEntry.isDirectory() == false && jarEntry.getName().endsWith(".class")){
		        // -6 because of .class
	        	classNames.add(jarEntry.getName().replaceAll("/", ".").substring(0,jarEntry.getName().length()-6));
	         }
	     }
	     final Class<?>[] classes = new Class[classNames.size()];
	     for (int j=0; j < classNames.size(); j++){
	          // Nested classes such as Outer$Inner are listed too, because their entries also end
	          // in .class.
	          classes[j] = loadClass(classNames.get(j));
	     }
	     return classes;
    }
	
}
