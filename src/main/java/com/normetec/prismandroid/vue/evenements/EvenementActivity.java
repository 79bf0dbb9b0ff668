/*
 * Builds a sample event stamped with the current time and shows its three fields in an editable
 * ListView backed by ChampEvenementListAdapter.
 */
package com.normetec.prismandroid.vue.evenements;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampDate;
import com.normetec.prismandroid.model.evenements.champs.ChampDateHeure;
import com.normetec.prismandroid.model.evenements.champs.ChampDecimal;

import java.util.Arrays;

/**
 * Shows the form of one event with a date, a decimal and a date-time field.
 */
public class EvenementActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long maintenant = System.currentTimeMillis();
        // The field order here is the row order, and the activity test checks the titles in this
        // order. The temperature field runs from -20 to 40 in steps of 0.5, shows one decimal and
        // has a checkbox.
        Evenement evenement = new Evenement(maintenant, maintenant, Arrays.<Champ>asList(
                new ChampDate("dateControle", "Date du contrôle", true),
                new ChampDecimal("temperature", "Température (°C)", false, -20, 40, 0.5, 1, true),
                new ChampDateHeure("debut", "Début de l'intervention", false, false)));
        ListView liste = new ListView(this);
        // false means the form is not read-only. The manager tests expect read-only mode to
        // disable the pickers.
        liste.setAdapter(new ChampEvenementListAdapter(this, evenement, false));
        setContentView(liste);
    }
}
