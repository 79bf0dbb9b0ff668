package com.normetec.prismandroid.vue.evenements.manager;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.normetec.prismandroid.model.PrismActionOnChange;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.vue.evenements.ChampEvenementListAdapter;
import com.neogls.prismandroid.R;

/**
 * Base of the field editors: each one builds the view of its field for the events form's list.
 */
public abstract class ComposantManager {

    /**
     * Set by subclasses; getView returns null until they do.
     */
    protected View view;
    protected Context context;
    protected ChampEvenementListAdapter adapter;

    /**
     * lectureSeule is not kept here; each subclass applies it to its own views.
     */
    public ComposantManager(Context context, ChampEvenementListAdapter adapter, boolean lectureSeule) {
        this.context = context;
        this.adapter = adapter;
    }

    public abstract Champ getChamp();

    public abstract TextView getTitre();

    protected abstract boolean estRenseigne();

    public View getView() {
        return view;
    }

    protected void majLibelleTitre() {
        getTitre().setText(getChamp().getLibelle());
    }

    protected void refilter() {
        adapter.refilter();
    }

    /**
     * @return the message of the field's error, or null when the field is valid
     */
    public String getErreur() {
        // This base reports only a mandatory field left unfilled; subclasses may override to add
        // their own checks.
        if (estObligatoireEtNonRenseigne()) {
            return getErreurChampObligatoire();
        }
        return null;
    }

    protected boolean estObligatoireEtNonRenseigne() {
        return getChamp().isObligatoire() && !estRenseigne();
    }

    protected String getErreurChampObligatoire() {
        // The resource takes the label as its argument: « Début » gives "Le champ « Début » est
        // obligatoire."
        return context.getResources().getString(R.string.erreurchampobligatoire, getChamp().getLibelle());
    }

    /**
     * Applies an action triggered by a change elsewhere in the form; none by default.
     */
    public void executeAction(PrismActionOnChange change) {
    }
}
