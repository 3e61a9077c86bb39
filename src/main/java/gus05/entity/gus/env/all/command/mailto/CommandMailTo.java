/*
 * Opens the system mail composer for an address received through give, choosing a command from the
 * OS name read when the object is created. Windows goes through rundll32's URL handler and Mac
 * through the open command. The process is started without waiting for it, and the address is then
 * printed to the out stream.
 */
package gus05.entity.gus.env.all.command.mailto;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Give;

import java.io.PrintStream;

public class CommandMailTo implements Entity, Give {

	public String getName() {
		return "gus.env.all.command.mailto";
	}
	
	public String getCreationDate() {
		return "2009.02.03";
	}
	
	private PrintStream out = (PrintStream) Outside.resource( this, "out" );	
	
	/**
	 * The name is lower-cased for matching, so for example "Mac OS X" sets isMac.
	 */
	private String os = System.getProperty( "os.name" );
	private boolean isWindows = os.toLowerCase().contains( "windows" );
	private boolean isMac = os.toLowerCase().contains( "mac" );
	
	public CommandMailTo() throws Exception {
	}
	
	/**
	 * Any other OS throws. On Windows exec(String) splits on whitespace, so an address containing
	 * spaces becomes several arguments; on Mac it stays one.
	 */
	public void give( Object o ) throws Exception {
		if ( isWindows ) mailTo_windows( (String) o );
		else if ( isMac ) mailTo_mac( (String) o );
		else throw new Exception( "OS not supported: " + os );
	}
	
	public void mailTo_windows( String address ) throws Exception {
		// The address is appended to the mailto URL without encoding.
		String command = "rundll32 url.dll,FileProtocolHandler mailto:" + address;
		Runtime.getRuntime().exec( command );
		out.println( "mailto: " + address + " for windows" );
	}
	
	public void mailTo_mac( String address ) throws Exception {
		// open -a launches the named application with the mailto URL as its document.
		String[] command = {"open", "-a", "/Applications/Safari.app", "mailto:" + address};
		Runtime.getRuntime().exec( command );		
		out.println( "mailto: " + address + " for mac" );
	}
	
}
