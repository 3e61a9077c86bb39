/*
 * Saves the selected index of a list under its name and restores it at construction. The saved
 * value is rewritten on each selection event.
 */
package gus05.entity.gus.graphic.persistence.persistence1;

import gus05.framework.core.Service;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class Persistence_JList implements ListSelectionListener
{
	private JList l;
	private String name;
	private Service pers;
	
	public Persistence_JList(Service pers, String name_, JList l_) throws Exception
	{
		this.l = l_;
		this.name = name_;
		this.pers = pers;
		
		String value = (String)pers.retrieve(name_);
		if ( value != null )
		{
			if ( !value.equals("") )
			{
				int index = Integer.parseInt(value);
				// An empty stored value means nothing was selected and is skipped. An index at or
				// beyond the model's size is also skipped, for example "5" with three entries.
				if ( l.getModel().getSize() > index )
				{
					l.setSelectedIndex(index);
				}
			}
		}
		
		l.addListSelectionListener(this);
		
		return;
	}

	public void valueChanged(ListSelectionEvent e) 
	{
		update();
	}
	
	private void update()
	{
		try
		{
			// getSelectedIndex gives the lowest selected index, so a multiple selection is saved
			// as just its first row. Events during a drag write intermediate values.
			String value = l.isSelectionEmpty()? "" : "" + l.getSelectedIndex();
			pers.register(name, value);
		}
		catch(Exception e)
		{
		}
	}
}
