package gus05.entity.gus.graphic.textcomp.highlight.scrollbar2;

import gus05.framework.core.Entity;
import gus05.framework.features.Transform;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * Description :
 * <br>displays the highlights in the vertical scrollbar (JScrollBar) of a scroll pane.
 * <br>Input has to be a javax.swing.JScrollPane whose view is a JTextArea.
 * <br>Output will be the HighScrollBarUI installed on the scrollbar
 * <br>
 * <br>A highlight without color is displayed with the SelectionColor
 * Configuration :
 * <br>None
 * Input :
 * <br>a JScrollPane
 * Output :
 * <br>a HighScrollBarUI
 */
public class ScrollBarHighlight2 implements Entity,Transform,MouseListener,MouseMotionListener{
  public String getName(){return "gus.graphic.textcomp.highlight.scrollbar2";}
  public String getCreationDate(){return "2006.12.13";}

  public ScrollBarHighlight2(){}
  
  /**
   * The view must be a JTextArea with a PlainDocument, or a cast fails. This same instance listens
   * on every scrollbar it is applied to.
   */
  public Object transform(Object obj)throws Exception{
    final javax.swing.JScrollPane scrollPane = (javax.swing.JScrollPane) obj;
    final javax.swing.JTextArea view = (javax.swing.JTextArea) scrollPane.getViewport().getView();
    final javax.swing.JScrollBar bar = scrollPane.getVerticalScrollBar();
    final HighScrollBarUI ui = new HighScrollBarUI(view,bar);
    bar.setUI(ui);
    bar.addMouseListener(this);
    bar.addMouseMotionListener(this);
    // A zero block increment stops the default track paging from moving the value on top of
    // move().
    bar.setBlockIncrement(0); //clicks on the track are handled by move()
    return ui;
  }
  
  public void mouseClicked(MouseEvent a){}
  public void mouseEntered(MouseEvent a){}
  public void mouseExited(MouseEvent a){}
  public void mouseReleased(MouseEvent a){}

  public void mousePressed(MouseEvent a){move(a);}
  public void mouseDragged(MouseEvent a){move(a);}

  //do nothing
  public void mouseMoved(MouseEvent a){}
  
  private void move(MouseEvent a){
    javax.swing.JScrollBar bar = (javax.swing.JScrollBar) a.getSource();
    javax.swing.BoundedRangeModel model = bar.getModel();
    HighScrollBarUI ui = (HighScrollBarUI) bar.getUI(); //works only while the HighScrollBarUI is installed
    int trackDecr = ui.getDecrButton().getHeight();
    int trackIncr = ui.getIncrButton().getHeight();
    int trackHeight = bar.getHeight()-trackDecr-trackIncr; // excluding buttons
    // Example: with a bar 232 px high and 16 px buttons, trackHeight is 200. A press at y = 116
    // gives 0.5, and with minimum 0 and maximum 1000 the value is 500. Near the buttons percent
    // can fall outside 0..1.
    double percent = (a.getPoint().getY()-trackIncr)/trackHeight;
    int minimum = model.getMinimum();
    int value = (int) ( minimum + (model.getMaximum()-minimum) * percent );
    bar.getModel().setValue(value);
  }
}
