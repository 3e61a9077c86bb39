/*
 * Saves a combo box's selected index as text under its name and restores it on construction. An
 * item listener stores the current index on each selection event.
 */
package gus05.entity.gus.graphic.persistence.persistence1;

import gus05.framework.core.Service;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

class Persistence_JComboBox implements ItemListener
{
	private JComboBox cB;
	private String name;
	private Service pers;
	
	public Persistence_JComboBox(Service pers, String name_, JComboBox cB_) throws Exception
	{
		this.cB = cB_;
		this.name = name_;
		this.pers = pers;
		
		String value = (String)pers.retrieve(name_);
		if ( value != null )
		{
			if ( !value.equals("") )
			{
				int index = Integer.parseInt(value);
				// Only the upper bound is checked. For example, a stored "2" selects the third
				// item when there are three items, and is ignored when there are only two.
				if ( cB.getItemCount() > index )
				{
					cB.setSelectedIndex(index);
				}
			}
		}
		
		cB.addItemListener(this);
		
		return;
	}

	public void itemStateChanged(ItemEvent e) 
	{
		update();
	}
	
	private void update()
	{
		try
		{
			// Selection events come in deselect/select pairs, so this may run twice per change.
			// With no selection the stored value is "-1".
			pers.register(name, ""+cB.getSelectedIndex());
		}
		catch(Exception e)
		{
		}
	}
}
