/*
 * A Border that paints a rounded rectangle in the component's foreground colour and reserves room
 * for the corners.
 */
package gus05.entity.gus.java.jarinspector.app1.maingui1;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

/**
 * A rounded outline around a component.
 */
class OvalBorder implements Border
{
	private static final int ARC = 12;

	public Insets getBorderInsets(Component c)
	{
		// 6 above and below, 12 on each side, so content clears the rounded corners.
		return new Insets(ARC / 2, ARC, ARC / 2, ARC);
	}

	public boolean isBorderOpaque()
	{
		// Not opaque, so what is behind shows outside the rounded corners.
		return false;
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		g.setColor(c.getForeground());
		// width - 1 and height - 1 keep the outline inside the component's bounds.
		g.drawRoundRect(x, y, width - 1, height - 1, ARC, ARC);
	}
}
