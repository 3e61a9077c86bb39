/*
 * Wraps a given JComponent in a new JDialog owned by the main frame, sizes it to the component's
 * preferred size and centres it on that frame.
 */
package gus05.entity.gus.graphic.dialog.popup1;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Give;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Shows the given component in a dialog over the main frame.
 */
public class Popup1 implements Entity, Give
{
	public String getName() {return "gus.graphic.dialog.popup1";}
	public String getCreationDate() {return "2008.08.19";}

	/**
	 * Read when the entity is created, so "app.gui.frame" must already be registered, as App does
	 * in its constructor.
	 */
	private JFrame frame = (JFrame) Outside.resource(this, "app.gui.frame");

	public Popup1() throws Exception
	{
	}

	public void give(Object o) throws Exception
	{
		JDialog dialog = new JDialog(frame);
		dialog.getContentPane().add((JComponent) o);
		// pack comes before setLocationRelativeTo so the centring uses the final size.
		dialog.pack();
		dialog.setLocationRelativeTo(frame);
		dialog.setVisible(true);
	}
}
