/*
 * Checks the look of date, date-time and decimal fields while the shared ScoopService holds a
 * connection. The picker theme follows the connection's day flag. The decimal picker's plus button
 * gets black text and a border drawable, and the picker gets a grey-blue background. Each check
 * builds a fresh Formulaire after the connection is set.
 */
package com.normetec.prismandroid.vue.evenements.manager;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.view.ContextThemeWrapper;

import com.normetec.prismandroid.service.scoop.ScoopConnection;
import com.normetec.prismandroid.service.scoop.ScoopService;
import com.neogls.prismandroid.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** With a Scoop terminal connected, the pickers take its day or night theme and the decimal buttons its look. */
@RunWith(RobolectricTestRunner.class)
public class ScoopTest {

    /**
     * ScoopService is a singleton shared by every test in the run, so the connection is cleared
     * here to keep Scoop styling out of later tests.
     */
    @After
    public void deconnecter() {
        ScoopService.getInstance().setScoopConnection(null);
    }

    /**
     * Reads the style the picker's context was wrapped with; the cast fails if the view's context
     * is not a ContextThemeWrapper.
     */
    static int theme(View picker) {
        return ((ContextThemeWrapper) picker.getContext()).getThemeResId();
    }

    static void verifierThemes(boolean jour, int themeDate, int themeDateHeure) {
        ScoopService.getInstance().setScoopConnection(new ScoopConnection(jour));
        ViewGroup date = new Formulaire(false, ComposantDateManagerTest.champ(false, true, 2023, 4, 17)).vue(R.id.ll_date_contenu);
        assertEquals(View.GONE, date.getChildAt(0).getVisibility());
        assertEquals(themeDate, theme(date.getChildAt(1)));
        // Children 1 and 2 of the date-time container must both carry the time-picker style.
        ViewGroup dateHeure = ComposantDateHeureManagerTest.pickers(new Formulaire(false, ComposantDateHeureManagerTest.champ(false, true)));
        assertEquals(themeDateHeure, theme(dateHeure.getChildAt(1)));
        assertEquals(themeDateHeure, theme(dateHeure.getChildAt(2)));
    }

    @Test
    public void lesPickersPrennentLeThemeDeJourOuDeNuitEtLesBoutonsDecimauxLaBordureEtLesCouleurs() {
        verifierThemes(true, R.style.datepickerScoopDayLight, R.style.timepickerScoopDayLight);
        verifierThemes(false, R.style.datepickerScoopNightMode, R.style.timepickerScoopNightMode);
        // Runs while the night connection from the second call is still set.
        ViewGroup picker = new Formulaire(false, ComposantDecimalManagerTest.champ(false, 1, false, 0.5)).vue(R.id.valeurDecimal);
        Button plus = (Button) picker.getChildAt(2);
        assertEquals(0xFF000000, plus.getCurrentTextColor());
        assertEquals(0xFFCFD8DC, ((ColorDrawable) picker.getBackground()).getColor());
        assertEquals(R.drawable.bordurechampscoop, Shadows.shadowOf(plus.getBackground()).getCreatedFromResId());
    }
}
