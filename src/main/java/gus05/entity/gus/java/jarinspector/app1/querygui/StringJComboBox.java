/*
 * Provides a combo box that uses a plain font and a white background for both itself and its
 * drop-down rows. Every constructor of the superclass is mirrored and then init() is run, which
 * installs a renderer that shows each item as text and marks the selected row in light gray.
 */
package gus05.entity.gus.java.jarinspector.app1.querygui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

class StringJComboBox
extends JComboBox {
    
    public StringJComboBox() {super();init();}
    public StringJComboBox(Object[] a) {super(a);init();}
    public StringJComboBox(Vector a) {super(a);init();}
    public StringJComboBox(ComboBoxModel a) {super(a);init();}
    
    private void init() {
        setRenderer(new Renderer());
        setFont(getFont().deriveFont(Font.PLAIN));
        setBackground(Color.WHITE);
    }
    
    /**
     * A single label instance renders every row: each call resets its text and background and
     * returns the same object, so no state may be left over from a previous row.
     */
    private class Renderer
    extends JLabel
    implements ListCellRenderer {
        
        public Renderer() {
            // Needed for the background colors set below to be painted at all.
            setOpaque(true);
            setFont(getFont().deriveFont(Font.PLAIN));
        }
        public Component getListCellRendererComponent(JList list, Object object, int index, boolean isSelected, boolean cellHasFocus) {
            // 'object' is supposed to be a String
            String s = (String) object;
            setText(s);
            
            if (isSelected) {
                setBackground(Color.LIGHT_GRAY);
            } else {
                setBackground(Color.WHITE);
            }
            
            return this;
        }
    }
}
