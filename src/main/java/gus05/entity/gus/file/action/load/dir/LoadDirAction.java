/*
 * Builds an action through the application's action builder that, when run, asks the directory
 * chooser for a directory and hands the result to a caller-supplied Give. transform wraps that
 * Give in an ExecuteLoad and passes it to the builder together with ACTION_ID. Both the builder
 * and the chooser are looked up once in the constructor.
 */
package gus05.entity.gus.file.action.load.dir;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Execute;
import gus05.framework.features.Give;
import gus05.framework.features.Transform;
import gus05.framework.resources.ActionBuilder;
import gus05.framework.resources.FileProvider;

/**
 * load action for directories
 */
public class LoadDirAction implements Entity, Transform {

   public static final String ACTION_ID = "FILEACTION_load";
   private ActionBuilder builder;
   private FileProvider fileProvider;

   // ---------- required entity methods ---------------------------------

   public String getName() {
      return "gus.file.action.load.dir";
   }

   public String getCreationDate() {
      return "2006.06.07";
   }

   public LoadDirAction() throws Exception {
      builder = (ActionBuilder) Outside.resource(this, "app.actionbuilder");
      fileProvider =
            (FileProvider) Outside.resource(this, "gus.file.action.choose.dir");
   }

   // ---------- specific entity methods ---------------------------------

   public Object transform(Object give) throws Exception {
      // The argument must implement Give, otherwise a ClassCastException is thrown before any
      // action is built.
      Give file = (Give) give;
      // !! send directory to the give
      return builder.build(ACTION_ID, new ExecuteLoad(file));
   }

   private class ExecuteLoad implements Execute {

      private Give give;

      ExecuteLoad(Give give) {
         this.give = give;
      }

      public void execute() throws Exception {
         // Runs each time the action executes, so every run opens a fresh chooser dialog. When the
         // dialog is cancelled, the chooser's null result is passed on to give as is.
         provideFile(give);
      }
   }

   // ---------- project specific methods ---------------------------------

   private void provideFile(Give give) throws Exception {

      // provide directory & give
      give.give(fileProvider.getFile("load"));
   }
}
