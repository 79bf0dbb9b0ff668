/*
 * Builds the editing row for a date-only field around a DatePicker. When ScoopUtils reports a
 * connection, the layout's picker is hidden and a picker themed for day-light or night mode is
 * added to the same container in its place. A checkbox decides whether the field is set: ticking
 * enables the picker and copies its date into the field, unticking only disables the picker and
 * clears the flag. Picker changes are written to the field and trigger the adapter's refilter.
 */
package com.normetec.prismandroid.vue.evenements.manager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampDate;
import com.normetec.prismandroid.scoop.ScoopUtils;
import com.normetec.prismandroid.service.scoop.ScoopService;
import com.normetec.prismandroid.vue.evenements.ChampEvenementListAdapter;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.neogls.prismandroid.R;

public class ComposantDateManager extends ComposantManager {

    private ChampDate champ;
    private TextView titre;
    private DatePicker valeur;
    private CheckBox cb;

    public ComposantDateManager(ChampDate champ, Context context, boolean lectureSeule, ChampEvenementListAdapter adapter) {
        super(context, adapter, lectureSeule);
        this.champ = champ;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.composantdate, null);

        titre = view.findViewById(R.id.titre);
        valeur = view.findViewById(R.id.valeurDate);
        if (ScoopUtils.estConnecte() && ScoopService.getInstance().getScoopConnection().isDayLight()) {
            // The layout picker is hidden rather than removed, and `valeur` is reassigned before
            // any listener is attached, so every later call targets the themed picker.
            valeur.setVisibility(View.GONE);
            valeur = new DatePicker(new ContextThemeWrapper(context, R.style.datepickerScoopDayLight));
            LinearLayout llDateContenu = view.findViewById(R.id.ll_date_contenu);
            llDateContenu.addView(valeur);

        } else if (ScoopUtils.estConnecte()) {

            valeur.setVisibility(View.GONE);
            valeur = new DatePicker(new ContextThemeWrapper(context, R.style.datepickerScoopNightMode));
            LinearLayout llDateContenu = view.findViewById(R.id.ll_date_contenu);
            llDateContenu.addView(valeur);
        }
        view.setTag(this);

        majLibelleTitre();
        // This enabled state can be overridden below, where an unticked box or an invalid stored
        // date disables the picker.
        valeur.setEnabled(!lectureSeule);

        cb = view.findViewById(R.id.checkDate);
        cb.setChecked(champ.isChecked());
        // Attached after the initial setChecked, so restoring the saved state does not copy the
        // picker's date into the field.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton compoundButton,
                                         boolean isChecked) {
                valeur.setEnabled(isChecked);
                ComposantDateManager.this.champ.setChecked(isChecked);
                if (isChecked) {
                    update();
                }
            }

        });

        // The checkbox is shown in every editable row, whatever the field's own settings.
        cb.setVisibility(lectureSeule ? View.GONE : View.VISIBLE);
        // The stored date is shown only when the box is ticked and PrismUtils.isDateValide accepts
        // it; otherwise the picker stays disabled on its initial date until the box is ticked.
        if (cb.isChecked() && PrismUtils.isDateValide(champ)) {
            valeur.updateDate(champ.getAnnee(), champ.getMois(), champ.getJour());
        } else {
            valeur.setEnabled(false);
        }

        // Changes are watched on the picker, in calendar or spinner mode, and the month arrives
        // from 0 for January.
        valeur.setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
            public void onDateChanged(DatePicker datePicker, int year, int month, int dayOfMonth) {
                ComposantDateManager.this.champ.setAnnee(year);
                ComposantDateManager.this.champ.setMois(month);
                ComposantDateManager.this.champ.setJour(dayOfMonth);
                adapter.refilter();
            }
        });
    }

    /**
     * Copies year, 0-based month and day from the picker into the field.
     */
    private void update() {
        champ.setAnnee(valeur.getYear());
        champ.setMois(valeur.getMonth());
        champ.setJour(valeur.getDayOfMonth());
    }

    public Champ getChamp() {
        return champ;
    }


    /**
     * Only a ticked box counts as filled, so a mandatory date left unticked makes getErreur return
     * the mandatory-field message.
     */
    protected boolean estRenseigne() {
        return champ.isChecked();
    }

    public TextView getTitre() {
        return titre;
    }

    /**
     * Returns the mandatory-field message first; otherwise verificationDate's result, where null
     * means no error.
     */
    public String getErreur() {
        Log.d("ComposantManager", "Appel de getErreur");
        if (estObligatoireEtNonRenseigne()) {
            return getErreurChampObligatoire();
        } else {
            return verificationDate();
        }
    }

    private String verificationDate() {
        return null;
    }

}
