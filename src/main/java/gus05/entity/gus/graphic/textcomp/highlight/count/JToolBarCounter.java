/*
 * Shows one label per highlight color of a text component, with the number of highlights that use
 * that color. Every listener callback except mouseMoved rebuilds the whole bar through update().
 * update() empties the shared color map and the toolbar, recounts the highlighter's current
 * highlights into the map, then adds one colored label per entry. TextCompPanel1 registers it as
 * an ActionListener on the highlight support.
 */
package gus05.entity.gus.graphic.textcomp.highlight.count;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JToolBar;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

/**
 * Description :
 * <br>JToolBar containing a view of the different highlight color
 * <br>Methodes designed to be used as CaretListener, DocumentListener and ActionListener
 */
public class JToolBarCounter
extends JToolBar
implements MouseMotionListener,CaretListener,DocumentListener,ActionListener{

  private JTextComponent comp;
  /**
   * Maps each Color to its Integer count; it is cleared at the start of every update(), so it only
   * holds the counts of the latest rebuild.
   */
  private HashMap map;
  
  public JToolBarCounter(JTextComponent comp) throws Exception{
    setFloatable(false);
    this.comp = comp;
    this.map = new HashMap();
  }
  
  private void update(){
    map.clear();
    removeAll();
    Highlighter highlighter = comp.getHighlighter();
    Highlighter.Highlight[] highlights = highlighter.getHighlights();
    DefaultHighlighter.DefaultHighlightPainter painter;
    Color color;
    // Each painter must be a DefaultHighlightPainter or the cast throws. Example: two red
    // highlights and one whose painter has no color give {red=2, selection color=1}, so two
    // labels, " 2" in red and " 1" in the selection color.
    for(int i=0;i<highlights.length;i++){
      painter = (DefaultHighlighter.DefaultHighlightPainter) highlights[i].getPainter();
      addColor( painter.getColor() );
    }

    JLabel label;
    Integer i;
    // Labels follow the HashMap's iteration order, not the order of the highlights.
    for(Iterator iter=map.keySet().iterator();iter.hasNext();){
      color = (Color) iter.next();
      i = (Integer) map.get(color);
      label = new JLabel(" " + i);
      label.setForeground(color);
      label.setToolTipText("r=" + color.getRed() + " ,g=" + color.getGreen() + ",b=" + color.getBlue() );
      add(label);
    }
    
    revalidate();
    repaint();
  }

  private void addColor(Color color){
    if(color==null) color = comp.getSelectionColor(); //if null, you catch the selection color
    if(!map.containsKey(color)){
      map.put(color,new Integer(1));
    }else{
      Integer i = (Integer) map.get(color);
      map.put(color,new Integer(i.intValue()+1));
    }
  }
  
  public void insertUpdate(DocumentEvent a){update();}
  public void removeUpdate(DocumentEvent a){update();}
  public void changedUpdate(DocumentEvent a){update();}

  public void actionPerformed(ActionEvent a){update();}
  
  public void caretUpdate(CaretEvent a){update();}

  public void mouseDragged(MouseEvent a){update();}
  public void mouseMoved(MouseEvent a){}
}
