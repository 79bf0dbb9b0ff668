/*
 * Tests the date-only editor through Formulaire. Checking the box copies the picker's date into
 * the field, and a picked date is stored with one refresh. A valid stored date is shown. Read-only
 * mode hides the checkbox and disables the picker, and an impossible date is not loaded. A
 * mandatory field that is unchecked reports an error until it is checked.
 */
package com.normetec.prismandroid.vue.evenements.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.DatePicker;

import com.normetec.prismandroid.model.evenements.champs.ChampDate;
import com.neogls.prismandroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComposantDateManagerTest {

    /**
     * Builds a field with the given checked state and date parts; -1 marks a part that is not
     * filled in.
     */
    static ChampDate champ(boolean obligatoire, boolean checked, int annee, int mois, int jour) {
        ChampDate champ = new ChampDate("controle", "Contrôle", obligatoire);
        champ.setChecked(checked);
        champ.setAnnee(annee);
        champ.setMois(mois);
        champ.setJour(jour);
        return champ;
    }

    /**
     * Joins the year, the month counted from 0 and the day with dashes, so one assert compares all
     * three.
     */
    static String date(ChampDate champ) {
        return champ.getAnnee() + "-" + champ.getMois() + "-" + champ.getJour();
    }

    @Test
    public void cocherStockeLaDateDuPickerEtUneDateChoisieEstStockeeEtRafraichit() {
        ChampDate champ = champ(false, false, -1, -1, -1);
        Formulaire formulaire = new Formulaire(false, champ);
        DatePicker picker = formulaire.vue(R.id.valeurDate);
        assertFalse(picker.isEnabled());
        formulaire.vue(R.id.checkDate).performClick();
        assertTrue(champ.isChecked() && picker.isEnabled());
        // After checking, the field must equal whatever date the picker showed, whatever today is.
        assertEquals(picker.getYear() + "-" + picker.getMonth() + "-" + picker.getDayOfMonth(), date(champ));

        // What the picker does when the user picks a date on it.
        picker.updateDate(2025, 11, 31);
        // The month stays 11 because the field keeps months counted from 0, as the picker does.
        assertEquals("2025-11-31", date(champ));
        assertEquals(1, formulaire.rafraichissements);
    }

    @Test
    public void uneDateCocheeEtValideEstMontreeLaLectureSeuleCacheLaCaseEtDesactive() {
        Formulaire lectureSeule = new Formulaire(true, champ(false, true, 2023, 4, 17));
        DatePicker picker = lectureSeule.vue(R.id.valeurDate);
        assertEquals(View.GONE, lectureSeule.vue(R.id.checkDate).getVisibility());
        assertFalse(picker.isEnabled());
        assertEquals("2023-4-17", picker.getYear() + "-" + picker.getMonth() + "-" + picker.getDayOfMonth());

        // 30 February is no date: the picker keeps its own and stays disabled.
        picker = new Formulaire(false, champ(false, true, 2023, 1, 30)).vue(R.id.valeurDate);
        // Month 1 with day 30 is 30 February. The picker must be neither enabled nor showing
        // February 2023.
        assertFalse(picker.isEnabled() || picker.getYear() == 2023 && picker.getMonth() == 1);
    }

    @Test
    public void unChampObligatoireNonCocheEstEnErreur() {
        Formulaire formulaire = new Formulaire(false, champ(true, false, 2023, 4, 17));
        // The field holds a date but is not checked, so it still counts as not filled in.
        assertEquals("Le champ « Contrôle » est obligatoire.", formulaire.manager.getErreur());
        formulaire.vue(R.id.checkDate).performClick();
        assertNull(formulaire.manager.getErreur());
    }
}
