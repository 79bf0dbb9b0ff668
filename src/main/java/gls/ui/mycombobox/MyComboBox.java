package gls.ui.mycombobox;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * Editable combo box whose typed text selects the first item that it starts (see
 * {@link MyKeyListener}); the items are expected in ascending order.
 */
public class MyComboBox extends JComboBox {

	public MyComboBox(Object[] items) {
		super(items);
		setEditable(true);
		// The cast holds for the default editor, whose component is a JTextField.
		JTextField jtf = (JTextField) getEditor().getEditorComponent();
		jtf.addKeyListener(new MyKeyListener(this, jtf));
	}
}
