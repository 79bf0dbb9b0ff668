package com.normetec.prismandroid.vue.util;

import com.normetec.prismandroid.model.evenements.champs.ChampDate;

import java.util.GregorianCalendar;

public class PrismUtils {

    /**
     * @return true when the field's year, month (from 0) and day form a real date
     */
    public static boolean isDateValide(ChampDate champ) {
        GregorianCalendar calendrier = new GregorianCalendar();
        // Non-lenient, so 30 February throws on getTime instead of rolling over into March; parts
        // left at -1 fail too.
        calendrier.setLenient(false);
        calendrier.set(champ.getAnnee(), champ.getMois(), champ.getJour());
        try {
            calendrier.getTime();
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
