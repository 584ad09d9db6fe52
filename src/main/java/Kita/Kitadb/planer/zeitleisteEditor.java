/*
 * Wraps a text field, combo box or check box as a table cell editor. Whether it edits is decided
 * by one flag, which isCellEditable returns for every event, so cells can be locked without
 * swapping editors.
 */
package Kita.Kitadb.planer;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

public class zeitleisteEditor extends DefaultCellEditor{
    private boolean editFlag = false;
    public Component editor = null;
    public zeitleisteEditor(JTextField editor, boolean editFlag) {
        super(editor);
        this.editFlag = editFlag;
        this.editor = editor;
        editor.setEditable(editFlag);
    }
    
    public zeitleisteEditor(JComboBox editor, boolean editFlag) {
        super(editor);
        this.editFlag = editFlag;
        this.editor = editor;
        editor.setEditable(editFlag);
    }
    
	public zeitleisteEditor(JCheckBox editor, boolean editFlag) {
		super(editor);
		this.editFlag = editFlag;
        this.editor = editor;
    }

	/**
	 * Also pushes the flag into a wrapped text field or combo box. For a check box only the flag
	 * itself changes.
	 */
	public void setEditable(boolean flag) {
        editFlag = flag;
        if (editor instanceof JTextField) {
            ((JTextField)editor).setEditable(editFlag);
        }
        else if (editor instanceof JComboBox) {
            ((JComboBox)editor).setEditable(editFlag);
        }
    }
    public boolean isEditable() {
        return editFlag;
    }
    @Override
    public boolean isCellEditable(EventObject anEvent) {
        return editFlag;
    }
}
