/*
 * Turns an event's fields into list rows. The constructor builds one editor manager per field,
 * once and in field order. Each row then returns that manager's prebuilt view. Every manager
 * receives this adapter, so after an edit it can call refilter, which runs notifyDataSetChanged
 * and makes the list lay out again.
 */
package com.normetec.prismandroid.vue.evenements;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampDate;
import com.normetec.prismandroid.model.evenements.champs.ChampDateHeure;
import com.normetec.prismandroid.model.evenements.champs.ChampDecimal;
import com.normetec.prismandroid.vue.evenements.manager.ComposantDateHeureManager;
import com.normetec.prismandroid.vue.evenements.manager.ComposantDateManager;
import com.normetec.prismandroid.vue.evenements.manager.ComposantDecimalManager;
import com.normetec.prismandroid.vue.evenements.manager.ComposantManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of an event's form: one editor per field, chosen by the field's kind.
 */
public class ChampEvenementListAdapter extends BaseAdapter {

    private final Evenement evenement;
    /**
     * Positions index this list, not the event's field list. A field whose kind matches no branch
     * below gets no manager, so the two lists can differ in length.
     */
    private final List<ComposantManager> managers = new ArrayList<>();

    public ChampEvenementListAdapter(Context context, Evenement evenement, boolean lectureSeule) {
        this.evenement = evenement;
        for (Champ champ : evenement.getChamps()) {
            // ChampDateHeure extends ChampDate, so it must be tested first. If the two branches
            // were swapped, date-time fields would get the date-only editor.
            if (champ instanceof ChampDateHeure) {
                managers.add(new ComposantDateHeureManager((ChampDateHeure) champ, context, lectureSeule, this));
            } else if (champ instanceof ChampDate) {
                managers.add(new ComposantDateManager((ChampDate) champ, context, lectureSeule, this));
            } else if (champ instanceof ChampDecimal) {
                managers.add(new ComposantDecimalManager((ChampDecimal) champ, context, lectureSeule, this));
            }
        }
    }

    public Evenement getEvenement() {
        return evenement;
    }

    /**
     * Refreshes the list after a field changed.
     */
    public void refilter() {
        notifyDataSetChanged();
    }

    public int getCount() {
        return managers.size();
    }

    public ComposantManager getItem(int position) {
        return managers.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the same view object on every call and ignores convertView. Rows therefore keep
     * their editors' state, but views are never recycled.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        return managers.get(position).getView();
    }
}
