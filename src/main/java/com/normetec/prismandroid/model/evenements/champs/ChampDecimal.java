/*
 * Describes a decimal field whose bounds, step, number of shown decimals and checkbox flag are
 * fixed when it is built. The current value is the only state that changes here, apart from the
 * inherited checked flag, and it starts at 0.0.
 */
package com.normetec.prismandroid.model.evenements.champs;

/**
 * A decimal field with a range, a step, a number of decimals to show, and an optional checkbox.
 */
public class ChampDecimal extends Champ {

    private final double valeurMin;
    private final double valeurMax;
    private final double pas;
    /**
     * The decimal manager tests expect 2 to be shown with the format %.2f, and 0 to be shown with
     * %.1f.
     */
    private final int nbDecimal;
    private final boolean checkbox;
    /**
     * Nothing here keeps the value inside valeurMin..valeurMax. The decimal manager tests expect a
     * typed value outside that range to be reported by getErreur instead.
     */
    private double valeur;

    public ChampDecimal(String nom, String libelle, boolean obligatoire, double valeurMin,
                        double valeurMax, double pas, int nbDecimal, boolean checkbox) {
        super(nom, libelle, obligatoire);
        this.valeurMin = valeurMin;
        this.valeurMax = valeurMax;
        this.pas = pas;
        this.nbDecimal = nbDecimal;
        this.checkbox = checkbox;
    }

    public double getValeurMin() {
        return valeurMin;
    }

    public double getValeurMax() {
        return valeurMax;
    }

    public double getPas() {
        return pas;
    }

    public int getNbDecimal() {
        return nbDecimal;
    }

    public boolean isCheckbox() {
        return checkbox;
    }

    public double getValeur() {
        return valeur;
    }

    public void setValeur(double valeur) {
        this.valeur = valeur;
    }
}
