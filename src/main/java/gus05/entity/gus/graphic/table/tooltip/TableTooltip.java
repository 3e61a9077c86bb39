/*
 * Attaches a TooltipHandler to the given JTable. The handler is created here but no reference to
 * it is kept.
 */
package gus05.entity.gus.graphic.table.tooltip;

import gus05.framework.core.Entity;
import gus05.framework.features.Give;

import javax.swing.JTable;

public class TableTooltip implements Entity, Give
{
	public String getName() { return "gus.graphic.table.tooltip"; }
	public String getCreationDate() { return "2006.07.15"; }

	public void give(Object o) throws Exception
	{
		JTable comp = (JTable) o;
		new TooltipHandler(comp);
	}
}
