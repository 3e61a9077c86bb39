package gus05.entity.gus.app.action.about.panel1;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Graphic;
import gus05.framework.resources.StringProvider;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AboutPanel1 implements Entity, Graphic 
{

  public String getName() {
    return "gus.app.action.about.panel1";
    }

  public String getCreationDate() {
    return "2008.04.21";
    }

  /**
   * When this key is present, its value is not displayed directly; aboutInfo() uses it as a key
   * into the lingString provider.
   */
  public static final String PROPKEY_ABOUTINFO = "app.aboutinfo";
  public static final String PROPKEY_ABOUTICON = "app.abouticon";

  private SimpleDateFormat yyyy = new SimpleDateFormat("yyyy");    

  // resources
  private StringProvider lingString;
  private Map prop;

  private String appName;    
  private String appVersion;
  private String appBuild;
  private Icon iconGus05;
    


  // retrieving info about the gus05 app.
  // this are simple "this-is-the-app-I-am-in" informations
  public AboutPanel1() throws Exception {  

    // retrieving gus05 app. informations    
    appName = (String)Outside.resource(this,"app.title");
    appVersion = (String)Outside.resource(this,"app.version"); 
    // The build shown after the version is taken from app.creationdate.
    appBuild = (String)Outside.resource(this,"app.creationdate");

    // lingString service
    lingString = (StringProvider)Outside.resource(this,"lingString");

    // the resource prop.map    
    prop = (Map)Outside.resource(this,"app.prop.map");
    
    // icon
    iconGus05 = (Icon)Outside.resource(this,"icon#gus05");
    }

  public JComponent gui() {
    JPanel panel = new JPanel(new GridBagLayout());
    
    // gus05 app. title and version (and build)
    JLabel labelAppName = label(18,appName);
    JLabel labelAppVersion = label(15,"version "+appVersion+" build "+appBuild);

    // author
    JLabel lab_author = label(12,"Jean MARTIN");
    JLabel lab_email = label(12,"author@mail.example");

    // the icon label
    JLabel lab_icon = new JLabel(iconGus05);

    // thisYear() is evaluated on each gui() call, so the year range ends with the current year.
    JLabel labelCopyright = label(9,"framework gus05, Copyright (c) 2007 "+thisYear()+" Jean Martin");

    JLabel labelWebsite = label(9,"http://www.framework.example");

    // When app.aboutinfo is absent, info stays null and neither the label nor its row is added, so
    // the trailing spacer moves up one row.
    String info = aboutInfo();
    JLabel lab_info = null;
    if(info != null) lab_info = label(9,info);

    // panel filling
    int row = 0;
    // The local row counter gives each add the next gridy, so the add order is the display order.
    panel.add(labelAppName,createConstraints(1,row++));
    panel.add(labelAppVersion,createConstraints(1,row++));
    panel.add(new JLabel(" "),createConstraints(1,row++));

    panel.add(lab_author,createConstraints(1,row++));
    panel.add(lab_email,createConstraints(1,row++));
    panel.add(new JLabel(" "),createConstraints(1,row++));

    panel.add(lab_icon,createConstraints(1,row++));

    panel.add(labelCopyright,createConstraints(1,row++));

    panel.add(labelWebsite,createConstraints(1,row++));
    
    if(info != null) { 
    panel.add(lab_info,createConstraints(1,row++));    
    }
    
    panel.add(new JLabel(" "),createConstraints(1,row++));

    return panel;
    }
    
  private String ling(String key)
    {
    return lingString.getString(key);
    }

  /**
   * Returns null for a missing key. Otherwise the value is cast to String and looked up through
   * ling().
   */
  private String aboutInfo() {
    if(!prop.containsKey(PROPKEY_ABOUTINFO))return null;
    return ling((String)prop.get(PROPKEY_ABOUTINFO));
    }
    
  /**
   * Every label from this helper is bold at the given size, and no colour is set.
   */
  private JLabel label(int size,String text) {
    JLabel label = new JLabel(text);
    label.setFont(new Font("dialog", Font.BOLD, size)); 
    return label;
    }

  private String thisYear() {
    return yyyy.format(new Date());
    }

  /**
   * One-cell, centred, zero-weight constraints keep each label at its preferred size in a single
   * centred column.
   */
  private GridBagConstraints createConstraints(int gridx, int gridy)
    {
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridx = gridx;
    constraints.gridy = gridy;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.CENTER;
    constraints.weightx = 0;
    constraints.weighty = 0;
    return constraints;
    }
  }
