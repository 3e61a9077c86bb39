/*
 * give attaches a new UndoManager to the component's current document and binds Ctrl+Z to an
 * action that undoes one edit when one is left.
 */
package gus05.entity.gus.graphic.textcomp.action.z.undo;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Execute;
import gus05.framework.features.Give;
import gus05.framework.resources.ActionBuilder;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;
import javax.swing.undo.UndoManager;

/**
 * Ctrl+Z undoes the last edit of the component's document.
 */
public class Undo implements Entity, Give {

	private ActionBuilder actionBuilder = (ActionBuilder)Outside.resource(this, "app.actionbuilder");
	private KeyStroke undoKey = KeyStroke.getKeyStroke(KeyEvent.VK_Z, KeyEvent.CTRL_MASK);

	public String getName() {
		return "gus.graphic.textcomp.action.z.undo";
	}

	public String getCreationDate() {
		return "2006.09.25";
	}

	public Undo() throws Exception {
	}

	public void give(Object obj) throws Exception {
		JTextComponent comp = (JTextComponent)obj;
		// One manager per call, listening to the document present now; edits of a document set on
		// the component later are not recorded.
		final UndoManager manager = new UndoManager();
		comp.getDocument().addUndoableEditListener(manager);
		comp.getInputMap().put(undoKey, actionBuilder.build("TEXTCOMP_undo", new Execute() {
			public void execute() throws Exception {
				// The canUndo check avoids the CannotUndoException that undo throws when nothing
				// is left.
				if(manager.canUndo()) manager.undo();
			}
		}));
	}
}
