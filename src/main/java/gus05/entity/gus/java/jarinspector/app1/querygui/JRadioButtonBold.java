/*
 * Displays a radio button whose look follows its selection: when selected it is drawn in bold with
 * a chosen foreground color, and when not it is drawn in plain with the foreground it had at
 * construction. The button listens to its own item events and restyles itself on each change.
 */
package gus05.entity.gus.java.jarinspector.app1.querygui;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JRadioButton;

public class JRadioButtonBold
extends JRadioButton
implements ItemListener {
    
    /**
     * Foreground captured in init(), before any restyling, and restored whenever the button is
     * deselected.
     */
    private Color color0;
    private Color color;
    private Font font_b;
    private Font font_p;
    
    public JRadioButtonBold(String text, boolean b, Color color) {
        
        super(text, b);
        
        this.color = color;
        
        init();
    }
    
    /**
     * No color is given here, so the selected color equals the current foreground and only the
     * font weight changes on selection.
     */
    public JRadioButtonBold(String text, boolean b) {
        
        super(text, b);
        
        color = getForeground();
        
        init();
    }
    
//------------------------------------------------------------------------------
    
    private void init() {
        color0 = getForeground();   
        font_b = getFont().deriveFont(Font.BOLD);
        font_p = getFont().deriveFont(Font.PLAIN);
        
        // Applied once here because the item listener only reacts to later changes, so a button
        // created already selected still starts bold.
        update();
        
        addItemListener(this);
    }
    
    public void itemStateChanged(ItemEvent e) {
        update();
    }
    
//------------------------------------------------------------------------------
    
    private void update() {
        
        if (isSelected()) {
            setForeground(color);
            setFont(font_b);
            
        } else {
            setForeground(color0);
            setFont(font_p);
        }
    }
    
//------------------------------------------------------------------------------
    
}
