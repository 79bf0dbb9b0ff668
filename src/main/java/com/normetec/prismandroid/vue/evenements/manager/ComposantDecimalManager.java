/*
 * Builds the editing row for a decimal field around a DecimalPicker whose display format, bounds
 * and step come from the field. Each value change copies the picker's current value into the field
 * and calls the adapter's refilter. When the field uses a checkbox, ticking shows the picker and
 * reloads the stored value, while unticking hides it; otherwise the box is removed and the field
 * is marked set. getErreur checks the bounds for a set field before deferring to the base class.
 */
package com.normetec.prismandroid.vue.evenements.manager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampDecimal;
import com.normetec.prismandroid.service.scoop.ScoopService;
import com.normetec.prismandroid.vue.evenements.ChampEvenementListAdapter;
import com.normetec.prismandroid.vue.util.DecimalPicker;
import com.neogls.prismandroid.R;

public class ComposantDecimalManager extends ComposantManager {

    private ChampDecimal champ;
    private TextView titre;
    private DecimalPicker valeur;
    private CheckBox checkbox;

    private static final String LOGCAT_TAG = "ComposantEntierManager";

    public ComposantDecimalManager(ChampDecimal champ, Context context, boolean lectureSeule, ChampEvenementListAdapter adapter) {
        super(context, adapter, lectureSeule);
        this.champ = champ;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.composantdecimal, null);

        titre = view.findViewById(R.id.titre);
        valeur = view.findViewById(R.id.valeurDecimal);
        checkbox = view.findViewById(R.id.checkboxDecimal);

        view.setTag(this);

        // Par défaut, on affichera toujours une décimal.
        valeur.setFormat("%.1f");
        // The field's decimal count overrides the default only when positive: 3 gives "%.3f", so
        // 2.5 shows as 2.500, while 0 or a negative count keeps "%.1f".
        if (champ.getNbDecimal() > 0) {
            valeur.setFormat("%." + champ.getNbDecimal() + "f");
        }
        Log.d(LOGCAT_TAG, "ComposantDecimalManager : " + "%." + champ.getNbDecimal() + "f");
        valeur.setRange(champ.getValeurMin(),
                champ.getValeurMax(),
                champ.getPas());

        valeur.setNumber(champ.getValeur());
        majLibelleTitre();
        valeur.setEnabled(!lectureSeule);
        checkbox.setEnabled(!lectureSeule);
        valeur.setOnValueChangeListener(new DecimalPicker.OnValueChangeListener() {
            // The field takes the picker's getValue() rather than the newValue argument.
            public void onValueChange(DecimalPicker decimalPicker, double oldValue, double newValue) {
                ComposantDecimalManager.this.champ.setValeur(valeur.getValue());
                adapter.refilter();
            }
        });

        // Unticking only hides the picker and leaves the stored value untouched; ticking pushes
        // that value back into the picker, then reads it out again so the field holds what the
        // picker actually holds.
        if (champ.isCheckbox()) {

            checkbox.setChecked(champ.isChecked());
            checkbox
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
                            // on cache / on affiche
                            valeur.setVisibility((isChecked ? View.VISIBLE : View.INVISIBLE));
                            // on update champ
                            ComposantDecimalManager.this.champ.setChecked(isChecked);
                            // si isChecked = true : on met la valeur
                            if (isChecked) {
                                // dans le picker
                                valeur.setNumber(champ.getValeur());
                                // dans le champ
                                champ.setValeur(valeur.getValue());
                            }
                        }

                    });
            // Visibilité du champ
            valeur.setVisibility(checkbox.isChecked() ? View.VISIBLE
                    : View.INVISIBLE);
        } else {
            // Suppression de la checkbox car elle n'est pas necessaire
            checkbox.setVisibility(View.GONE);
            // Without a checkbox the field is forced to set, so estRenseigne returns true and the
            // bounds check in getErreur always applies.
            valeur.setVisibility(View.VISIBLE);
            checkbox.setChecked(true);
            champ.setChecked(true);
        }
        // The Scoop styling is applied only when both the service instance and its connection are
        // non-null.
        if (ScoopService.getInstance() != null && ScoopService.getInstance().getScoopConnection() != null) {
            valeur.setButtonBackgroundColor(R.drawable.bordurechampscoop, ContextCompat.getColor(context, R.color.noir), ContextCompat.getColor(context, R.color.scoop_tv_bg));
        }
    }

    public Champ getChamp() {
        return champ;
    }

    public String getErreur() {
        valeur.clearFocus();
        Log.d(LOGCAT_TAG, champ.getNom() + " - Valeur actuelle avant sauvegarde " + champ.getValeur());
        // Bounds are inclusive and checked only for a set field: with min 0 and max 10, a value of
        // 10 passes, while 12.5 returns erreurchampdecimal filled with the label, 0 and 10.
        if (champ.isChecked()
                && (champ.getValeur() < champ.getValeurMin() || champ.getValeur() > champ
                .getValeurMax())) {
            return context.getResources().getString(R.string.erreurchampdecimal,
                    champ.getLibelle(), champ.getValeurMin(), champ.getValeurMax());
        }

        return super.getErreur();

    }

    /**
     * Set means ticked; a field without a checkbox was already forced to ticked in the
     * constructor.
     */
    protected boolean estRenseigne() {
        return champ.isChecked();
    }

    public TextView getTitre() {
        return titre;
    }

}
