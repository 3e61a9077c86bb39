package gus05.entity.gus.graphic.textcomp.highlight.count;

import gus05.framework.core.Entity;
import gus05.framework.features.Transform;

import javax.swing.text.JTextComponent;

/**
 * Description :
 * <br>
 * Build a toolbar counting the highlights of the component by color.
 * 
 * Configuration :
 * <br>None
 * Input :
 * <br>a JTextComponent
 * Output :
 * <br>a JToolBarCounter
 */
public class CountHighlight implements Entity,Transform{
  public String getName(){return "gus.graphic.textcomp.highlight.count";}
  public String getCreationDate(){return "2006.08.16";}
  
  public CountHighlight(){
  }
  
  /**
   * Each call builds a new counter. It stays empty until its first event triggers an update. Input
   * that is not a JTextComponent fails on the cast.
   */
  public Object transform(Object obj)throws Exception{
    final JTextComponent comp = (JTextComponent) obj;
    return new JToolBarCounter(comp);
  }

}
