/*
 * Supplies an exit action and an execute() that both go to the app.executeexit service. The action
 * is built with that service as its target rather than this entity. Its initializer reads
 * actionBuilder and executeExit, so both must stay declared above it.
 */
package gus05.entity.gus.app.action.exit;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Execute;
import gus05.framework.features.Provide;
import gus05.framework.resources.ActionBuilder;

import javax.swing.Action;

public class AppActionExit implements Entity, Provide, Execute {
    
  public String getName() {
    return "gus.app.action.exit";
    }
    
  public String getCreationDate() {
    return "2006.12.15";
    }

    // actions id provided by this entity
    public static final String ACTIONID_EXIT = "exit";
    
    // services
    private Service executeExit = Outside.service(this,"app.executeexit");

    // resources    
    private ActionBuilder actionBuilder = (ActionBuilder)Outside.resource(this,"app.actionbuilder");    
    
    // the exit action built
    private Action exitAction = actionBuilder.build(ACTIONID_EXIT,executeExit);
    
    /**
     * Empty, because each field, including the built action, is set by its initializer before this
     * body runs.
     */
    public AppActionExit() throws Exception {  
    }
    
    public Object provide() throws Exception {
        return exitAction;
        }
    
    public void execute() throws Exception {
        executeExit.execute();
        }
    
    }
