package gus05.entity.gus.watching.online;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Filter;
import gus05.framework.tools.DefaultSupport;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Online means a network interface other than loopback is up. The interfaces are looked at on a
 * timer, no traffic is sent, and an event goes out when the state changes.
 */
public class OnlineWatching extends DefaultSupport implements Entity, Filter {

	public static final long DELAY = 5000L;

	public String getName() {
		return "gus.watching.online";
	}

	public String getCreationDate() {
		return "2007.10.19";
	}

	private boolean online = isOnline();

	public OnlineWatching() throws Exception {
		// a daemon timer, so the watching never keeps the application alive
		new Timer(true).schedule(new TimerTask() {
			public void run() {
				check();
			}
		}, DELAY, DELAY);
	}

	/**
	 * The argument is not used.
	 */
	public boolean filter(Object o) throws Exception {
		return online;
	}

	private void check() {
		boolean now = isOnline();
		if (now == online) return;
		online = now;
		send(this, "check()");
	}

	private boolean isOnline() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (ni.isUp() && !ni.isLoopback()) return true;
			}
		}
		catch (Exception e) {
			Outside.err(this, "isOnline()", e);
		}
		return false;
	}
}
