/*
 * Lets a text component show only its selected text for editing, then put the surrounding text
 * back. inside pushes the text left and right of the selection onto two stacks and replaces the
 * content with the selection; outside pops one level and rebuilds the full text around the edited
 * middle. Levels nest, and each outside undoes the most recent inside. Ctrl+Q runs invert, which
 * goes in when text is selected and out otherwise. transform returns the focus-in and focus-out
 * actions in a Vector, in that order.
 */
package gus05.entity.gus.graphic.textcomp.action.q.selectionfocus;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Execute;
import gus05.framework.features.Give;
import gus05.framework.features.Transform;
import gus05.framework.resources.ActionBuilder;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Stack;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

public class SelectionFocus implements Entity, Give, Transform 
{
	
	private ActionBuilder actionBuilder = (ActionBuilder)Outside.resource(this, "app.actionbuilder");
	private KeyStroke focusKey = KeyStroke.getKeyStroke(KeyEvent.VK_Q, KeyEvent.CTRL_MASK);

	public String getName() {
		return "gus.graphic.textcomp.action.q.selectionfocus";
	}

	public String getCreationDate() {
		return "2006.09.25";
	}

	public SelectionFocus() throws Exception {
	}
	
	public Object transform(Object obj) throws Exception {
		JTextComponent comp = (JTextComponent)obj;
		FocusHandler h = new FocusHandler(comp);
		Vector v = new Vector();
		v.add(h.getFocusIn());
		v.add(h.getFocusOut());
		return v;		
	}

	public void give(Object obj) throws Exception
	{
		JTextComponent comp = (JTextComponent)obj;
		new FocusHandler(comp);
	}
		

	private class FocusHandler 
	{
		private JTextComponent comp;
		private Action actionFocusIn;
		private Action actionFocusOut;
		/**
		 * Both stacks are always pushed and popped together, so their sizes stay equal and outside
		 * checks only rightPart.
		 */
		private Stack<String> rightPart;
		private Stack<String> leftPart;

		public Action getFocusIn() {
			return actionFocusIn;
		}

		public Action getFocusOut() {
			return actionFocusOut;
		}

		public FocusHandler(JTextComponent comp)
		{
			this.comp = comp;
			rightPart = new Stack<String>();
			leftPart = new Stack<String>();

			initActions();
			// Must run after initActions, since it enables or disables actionFocusOut.
			update();
		}

		private void initActions()
		{			
			// focus in 
			
			actionFocusIn = actionBuilder.build("TEXT_focusIn", new Execute() {
				public void execute() throws Exception { inside(); }
			});

			// focus out

			actionFocusOut = actionBuilder.build("TEXT_focusOut", new Execute() {
				public void execute() throws Exception { outside(); }
			});

			// key

			AbstractAction ac = new AbstractAction()	{
				public void actionPerformed(ActionEvent e) { invert(); }
			};

			comp.getInputMap().put(focusKey, ac);
			
		}

		private void inside()
		{
			// sem selecao, nada a fazer

			String s = comp.getSelectedText();

			if(s == null)
				return;

			// registrar estado actual

			int caret = comp.getCaretPosition();
			int selStart = comp.getSelectionStart();
			int selEnd = comp.getSelectionEnd();
			String text = comp.getText();

			String left = text.substring(0, selStart);
			String right = text.substring(selEnd, text.length());

			rightPart.push(right);
			leftPart.push(left);

			// fazer a seleccao agir como textarea principio

			comp.setText(s);
			comp.requestFocus();

			// The caret is mapped into the new text. Example: "abcdef" with "cd" selected (2 to 4)
			// and the caret at 3 gives caret 1. A caret before the selection gives 0, and one at
			// or after its end gives 2.
			if(caret < selStart)
				comp.setCaretPosition(0);
			else if(caret < selEnd)
				comp.setCaretPosition(caret - selStart);
			else 
				comp.setCaretPosition(selEnd - selStart);

			update();
		}

		private void outside()
		{
			if(rightPart.isEmpty())
				return;

			String left = leftPart.pop();
			String middle = comp.getText();
			String right = rightPart.pop();
			
			// Example: left "ab" with the middle edited to "cXd" selects 2 to 5, so the reselected
			// range follows the middle's new length.
			int begin = left.length();
			int end = begin + middle.length();

			// unificar

			comp.setText(left + middle + right);
			// After the last level is popped this disables the focus-out action.
			update();
			comp.requestFocus();
			comp.select(begin, end);
		}

		private void invert()
		{
			if(comp.getSelectedText() == null)
				outside();
			else
				inside();	
		}

		private void update()
		{
			actionFocusOut.setEnabled(!rightPart.isEmpty());
		}
	}

}
