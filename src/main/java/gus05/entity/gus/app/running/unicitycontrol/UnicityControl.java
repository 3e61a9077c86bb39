/*
 * Detects a second running instance through a control file named ctr in the default directory. A
 * running instance toggles the file every DELAY milliseconds. A new one records whether the file
 * exists, waits one DELAY, and if the state has flipped meanwhile treats that as another instance
 * and calls the exit service. It then starts toggling itself on the same timer, so the check task
 * always runs once before the change task is scheduled.
 */
package gus05.entity.gus.app.running.unicitycontrol;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;

import java.io.File;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class UnicityControl implements Entity {
	
	public static final long DELAY = 500L;

	public String getName() {
		return "gus.app.running.unicitycontrol";
	}
	
	public String getCreationDate() {
		return "2008.11.22";
	}	
	
	private Service executeExit = Outside.service( this, "app.executeexit" );
	
	private Timer timer;
	private TimerTask checkTask;
	private TimerTask changeTask;
	private File ctrFile;
	private boolean initial;
	
	public UnicityControl() throws Exception {
		File file = (File) Outside.resource( this, "defaultdir" );
		ctrFile = new File( file, "ctr" );
		initial = ctrFile.exists();
		
		checkTask = new TimerTask() {
			public void run() {
				check();
			}
		};
		
		changeTask = new TimerTask() {
			public void run() {
				change();
			}
		};		
		
		timer = new Timer();
		// Timer() creates a non-daemon thread, which keeps running until the process exits.
		timer.schedule( checkTask, DELAY );
	}
	
	// if another running instance toggled the control file meanwhile, this one exits
	private void check() {
		if ( ctrFile.exists() != initial ) exit();
		// The first toggle runs immediately, then repeats every DELAY ms.
		timer.schedule( changeTask, new Date(), DELAY );
	}
	
	// toggles the control file periodically to signal that an instance is running
	private void change() {
		if ( ctrFile.exists() ) delete();
		else create();
	}
	
	private void create() {
		// A failed creation is ignored; the next toggle sees no file and tries again.
		try {
			ctrFile.createNewFile();
		}
		catch ( Exception ex ) {
		}		
	}
	
	private void delete() {
		ctrFile.delete();
	}	
	
	private void exit() {
		try {
			executeExit.execute();
		}
		catch ( Exception ex ) {
			// TimerTask.run cannot throw checked exceptions, so an exit failure is reported
			// instead of propagated.
			Outside.err( this, "exit()", ex );
		}
	}
}
