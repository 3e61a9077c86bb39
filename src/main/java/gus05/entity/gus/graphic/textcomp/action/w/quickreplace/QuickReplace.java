/*
 * give binds Ctrl+W in a text component's input map to an action built through the app's action
 * builder under the id "TEXTCOMP_quickreplace". Running it asks for a pattern and a replacement in
 * two dialogs, then applies ReplaceByRegex to the selection or, with no selection, to the whole
 * text.
 */
package gus05.entity.gus.graphic.textcomp.action.w.quickreplace;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Execute;
import gus05.framework.features.Give;
import gus05.framework.resources.ActionBuilder;

import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

/**
 * Ctrl+W asks for a regular expression and its replacement, and replaces in the selection, or in
 * the whole text when nothing is selected.
 */
public class QuickReplace implements Entity, Give {

	private ActionBuilder actionBuilder = (ActionBuilder)Outside.resource(this, "app.actionbuilder");
	private KeyStroke replaceKey = KeyStroke.getKeyStroke(KeyEvent.VK_W, KeyEvent.CTRL_MASK);

	public String getName() {
		return "gus.graphic.textcomp.action.w.quickreplace";
	}

	public String getCreationDate() {
		return "2006.09.25";
	}

	public QuickReplace() throws Exception {
	}

	public void give(Object obj) throws Exception {
		JTextComponent comp = (JTextComponent)obj;
		// Each call builds its own Replace tied to this component, so several components each edit
		// their own text.
		comp.getInputMap().put(replaceKey, actionBuilder.build("TEXTCOMP_quickreplace", new Replace(comp)));
	}

	private class Replace implements Execute {

		private JTextComponent comp;

		public Replace(JTextComponent comp) {
			this.comp = comp;
		}

		public void execute() throws Exception {
			String exp = JOptionPane.showInputDialog(null, "Expression:", "Replace", JOptionPane.PLAIN_MESSAGE);
			// Cancel or an empty expression ends with no change; an empty replacement is allowed
			// and deletes the matches.
			if(exp == null || exp.equals(""))
				return;
			String newExp = JOptionPane.showInputDialog(null, "Replacement:", "Replace", JOptionPane.PLAIN_MESSAGE);
			if(newExp == null)
				return;

			ReplaceByRegex replace = new ReplaceByRegex(exp, newExp);
			String selected = comp.getSelectedText();
			// With no selection the whole document is replaced through setText.
			if(selected == null || selected.equals("")) {
				comp.setText((String)replace.transform(comp.getText()));
				return;
			}
			// start is read before replaceSelection, which clears the selection; the new text is
			// then reselected, so "aa" at 4 replaced by "b" leaves 4 to 5 selected.
			int start = comp.getSelectionStart();
			String newText = (String)replace.transform(selected);
			comp.replaceSelection(newText);
			comp.select(start, start + newText.length());
		}
	}
}
