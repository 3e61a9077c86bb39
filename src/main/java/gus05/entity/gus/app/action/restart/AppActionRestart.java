/*
 * Supplies a Swing restart action built once in the constructor from the shared action builder.
 * provide returns that action. execute calls the restart service directly.
 */
package gus05.entity.gus.app.action.restart;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Execute;
import gus05.framework.features.Provide;
import gus05.framework.resources.ActionBuilder;

import javax.swing.Action;

public class AppActionRestart implements Entity, Provide, Execute {
	
	public static final String ACTIONID_RESTART = "restart";
	
	public String getName() {
		return "gus.app.action.restart";
	}
	
	public String getCreationDate() {
		return "2009.02.14";
	}
	
	private Service restartApp;
	private ActionBuilder actionBuilder;
	private Action restartAction;
	
	public AppActionRestart() throws Exception {
		restartApp = Outside.service( this, "gus.app.restartapp" );
		actionBuilder = (ActionBuilder) Outside.resource( this, "app.actionbuilder" );
		// Unlike the open-data-dir action, the builder receives the restart service itself rather
		// than this entity as the target.
		restartAction = actionBuilder.build( ACTIONID_RESTART, restartApp );
	}
	public Object provide() throws Exception {
		return restartAction;
	}
	public void execute() throws Exception {
		restartApp.execute();
	}

}
