/*
 * Shows a shared file chooser restricted to directories and returns the directory the user picked,
 * or null when the dialog is cancelled or closed. The chooser comes from a holder service on the
 * first getFile call and is kept in a field. Every later call resets the selection mode and the
 * dialog title before showing it, so settings left from a previous call do not carry over.
 */
package gus05.entity.gus.file.action.choose.dir;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.resources.FileProvider;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * file provider only for directories
 */
public class DirChooser implements Entity, FileProvider {

   private Service fcHolder;
   private JFileChooser fc;

   // ---------- required entity methods ---------------------------------

   public String getName() {
      return "gus.file.action.choose.dir";
   }

   public String getCreationDate() {
      return "2006.06.07";
   }

   public DirChooser() throws Exception {
      fcHolder = Outside.service(this, "gus.graphic.filechooser.holder");
   }
   
   // ---------- project specific methods ---------------------------------

   private void init() {
      // Errors are only reported through Outside.err, not thrown, so getFile still goes on to
      // showDialog afterwards.
      try {
         // lazily provided by the holder
         if (fc == null) {
            fc = (JFileChooser) fcHolder.provide();
         }
         // directories only
         fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      } catch (Exception ex) {
         Outside.err(this, "init()", ex);
      }
   }

   // ---------- resource methods ---------------------------------

   public File getFile(String type) {
      init();
      File result = null;
      if (showDialog(type) == JFileChooser.APPROVE_OPTION) {
         result = fc.getSelectedFile();
      }
      return result;
   }

   private int showDialog(String type) {
      // the title of an earlier custom dialog would stay on the standard ones
      fc.setDialogTitle(null);
      // "save" and "open" pick the standard dialogs. Any other type string, such as "load" from
      // the load action, becomes the dialog title and the approve button reads OK. A null type
      // throws NullPointerException here.
      if (type.equals("save")) {
         return fc.showSaveDialog(null);
      } else if (type.equals("open")) {
         return fc.showOpenDialog(null);
      } else {
         fc.setDialogTitle(type);
         return fc.showDialog(null, "OK");
      }
   }
}
