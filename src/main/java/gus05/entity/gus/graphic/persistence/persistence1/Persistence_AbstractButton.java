/*
 * Saves a button's selected state under its name as the text "true" or "false". The constructor
 * restores the state, and a change listener saves it again on later changes.
 */
package gus05.entity.gus.graphic.persistence.persistence1;

import gus05.framework.core.Service;

import javax.swing.AbstractButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class Persistence_AbstractButton implements ChangeListener
{
	private AbstractButton b;
	private String name;
	private Service pers;
	
	public Persistence_AbstractButton(Service pers, String name_, AbstractButton b_) throws Exception
	{
		this.b = b_;
		this.name = name_;
		this.pers = pers;
		
		// Boolean.parseBoolean yields false for any text other than "true" in any case. The
		// restore runs before the listener is attached, so restoring does not write back.
		String value = (String)pers.retrieve(name_);
		if (value != null)
		{
			b.setSelected(Boolean.parseBoolean(value));
		}
		
		b.addChangeListener(this);
		
		return;
	}

	public void stateChanged(ChangeEvent e) 
	{
		update();
	}
	
	private void update()
	{
		try
		{
			// Change events also fire on rollover and press, so the same value may be stored
			// repeatedly. Storage errors are dropped.
			pers.register(name, ""+b.isSelected());
		}
		catch(Exception e)
		{
		}
	}
}
