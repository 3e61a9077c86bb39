/*
 * Toggles line wrapping of a JTextArea through an action, bound to Ctrl+P by give or returned by
 * transform.
 */
package gus05.entity.gus.graphic.textcomp.action.p.wrapline;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Execute;
import gus05.framework.features.Give;
import gus05.framework.features.Transform;
import gus05.framework.resources.ActionBuilder;

import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

public class WrapLine implements Entity, Give, Transform
{
	private ActionBuilder actionBuilder = (ActionBuilder)Outside.resource(this, "app.actionbuilder");
	private KeyStroke wrapKey = KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK);


	public String getName() {
		return "gus.graphic.textcomp.action.p.wrapline";
	}

	public String getCreationDate() {
		return "2006.09.25";
	}
	

	public WrapLine() throws Exception {
	}


	public void give(Object obj) throws Exception
	{
		// Only JTextArea has line wrapping, so other text components fail this cast.
		JTextArea area = (JTextArea)obj;
		Wrap wrap = new Wrap(area);
		Action act = actionBuilder.build("TEXTCOMP_wrapline", wrap);
		area.getInputMap().put(wrapKey, act);
	}

	public Object transform(Object obj) throws Exception
	{
		JTextArea area = (JTextArea)obj;
		Wrap w = new Wrap(area);
		return actionBuilder.build("TEXTCOMP_wrapline", w);
	}


	// =================================================================================

	private class Wrap implements Execute
	{
		private JTextArea textArea;

		public Wrap(JTextArea area)
		{
			textArea = area;
		}

		public void execute() throws Exception
		{
			// The caret offset is saved before the toggle and restored after focus returns, so the
			// cursor stays on the same character once the view reflows.
			int caret = textArea.getCaretPosition();
			boolean wrap = !textArea.getLineWrap();
			textArea.setLineWrap(wrap);
			textArea.requestFocus();
			textArea.setCaretPosition(caret);
		}
	}
}
