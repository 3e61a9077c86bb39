package gus05.entity.gus.graphic.textcomp.buildgui.panel1;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Support;
import gus05.framework.features.Transform;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

/**
 * Description :
 * <br>transform the component in a scrollable panel.
 * <br>Component should be a JTextComponent.
 * <br>If the component is a JTextArea then add features
 * about highlight (scrollbar and counter).
 * <br>Return a JPanel to display.
 * Configuration :
 * <br>None
 * Input :
 * <br>a JTextComponent
 * Output :
 * <br>a JPanel
 */
public class TextCompPanel1 implements Entity,Transform{
  public String getName(){return "gus.graphic.textcomp.buildgui.panel1";}
  public String getCreationDate(){return "2006.10.06";}
  
  private Service actionSet = Outside.service(this,"gus.graphic.textcomp.action.set1");
  private Service highlightSupport = Outside.service(this,"gus.graphic.textcomp.highlight.support");
  private Service scrollBarHighlight = Outside.service(this,"gus.graphic.textcomp.highlight.scrollbar2");
  private Service countHighlight = Outside.service(this,"gus.graphic.textcomp.highlight.count");
  
  public TextCompPanel1()throws Exception{
  }
  
  /**
   * Only a JTextArea gets the highlight scrollbar and the counter. Any other text component gets
   * an empty label in the south slot, so the layout stays the same. Input that is not a
   * JTextComponent fails on the cast.
   */
  public Object transform(Object obj)throws Exception{
    final JTextComponent comp = (JTextComponent) obj;
    JScrollPane scrollPane = new JScrollPane(comp);
    JComponent bottom = new JLabel(); //empty bottom component when there is no counter
    if(comp instanceof JTextArea){
      // This must come first because it replaces the component's highlighter. The scrollbar UI
      // keeps the highlighter it finds when built, so building it before this call would bind it
      // to the old one.
      Support support = (Support) highlightSupport.transform(comp);
      
      //create an ActionListener
      ActionListener scrollBar = (ActionListener) scrollBarHighlight.transform(scrollPane);
      
      // add a counter
      bottom = (JComponent) countHighlight.transform(comp);
      // The counter output is used both as the south component and as a listener, so it must be a
      // JComponent that also implements ActionListener.
      ActionListener counter = (ActionListener)bottom;
      
      //attach action and support
      support.addActionListener(scrollBar);
      support.addActionListener(counter);
    }
    // The action set is applied to every component, text area or not.
    actionSet.give(comp);
    
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(scrollPane,BorderLayout.CENTER);
    panel.add(bottom,BorderLayout.SOUTH);
    return panel;
  }

}
