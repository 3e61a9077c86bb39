/*
 * Paints the track of a text area's vertical scroll bar as a map of its highlights: each highlight
 * becomes a colored band whose position and height are scaled from its line range to the track
 * height. The bands are painted in paintTrack and again in paintThumb, so the thumb is drawn as an
 * outline on top of them. Every listener callback except mouseMoved only asks the bar to repaint.
 * The decrement and increment buttons are exposed so ScrollBarHighlight2 can measure the track
 * when it turns clicks into scroll positions.
 */
package gus05.entity.gus.graphic.textcomp.highlight.scrollbar2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.metal.MetalScrollBarUI;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;
import javax.swing.text.PlainDocument;

/**
 * Description :
 * <br>A UI for a JScrollBar.
 * <br>Display highlight color on the background.
 */
public class HighScrollBarUI
extends MetalScrollBarUI
implements DocumentListener,MouseMotionListener,CaretListener,ActionListener{

  private javax.swing.JTextArea view;
  private javax.swing.text.PlainDocument document;
  private javax.swing.text.Element root;
  private javax.swing.JScrollBar bar;
  private Highlighter high;
  
  /**
   * The highlighter, document and line root are read once here. The view's document must be a
   * PlainDocument or the cast throws.
   */
  public HighScrollBarUI(javax.swing.JTextArea view, javax.swing.JScrollBar bar)throws Exception{
    this.view = view;
    this.bar = bar;
    this.high = view.getHighlighter();
    this.document = (PlainDocument) view.getDocument();
    this.root = document.getDefaultRootElement();
  }
  
  protected void paintTrack(java.awt.Graphics g, javax.swing.JComponent c, java.awt.Rectangle bounds){
    super.paintTrack(g, c, bounds);
    paintHighlight(g,bounds);
  }

  protected void paintThumb(java.awt.Graphics g, javax.swing.JComponent c, java.awt.Rectangle bounds){
    super.paintThumb(g, c, bounds);
    paintHighlight(g,getTrackBounds()); //highlight is repainted over the whole track
    // The bands cover the thumb, so only this outline in the foreground color marks where the
    // thumb is.
    g.setColor(view.getForeground());
    g.drawRect(bounds.x,bounds.y,bounds.width,bounds.height);
  }
  
  protected void paintHighlight(java.awt.Graphics g, java.awt.Rectangle bounds){
    int width = bounds.width;
    int height = bounds.height;
    int x = bounds.x;
    int y = bounds.y;
    g.setColor(view.getBackground());
    g.fillRect(x,y,width,height);
    g.setColor(view.getForeground());
    g.drawRect(x,y,width,height);
    Highlighter.Highlight[] arrayHighlight = high.getHighlights();
    Highlighter.Highlight highlight;
    int start,end,startIndex,endIndex,elementCount;
    int rectY,rectH;
    DefaultHighlighter.DefaultHighlightPainter painter;
    java.awt.Color color;
    for(int i=arrayHighlight.length-1;i>=0;i--){//from the end, so the first highlights are painted over the others
      highlight = arrayHighlight[i];
      painter = (DefaultHighlighter.DefaultHighlightPainter) highlight.getPainter();
      start = highlight.getStartOffset();
      end = highlight.getEndOffset();
      startIndex = root.getElementIndex(start);
      endIndex = root.getElementIndex(end);
      elementCount = root.getElementCount();
      rectY = y+(height*startIndex/elementCount);
      rectH = height*(endIndex-startIndex+1)/elementCount;
      if(rectH==0)rectH=1; //one pixel min
      color = painter.getColor();
      // A painter with no color is shown in the view's selection color, the same rule the
      // highlight counter uses.
      if(color==null) color = view.getSelectionColor();
      g.setColor(color);
      g.fillRect(x,rectY,width,rectH);
    }
  }

  public void insertUpdate(DocumentEvent a){bar.repaint();}
  public void removeUpdate(DocumentEvent a){bar.repaint();}
  public void changedUpdate(DocumentEvent a){bar.repaint();}

  public void actionPerformed(ActionEvent a){bar.repaint();};

  public void caretUpdate(CaretEvent a){bar.repaint();}

  public void mouseDragged(MouseEvent a){bar.repaint();}
  public void mouseMoved(MouseEvent a){}

  protected java.awt.Dimension getMinimumThumbSize(){
    return new java.awt.Dimension(3,3);
  }
  
  public javax.swing.JButton getDecrButton(){
    return decrButton;
  }
  
  public javax.swing.JButton getIncrButton(){
    return incrButton;
  }
}
