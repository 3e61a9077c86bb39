package gus05.entity.gus.env.mac.command.webbrowser;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Give;

import java.io.PrintStream;
import java.net.URL;

/**
 * command to open an URL in Safari (mac)
 */
public class CommandWebBrowser
   implements Entity, Give {

   private PrintStream out;

   // ---------- required entity methods ------------------------------------

   public String getName() {
      return "gus.env.mac.command.webbrowser";
   }

   public String getCreationDate() {
      return "2008.12.17";
   }

   public CommandWebBrowser() throws Exception {
      out = (PrintStream) Outside.resource(this, "out");
   }

   /**
    * toURL runs first, so an empty or malformed argument throws before any process is started.
    */
   public void give(Object give) throws Exception {
      // init
      URL url = toURL(give);
      // prepare the command
      String[] command = {"open", "-a", "/Applications/Safari.app", url.toString()};
      // execute the command
      Runtime.getRuntime().exec(command);
      // The array form of exec keeps the URL as a single argument for "open", even if it contains
      // spaces.
      out.println("displaying url: " + url.toString() + " for mac");
   }

   /**
    * Null and "" are rejected; a URL instance is used as is; anything else is parsed from its
    * toString(), which throws MalformedURLException without a known protocol.
    */
   private URL toURL(Object probablyURL) throws Exception {
      // empty !
      if (probablyURL == null || probablyURL.equals("")) {
         throw new Exception("Undefined URL");
      }
      if (probablyURL instanceof URL) {
         return (URL) probablyURL;
      }
      // build new url with the object's string version
      return new URL(probablyURL.toString());
   }
}
