package com.normetec.prismandroid.model.evenements.champs;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A date and time field, with or without a checkbox shown beside it.
 */
public class ChampDateHeure extends ChampDate {

    private final boolean afficheCheckBox;
    private int heure = -1;
    private int minute = -1;

    public ChampDateHeure(String nom, String libelle, boolean obligatoire, boolean afficheCheckBox) {
        super(nom, libelle, obligatoire);
        this.afficheCheckBox = afficheCheckBox;
    }

    public boolean isAfficheCheckBox() {
        return afficheCheckBox;
    }

    public int getHeure() {
        return heure;
    }

    public void setHeure(int heure) {
        this.heure = heure;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    /**
     * @return one entry, {name, text value}; the text is empty while the field has no date
     */
    public List<String[]> valueOf() {
        // A year of 0 or less means no date and gives empty text. The month is stored from 0, so 1
        // is added: year 2025, month 11, day 31 at 23:05 gives 31/12/2025 23:05. Locale.ROOT keeps
        // ASCII digits.
        String texte = getAnnee() > 0 ? String.format(Locale.ROOT, "%02d/%02d/%04d %02d:%02d",
                getJour(), getMois() + 1, getAnnee(), heure, minute) : "";
        List<String[]> valeurs = new ArrayList<>();
        valeurs.add(new String[]{getNom(), texte});
        return valeurs;
    }
}
