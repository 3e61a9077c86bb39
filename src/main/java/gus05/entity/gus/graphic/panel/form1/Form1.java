/*
 * Collects components registered by name into one shared FormJPanel. gui() returns that same panel
 * on every call, and register casts each object to JComponent before adding it under its name.
 */
package gus05.entity.gus.graphic.panel.form1;

import gus05.framework.core.Entity;
import gus05.framework.features.Graphic;
import gus05.framework.features.Register;

import javax.swing.JComponent;

public class Form1 implements Entity, Graphic, Register
{
	public String getName() {return "gus.graphic.panel.form1";}
	public String getCreationDate() {return "2006.08.03";}	
	
	private FormJPanel fP = new FormJPanel();

	public JComponent gui() 
	{
		return fP;
	}

	public void register(String name_, Object o_) throws Exception
	{
		JComponent c = (JComponent)o_;
		fP.addLabel(name_, c);
	}
}
