package gls.ui.mycombobox;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.swing.JTextField;

public class MyKeyListener implements KeyListener {

	private String realTextEntered = "";

	private Comparator COMPARATOR = initComparateurDefaut();

	private Comparator compartor = COMPARATOR;

	private MyComboBox myCombobox;

	private JTextField jtfTextField;

	private int indice;

	private List indicePrecedent;

	public MyKeyListener(MyComboBox myCombobox, JTextField jtf) {
		this.myCombobox = myCombobox;
		this.jtfTextField = jtf;

		// indice précédent
		indice = 0;
		// liste des indices précédents
		indicePrecedent = new ArrayList();
		indicePrecedent.add(0, 0);
	}

	/***
	 * Comparateur par défaut Locale.FRENCH
	 * 
	 * @return
	 */
	private Comparator initComparateurDefaut() {
		Collator col = Collator.getInstance(Locale.FRENCH);
		// PRIMARY strength ignores case and accents, so "É" and "e" compare equal.
		col.setStrength(Collator.PRIMARY);
		return col;
	}

	@Override
	public void keyReleased(KeyEvent event) {

		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_TAB) {
			// notifie les listeners d'action de la combo (id 0)
			ActionListener listener[] = this.myCombobox.getActionListeners();
			for (int i = 0; i < listener.length; i++) {
				listener[i].actionPerformed(new ActionEvent(this.myCombobox, 0,
						"comboBoxSelection"));
			}

			realTextEntered = jtfTextField.getText();

		}

		// Enter and Shift stop here; Tab goes on and reopens the popup.
		if (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_SHIFT) {
			return;
		}

		if (!this.myCombobox.isPopupVisible()) {
			// fire visible
			this.myCombobox.setPopupVisible(true);
		}

		// retour arrière : on retire le dernier caractère du texte saisi
		if (keyCode == KeyEvent.VK_BACK_SPACE) {

			try {
				// On an empty prefix, substring throws and the prefix stays empty.
				realTextEntered = realTextEntered.substring(0, realTextEntered
						.length() - 1);

			} catch (Exception e) {
			}
			int indice = rechercherText(this.myCombobox, realTextEntered);
			ajusterSelection(this.myCombobox, indice);
			this.jtfTextField.setText(realTextEntered);
			return;
		}

		// suppression : on garde la portion sélectionnée du texte saisi
		if (event.getKeyCode() == KeyEvent.VK_DELETE) {

			int indexStart = jtfTextField.getSelectionStart();
			int indexEnd = jtfTextField.getSelectionEnd();

			// Keeps only the selected span; with no selection start equals end and the prefix
			// becomes empty.
			realTextEntered = realTextEntered.substring(indexStart, indexEnd);

			int indice = rechercherText(this.myCombobox, realTextEntered);
			ajusterSelection(this.myCombobox, indice);
			this.jtfTextField.setText(realTextEntered);
			return;
		}
		// gestion bas
		if (event.getKeyCode() == KeyEvent.VK_DOWN) {

			// Arrow navigation replaces the typed prefix with the item now selected.
			realTextEntered = (String) this.myCombobox.getSelectedItem();
			return;
		}
		// gestion haut
		if (event.getKeyCode() == KeyEvent.VK_UP) {
			realTextEntered = (String) this.myCombobox.getSelectedItem();
			return;
		}

		if (event.getKeyCode() == KeyEvent.VK_LEFT
				|| event.getKeyCode() == KeyEvent.VK_RIGHT) {

			return;
		}

		// Every other key with a character appends it to the typed prefix; the field text alone
		// can't be the source, since it is overwritten with the matched item below.
		if (event.getKeyChar() == KeyEvent.CHAR_UNDEFINED
				|| Character.isISOControl(event.getKeyChar())) {
			return;
		}
		realTextEntered += event.getKeyChar();

		int indice = rechercherText(this.myCombobox, realTextEntered);

		ajusterSelection(this.myCombobox, indice);

		// Réaffichage de la selection!
		if (indice != -1) {
			this.jtfTextField.setText((String) this.myCombobox.getItemAt(indice));

		} else {
			this.jtfTextField.setText(realTextEntered);
			return;
		}

		// indice début du mot recherché
		int pos = ((String) this.myCombobox.getSelectedItem()).toLowerCase()
				.indexOf(realTextEntered.toLowerCase());

		// définir la selection de texte
		jtfTextField.setSelectedTextColor(Color.red);
		jtfTextField.setSelectionStart(pos);
		jtfTextField.setSelectionEnd(pos + realTextEntered.length());

		this.jtfTextField.setText(realTextEntered);
	}

	/**
	 * on sélectionne indice+maxLigne (si possible) puis indice
	 * @param cb
	 * @param indice
	 */
	private void ajusterSelection(MyComboBox cb, int indice) {
		int itemCount = cb.getItemCount();

		/*
		 * Si indice + maxLigne < nombre d'items, on sélectionne d'abord
		 * indice + maxLigne pour faire défiler la liste
		 */
		if (indice != -1) {

			// Selecting a row maxRowCount further down first, then the target, leaves the target
			// near the top of the popup list.
			if (cb.getMaximumRowCount() + indice < itemCount) {
				cb.setSelectedIndex(
						cb.getMaximumRowCount() + indice);
			}
			cb.setSelectedIndex(indice);
		}
	}

	/**
	 * 
	 * @return -1 si rien , indice sinon
	 */
	private int rechercherText(MyComboBox cb, String text) {
		int nombres = cb.getItemCount();
		String textEnMinuscule;
		int len = text.length();

		// recherche du premier texte débutant par cette lettre
		for (int i = 0; i < nombres; i++) {
			textEnMinuscule = ((String) cb.getItemAt(i)).toLowerCase();
			int nombreCaractereItem = textEnMinuscule.length();

			// gestion de la recherche quand la longueur du texte côté
			// textField > text de la combo
			if (nombreCaractereItem < len) {
				// on découpe une portion du texte du jtftextField
				String textSubstring = text.substring(0, nombreCaractereItem);
				// les deux textes sont-ils égaux dans l'ordre alphabétique
				int val = compartor.compare(textEnMinuscule, textSubstring);

				// The loop expects items in ascending order by the comparator; the first item
				// sorting after the input means the match, if any, was the previous one.
				if (val > 0) {
					// l'item est après le texte saisi : on retient l'item
					// précédent
					if (i == 0) {
						return 0;
					}
					return i - 1;
				}

			} else {
				// Item at least as long as the typed text: compare only its first len chars, so a
				// prefix match gives 0.
				String textSubstring = textEnMinuscule.substring(0, len);

				// les deux textes sont-ils égaux dans l'ordre alphabétique
				int val = compartor.compare(textSubstring, text);

				if (val == 0) {
					indicePrecedent.add(0, indice);
					indice = i;
					return i;
				} else if (val == 1) {

					indicePrecedent.add(0, indice);
					indice = i;
					if (i == 0) {
						return 0;
					}
					return i - 1;
				}
			}

		}
		// No item matched or followed: the previous index is pushed and -1 returned.
		indicePrecedent.add(0, indice);
		indice = -1;
		return -1;
	}

	public Comparator getCompartor() {
		return compartor;
	}

	public void setCompartor(Comparator compartor) {
		this.compartor = compartor;
	}

	@Override
	public void keyPressed(KeyEvent event) {
	}

	@Override
	public void keyTyped(KeyEvent event) {
	}

}
