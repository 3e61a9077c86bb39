package gus05.entity.gus.graphic.textcomp.highlight.support;

import gus05.framework.core.Entity;
import gus05.framework.features.Transform;
import gus05.framework.tools.DefaultSupport;

import javax.swing.text.JTextComponent;

/**
 * Description :
 * <br>installs a Highlighter0 on the component and returns the support it notifies
 * Configuration :
 * <br>none
 * Input :
 * <br>a JTextComponent
 * Output :
 * <br>the support of the new highlighter.
 */
public class HighlightSupport implements Entity,Transform{
  public String getName(){return "gus.graphic.textcomp.highlight.support";}
  public String getCreationDate(){return "2006.06.22";}

  public HighlightSupport() {}
  
  /**
   * Each call replaces the component's highlighter, so highlights held by the previous one are no
   * longer shown. Call it before building anything that keeps the highlighter.
   */
  public Object transform(Object obj)throws Exception{
    JTextComponent comp = (JTextComponent) obj;
    DefaultSupport support = new DefaultSupport();
    comp.setHighlighter( new Highlighter0(support) );
    return support; //listeners (ActionListener) are registered on it
  }
  
}
