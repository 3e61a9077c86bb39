/*
 * Builds the "Application" menu once, at construction, and appends it to the shared menu bar. Each
 * of five action entities is looked up as a service and asked through provide for the Swing Action
 * it exposes. The menu lists exit, restart, mail feedback and open-data-dir, then a separator and
 * about.
 */
package gus05.entity.gus.app.menuinit.init2;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

public class InitMenu2 implements Entity {
	
	public String getName() {
		return "gus.app.menuinit.init2";
	}
	
	public String getCreationDate() {
		return "2009.02.03";
	}
	
	private JMenuBar menuBar;	
	private Service aboutAction = Outside.service( this, "gus.app.action.about4" );
	private Service openAction = Outside.service( this, "gus.app.action.opendatadir" );
	private Service mailToAction = Outside.service( this, "gus.app.action.mailto.appfeedback" );
	private Service exitAction = Outside.service( this, "gus.app.action.exit" );
	private Service restartAction = Outside.service( this, "gus.app.action.restart" );

	public InitMenu2() throws Exception {
		menuBar = (JMenuBar) Outside.resource( this, "menubar" );
		
		// Every service must return an Action from provide; otherwise the cast fails and
		// construction throws before anything is added to the bar.
		Action aboutItem = (Action) aboutAction.provide();
		Action openItem = (Action) openAction.provide();
		Action mailToItem = (Action) mailToAction.provide();
		Action exitItem = (Action) exitAction.provide();
		Action restartItem = (Action) restartAction.provide();
		
		JMenu menu = new JMenu( "Application" );
		menu.add( exitItem );
		menu.add( restartItem );
		menu.add( mailToItem );
		menu.add( openItem );
		menu.addSeparator();
		menu.add( aboutItem );
		
		// The menu goes after any menus already on the bar.
		menuBar.add( menu );
	}
}
