/*
 * Saves the selected tab index under its name and reselects that tab at construction. A change
 * listener saves the index again on each tab switch.
 */
package gus05.entity.gus.graphic.persistence.persistence1;

import gus05.framework.core.Service;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class Persistence_JTabbedPane implements ChangeListener
{
	private JTabbedPane tP;
	private String name;
	private Service pers;
	
	public Persistence_JTabbedPane(Service pers, String name_, JTabbedPane tP_) throws Exception
	{
		this.tP = tP_;
		this.name = name_;
		this.pers = pers;
		
		String value = (String)pers.retrieve(name_);
		if ( value != null )
		{
			if ( !value.equals("") )
			{
				int index = Integer.parseInt(value);
				// A stored index is applied only when it is below the current tab count. For
				// example, "3" is ignored when there are three tabs.
				if ( tP.getTabCount() > index )
				{
					tP.setSelectedIndex(index);
				}
			}
		}
		
		tP.addChangeListener(this);
		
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
			// With no tabs, getSelectedIndex is -1, so "-1" is stored, and the next restore skips
			// it because -1 is below any tab count.
			pers.register(name, ""+tP.getSelectedIndex());
		}
		catch(Exception e)
		{
		}
	}
}
