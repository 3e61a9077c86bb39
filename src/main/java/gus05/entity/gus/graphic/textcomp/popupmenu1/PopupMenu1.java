/*
 * Attaches a right-click menu to a text component, built from a configuration list. Each line in
 * the list is a separator, a comment or an actionName#resource entry. give() walks the list in
 * order, turns each entry into a Swing Action through buildAction, and registers a PopupAdapter
 * that shows the menu. A resource that is already an Action is used as it is. A Give or Execute
 * resource is wrapped into an Execute and passed to the action builder with the configured name.
 */
package gus05.entity.gus.graphic.textcomp.popupmenu1;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Execute;
import gus05.framework.features.Give;
import gus05.framework.resources.ActionBuilder;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

/**
 * Description :
 * <br>Adds a popup menu to a text component, built from the configuration list.
 * Configuration :
 * <br>List : actionName#resourcename, "separator", empty lines and lines starting with # are skipped
 * <br>The resource has to be an Action, a Give (receives the selected text) or an Execute
 * Input :
 * <br>TextArea compenent where these action will be added
 * Output :
 * <br>null
 */
public class PopupMenu1 implements Entity,Give{
  public String getName(){return "gus.graphic.textcomp.popupmenu1";}
  public String getCreationDate(){return "2007.02.18";}
  
  private Service resourceCall = Outside.service(this,"app.entity.resourcecall");
  private ActionBuilder actionBuilder = (ActionBuilder) Outside.resource(this,"app.actionbuilder");
  private List configList = (List) Outside.resource(this,"configList");
  
  private JPopupMenu popupMenu;
  
  public PopupMenu1()throws Exception{}
  
  public void give(Object obj)throws Exception{
    final JTextComponent comp = (JTextComponent) obj;
    JPopupMenu menu = new JPopupMenu();
    String line;
    for(int i=0;i<configList.size();i++){
      line = (String) configList.get(i);
      // Blank lines and lines starting with # are dropped before any split, so comment lines never
      // reach buildAction.
      if(line.equals("") || line.startsWith("#")) continue;
      if(line.equals("separator")) menu.addSeparator();
      else menu.add( buildAction(line,comp) );
    }
    // The menu is built once per give() call and is shown later by the adapter when a popup
    // trigger occurs.
    comp.addMouseListener( new PopupAdapter(menu) );
  }
  
  private Action buildAction(String line,JTextComponent comp){
    try{
      // Split limit 2 keeps any later # inside the resource name. A line with no # gives one
      // element, so tab[1] throws; that failure, like any other here, is passed to Outside.err and
      // null is returned.
      String[] tab = line.split("#",2);
      String name = tab[0];
      Object obj = resourceCall.transform(tab[1]);
      if(obj instanceof Action){
        return (Action) obj;
      }else{
        Execute execute = buildExecute(obj,comp);
        return actionBuilder.build(name,execute);
      }
    }catch(Exception e){
      Outside.err(this,"buildAction(String,JTextComponent)",e);
      return null;
    }
  }
  
  private Execute buildExecute(Object obj,JTextComponent comp)throws Exception{
    if(obj instanceof Give){
      return new Execute0((Give)obj,comp);
    }else if(obj instanceof Execute){
      return (Execute) obj;
    }else{
      throw new Exception("Invalid type: "+obj.getClass().getName());
    }
  }
  
  /**
   * Adapts a Give resource to Execute by passing it the component's selection at the moment the
   * menu item runs, not when the menu is built.
   */
  private class Execute0 implements Execute{
    private JTextComponent comp;
    private Give give;
    
    public Execute0(Give give,JTextComponent comp){
      this.give = give;
      this.comp = comp;
    }
    
    public void execute()throws Exception{
      give.give(comp.getSelectedText()); //selected text may be null
    }
  }

  private class PopupAdapter extends MouseAdapter{ 
    
    private JPopupMenu popup;
    
    public PopupAdapter(JPopupMenu popup){
      this.popup = popup;
    }
    
    public void mousePressed(MouseEvent a){
      maybeShowPopup(a);
    }
  
    public void mouseReleased(MouseEvent a){
      maybeShowPopup(a);
    }
  
    /**
     * Both press and release are checked because the platform decides which of the two counts as
     * the popup trigger.
     */
    private void maybeShowPopup(MouseEvent a){
      if(a.isPopupTrigger()){
        popup.show(a.getComponent(),a.getX(),a.getY());
      }
    }
  }
}
