/*
 * Saves a table's cells one by one, each under its own key built from the name, row and column. At
 * construction, every cell that has a stored value is filled from it. A model listener then saves
 * changed cells.
 */
package gus05.entity.gus.graphic.persistence.persistence1;

import gus05.framework.core.Service;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class Persistence_JTable implements TableModelListener
{
	private JTable tB;
	private String name;
	private Service pers;
	
	public Persistence_JTable(Service pers, String name_, JTable tB_) throws Exception
	{
		this.tB = tB_;
		this.name = name_;
		this.pers = pers;
		
		for (int r=0; r<tB.getRowCount(); ++r)
		{
			for (int c=0; c<tB.getColumnCount(); ++c)
			{
				// For example, name "grid" at row 2, column 3 gives the key "grid_2_3". The loops
				// read all cells before the listener is attached, so the restore does not trigger
				// saves.
				String cellName = name_ + "_" + r + "_" + c;
				String value = (String)pers.retrieve(cellName);
				if (value != null)
				{
					tB.setValueAt(value,r,c);
				}
			}
		}
		
		tB.getModel().addTableModelListener(this);
		
		return;
	}

	public void tableChanged(TableModelEvent e) 
	{
		// Only the first row and the reported column of an event are saved, both model indices.
		update(e.getFirstRow(),e.getColumn());
	}
	
	private void update(int r, int c)
	{
		try
		{
			String cellName = name + "_" + r + "_" + c;
			// The cast to String fails for cells that hold other types, and such changes are
			// silently not saved.
			String value = (String)tB.getModel().getValueAt(r,c);
			pers.register(cellName, value);
		}
		catch(Exception e)
		{
		}
	}
}
