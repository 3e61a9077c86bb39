package gus05.entity.gus.graphic.table.tooltip;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JTable;

/**
 * Shows the value of the cell under the mouse as the table's tooltip.
 */
class TooltipHandler extends MouseMotionAdapter
{
	private JTable table;

	public TooltipHandler(JTable table)
	{
		this.table = table;
		table.addMouseMotionListener(this);
	}

	public void mouseMoved(MouseEvent e)
	{
		int row = table.rowAtPoint(e.getPoint());
		int col = table.columnAtPoint(e.getPoint());
		Object value = (row < 0 || col < 0) ? null : table.getValueAt(row, col);
		table.setToolTipText(value == null ? null : value.toString());
	}
}
