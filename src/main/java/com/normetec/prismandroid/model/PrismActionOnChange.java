package com.normetec.prismandroid.model;

/**
 * An action applied to a field when the form changes: an add moves the field to a reference
 * date (creation "STA", update "INP", or none) plus a value in hours "H", days "J" or months "M";
 * a value of -1 means no change.
 */
public class PrismActionOnChange {

    /**
     * The only action value estAjout recognises; any other action string makes estAjout false.
     */
    public static final String AJOUT = "AJOUT";

    private final String action;
    private final String dateBase;
    private final String unite;
    private final int valeur;

    public PrismActionOnChange(String action, String dateBase, String unite, int valeur) {
        this.action = action;
        this.dateBase = dateBase;
        this.unite = unite;
        this.valeur = valeur;
    }

    public boolean estAjout() {
        // The constant is on the left of equals, so a null action, base or unit gives false rather
        // than throwing.
        return AJOUT.equals(action);
    }

    public boolean estDateBaseSta() {
        return "STA".equals(dateBase);
    }

    public boolean estDateBaseInp() {
        return "INP".equals(dateBase);
    }

    public boolean estHeure() {
        return "H".equals(unite);
    }

    public boolean estJour() {
        return "J".equals(unite);
    }

    public boolean estMois() {
        return "M".equals(unite);
    }

    public int getValeur() {
        return valeur;
    }
}
