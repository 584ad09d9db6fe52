/*
 * Asks for a new serial in a dialog with a read-only explanation, a labelled input field and two
 * buttons. OK strips hyphens, spaces, dots and underscores from the input. If fewer than 16
 * characters remain, it shows an error; otherwise it stores the result through config.setConfig on
 * the given sqlControl and hides the dialog. The other button only hides the dialog, so the stored
 * value stays as it was.
 */
package Tools;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.config;
import Kita.Kitadb.global.gt;

import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class SerialAenderungsDialog extends javax.swing.JDialog {

    private JButton b_cancel;
    private JButton b_ok;
    private JTextArea c_info;
    private JTextField e_serial;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    /**
     * Connection used only by the OK handler to write the serial into the configuration.
     */
    private sqlControl dbcon;

    public SerialAenderungsDialog(java.awt.Frame parent, boolean modal,sqlControl dbcon,String serial) {
        super(parent, modal);
        // The connection is kept before the components are built; initComponents does not read it.
        this.dbcon=dbcon;
        initComponents();
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        c_info = new JTextArea();
        e_serial = new JTextField();
        b_ok = new JButton();
        b_cancel = new JButton();
        jLabel1 = new JLabel();

        // Closing the window disposes it, whereas both buttons only hide it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        jScrollPane1.setOpaque(false);

        c_info.setColumns(20);
        c_info.setEditable(false);
        c_info.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        // Line and word wrapping let the long message fit the fixed width instead of growing the
        // dialog sideways.
        c_info.setLineWrap(true);
        c_info.setRows(1);
        c_info.setText("Aus verwaltungstechnischen Gründen ist es erforderlich, dass Sie Ihre neue (16-stellige) Serial hier eintragen.\nAndernfalls werden Funktionen wie automatische Updates nicht funktionieren.");
        c_info.setWrapStyleWord(true);
        c_info.setOpaque(false);
        jScrollPane1.setViewportView(c_info);

        e_serial.setBorder(BorderFactory.createEtchedBorder());

        b_ok.setText("OK");
        b_ok.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_okActionPerformed(evt);
            }
        });

        b_cancel.setText("Später nachfragen");
        b_cancel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_cancelActionPerformed(evt);
            }
        });

        jLabel1.setText("Serial:");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the text area and the label-plus-field row stretch with the width, and the
        // two 182-pixel buttons sit side by side at the right edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 370, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(b_cancel, GroupLayout.PREFERRED_SIZE, 182, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(b_ok, GroupLayout.PREFERRED_SIZE, 182, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(e_serial, GroupLayout.DEFAULT_SIZE, 336, Short.MAX_VALUE)))
                .addContainerGap())
        );

        // Gives both buttons the same width, the larger of their preferred widths.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {b_cancel, b_ok});

        // Vertically, the order is a 97-pixel text area, then the label and field aligned on their
        // baseline, then the button row.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(e_serial, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(b_cancel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(b_ok, GroupLayout.DEFAULT_SIZE, 38, Short.MAX_VALUE))
                .addContainerGap())
        );

        pack();
    }

    /**
     * Nothing is saved here, so the serial in the configuration keeps its previous value.
     */
    private void b_cancelActionPerformed(java.awt.event.ActionEvent evt) {
        this.setVisible(false);
    }

    private void b_okActionPerformed(java.awt.event.ActionEvent evt) {

        String serial=e_serial.getText();
        // Separators are removed before the length check: "ABCD-EFGH-IJKL-MNOP" becomes 16
        // characters and passes, while "ABCD-EFGH" leaves 8 and is rejected.
        serial=serial.replace("-", "");
        serial=serial.replace(" ", "");
        serial=serial.replace(".","");
        serial=serial.replace("_", "");

        // Only a lower bound is checked, so longer input and any characters other than the four
        // removed ones are accepted.
        if (serial.length()<16) {
            gt.messageError(this, "Bitte vergewissern Sie sich, dass Ihre Serial stimmt.");
            // Returning here keeps the dialog open so the entry can be corrected.
            return;
        }

        // Saved under section global_version and key serial, together with a description text; the
        // stored value is the stripped form, not what was typed.
        config.setConfig(dbcon, "global_version", "serial", serial, "Serial, mit der das Programm freigeschaltet wurde");
        this.setVisible(false);
    }

}
