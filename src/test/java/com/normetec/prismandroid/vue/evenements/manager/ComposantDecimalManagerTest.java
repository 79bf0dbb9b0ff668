/*
 * Tests the decimal editor on a field from 0 to 1 in steps of 0.25. The checkbox shows or hides
 * the picker and sets the checked flag. The plus and minus buttons move the value within the range
 * and cause refreshes. A field without a checkbox is always checked, and read-only mode disables
 * all three picker children. A typed value outside the range produces a range error.
 */
package com.normetec.prismandroid.vue.evenements.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.normetec.prismandroid.model.evenements.champs.ChampDecimal;
import com.normetec.prismandroid.vue.util.DecimalPicker;
import com.neogls.prismandroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComposantDecimalManagerTest {

    static ChampDecimal champ(boolean obligatoire, int nbDecimal, boolean checkbox, double valeur) {
        ChampDecimal champ = new ChampDecimal("dose", "Dose", obligatoire, 0, 1, 0.25, nbDecimal, checkbox);
        champ.setValeur(valeur);
        return champ;
    }

    @Test
    public void lesBoutonsChangentLaValeurDansLaPlageEtLaCaseMontreOuCache() {
        ChampDecimal champ = champ(false, 2, true, 0.5);
        Formulaire formulaire = new Formulaire(false, champ);
        View caseACocher = formulaire.vue(R.id.checkboxDecimal);
        DecimalPicker picker = formulaire.vue(R.id.valeurDecimal);
        // While the field is unchecked, the picker is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, picker.getVisibility());
        caseACocher.performClick();
        assertTrue(champ.isChecked() && picker.getVisibility() == View.VISIBLE);
        // Two decimals are shown with %.2f, formatted in the default locale just as the picker
        // formats them.
        assertEquals(String.format("%.2f", 0.5), ((EditText) picker.getChildAt(1)).getText().toString());

        // Three plus clicks from 0.5 give 0.75, then 1.0, then stay at the max of 1.0. Only two
        // values change, so there are two refreshes.
        for (int i = 0; i < 3; i++) {
            picker.getChildAt(2).performClick();
        }
        assertEquals(1, champ.getValeur(), 1e-9);
        assertEquals(2, formulaire.rafraichissements);
        picker.getChildAt(0).performClick();
        caseACocher.performClick();
        assertFalse(champ.isChecked() || picker.getVisibility() == View.VISIBLE);
        // Minus brings the value back to 0.75. Unchecking hides the picker but keeps the value.
        assertEquals(0.75, champ.getValeur(), 1e-9);
    }

    @Test
    public void sansCaseLeChampEstToujoursCocheEtLaLectureSeuleDesactive() {
        ChampDecimal champ = champ(false, 0, false, 0.5);
        Formulaire formulaire = new Formulaire(true, champ);
        DecimalPicker picker = formulaire.vue(R.id.valeurDecimal);
        assertTrue(champ.isChecked() && picker.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, formulaire.vue(R.id.checkboxDecimal).getVisibility());
        // A decimal count of 0 still shows one decimal.
        assertEquals(String.format("%.1f", 0.5), ((EditText) picker.getChildAt(1)).getText().toString());
        assertFalse(picker.getChildAt(0).isEnabled() || picker.getChildAt(1).isEnabled() || picker.getChildAt(2).isEnabled());
    }

    @Test
    public void uneValeurSaisieHorsPlageEstEnErreurLesBornesPassent() {
        ChampDecimal champ = champ(false, 1, false, 0.5);
        Formulaire formulaire = new Formulaire(false, champ);
        ComposantManager manager = formulaire.manager;
        EditText saisie = (EditText) formulaire.<DecimalPicker>vue(R.id.valeurDecimal).getChildAt(1);
        saisie.requestFocus();
        saisie.setText("1,5");
        // The error appears while the text still has focus, so the typed text reaches the check
        // without any focus loss. The bounds are shown as 0.0 and 1.0.
        assertEquals("Le champ « Dose » doit être compris entre 0.0 et 1.0.", manager.getErreur());
        champ.setValeur(1);
        // The bounds are inclusive: a value equal to the max of 1 gives no error.
        assertNull(manager.getErreur());

        // Unchecked, the range is not checked; a mandatory field is then missing.
        assertEquals("Le champ « Dose » est obligatoire.", new Formulaire(false, champ(true, 1, true, 7)).manager.getErreur());
    }
}
