/*
 * Installs an orange regex-highlighting toggle on a text component. give binds it to Ctrl+G in the
 * component's input map, and transform returns the built action instead. Each call creates a
 * HighlightRegex that registers itself as a document listener, so matches are recomputed on every
 * edit while it is active. The first execute takes the selection or a typed pattern and marks
 * every match. The next execute clears the marks and, if text is selected again, restarts with
 * that selection as the new pattern.
 */
package gus05.entity.gus.graphic.textcomp.action.g.highlightregex1;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Execute;
import gus05.framework.features.Give;
import gus05.framework.features.Transform;
import gus05.framework.resources.ActionBuilder;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

public class HighlightRegex1 implements Entity, Give, Transform {
	
	private ActionBuilder actionBuilder = (ActionBuilder)Outside.resource(this, "app.actionbuilder");

	private KeyStroke regexKey = KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.CTRL_MASK);

	public String getName() {
		return "gus.graphic.textcomp.action.g.highlightregex1";
	}

	public String getCreationDate() {
		return "2006.10.15";
	}
	
	public HighlightRegex1() throws Exception {
	}

	public void give(Object obj) throws Exception {
		JTextComponent comp = (JTextComponent)obj;
		// Each call builds a new handler that stays registered as a document listener, with its
		// own painter.
		HighlightRegex highlighter = new HighlightRegex(comp);
		
		Action act = actionBuilder.build("TEXTCOMP_regexp", highlighter);

		comp.getInputMap().put(regexKey, act);
	}
	
	public Object transform(Object obj) throws Exception {
		JTextComponent comp = (JTextComponent)obj;
		HighlightRegex highlighter = new HighlightRegex(comp);
		return actionBuilder.build("TEXTCOMP_regexp", highlighter);
	}

	// ================================================================================================
	
	private class HighlightPainter extends DefaultHighlighter.DefaultHighlightPainter {
		
		public HighlightPainter() {
			super(Color.ORANGE);
		}
	}

	// ================================================================================================

	private class HighlightRegex implements Execute, DocumentListener
	{
		private JTextComponent comp;
		private Highlighter high;
		/**
		 * Used as a tag: removeHighlights compares each highlight's painter with this instance
		 * using equals, so highlights added by other code on the same component are left alone.
		 */
		private HighlightPainter painter;

		private boolean activated = false;
		
		private String exp;

		private String selected()
		{
			return comp.getSelectedText();
		}

		private boolean hasSelection()
		{
			return selected() != null && !selected().equals("");
		}

		/**
		 * Written by addHighlights and read by activate, so a pattern with no match leaves the
		 * handler inactive and the next execute prompts again.
		 */
		private boolean found;

		public HighlightRegex(JTextComponent comp)
		{
			this.comp = comp;
			high = comp.getHighlighter();
			painter = new HighlightPainter();

			comp.getDocument().addDocumentListener(this);
		}

		public void activate()
		{
			exp = retrieveExpression();
			
			if(exp == null || exp.equals(""))
				return;
			
			addHighlights();

			if(!found)
				return;

			// Collapsing the selection to the caret keeps disactivate from seeing a selection and
			// at once reactivating with the same text.
			int pos = comp.getCaretPosition();
			comp.select(pos, pos);

			activated = true;
		}

		public void disactivate()
		{
			removeHighlights();
			activated = false;

			// Example: select "foo" and execute to mark every foo, then select "bar" and execute,
			// which clears the foo marks and marks every bar in one step.
			if(hasSelection())
				activate();
		}

		public void update()
		{
			// Offsets shift on every edit, so old marks are always dropped and rebuilt from the
			// full text, but only while active.
			removeHighlights();

			if(activated)
				addHighlights();
		}

		public void execute() throws Exception {
			if(activated)
				disactivate();
			else
				activate();
		}

		private String retrieveExpression()
		{
			if(hasSelection())
				return selected();

			// Returns null on cancel, which activate treats like an empty expression and ignores.
			return JOptionPane.showInputDialog(null, "Please, type an expression:", "Regex expression", JOptionPane.PLAIN_MESSAGE);
		}

		public void addHighlights()
		{
			found = false;
			try {
				// DOTALL lets '.' match line breaks, so a match may span lines. A malformed
				// pattern is reported through Outside.err and leaves found false.
				Pattern pat = Pattern.compile(exp, Pattern.DOTALL);
				Matcher mat = pat.matcher(comp.getText());

				while (mat.find()) {
					found = true;
					high.addHighlight(mat.start(), mat.end(), painter);
				}
			}catch(Exception e) { Outside.err(HighlightRegex1.this, "addHighlights()", e); }
		}

		public void removeHighlights()
		{
			Highlighter.Highlight[] highs = high.getHighlights();

			for(int i = 0; i < highs.length; i++)
				if(highs[i].getPainter().equals(painter))
				{
					high.removeHighlight(highs[i]);
				}
		}

	    public void insertUpdate(DocumentEvent e) {
	    	update();
	    }

	    public void removeUpdate(DocumentEvent e) {
	    	update();
	    }

	    public void changedUpdate(DocumentEvent e) {
	    	update();
	    }
	}
}
