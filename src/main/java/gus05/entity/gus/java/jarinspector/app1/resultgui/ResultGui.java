/*
 * Shows search results in a read-only, single-selection table with four fixed columns. give()
 * appends one tab-separated line as a row, and execute() clears all rows. Both then refresh the
 * whole table. Styling and tooltips are delegated to two outside services that are handed the
 * table in the constructor.
 */
package gus05.entity.gus.java.jarinspector.app1.resultgui;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Execute;
import gus05.framework.features.Give;
import gus05.framework.features.Graphic;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

public class ResultGui
implements Entity, Give, Execute, Graphic {
    
    public String getName() {return "gus.java.jarinspector.app1.resultgui";}
    public String getCreationDate() {return "2009.02.27";}
    
    private Service tableRendering = Outside.service(this, "gus.graphic.table.rendering0");
    
    private TableModel0 model;
    private JTable table;
    private JPanel panel;
    
    /**
     * Row store shared with the table model: each element is the String array split from one given
     * line, in arrival order.
     */
    private ArrayList list = new ArrayList();
    
    public static final int COLUMN_NUMBER = 4;
    
//------------------------------------------------------------------------------     
    
    public ResultGui() throws Exception {
        model = new TableModel0();
        
        table = new JTable(model);
        table.setShowGrid(false);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getTableHeader().setReorderingAllowed(false);
        
        // The gray color is registered before the table, together with a semicolon-separated list
        // of four items, one per column.
        tableRendering.register("color", Color.GRAY);
        tableRendering.register("FILE_jar;FILECONFIG_favorite;DATA_field;DATA_value", table);
        Outside.service(this, "gus.graphic.table.tooltip").give(table);
        
        panel = new JPanel(new BorderLayout());
        panel.add(new JScrollPane(table), BorderLayout.CENTER);
    }

//------------------------------------------------------------------------------    
//------------------------------------------------------------------------------   

    public void give(Object object) throws Exception {
        // Expects a tab-separated line such as "a.jar\tcom/X.class\tkey\tvalue". Only the first
        // COLUMN_NUMBER fields are shown. The limit -1 keeps trailing empty fields, so a key with
        // an empty value, "a\tb\tc\t", still has its fourth column.
        String[] a = ((String) object).split("\t", -1);
        list.add(a);
        update();
    }

    /**
     * Empties the results, for instance before a new search starts filling the table again.
     */
    public void execute() throws Exception {
        list.clear();
        update();
    }

    public JComponent gui() {
        return panel;
    }

//------------------------------------------------------------------------------
    
    private class TableModel0
    extends AbstractTableModel {
        public int getColumnCount() {return COLUMN_NUMBER;}
        public int getRowCount() {return list.size();}
        public boolean isCellEditable(int row, int col) {return false;}
        public Class getColumnClass(int col) {return String.class;}
        public Object getValueAt(int row, int col) {
            String[] a = (String[]) list.get(row);
            // The row index maps directly to the list position, and the column index maps to the
            // field at that position in the split line.
            return a[col];
        }   
        /**
         * Any column index from 3 up is labeled "value", matching the fourth field of each line.
         */
        public String getColumnName(int col) {
            if (col == 0) {
                return "File path";
            } else if (col == 1) {
                return "JAR entry";
            } else if (col == 2) {
                return "key";
            } else {
                return "value";
            }
        }
    }
    
    private synchronized void update() {
        // Signals that all rows may have changed, so the whole table is redrawn after each single
        // append or clear.
        model.fireTableDataChanged();
    }
    
//------------------------------------------------------------------------------
    
}
