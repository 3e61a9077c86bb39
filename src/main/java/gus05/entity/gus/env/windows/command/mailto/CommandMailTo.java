/*
 * Opens a mailto link for a given address by running rundll32 with the URL protocol handler entry
 * point, so whatever handles mailto links on the system receives it. Each call is then logged to
 * an output stream that is fetched once in the constructor.
 */
package gus05.entity.gus.env.windows.command.mailto;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Give;

import java.io.PrintStream;

/**
 * MailTo through the default protocol handler (windows)
 */
public class CommandMailTo implements Entity, Give {

   private PrintStream out;

   // ---------- required entity methods ------------------------------------

   public String getName() {
      return "gus.env.windows.command.mailto";
   }

   public String getCreationDate() {
      return "2009.02.03";
   }

   public CommandMailTo() throws Exception {
      out = (PrintStream) Outside.resource(this, "out");
   }

   /**
    * The give must be a String, or the cast throws ClassCastException before any process starts.
    * The address is appended after mailto: exactly as given, with no escaping.
    */
   public void give(Object give) throws Exception {
      // init
      String address = (String) give;

      // prepare the command
      String[] command = {"rundll32", "url.dll,FileProtocolHandler", "mailto:" + address};

      // execute the command
      Runtime.getRuntime().exec(command);
      out.println("mailto: " + address + " for windows");
   }

}
