package gus05.entity.gus.graphic.toolbar.toolbar1;

import javax.swing.JToolBar;

/**
 * A toolbar that stays in place.
 */
class JToolBar1 extends JToolBar
{
	public JToolBar1()
	{
		setFloatable(false);
	}
}
