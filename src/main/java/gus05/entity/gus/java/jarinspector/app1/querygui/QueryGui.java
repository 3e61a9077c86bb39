/*
 * Builds the search form of the JAR inspector and turns its state into query strings. A folder
 * chooser plus three rows (entry, field, value), each pairing a match-type combo with a text
 * field, are laid out through an outside form service. The widgets are also registered with
 * persistence services. Callers read the scanned folder and the three criteria through retrieve(),
 * where findType() maps the combo index to a code and adds a case-option suffix from the two radio
 * buttons.
 */
package gus05.entity.gus.java.jarinspector.app1.querygui;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Graphic;
import gus05.framework.features.Retrieve;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/*
 * Graphical interface gathering the search criterions.
 */
public class QueryGui
implements Entity, Graphic, Retrieve {
    
    public String getName() {return "gus.java.jarinspector.app1.querygui";}
    public String getCreationDate() {return "2009.02.27";}
    
    private Service form = Outside.service(this, "gus.graphic.panel.form1");
    private Service input_dirLabel = Outside.service(this, "gus.file.label.load.dirlabel");
    private Service persistGui = Outside.service(this, "gus.graphic.persistence.persistence1");
    private Service persistFile = Outside.service(this, "gus.persistence.fileholder");
    
    private JPanel panel;
    private StringJComboBox comboBox_entry;
    private StringJComboBox comboBox_field;
    private StringJComboBox comboBox_value;
    private JTextField textField_entry;
    private JTextField textField_field;
    private JTextField textField_value;
    private JRadioButtonBold radio_ignoreCase1;
    private JRadioButtonBold radio_ignoreCase2;
    
    /**
     * Two parallel lists filled together by init(String, String): index i of the display list,
     * which is what the combos show, maps to index i of the code list used by findType().
     */
    private Vector list_choiceDisplays = new Vector();
    private Vector list_choiceCodes = new Vector();
    
//------------------------------------------------------------------------------     
    
    public QueryGui() throws Exception {
        /*
         * The codes, which are returned when a search criterion is formatted, are given here after !!
         */
        init("ignore", "ignore");
        init("equals", "eq");
        init("contains", "co");
        init("starts with", "st");
        init("ends with", "en");
        init("all of them", "aothem");
        init("one of them", "oothem");
        
        // All three combos are built from the same display vector, so each offers the same choices
        // in the same order as the code list.
        comboBox_entry = new StringJComboBox(list_choiceDisplays);
        comboBox_field = new StringJComboBox(list_choiceDisplays);
        comboBox_value = new StringJComboBox(list_choiceDisplays);
        
        textField_entry = new JTextField();
        textField_field = new JTextField();
        textField_value = new JTextField();
        
        radio_ignoreCase1 = new JRadioButtonBold("ignore case", false);
        radio_ignoreCase2 = new JRadioButtonBold("ignore case and diacritics", false);
        
        // Each widget is registered under this entity's name plus a distinct suffix, so the keys
        // must stay unique and stable for saved state to match.
        persistGui.register(getName()+"_combo1", comboBox_entry);
        persistGui.register(getName()+"_combo2", comboBox_field);
        persistGui.register(getName()+"_combo3", comboBox_value);
        persistGui.register(getName()+"_text1", textField_entry);
        persistGui.register(getName()+"_text2", textField_field);
        persistGui.register(getName()+"_text3", textField_value);
        persistGui.register(getName()+"_radio1", radio_ignoreCase1);
        persistGui.register(getName()+"_radio2", radio_ignoreCase2);
        persistFile.register(getName()+"_dir", input_dirLabel);
        
        // Rows are registered in display order; the blank label adds a spacer row between the
        // folder and the criteria.
        form.register(" Scanned folder ", input_dirLabel.gui());
        form.register(" ", new JLabel(" "));
        form.register(" Searched entry ", wc(comboBox_entry, textField_entry));
        form.register(" Searched field ", wc(comboBox_field, textField_field));
        form.register(" Searched value ", wc(comboBox_value, textField_value));
        form.register(" Search options ", wc(radio_ignoreCase1, radio_ignoreCase2));
        
        panel = new JPanel(new BorderLayout());
        panel.add(form.gui(), BorderLayout.CENTER);
        Border b = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        // Nested borders give 5 pixels of empty space, then a raised bevel, then another 5 pixels
        // inside.
        CompoundBorder cb = BorderFactory.createCompoundBorder(BorderFactory.createCompoundBorder(b, BorderFactory.createBevelBorder(BevelBorder.RAISED)), b);
        panel.setBorder(cb);
        
        // behaviour
        comboBox_entry.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                textField_entry.setEnabled(comboBox_entry.getSelectedIndex() > 0);
            }
        });
        comboBox_field.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                textField_field.setEnabled(comboBox_field.getSelectedIndex() > 0);
            }
        });
        comboBox_value.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                textField_value.setEnabled(comboBox_value.getSelectedIndex() > 0);
            }
        });
        // Item listeners fire only on later changes, so each text field is synced here with its
        // combo's current selection.
        textField_entry.setEnabled(comboBox_entry.getSelectedIndex() > 0);
        textField_field.setEnabled(comboBox_field.getSelectedIndex() > 0);
        textField_value.setEnabled(comboBox_value.getSelectedIndex() > 0);
        // The two options are not in a button group; these listeners keep them exclusive, so
        // selecting one clears the other, but both can still be left unselected.
        radio_ignoreCase1.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                if (radio_ignoreCase1.isSelected()) {
                    radio_ignoreCase2.setSelected(false);
                }
            }
        });
        radio_ignoreCase2.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                if (radio_ignoreCase2.isSelected()) {
                    radio_ignoreCase1.setSelected(false);
                }
            }
        });
    }
    
//------------------------------------------------------------------------------    

    private void init(String display, String code) {
        list_choiceDisplays.add(display);
        list_choiceCodes.add(code);
    }

    /**
     * Looks up the code at the selected index and adds "_i" for ignore case or "_n" for ignore
     * case and diacritics. Example: "contains" with the first option selected gives "co_i", and
     * with neither selected gives "co".
     */
    private String findType(StringJComboBox comboBox) {
        int i = comboBox.getSelectedIndex();
        String s = (String) list_choiceCodes.get(i);
        if (s.equals("ignore")) {
            return s;
        } else {
            if (radio_ignoreCase1.isSelected()) {
                return s+"_i";
            } else if (radio_ignoreCase2.isSelected()) {
                return s+"_n";
            } else {
                return s;
            }
        }
    }

    /**
     * Lays out one row with the combo on the left, 10 pixels of space after it, and the text field
     * filling the rest with a 5-pixel left inset.
     */
    private JPanel wc(JComponent comboBox, JComponent textField) {
        JPanel jp = new JPanel(new BorderLayout());
        textField.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
        jp.add(bordered(comboBox, 0, 0, 0, 10), BorderLayout.WEST);
        jp.add(textField, BorderLayout.CENTER);
        return jp;
    }
    
    private JPanel bordered(JComponent c, int top, int left, int bottom, int right) {
        JPanel jp = new JPanel(new BorderLayout());
        jp.add(c, BorderLayout.CENTER);
        jp.setBorder(BorderFactory.createEmptyBorder(top, left, bottom, right));
        return jp;
    }
    
//------------------------------------------------------------------------------    
//------------------------------------------------------------------------------   

    public JComponent gui() {
        return panel;
    }

    /**
     * Each query key returns the match code, a colon, then the raw text. For example, "starts
     * with" plus "abc" with no option selected gives "st:abc", while "ignore" always gives
     * "ignore:" followed by whatever text is in the field.
     */
    public Object retrieve(String key) throws Exception {
        if (key.equals("scanDir")) {
            return input_dirLabel.provide();
        }
        else if (key.equals("query_entry")) {
            return findType(comboBox_entry) + ":" + textField_entry.getText();
        }
        else if (key.equals("query_field")) {
            return findType(comboBox_field) + ":" + textField_field.getText();
        }
        else if (key.equals("query_value")) {
            return findType(comboBox_value) + ":" + textField_value.getText();
        }
        else if (key.equals("keys")) {
            // Lists every data key accepted above, so callers can walk them without hard-coding
            // the names.
            return new String[]{"scanDir", "query_entry", "query_field", "query_value"};
        }
        else {
            throw new Exception("Unknown key: "+key);
        }
    }
    
//------------------------------------------------------------------------------    
    
}
