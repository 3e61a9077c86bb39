/*
 * Attaches a fixed set of behaviours to a text component. Each field holds a Service fetched by
 * its id through Outside.service. give passes the same component to each service in a fixed order,
 * and adds the wrap-line service only for a JTextArea.
 */
package gus05.entity.gus.graphic.textcomp.action.set1;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Give;

import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

public class ActionSet1 implements Entity, Give{
	public String getName(){
		return "gus.graphic.textcomp.action.set1";
	}

	public String getCreationDate(){
		return "2006.10.06";
	}


	/**
	 * Field initializers run before the empty constructor body, so all nine services are fetched
	 * when the object is built.
	 */
	private Service quickReplace = Outside.service(this, "gus.graphic.textcomp.action.w.quickreplace");
	private Service applyRule = Outside.service(this, "gus.graphic.textcomp.action.r.applyrule1");
	private Service selectionFocus = Outside.service(this, "gus.graphic.textcomp.action.q.selectionfocus");
	private Service wrapLine = Outside.service(this, "gus.graphic.textcomp.action.p.wrapline");
	private Service undo = Outside.service(this, "gus.graphic.textcomp.action.z.undo");
	private Service highlight = Outside.service(this, "gus.graphic.textcomp.action.f.highlight1");
	private Service highlightRegex = Outside.service(this, "gus.graphic.textcomp.action.g.highlightregex1");
	private Service japaneseTyping = Outside.service(this, "gus.graphic.textcomp.action.f1.japanesetyping");
	private Service popupMenu = Outside.service(this, "gus.graphic.textcomp.popupmenu1");

	public ActionSet1() throws Exception{
	}

	public void give(Object object) throws Exception{
		// A non-JTextComponent argument throws ClassCastException before any service sees it; an
		// exception from one service skips the rest.
		JTextComponent element = (JTextComponent)object;
		quickReplace.give(element);
		applyRule.give(element);
		selectionFocus.give(element);
		undo.give(element);
		highlight.give(element);
		highlightRegex.give(element);
		japaneseTyping.give(element);
		popupMenu.give(element);
		// line wrapping only applies to text areas
		if(element instanceof JTextArea){
			wrapLine.give(element);
		}
	}
}
