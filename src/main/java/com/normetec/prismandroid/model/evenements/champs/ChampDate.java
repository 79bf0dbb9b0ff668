package com.normetec.prismandroid.model.evenements.champs;

/**
 * A date field; the month counts from 0 for January, and -1 marks a part not filled in.
 */
public class ChampDate extends Champ {

    /**
     * All three parts start at -1. ChampDateHeure.valueOf treats a year of 0 or less as no date.
     */
    private int annee = -1;
    private int mois = -1;
    private int jour = -1;

    public ChampDate(String nom, String libelle, boolean obligatoire) {
        super(nom, libelle, obligatoire);
    }

    public int getAnnee() {
        return annee;
    }

    public void setAnnee(int annee) {
        this.annee = annee;
    }

    public int getMois() {
        return mois;
    }

    public void setMois(int mois) {
        this.mois = mois;
    }

    public int getJour() {
        return jour;
    }

    public void setJour(int jour) {
        this.jour = jour;
    }
}
