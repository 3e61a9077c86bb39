/*
 * Lays out a centred, single-column about sheet on a white panel. Its content comes from the
 * properties map, an icon, the manager ID and two caller-supplied labels. The constructor reads
 * properties through prop(), computes day ages, creates styled labels and adds them one per row.
 * Each label takes the colour current_foreground holds when it is made. Rows depend on the row
 * counter advancing once per add.
 */
package gus05.entity.gus.app.action.about.darkpanel2;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

class AboutPanel extends JPanel {

  public static Border b_empty8888 = BorderFactory.createEmptyBorder(8,8,8,8);

  private Map prop;  

  /**
   * Read by every label helper, and the constructor reassigns it between groups, so moving a
   * label's creation line can change its colour.
   */
  private Color current_foreground = Color.BLACK;

  public AboutPanel(Map prop, Icon icon, String managerId, JLabel labelWeb, JLabel labelMail) throws Exception {
    super(new GridBagLayout());    
   
    this.prop = prop;
    String appName = prop("app.name");
    String appTitle = prop("app.title");
    String appVersion = prop("app.version");
    String appBuild = prop("app.build");
    String appId = prop("app.gus05id");
    String firstBuild = prop("app.firstbuild");
    String authorName = prop("app.author.name");
    String authorEmail = prop("app.author.email");
    String authorWebsite = prop("app.author.website");

    // ageText comes from the first build date, while the bracketed number comes from the current
    // build. For example, a missing app.firstbuild gives "?", so ageText becomes "-1 day".
    String ageText = age_str(firstBuild);
    long age = age(appBuild);  

    // Every label created from here up to the app-age line shares this one random colour.
    current_foreground = TOOL.randomColor();
    JLabel lab_appTitle = labelBold(18,appTitle);
    JLabel lab_appVersion = labelBold(15,"version "+appVersion+" build "+appBuild);
    JLabel lab_by = label(12,"application created by "+authorName);
    JLabel lab_authorMail = label(12,authorEmail,labelMail);

    // the icon label
    JLabel lab_icon = new JLabel(icon);

    JLabel lab_appName = label(9,"app name: "+appName);
    JLabel lab_appId = label(9,"app ID: "+appId);
    JLabel lab_managerId = label(9,"manager ID: "+managerId);
    JLabel lab_appAge = label(9,"app age: "+ageText+" ("+age+")");

    current_foreground = Color.LIGHT_GRAY;
    JLabel lab_copyright = label(9,TOOL.gus05_copyright());
    JLabel lab_authorWebsite = label(9,authorWebsite,labelWeb);    
    
    // nextConstraints() hands out the next gridy on each call, so the order of these add calls is
    // the order of the rows on screen.
    add(new JLabel(" "),nextConstraints());
    add(lab_appTitle,nextConstraints());
    add(lab_appVersion,nextConstraints());

    add(new JLabel(" "),nextConstraints());

    add(lab_by,nextConstraints());
    add(lab_authorMail,nextConstraints());
    add(new JLabel(" "),nextConstraints());
    
    add(new JLabel(" "),nextConstraints());
    
    add(lab_appName,nextConstraints());
    add(lab_managerId,nextConstraints());
    add(lab_appId,nextConstraints());
    add(lab_appAge,nextConstraints());

    add(new JLabel(" "),nextConstraints());

    // These spacers use a 9-point font, so they are sized differently from the plain JLabel
    // spacers, which use the default font.
    add(label(9," "),nextConstraints());

    add(lab_icon,nextConstraints());

    add(label(9," "),nextConstraints());

    add(lab_copyright,nextConstraints());
    add(lab_authorWebsite,nextConstraints());

    add(label(9," "),nextConstraints());
    
    setOpaque(true);
    setBorder(b_empty8888);
    setBackground(Color.WHITE);  
  }

  /**
   * An absent key gives "?" instead of null, which age() relies on.
   */
  private String prop(String key) {
    if(prop.containsKey(key)) return (String)prop.get(key);
    return "?";
    }

  /**
   * Any age of 1 or less takes the singular form, so 0 gives "0 day" and the -1 for "?" gives "-1
   * day".
   */
  private String age_str(String buildDate) throws Exception {  
    long age = age(buildDate);
    if(age > 1) return age+" days";
    else return age+" day";
    }
  
  /**
   * "?" short-circuits to -1. Any other text goes to TOOL.yyyyMMdd.parse, and its result is passed
   * to TOOL.daysFrom.
   */
  private long age(String buildDate) throws Exception {  
    if(buildDate.equals("?"))return -1;    
    return TOOL.daysFrom(TOOL.yyyyMMdd.parse(buildDate));
    }

  private JLabel label(int size,String text) {
    JLabel label = new JLabel(text);
    label.setFont(new Font("dialog",Font.PLAIN,size));
    label.setForeground(current_foreground);
    return label;
    }

  /**
   * Restyles the caller's label instead of creating one, so that object is the one placed in the
   * panel.
   */
  private JLabel label(int size,String text,JLabel label) {    
    label.setText(text);    
    label.setFont(new Font("dialog",Font.PLAIN,size));
    label.setForeground(current_foreground);
    return label;
    }

  private JLabel labelBold(int size,String text) {
    JLabel label = new JLabel(text);
    label.setFont(new Font("dialog", Font.BOLD, size));
    label.setForeground(current_foreground);
    return label;
    }

  /**
   * Field initializers run before the constructor body, so this is already 0 at the first add even
   * though it is declared below.
   */
  int row = 0;

  private GridBagConstraints nextConstraints() {
    return createConstraints(1,row++);
    }

  /**
   * With one-cell spans, centre anchor and zero weights, each component keeps its preferred size
   * and the column sits centred in the panel.
   */
  private GridBagConstraints createConstraints(int gridx, int gridy) {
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
