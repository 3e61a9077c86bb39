/*
 * A view model over another TableModel: viewToModel maps each displayed row to a model row, and
 * every cell access goes through it. The map is rebuilt from scratch on construction, on each
 * model change and on each header click. compare reads sortColumn and ascending, which the header
 * listener sets before it sorts. Clicks sort only after setTableHeader is called; until then rows
 * keep model order.
 */
package gus05.entity.gus.graphic.table.sort;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * Shows the rows of a wrapped model in sorted order. A click on a column header sorts by that
 * column, a second click on the same header reverses the order.
 */
class TableSorter extends AbstractTableModel implements TableModelListener, Comparator<Integer>
{
	private TableModel model;
	/**
	 * View row i shows model row viewToModel[i]; its length is the row count the table sees.
	 */
	private Integer[] viewToModel = new Integer[0];
	/**
	 * -1 means no sort column, so rows keep model order.
	 */
	private int sortColumn = -1;
	private boolean ascending = true;

	public TableSorter(TableModel model)
	{
		this.model = model;
		model.addTableModelListener(this);
		sort();
	}

	public void setTableHeader(final JTableHeader header)
	{
		header.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int col = header.columnAtPoint(e.getPoint());
				if (col < 0) return;
				// Converts the clicked view column to its model column, so sorting stays right
				// after columns are dragged.
				col = header.getColumnModel().getColumn(col).getModelIndex();
				// A new column starts ascending and the same column flips: rank gives ascending,
				// rank again descending, then name ascending.
				ascending = (col != sortColumn) || !ascending;
				sortColumn = col;
				sort();
				fireTableDataChanged();
			}
		});
	}

	private void sort()
	{
		viewToModel = new Integer[model.getRowCount()];
		for (int i = 0; i < viewToModel.length; i++) viewToModel[i] = i;
		// Object sort is stable, so equal values keep model order; a sort column beyond the
		// model's columns, after a structure change, leaves model order.
		if (sortColumn >= 0 && sortColumn < model.getColumnCount()) Arrays.sort(viewToModel, this);
	}

	public int compare(Integer row1, Integer row2)
	{
		Object o1 = model.getValueAt(row1, sortColumn);
		Object o2 = model.getValueAt(row2, sortColumn);
		int result;
		// Null sorts before any value: null against 3 gives 0 - 1 = -1, and two nulls are equal.
		// Values of one Comparable class use their own order; others compare by string, so Integer
		// 10 and Long 9 compare as "10" and "9", putting 10 first.
		if (o1 == null || o2 == null) result = (o1 == null ? 0 : 1) - (o2 == null ? 0 : 1);
		else if (o1 instanceof Comparable && o1.getClass() == o2.getClass()) result = ((Comparable) o1).compareTo(o2);
		else result = o1.toString().compareTo(o2.toString());
		return ascending ? result : -result;
	}

	public void tableChanged(TableModelEvent e)
	{
		sort();
		// HEADER_ROW means the columns changed, so the table rebuilds them; any other change only
		// reloads data, since rows may have moved.
		if (e.getFirstRow() == TableModelEvent.HEADER_ROW) fireTableStructureChanged();
		else fireTableDataChanged();
	}

	public int getRowCount() { return viewToModel.length; }
	public int getColumnCount() { return model.getColumnCount(); }
	public String getColumnName(int col) { return model.getColumnName(col); }
	public Class getColumnClass(int col) { return model.getColumnClass(col); }
	/**
	 * Row arguments are view indices, mapped here so edits and reads reach the right model row.
	 */
	public boolean isCellEditable(int row, int col) { return model.isCellEditable(viewToModel[row], col); }
	public Object getValueAt(int row, int col) { return model.getValueAt(viewToModel[row], col); }
	public void setValueAt(Object value, int row, int col) { model.setValueAt(value, viewToModel[row], col); }
}
