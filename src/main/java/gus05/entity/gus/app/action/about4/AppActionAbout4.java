/*
 * Supplies an about action that has this entity as its target. When run, it asks the darkpanel2
 * service for its component and gives that component to the popup service.
 */
package gus05.entity.gus.app.action.about4;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Execute;
import gus05.framework.features.Provide;
import gus05.framework.resources.ActionBuilder;

import javax.swing.Action;
import javax.swing.JComponent;

public class AppActionAbout4 implements Entity, Provide, Execute  {
    
  public String getName() {
    return "gus.app.action.about4";
    }
    
  public String getCreationDate() {
    return "2008.08.19";
    }

  private Service aboutPanel = Outside.service(this,"gus.app.action.about.darkpanel2");    
  private Service popup = Outside.service(this,"gus.graphic.dialog.popup1");

  // resources
  private ActionBuilder actionBuilder = (ActionBuilder)Outside.resource(this,"app.actionbuilder");

  /**
   * Initializers run in textual order, so actionBuilder must stay declared above this line or
   * build would be called on null.
   */
  private Action aboutAction= actionBuilder.build("about",this);

  public AppActionAbout4() throws Exception {  
  }

  public Object provide() throws Exception {
    return aboutAction;
    }

  public void execute() throws Exception {        

    // the component to be put into the popup
    JComponent component = aboutPanel.gui();

    // showing it in the popup
    popup.give(component);
    }
  }
