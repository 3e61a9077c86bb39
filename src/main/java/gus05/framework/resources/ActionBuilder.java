/*
 * Makes a Swing Action for an action id that runs the given Execute.
 */
package gus05.framework.resources;
import gus05.framework.features.Execute;

import javax.swing.Action;

public interface ActionBuilder {
	Action build(String actionId, Execute execute);
}
