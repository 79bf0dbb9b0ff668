import gls.ui.mycombobox.MyComboBox;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/** Shows a MyComboBox in a window and prints the selected item on each of its actions. */
public class MyComboBoxExample {

	public static void main(String[] args) {
		// Swing components must be built and shown on the event dispatch thread; invokeLater
		// queues this work there instead of running it on main.
		SwingUtilities.invokeLater(() -> {
			MyComboBox combo = new MyComboBox(new String[] { "Abricot", "Banane", "Cerise", "Eau", "Éclair", "Fraise", "Groseille" });
			combo.addActionListener(e -> System.out.println(combo.getSelectedItem()));
			JFrame frame = new JFrame("MyComboBox");
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.add(combo);
			frame.pack();
			frame.setVisible(true);
		});
	}
}
