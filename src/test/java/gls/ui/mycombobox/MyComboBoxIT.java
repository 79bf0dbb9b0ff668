/*
 * Drives a MyComboBox from its editor's text field with synthetic key events. It checks which item
 * the typed prefix selects, how backspace and arrow keys move the selection, that Enter fires one
 * selection action, and that a comparator set on the MyKeyListener changes which items match. All
 * Swing work runs on the event thread through invokeAndWait, so each assertion sees the state
 * after the events were handled.
 */
package gls.ui.mycombobox;

import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;
import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

/** Types key events into a MyComboBox shown in a frame (needs a display: Xvfb here). */
public class MyComboBoxIT {

	private MyComboBox combo;
	private JTextField jtf;
	/**
	 * Action commands recorded by the listener added in montrer, in the order they fire.
	 */
	private final List<String> actions = new ArrayList<String>();

	@Before
	public void montrer() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			combo = new MyComboBox(new String[] { "Abricot", "Banane", "Cerise", "Eau", "Éclair", "Fraise" });
			combo.addActionListener(e -> actions.add(e.getActionCommand()));
			jtf = (JTextField) combo.getEditor().getEditorComponent();
			JFrame frame = new JFrame();
			frame.add(combo);
			frame.pack();
			frame.setVisible(true);
			jtf.requestFocus();
		});
	}

	private void touche(int code, char c) throws Exception {
		// Pressed, typed and released share one timestamp; the typed event, which carries the
		// character, is sent only for keys that have one.
		SwingUtilities.invokeAndWait(() -> {
			long t = System.currentTimeMillis();
			jtf.dispatchEvent(new KeyEvent(jtf, KeyEvent.KEY_PRESSED, t, 0, code, c));
			if (c != KeyEvent.CHAR_UNDEFINED) {
				jtf.dispatchEvent(new KeyEvent(jtf, KeyEvent.KEY_TYPED, t, 0, KeyEvent.VK_UNDEFINED, c));
			}
			jtf.dispatchEvent(new KeyEvent(jtf, KeyEvent.KEY_RELEASED, t, 0, code, c));
		});
	}

	private void taper(String texte) throws Exception {
		for (char c : texte.toCharArray()) {
			touche(KeyEvent.getExtendedKeyCodeForChar(c), c);
		}
	}

	@Test
	public void laSaisieSelectionneLePremierItemQuElleCommence() throws Exception {
		// A key without a character, Ctrl here, adds nothing to the typed text.
		taper("e");
		touche(KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED);
		taper("c");
		assertEquals("Éclair", combo.getSelectedItem());
		touche(KeyEvent.VK_BACK_SPACE, '\b');
		assertEquals("Eau", combo.getSelectedItem());
		assertEquals("e", jtf.getText());
		// Down moves the selection from "Eau" to the next item in the list.
		touche(KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
		assertEquals("Éclair", combo.getSelectedItem());
		// Cleared so that only the actions fired by Enter are counted.
		actions.clear();
		touche(KeyEvent.VK_ENTER, '\n');
		assertEquals(1, actions.stream().filter("comboBoxSelection"::equals).count());
	}

	@Test
	public void leComparateurDonneDecideDeLaCorrespondance() throws Exception {
		// Accents count for this collator: "ec" no longer matches "Éclair", and the item before it is taken.
		for (java.awt.event.KeyListener l : jtf.getKeyListeners()) {
			if (l instanceof MyKeyListener) {
				((MyKeyListener) l).setCompartor(Collator.getInstance(Locale.FRENCH));
			}
		}
		taper("ec");
		assertEquals("Eau", combo.getSelectedItem());
	}
}
