/*
 * Supplies a Swing action that opens the application's data directory. The constructor builds the
 * action once through the shared action builder, passing this entity as its target, and provide
 * returns that same instance on every call. execute hands the data directory resource to the
 * directory-explorer service.
 */
package gus05.entity.gus.app.action.opendatadir;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Execute;
import gus05.framework.features.Provide;
import gus05.framework.resources.ActionBuilder;

import java.io.File;

import javax.swing.Action;

public class ActionOpenDataDir implements Entity, Provide, Execute {
	
	public static final String ACTIONID_OPENDATADIR = "openDataDir";
	
	public String getName() {
		return "gus.app.action.opendatadir";
	}
	
	public String getCreationDate() {
		return "2008.06.28";
	}	
	
	/**
	 * Both dependencies are looked up when the object is created, before the constructor body
	 * runs.
	 */
	private Service exploreDir = Outside.service( this, "gus.file.action.exploredir" );	
	private File dataDir = (File) Outside.resource( this, "dataDir" );

	
	private ActionBuilder actionBuilder;
	private Action openAction;
	
	public ActionOpenDataDir() throws Exception {
		actionBuilder = (ActionBuilder) Outside.resource( this, "app.actionbuilder" );
		openAction = actionBuilder.build( ACTIONID_OPENDATADIR, this );
	}
	
	public Object provide() throws Exception {
		return openAction;
	}
	
	public void execute() throws Exception {
		exploreDir.give( dataDir );
	}
	
}
