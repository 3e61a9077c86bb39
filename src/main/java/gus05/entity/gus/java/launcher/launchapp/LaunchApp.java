/*
 * Starts an external Java program in a separate process from a three-string description: a
 * location, a main class name and an argument line. give checks the array and looks at the file
 * system to tell a class directory from a jar file. It builds the matching java command list and
 * hands it to launch. launch prints the command on the injected stream and starts the process
 * without waiting for it.
 */
package gus05.entity.gus.java.launcher.launchapp;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Give;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LaunchApp 
	implements 
		Entity, 
		Give {
	// Inner Finals ===============================================================

	private PrintStream out = (PrintStream) Outside.resource(this,"out");

	// ============================================================================
	// Entity
	// ============================================================================
	
	public String getName() {
		return "gus.java.launcher.launchapp";
	}
	
	public String getCreationDate() {
		return "2009.02.14";
	}

	// ============================================================================
	// Constructor
	// ============================================================================

	public LaunchApp() throws Exception {
	}

	// ============================================================================
	// Give
	// ============================================================================
	
	// example:
	// new String[]{"c:/jdownloader/JDownloader.jar","jd.Stabilisation","-curse"}
	// where "c:/jdownloader/JDownloader.jar" can, equally, be a classdirectory.

	public void give(Object data) throws Exception {
		// The cast fails with ClassCastException for anything but a String array, and a null data
		// gives NullPointerException at the length check.
		String[] infoA = (String[]) data;
		
		if (infoA.length != 3) throw new Exception("Wrong info number: " + infoA.length);

		String appPath = infoA[0];
		String className = infoA[1];
		String cmdLine = infoA[2];
		
		// The directory test runs first, so a directory whose name ends in .jar is still used as a
		// classpath. Anything that is neither an existing directory nor an existing .jar file is
		// rejected.
		if (isDir(appPath)) {
			launchFromDir(appPath,className,cmdLine);
		} else if (isJar(appPath)) {
			// The class name is not passed on, since -jar makes java take the main class from the
			// jar itself.
			launchFromJar(appPath,cmdLine);
		} else {
			throw new Exception("Invalid app path: " + appPath);
		}
	}
	
	// undecided =================================================================
	
	private void launchFromDir(String appPath, String className, String cmdLine) throws Exception {
		// The path stays one argument, spaces included; the command line is split on whitespace.
		List<String> command = new ArrayList<String>(Arrays.asList("java","-classpath",appPath,className));
		// For example, "-a   -b" becomes the two arguments "-a" and "-b", and a null or empty line
		// adds none.
		if (!empty(cmdLine)) command.addAll(Arrays.asList(cmdLine.trim().split("\\s+")));
		
		launch(command);
	}
	
	private void launchFromJar(String appPath, String cmdLine) throws Exception {
		List<String> command = new ArrayList<String>(Arrays.asList("java","-jar",appPath));
		if (!empty(cmdLine)) command.addAll(Arrays.asList(cmdLine.trim().split("\\s+")));
		
		launch(command);
	}
	
	private void launch(List<String> command) throws Exception {
		// The log line joins the parts with single spaces, so a path containing spaces reads
		// ambiguously here but is still passed as one argument.
		out.println("launch "+String.join(" ",command));
		// The child runs in this JVM's working directory and inherits this process's environment.
		File dir = new File(System.getProperty("user.dir"));
		// The process is not waited for, and its output is discarded so that it never fills a pipe.
		new ProcessBuilder(command).directory(dir).redirectOutput(ProcessBuilder.Redirect.DISCARD)
			.redirectError(ProcessBuilder.Redirect.DISCARD).start();
	}
	
	private boolean isJar(String path) {
		File f = new File(path);
		// The extension test ignores case, so APP.JAR matches. The path must name an existing
		// regular file.
		return f.isFile() && f.getName().toLowerCase().endsWith(".jar");
	}
	
	private boolean isDir(String path) {
		return new File(path).isDirectory();
	}
	
	private boolean empty(String str) {
		return str == null || str.equals(""); 
	}	
	
}
