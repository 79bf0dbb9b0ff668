/*
 * Builds the form for one field inside a fully set-up EvenementActivity under Robolectric, keeps
 * the adapter's first item as that field's manager, and counts each change notification the
 * adapter sends, so tests can act on the field's views and check how often the list was refreshed.
 */
package com.normetec.prismandroid.vue.evenements.manager;

import android.database.DataSetObserver;
import android.view.View;

import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.vue.evenements.ChampEvenementListAdapter;
import com.normetec.prismandroid.vue.evenements.EvenementActivity;

import org.robolectric.Robolectric;

import java.util.List;

/** The form's adapter over one field, in the app's Activity, counting the list's refreshes. */
class Formulaire {

    final ComposantManager manager;
    int rafraichissements;

    Formulaire(boolean lectureSeule, Champ champ, long... dates) {
        // With no dates, both event bounds are 0; otherwise the first two values are passed.
        ChampEvenementListAdapter adapter = new ChampEvenementListAdapter(
                Robolectric.buildActivity(EvenementActivity.class).setup().get(),
                new Evenement(dates.length > 0 ? dates[0] : 0, dates.length > 0 ? dates[1] : 0, List.of(champ)), lectureSeule);
        // Registered after the adapter is built, so only changes made later are counted in
        // rafraichissements.
        adapter.registerDataSetObserver(new DataSetObserver() {
            public void onChanged() {
                rafraichissements++;
            }
        });
        manager = adapter.getItem(0);
    }

    <T extends View> T vue(int id) {
        return manager.getView().findViewById(id);
    }
}
