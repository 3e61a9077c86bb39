/*
 * Builds one about panel when the entity is constructed and returns that same instance from every
 * gui() call. Field initializers fetch the two label-building services, the properties map and the
 * manager ID before the constructor body runs. The constructor then gets the icon, asks each
 * service for its label, and passes everything to AboutPanel.
 */
package gus05.entity.gus.app.action.about.darkpanel2;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Graphic;

import java.util.Map;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class AboutDarkPanel2 implements Entity, Graphic {

  public String getName() {
    return "gus.app.action.about.darkpanel2";
    }

  public String getCreationDate() {
    return "2009.02.03";
    }


  // services
  private Service buildWebLabel = Outside.service(this,"gus.graphic.label.building.weblabel");
  private Service buildMailLabel = Outside.service(this,"gus.graphic.label.building.maillabel");

  // resources
  private Map prop = (Map)Outside.resource(this,"app.prop.map");
  private Icon gus05Icon;
  private String managerID = (String)Outside.resource(this,"app.managerid");

  // the gui
  private AboutPanel panel;
  private JLabel labelWeb;
  private JLabel labelMail;

  public AboutDarkPanel2() throws Exception 
  {
    // retieving resources
    gus05Icon = (Icon)Outside.resource(this,"icon#gus05_big");

    // retrieving labels built by the label building services
    labelWeb = (JLabel)buildWebLabel.gui();
    // Both labels come from the services, and AboutPanel keeps these objects but overwrites their
    // text, font and colour.
    labelMail = (JLabel)buildMailLabel.gui();

    // the panel
    panel = new AboutPanel(prop, gus05Icon, managerID, labelWeb, labelMail);
    }

  public JComponent gui() 
    {
    return panel;
    }
  }
