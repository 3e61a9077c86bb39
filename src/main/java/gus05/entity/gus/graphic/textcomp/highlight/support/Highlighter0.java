/*
 * Forwards each add, change and remove to DefaultHighlighter and then sends an event on the given
 * support, with the operation's name as the second argument, so listeners can react to highlight
 * changes.
 */
package gus05.entity.gus.graphic.textcomp.highlight.support;

import gus05.framework.tools.DefaultSupport;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;

/**
 * A DefaultHighlighter that sends an event on its support for every added, changed or removed
 * highlight.
 */
public class Highlighter0 extends DefaultHighlighter{

  private DefaultSupport support;

  public Highlighter0(DefaultSupport support){
    this.support = support;
  }

  public Object addHighlight(int p0, int p1, HighlightPainter p) throws BadLocationException{
    // The event goes out after super returns, so listeners see the new highlight; if super throws
    // BadLocationException no event is sent.
    Object tag = super.addHighlight(p0, p1, p);
    support.send(this, "addHighlight");
    return tag;
  }

  public void changeHighlight(Object tag, int p0, int p1) throws BadLocationException{
    super.changeHighlight(tag, p0, p1);
    support.send(this, "changeHighlight");
  }

  public void removeHighlight(Object tag){
    super.removeHighlight(tag);
    support.send(this, "removeHighlight");
  }
}
