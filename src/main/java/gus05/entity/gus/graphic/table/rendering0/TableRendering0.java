/*
 * Installs a label-based cell renderer on JTables. Registering under the key "color" sets the
 * colour used for selected text. Any other key is read as a semicolon-separated list of icon ids,
 * one per column, and the value must be the JTable that receives a new renderer built from those
 * ids and the current colour.
 */
package gus05.entity.gus.graphic.table.rendering0;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Register;
import gus05.framework.resources.IconProvider;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class TableRendering0 implements Entity, Register
{
	public String getName() { return "gus.graphic.table.rendering0"; }
	public String getCreationDate() { return "2009.02.15"; }

	private Color color = Color.GREEN;
	private IconProvider iconProvider = (IconProvider) Outside.resource(this, "app.gui.icons");

	private Icon icon(String s) { return iconProvider.getIcon(s); }

	public TableRendering0() throws Exception
	{
	}

	public void register(String key, Object value) throws Exception
	{
		if (key.equals("color")) {
			// The colour is copied into each renderer when it is built. A change therefore affects
			// only tables registered afterwards.
			color = (Color) value;
			return;
		}

		JTable table = (JTable) value;
		// For the key "a;;b", column 0 shows icon a, column 1 shows none and column 2 shows b.
		// String.split drops trailing empty entries, so "a;;" yields only one id.
		String[] ids = key.split(";");
		table.setDefaultRenderer(Object.class, new TableRenderer0(ids, color));
	}


	private class TableRenderer0 extends JLabel implements TableCellRenderer
	{
		private Font plain_font, bold_font;
		private String[] ids;
		private Color c;

		public TableRenderer0(String[] ids, Color c)
		{
			setOpaque(true);
			this.ids = ids;
			this.c = c;
			// Both fonts are derived once, from the label's default font. Each render only swaps
			// between them.
			plain_font = getFont().deriveFont(Font.PLAIN);
			bold_font = getFont().deriveFont(Font.BOLD);
			setFont(plain_font);
			setBackground(Color.WHITE);
		}

		public Component getTableCellRendererComponent(JTable table,
												Object value,
												boolean isSelected,
												boolean hasFocus,
												int row,
												int column)
		{
			// Selected cells get bold text in the configured colour. The background stays white
			// whether or not the cell is selected.
			if(isSelected){
				setFont(bold_font);
				setForeground(c);
			}else{
				setFont(plain_font);
				setForeground(Color.BLACK);
			}

			setText(value == null ? "" : value.toString());
			setIcon(findIcon(ids, column));
			return this;
		}
	}

	private Icon findIcon(String[] ids, int c)
	{
		// Columns past the end of the id list, or with an empty id, get no icon.
		if (ids.length <= c) return null;

		String id = ids[c];
		if (id.equals("")) return null;

		return icon(id);
	}
}
