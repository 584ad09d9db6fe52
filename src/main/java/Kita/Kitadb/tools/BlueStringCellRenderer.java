/*
 * Table cell renderer that stripes rows with two alternating background colors, uses a third color
 * for selected rows, and shows strings as they are, other values via toString and null as "??".
 */
package Kita.Kitadb.tools;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class BlueStringCellRenderer extends DefaultTableCellRenderer {

    Color gerade = Color.decode("#D1ECD1");
    Color ungerade = Color.decode("#A5DAA5");

    Color selected = Color.decode("#55DD33");

    @Override
    public Component getTableCellRendererComponent(JTable jTable, Object value, boolean is_selected, boolean hasFocus, int row, int col) {
        if (row % 2 == 0) {
            setBackground(gerade);
        } else {
            setBackground(ungerade);
        }

        // Checked after the stripe, so a selected row shows the selection color instead of its
        // stripe.
        if (is_selected) {
            setBackground(selected);
        }

        if (value != null) {
            if (value.getClass() == String.class){

                setText((String) value);
            }else if(value.getClass() == JCheckBox.class){
                // A checkbox value gets a fresh component, so the background set above is not
                // shown for that cell.
                return new JCheckBox(" ");
            }else{
                setText(value.toString());
            }
        } else {
            setText("??");
        }

        return this;
    }

}
