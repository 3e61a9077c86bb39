/*
 * Opens a URL with the system's default handler by passing it to rundll32 with the URL protocol
 * handler entry point. Before that, toURL turns the given object into a java.net.URL. The URL is
 * then logged to the output stream fetched once at construction.
 */
package gus05.entity.gus.env.windows.command.webbrowser;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Give;

import java.io.PrintStream;
import java.net.URL;

/**
 * command to open an URL (windows)
 */
public class CommandWebBrowser 
      implements Entity, Give {

   private PrintStream out;

   // ---------- required entity methods ------------------------------------

   public String getName() {
      return "gus.env.windows.command.webbrowser";
   }

   public String getCreationDate() {
      return "2008.12.06";
   }

   public CommandWebBrowser() throws Exception {
      out = (PrintStream) Outside.resource(this, "out");
   }

   public void give(Object give) throws Exception {
      // init
      URL url = toURL(give);
      // prepare the command
      String[] command = {"rundll32", "url.dll,FileProtocolHandler", url.toString()};
      // execute the command
      Runtime.getRuntime().exec(command);
      out.println("displaying url: " + url.toString() + " for windows");
   }

   private URL toURL(Object probablyURL) throws Exception {
      // empty !
      if (probablyURL == null || probablyURL.equals("")) {
         // Only null and the empty string stop here. Any other object reaches the URL constructor,
         // which throws MalformedURLException for text such as "abc" that has no protocol.
         throw new Exception("Undefined URL");
      }
      // An existing URL is passed through unchanged, so its toString is exactly what the command
      // receives.
      if (probablyURL instanceof URL) {
         return (URL) probablyURL;
      }
      // build new url with the object's string version
      return new URL(probablyURL.toString());
   }
}
