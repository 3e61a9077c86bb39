/*
 * Takes a File through give and launches the platform's folder browser on its absolute path, then
 * logs the launch to the app's "out" stream. The system test is done once per instance from
 * os.name, and give throws on any system that is neither Windows nor Mac.
 */
package gus05.entity.gus.file.action.exploredir;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Give;

import java.io.File;
import java.io.PrintStream;

/**
 * Opens a folder with the system's file browser: explorer on Windows, open on Mac.
 */
public class ExploreDir implements Entity, Give {

	public String getName() {
		return "gus.file.action.exploredir";
	}

	public String getCreationDate() {
		return "2008.06.28";
	}

	private PrintStream out = (PrintStream) Outside.resource( this, "out" );

	// read once at construction, as gus.env.all.command.mailto does
	private String os = System.getProperty( "os.name" );
	/**
	 * Lowercasing makes the test case-insensitive, so "Windows" and "Mac OS X" both match.
	 */
	private boolean isWindows = os.toLowerCase().contains( "windows" );
	private boolean isMac = os.toLowerCase().contains( "mac" );

	public ExploreDir() throws Exception {
	}

	public void give( Object o ) throws Exception {
		// A non-File argument fails here with ClassCastException before anything is launched.
		String path = ( (File) o ).getAbsolutePath();
		if ( isWindows ) explore( "explorer", path, "windows" );
		else if ( isMac ) explore( "open", path, "mac" );
		else throw new Exception( "OS not supported: " + os );
	}

	private void explore( String program, String path, String system ) throws Exception {
		// Passing an array keeps a path with spaces as one argument; exec returns without waiting
		// for the browser.
		Runtime.getRuntime().exec( new String[]{ program, path } );
		out.println( "explore: " + path + " for " + system );
	}
}
