/*
 * Wraps a JTable's current model in a TableSorter tied to the table's header. The sorter then
 * becomes the table's model, so the existing data becomes sortable.
 */
package gus05.entity.gus.graphic.table.sort;

import gus05.framework.core.Entity;
import gus05.framework.features.Give;

import javax.swing.JTable;

public class TableSort implements Entity, Give
{
	public String getName() { return "gus.graphic.table.sort"; }
	public String getCreationDate() { return "2006.07.15"; }

	public void give(Object o) throws Exception
	{
		JTable comp = (JTable) o;

		TableSorter sorter = new TableSorter(comp.getModel());
		sorter.setTableHeader(comp.getTableHeader());
		comp.setModel(sorter);
	}
}
