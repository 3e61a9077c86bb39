/*
 * Each send builds a single ACTION_PERFORMED event with the given command, shares it among all
 * listeners and delivers it on the caller's thread in the order the listeners were added.
 */
package gus05.framework.tools;

import gus05.framework.features.Support;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps action listeners and sends each of them an ActionEvent on send().
 */
public class DefaultSupport implements Support {

	/**
	 * Copy-on-write, so a listener added during send is not called by that loop, which walks the
	 * list as it stood when the loop began.
	 */
	private List<ActionListener> listeners = new CopyOnWriteArrayList<ActionListener>();

	public void addActionListener(ActionListener listener) {
		listeners.add(listener);
	}

	public void send(Object source, String command) {
		ActionEvent event = new ActionEvent(source, ActionEvent.ACTION_PERFORMED, command);
		for (ActionListener listener : listeners) listener.actionPerformed(event);
	}
}
