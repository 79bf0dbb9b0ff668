/*
 * Launches EvenementActivity under Robolectric and lays out its ListView on a tall area, so all
 * three rows exist as children. It then checks the row titles and drives one control in each row,
 * asserting that the matching field in the adapter changed.
 */
package com.normetec.prismandroid.vue.evenements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.normetec.prismandroid.model.evenements.champs.ChampDate;
import com.normetec.prismandroid.model.evenements.champs.ChampDateHeure;
import com.normetec.prismandroid.model.evenements.champs.ChampDecimal;
import com.neogls.prismandroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: the launcher Activity shows the event's three editors, and each one edits its field. */
@RunWith(RobolectricTestRunner.class)
public class EvenementActivityTest {

    @Test
    public void leFormulaireMontreLesTroisChampsEtChacunModifieLeSien() {
        EvenementActivity activity = Robolectric.buildActivity(EvenementActivity.class).setup().get();
        ListView liste = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // With an exact height of 20000 pixels, every row gets a child view. With a short height,
        // the ListView would create only the rows that fit.
        liste.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        liste.layout(0, 0, 1080, 20000);
        String titres = "";
        for (int i = 0; i < liste.getChildCount(); i++) {
            // The titles are joined with ";" so that one assert checks both the labels and their
            // order.
            titres += ((TextView) liste.getChildAt(i).findViewById(R.id.titre)).getText() + ";";
        }
        assertEquals("Date du contrôle;Température (°C);Début de l'intervention;", titres);
        ChampEvenementListAdapter adapter = (ChampEvenementListAdapter) liste.getAdapter();

        liste.getChildAt(0).findViewById(R.id.checkDate).performClick();
        // Clicking the date checkbox is expected to fill a real date, shown by a year greater than
        // 0.
        assertTrue(((ChampDate) adapter.getItem(0).getChamp()).getAnnee() > 0);

        liste.getChildAt(1).findViewById(R.id.checkboxDecimal).performClick();
        ((ViewGroup) liste.getChildAt(1).findViewById(R.id.valeurDecimal)).getChildAt(2).performClick();
        assertEquals(0.5, ((ChampDecimal) adapter.getItem(1).getChamp()).getValeur(), 1e-9);

        ChampDateHeure dateHeure = (ChampDateHeure) adapter.getItem(2).getChamp();
        ViewGroup pickers = liste.getChildAt(2).findViewById(R.id.valeurDateHeure);
        View date = pickers.getChildAt(1);
        TimePicker heure = (TimePicker) pickers.getChildAt(2);
        // The time picker must have a width and sit either right of or below the date picker, so
        // the two do not overlap.
        assertTrue(heure.getWidth() > 0 && (heure.getLeft() >= date.getRight() || heure.getTop() >= date.getBottom()));
        // Picks an hour that differs from the current one so the change is real: 7, or 8 if the
        // hour is already 7.
        heure.setHour(dateHeure.getHeure() == 7 ? 8 : 7);
        assertEquals(heure.getHour(), dateHeure.getHeure());
    }
}
