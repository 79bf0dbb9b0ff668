package com.normetec.prismandroid.model.evenements.champs;

/**
 * A field of an event's form: its name, its label, whether it is mandatory, and whether it is
 * checked (filled in).
 */
public class Champ {

    private final String nom;
    private final String libelle;
    private final boolean obligatoire;
    /**
     * The constructor does not set it, so a new field starts unchecked until setChecked is called.
     */
    private boolean checked;

    public Champ(String nom, String libelle, boolean obligatoire) {
        this.nom = nom;
        this.libelle = libelle;
        this.obligatoire = obligatoire;
    }

    public String getNom() {
        return nom;
    }

    public String getLibelle() {
        return libelle;
    }

    public boolean isObligatoire() {
        return obligatoire;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
