package gls.outils;

public class GLS {

	/**
	 * @return true when the text is null or empty
	 */
	public static boolean estVide(String texte) {
		// Whitespace-only text is not empty here, so it returns false.
		return texte == null || texte.isEmpty();
	}
}
