package gus05.entity.gus.file.label.load.dirlabel;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Give;
import gus05.framework.features.Graphic;
import gus05.framework.features.Provide;
import gus05.framework.tools.DefaultSupport;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * label for directories
 */
public class DirLabel extends DefaultSupport
      implements Entity, Give, Provide, Graphic {

   private Service dnd;
   private Service fileIcon;
   private Service toolbar;
   private Service load;
   private JLabel label;
   private JPanel pane;
   private File file;

   // ---------- required entity methods ---------------------------------

   public String getName() {
      return "gus.file.label.load.dirlabel";
   }

   public String getCreationDate() {
      return "2006.07.13";
   }

   public DirLabel() throws Exception {
      // The load action is built from this instance, so a chosen directory comes back through
      // give().
      fileIcon = Outside.service(this, "gus.icondisplay.file1");
      toolbar = Outside.service(this, "gus.graphic.toolbar.toolbar1");
      load = Outside.service(this, "gus.file.action.load.dir");

      // create ui
      Action loadDir = (Action) load.transform(this);
      JToolBar tools = (JToolBar) toolbar.gui();
      tools.add(loadDir);
      tools.addSeparator();
      // label
      label = new JLabel("<>");
      // pane
      pane = new JPanel(new BorderLayout());
      pane.add(tools, BorderLayout.WEST);
      pane.add(label, BorderLayout.CENTER);


      // ----------------------------------------------------------------
      // activate inside
      // ----------------------------------------------------------------
      initDnd();
   }
   // ---------- resources methods ---------------------------------

   private void initDnd() {
      // Failures are reported, not thrown, so the label still works without drag and drop.
      try {
         // register for dnd
         dnd = Outside.service(this, "gus.graphic.dnd");
         dnd.register("give", this);
         dnd.register("provide", this);
         dnd.register("comp", label);
      } catch (Exception ex) {
         Outside.err(this, "initDnd()", ex);
      }
   }

   /**
    * Null is ignored and the current directory kept. Other objects are read as a path, so a
    * missing path is accepted too. A plain file is rejected and the current directory kept.
    */
   public void give(Object give) throws Exception {
      // init
      if (give == null) {
         return;
      }
      File previous = file;
      if (give instanceof File) {
         file = (File) give;
      } else {
         file = new File(give.toString());
      }
      // plain files are rejected
      if (file.isFile()) {
         file = previous;
         return;
      }

      // take over the directory
      handleFile();
   }

   /**
    * Null before the first accepted give.
    */
   public Object provide() throws Exception {
      return file;
   }

   public JComponent gui() {
      return pane;
   }

   // ---------- project specific methods ---------------------------------
   private void handleFile() {
      try {
         String path = file.getAbsolutePath();
         String fileName = file.getName();
         // A root such as "/" has an empty name, so its full path is shown instead.
         if (fileName.equals("")) {
            fileName = path; // for roots
         }
         label.setToolTipText(path);
         if (!file.exists()) {
            // not existing file
            label.setText("<" + fileName + ">");
            label.setIcon(null);
            return;
         }
         // existing file
         label.setText(fileName);
         Icon icon = (Icon) fileIcon.transform(file);
         // When no icon is returned, the previous icon stays.
         if (icon != null) {
            label.setIcon(icon);
         }

         // to send event
         send(this, "handleFile()");
      } catch (Exception ex) {
         Outside.err(this, "handleFile()", ex);
      }
   }

}
