/*
 * Tests the date-time editor through the Formulaire helper. It covers restoring a stored value
 * into the date and time pickers, storing picker changes and counting refreshes, how the checkbox
 * and read-only mode enable the pickers and fill the field, and how executeAction adds an offset
 * to a reference date.
 */
package com.normetec.prismandroid.vue.evenements.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.normetec.prismandroid.model.PrismActionOnChange;
import com.normetec.prismandroid.model.evenements.champs.ChampDateHeure;
import com.neogls.prismandroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class ComposantDateHeureManagerTest {

    static ChampDateHeure champ(boolean obligatoire, boolean afficheCheckBox) {
        return new ChampDateHeure("debut", "Début", obligatoire, afficheCheckBox);
    }

    /**
     * In these tests, child 0 of this group is the checkbox, child 1 is the DatePicker and child 2
     * is the TimePicker.
     */
    static ViewGroup pickers(Formulaire formulaire) {
        return formulaire.vue(R.id.valeurDateHeure);
    }

    @Test
    public void laValeurStockeeEstRestaureeEtLesChangementsStockesEtRafraichis() {
        ChampDateHeure champ = champ(false, true);
        champ.setChecked(true);
        champ.setAnnee(2024);
        champ.setMois(1);
        champ.setJour(29);
        champ.setHeure(13);
        champ.setMinute(45);
        Formulaire formulaire = new Formulaire(false, champ);
        DatePicker date = (DatePicker) pickers(formulaire).getChildAt(1);
        TimePicker heure = (TimePicker) pickers(formulaire).getChildAt(2);
        // Month 1 is February, since months count from 0. 29 February 2024 exists because 2024 is
        // a leap year.
        assertEquals("2024-1-29 13:45", date.getYear() + "-" + date.getMonth() + "-" + date.getDayOfMonth()
                + " " + heure.getHour() + ":" + heure.getMinute());
        assertTrue(heure.is24HourView() && date.isEnabled() && heure.isEnabled());

        date.updateDate(2025, 11, 31);
        heure.setHour(23);
        heure.setMinute(5);
        // The picker's month 11 appears as 12 in the text because valueOf adds 1 to the month.
        assertEquals("31/12/2025 23:05", champ.valueOf().get(0)[1]);
        // Three refreshes are expected: one for the date change, one for the hour and one for the
        // minute.
        assertEquals(3, formulaire.rafraichissements);
    }

    @Test
    public void laCaseActiveLesPickersSansCaseLaValeurEstEnregistreeEtLeChampRenseigne() {
        ChampDateHeure avecCase = champ(true, true);
        Formulaire formulaire = new Formulaire(false, avecCase);
        ViewGroup pickers = pickers(formulaire);
        // While the field is unchecked, both pickers are disabled. valueOf gives empty text
        // because the year is still -1.
        assertFalse(pickers.getChildAt(1).isEnabled() || pickers.getChildAt(2).isEnabled());
        assertEquals("", avecCase.valueOf().get(0)[1]);
        assertEquals("Le champ « Début » est obligatoire.", formulaire.manager.getErreur());
        pickers.getChildAt(0).performClick();
        assertTrue(avecCase.isChecked() && pickers.getChildAt(2).isEnabled() && avecCase.getAnnee() > 0);
        // Checking fills the field from the current time, so its hour equals the current hour.
        assertEquals(new GregorianCalendar().get(Calendar.HOUR_OF_DAY), avecCase.getHeure());
        assertNull(formulaire.manager.getErreur());

        ChampDateHeure sansCase = champ(true, false);
        formulaire = new Formulaire(true, sansCase);
        // Without a checkbox, the box is GONE and the field is filled at once. A mandatory field
        // therefore has no error, even in read-only mode.
        assertEquals(View.GONE, pickers(formulaire).getChildAt(0).getVisibility());
        assertFalse(pickers(formulaire).getChildAt(1).isEnabled());
        assertTrue(sansCase.getAnnee() > 0 && sansCase.getHeure() >= 0);
        assertNull(formulaire.manager.getErreur());
    }

    @Test
    public void lAjoutPartDeLaDateDeBasePlusLeDecalage() {
        long creation = new GregorianCalendar(2024, 0, 31, 10, 0).getTimeInMillis();
        long maj = new GregorianCalendar(2024, 11, 31, 8, 30).getTimeInMillis();
        ChampDateHeure champ = champ(false, true);
        ComposantManager manager = new Formulaire(false, champ, creation, maj).manager;
        // The STA base is the creation time, 31/01/2024 10:00. Adding 3 hours gives 13:00.
        manager.executeAction(new PrismActionOnChange(PrismActionOnChange.AJOUT, "STA", "H", 3));
        assertTrue(champ.isChecked());
        assertEquals("31/01/2024 13:00", champ.valueOf().get(0)[1]);
        // The INP base is the update time, 31/12/2024 08:30. Adding one day crosses into the next
        // year: 01/01/2025 08:30.
        manager.executeAction(new PrismActionOnChange(PrismActionOnChange.AJOUT, "INP", "J", 1));
        assertEquals("01/01/2025 08:30", champ.valueOf().get(0)[1]);

        // Without a base, now is the reference only while the field has no value; -1 and other actions change nothing.
        champ = champ(false, true);
        manager = new Formulaire(false, champ, creation, maj).manager;
        manager.executeAction(new PrismActionOnChange(PrismActionOnChange.AJOUT, null, "M", 2));
        Calendar attendu = new GregorianCalendar();
        attendu.add(Calendar.MONTH, 2);
        // Year and month are packed as year*100+month, so one assert compares both.
        assertEquals(attendu.get(Calendar.YEAR) * 100 + attendu.get(Calendar.MONTH), champ.getAnnee() * 100 + champ.getMois());
        String avant = champ.valueOf().get(0)[1];
        manager.executeAction(new PrismActionOnChange(PrismActionOnChange.AJOUT, null, "J", 5));
        manager.executeAction(new PrismActionOnChange(PrismActionOnChange.AJOUT, "STA", "J", -1));
        manager.executeAction(new PrismActionOnChange("MAJ", "STA", "J", 5));
        assertEquals(avant, champ.valueOf().get(0)[1]);
    }
}
