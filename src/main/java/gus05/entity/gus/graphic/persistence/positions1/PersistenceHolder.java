/*
 * Restores a component's saved bounds from a persistence service and keeps the stored value
 * current. The constructor reads the string stored under the key, applies it when one exists, then
 * listens to the component so that each move or resize writes the bounds back under the same key.
 */
package gus05.entity.gus.graphic.persistence.positions1;

import gus05.framework.core.Service;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

class PersistenceHolder implements ComponentListener
{
	private Component comp;
	private String key;
	private Service pers;

	public PersistenceHolder(Service pers, String key, Component comp) throws Exception
	{
		this.comp = comp;
		this.key = key;
		this.pers = pers;

		String pos = (String) pers.retrieve(key);
		if (pos != null) {
			int[] xywh = findPosition(pos);
			comp.setBounds(xywh[0], xywh[1], xywh[2], xywh[3]);
		}
		comp.addComponentListener(this);
	}

	public void componentHidden(ComponentEvent e) {}
	public void componentMoved(ComponentEvent e) { update(); }
	public void componentResized(ComponentEvent e) { update(); }
	public void componentShown(ComponentEvent e) {}

	private void update()
	{
		try {
			Rectangle r = comp.getBounds();
			// Bounds are stored as four space-separated integers in x, y, width, height order, for
			// example "10 20 300 200". findPosition reads back this same layout.
			String str = r.x + " " + r.y + " " + r.width + " " + r.height;
			pers.register(key, str);
		} catch (Exception ex) {
		}
	}

	private int[] findPosition(String str)
	{
		int[] xywh = new int[4];
		// The string must hold at least four integer tokens. A shorter or non-numeric value
		// throws, and the exception leaves the constructor through register.
		String[] coords = str.split(" ");
		for (int i = 0; i<4; i++) {
			xywh[i] = Integer.parseInt(coords[i]);
		}
		return xywh;
	}
}
