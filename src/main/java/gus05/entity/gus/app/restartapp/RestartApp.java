/*
 * Restarts the running application by scheduling a relaunch and then triggering the normal exit.
 * The application location and main class are captured once at construction. execute reuses the
 * startup arguments, while give takes a replacement argument array. Both join their arguments with
 * semicolons and call restart, which stores a self-start task in the shared internal map under
 * app.executebeforeexit and then runs the exit service. That task hands the path, main class and
 * argument line to the launcher service.
 */
package gus05.entity.gus.app.restartapp;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Execute;
import gus05.framework.features.Give;

import java.io.File;
import java.io.PrintStream;
import java.util.Map;

public class RestartApp implements Entity, Give, Execute {
	
	public String getName() {
		return "gus.app.restartapp";
	}
	
	public String getCreationDate() {
		return "2009.02.14";
	}
	
	private Service launchApp = Outside.service( this, "gus.java.launcher.launchapp" );
	private Service exitApp = Outside.service( this, "app.executeexit" );
	private Map internalMap = (Map) Outside.resource( this, "app.internalmap" );
	private Object appObject = Outside.resource( this, "app.object" );
	private String[] args = (String[]) Outside.resource( this, "app.args" );
	private PrintStream out = (PrintStream) Outside.resource( this, "out" );
	
	private String argsLine;
	private String appPath;
	private String mainClass;
	
	public RestartApp() throws Exception {
		appPath = findAppPath().getAbsolutePath();
		// The class of the application object is taken as the main class to relaunch.
		mainClass = appObject.getClass().getName();
	}

	public void execute() throws Exception {
		argsLine = join( args );
		restart();
	}

	public void give( Object o ) throws Exception {
		argsLine = join( (String[]) o );
		restart();
	}
	
	// registers a new launch of the application to run just before exiting
	private void restart() throws Exception {
		internalMap.remove( "app.confirmexit" );
		// The task is an inner object, so it reads argsLine at launch time, not when it is stored.
		internalMap.put( "app.executebeforeexit", new AppSelfStart() );
		out.println( "restarting application ..." );
		exitApp.execute();
	}

	private class AppSelfStart implements Execute {
		public void execute() throws Exception {
			launchApp.give( new String[]{ appPath, mainClass, argsLine } );
		}
	}
	
	private String join( String[] args ) {
		// An empty array yields null rather than an empty string, so the launcher then receives
		// null as the argument line; for example {"a","b"} gives "a;b".
		if ( args.length == 0 ) return null;
		StringBuffer buffer = new StringBuffer();
		for ( int idx = 0; idx < args.length; idx++ ) {
			buffer.append( args[idx] + ";" );
		}
		// Removes the separator appended after the last argument.
		buffer.deleteCharAt( buffer.length() - 1 );
		return buffer.toString();
	}
	
	// first class path entry is taken as the application location
	private File findAppPath() {
		// Example: with class path lib/app.jar;lib/x.jar on Windows, the location is lib/app.jar
		// made absolute.
		String[] localPaths = System.getProperty( "java.class.path" ).split( File.pathSeparator );
		return new File( localPaths[0] );
	}
}
