/*
 * Hands an e-mail address to the mac open command, which starts the browser application at a fixed
 * absolute path with a mailto link, then logs the address. The output stream is looked up once in
 * the constructor and reused by every give call.
 */
package gus05.entity.gus.env.mac.command.mailto;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Give;

import java.io.PrintStream;

/**
 * MailTo through Safari (mac)
 */
public class CommandMailTo implements Entity, Give {

   private PrintStream out;

   // ---------- required entity methods ------------------------------------

   public String getName() {
      return "gus.env.mac.command.mailto";
   }

   public String getCreationDate() {
      return "2009.02.03";
   }

   public CommandMailTo() throws Exception {
      out = (PrintStream) Outside.resource(this, "out");
   }

   public void give(Object give) throws Exception {
      // init
      String address = (String) give;

      // prepare the command
      String[] command = {"open", "-a", "/Applications/Safari.app", "mailto:" + address};

      // execute the command
      Runtime.getRuntime().exec(command);
      // Logged as soon as exec has started the process; the child process is never waited on.
      out.println("mailto: " + address + " for mac");
   }

}
