/*
 * Applies a typed rule to a text component. The rule string goes to the gus.app.servicegenerator2
 * service, whose result is used as a Transform that rewrites text. give binds the action to
 * Ctrl+R, and transform returns it. A rule without "<>" transforms the selection, or the whole
 * text when nothing is selected. In a rule containing "<>", each "<>" is first replaced with the
 * selected text, and the resulting transform is applied to the whole text.
 */
package gus05.entity.gus.graphic.textcomp.action.r.applyrule1;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Execute;
import gus05.framework.features.Give;
import gus05.framework.features.Transform;
import gus05.framework.resources.ActionBuilder;

import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

public class ApplyRule1 implements Entity, Give, Transform {

	private Service generator = Outside.service(this, "gus.app.servicegenerator2");
	private ActionBuilder actionBuilder = (ActionBuilder)Outside.resource(this,"app.actionbuilder");
	private KeyStroke ruleKey = KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK);

	// ============================================================================================
	
	public String getName() {
		return "gus.graphic.textcomp.action.r.applyrule1";
	}

	public String getCreationDate() {
		return "2006.09.25";
	}
	
	public ApplyRule1() throws Exception {
	}

	public void give(Object obj) throws Exception {
		JTextComponent comp = (JTextComponent)obj;
		RuleHandler rhand = new RuleHandler(comp);
		Action act = actionBuilder.build("TEXTCOMP_applyrule", rhand);
		comp.getInputMap().put(ruleKey, act);
	}

	public Object transform(Object obj) throws Exception	{
		JTextComponent comp = (JTextComponent)obj;
		RuleHandler rhand = new RuleHandler(comp);
		return actionBuilder.build("TEXTCOMP_applyrule", rhand);
	}

	/**
	 * Maps a missing selection to "" so callers can compare and substitute without null checks.
	 */
	private String getSelectedText(JTextComponent comp) {
		if(comp.getSelectedText() == null)
			return "";
		return comp.getSelectedText();
	}

	private void modifyText(JTextComponent comp, Transform trans) throws Exception	{
		// Replaces the entire content, and the transform's result must be a String.
		comp.setText((String)trans.transform(comp.getText()));
	}

	private void modifySelectedText(JTextComponent comp, Transform trans) throws Exception
	{
		// The transform must return a String. The replaced range is selected again. Example: a
		// selection starting at 10 replaced by "HELLO" becomes 10 to 15.
		String newText = (String)trans.transform(comp.getSelectedText());
		int caret = comp.getSelectionStart();
		comp.replaceSelection(newText);
		comp.select(caret, caret + newText.length());
	}
	
	// ======================================================
	
	private class RuleHandler implements Execute {
		
		private JTextComponent comp;
		
		public RuleHandler(JTextComponent comp){
			this.comp = comp;
		}
		
		public void execute() throws Exception {
			String rule = JOptionPane.showInputDialog(null, "Rule:", "Apply rule", JOptionPane.PLAIN_MESSAGE);

			// Cancel returns null and does nothing, while an empty rule is still passed on.
			if(rule == null)
				return;

			if(rule.contains("<>"))
				applyTransformRule2(rule);
			else
				applyTransformRule1(rule);
		}
		
		private void applyTransformRule1(String rule) throws Exception
		{
			// What the Transform does with the text is decided entirely by the generator service.
			Transform trans = (Transform)generator.transform(rule);

			if(getSelectedText(comp).equals(""))
				modifyText(comp, trans);
			else
				modifySelectedText(comp, trans);
		}

		private void applyTransformRule2(String rule) throws Exception
		{
			// Example: with "abc" selected, the rule "x<>y" becomes "xabcy". With no selection the
			// "<>" is simply removed.
			String s = rule.replace("<>", getSelectedText(comp));
			Transform trans = (Transform)generator.transform(s);
			modifyText(comp, trans);
		}
	}
}
