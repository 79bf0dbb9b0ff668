/*
 * Builds the editing row for an event's date-and-time field: a layout is inflated, and a checkbox,
 * a spinner-only date picker and a 24-hour time picker are added to its flow container. The picker
 * theme depends on ScoopUtils.estConnecte() and the connection's day-light flag. Ticking the
 * checkbox enables both pickers and copies their current date and time into the field; the picker
 * listeners write each later change back and call refilter. executeAction moves the pickers to a
 * reference date shifted by an interval, then copies them into the field the same way.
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
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.view.ContextThemeWrapper;

import com.normetec.prismandroid.model.PrismActionOnChange;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampDateHeure;
import com.normetec.prismandroid.scoop.ScoopUtils;
import com.normetec.prismandroid.service.scoop.ScoopService;
import com.normetec.prismandroid.vue.evenements.ChampEvenementListAdapter;
import com.normetec.prismandroid.vue.util.FlowLayout;
import com.neogls.prismandroid.R;

import gls.outils.GLS;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class ComposantDateHeureManager extends ComposantManager {

    private ChampDateHeure champ;
    private CheckBox cb;
    private TextView titre;
    private FlowLayout valeur;
    private DatePicker choixDate;
    private TimePicker choixHeure;

    public ComposantDateHeureManager(ChampDateHeure champ, Context context, boolean lectureSeule, ChampEvenementListAdapter adapter) {
        super(context, adapter, lectureSeule);
        this.champ = champ;

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.composantdateheure, null);

        titre = view.findViewById(R.id.titre);
        valeur = view.findViewById(R.id.valeurDateHeure);

        int timepickerStyle;
        view.setTag(this);

        // The && short-circuits, so getScoopConnection() is only queried when a connection is
        // reported.
        if (ScoopUtils.estConnecte() && ScoopService.getInstance().getScoopConnection().isDayLight()) {
            timepickerStyle = R.style.timepickerScoopDayLight;
        } else if (ScoopUtils.estConnecte()) {
            timepickerStyle = R.style.timepickerScoopNightMode;
        } else {
            timepickerStyle = R.style.timepicker;
        }

        // The pickers are built in code rather than taken from the layout so the chosen theme can
        // be applied through a ContextThemeWrapper.
        choixDate = new DatePicker(new ContextThemeWrapper(context, timepickerStyle));
        choixHeure = new TimePicker(new ContextThemeWrapper(context, timepickerStyle));
        choixDate.setCalendarViewShown(false);
        cb = new CheckBox(context);
        cb.setChecked(champ.isChecked());
        // The listener is attached after the initial setChecked, so that first call does not fire
        // it.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton,
                                         boolean isChecked) {
                choixDate.setEnabled(isChecked);
                choixHeure.setEnabled(isChecked);
                ComposantDateHeureManager.this.champ.setChecked(isChecked);
                if (isChecked) {
                    update();
                }
            }

        });
        cb.setVisibility(lectureSeule || !champ.isAfficheCheckBox() ? View.GONE
                : View.VISIBLE);
        // With no visible checkbox the field counts as always set: forcing the box on fires the
        // listener above, which marks the field checked and copies the pickers' initial values
        // into it.
        if (!champ.isAfficheCheckBox()) {
            cb.setChecked(true);
        }
        choixHeure.setIs24HourView(true);
        majLibelleTitre();
        // Enabled state is set again here because the forced tick may have enabled the pickers
        // through the listener, and a read-only row must stay disabled.
        choixDate.setEnabled(!lectureSeule && cb.isChecked());
        choixHeure.setEnabled(!lectureSeule && cb.isChecked());
        if (champ.isChecked()) {
            initDateWithChamp();
        } else {
            initDateIfNotChecked();
            if (!champ.isAfficheCheckBox()) {
                update();
            }
        }

        // Any Throwable raised while registering the date listener is swallowed, so construction
        // still goes on to the time listener.
        try {
            choixDate.setOnDateChangedListener(
                    new DatePicker.OnDateChangedListener() {
                        // DatePicker gives months from 0, and the value is stored as received, so
                        // January is kept as 0 in the field.
                        public void onDateChanged(DatePicker datePicker, int year, int month, int dayOfMonth) {
                            ComposantDateHeureManager.this.champ.setAnnee(year);
                            ComposantDateHeureManager.this.champ.setMois(month);
                            ComposantDateHeureManager.this.champ.setJour(dayOfMonth);
                            refilter();
                        }
                    });
        } catch (Throwable e) {

        }

        choixHeure.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
                ComposantDateHeureManager.this.champ.setHeure(hourOfDay);
                ComposantDateHeureManager.this.champ.setMinute(minute);
                refilter();
            }
        });
        valeur.addView(cb);
        valeur.addView(choixDate);
        valeur.addView(choixHeure);
    }

    /**
     * Only the time picker is reset to the current time; the date picker keeps its own initial
     * value. Hour and minute each come from a separate calendar instance, so just before a
     * boundary such as 10:59:59.999 the two reads can come from different instants.
     */
    protected void initDateIfNotChecked() {
        // Permet d'afficher une date de reférence (La date du jour)
        choixHeure.setCurrentHour(GregorianCalendar.getInstance().get(GregorianCalendar.HOUR_OF_DAY));
        choixHeure.setCurrentMinute(GregorianCalendar.getInstance().get(GregorianCalendar.MINUTE));
    }

    /**
     * A complete stored date is pushed into the pickers; otherwise, when no checkbox is shown, the
     * pickers' values are copied into the field instead.
     */
    protected void initDateWithChamp() {
        if (aUneDateRemplie()) {
            choixDate.updateDate(champ.getAnnee(), champ.getMois(), champ.getJour());
            choixHeure.setCurrentHour(champ.getHeure());
            choixHeure.setCurrentMinute(champ.getMinute());
        } else if (!champ.isAfficheCheckBox()) {
            update();
        }

    }

    /**
     * Copies all five components from the pickers into the field; it runs when the box becomes
     * ticked and after executeAction moves the pickers.
     */
    private void update() {
        champ.setAnnee(choixDate.getYear());
        champ.setMois(choixDate.getMonth());
        champ.setJour(choixDate.getDayOfMonth());

        champ.setHeure(choixHeure.getCurrentHour());
        champ.setMinute(choixHeure.getCurrentMinute());
    }

    public Champ getChamp() {
        return champ;
    }

    /**
     * Year must be above 0, while month, day, hour and minute may be 0, since month 0 is January
     * and hour 0 is midnight; any negative component makes it false.
     */
    protected boolean aUneDateRemplie() {
        return champ.getAnnee() > 0 && champ.getMois() >= 0 && champ.getJour() >= 0
                && champ.getHeure() >= 0 && champ.getMinute() >= 0;
    }

    /**
     * A field without a visible checkbox is always counted as filled; otherwise only a ticked box
     * counts.
     */
    protected boolean estRenseigne() {
        if (!champ.isAfficheCheckBox()) {
            return true;
        }
        return champ.isChecked();
    }

    public TextView getTitre() {
        return titre;
    }

    /**
     * Returns the mandatory-field message when required and not filled, otherwise the result of
     * verificationDate, so null means no error.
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

    @Override
    public void executeAction(PrismActionOnChange change) {

        // Only additions are handled, and the reference date is the event's creation date, its
        // update date, or now when the field's first stored value is empty; in every other case
        // dateRef stays -1 and nothing changes.
        if (change.estAjout()) {

            Calendar gc;
            long dateRef = -1;
            if (change.estDateBaseSta()) {
                dateRef = this.adapter.getEvenement().getDateCreation();
            } else if (change.estDateBaseInp()) {
                dateRef = this.adapter.getEvenement().getDateMaj();
            } else if (GLS.estVide(champ.valueOf().get(0)[1])) {
                dateRef = System.currentTimeMillis();
            }

            if (dateRef != -1) {

                gc = GregorianCalendar.getInstance();
                gc.setTimeInMillis(dateRef);

                // An interval of -1 leaves the pickers untouched; for units other than hour, day
                // or month the pickers still receive the unshifted reference date.
                int intervale = change.getValeur();
                if (intervale != -1) {
                    // Ticking fires the checkbox listener, which copies the old picker values;
                    // update() below then overwrites them with the shifted ones.
                    if (champ.isAfficheCheckBox()) {
                        cb.setChecked(true);
                    }

                    if (change.estHeure()) {
                        // Calendar.add carries into larger fields: an hour shift of 2 from 23:15
                        // gives 01:15 on the following day.
                        gc.add(GregorianCalendar.HOUR_OF_DAY, intervale);
                    } else if (change.estJour()) {
                        gc.add(GregorianCalendar.DAY_OF_YEAR, intervale);
                    } else if (change.estMois()) {
                        gc.add(GregorianCalendar.MONTH, intervale);
                    }
                    // Calendar.MONTH also counts from 0, so it is passed to the DatePicker without
                    // conversion.
                    choixDate.updateDate(gc.get(GregorianCalendar.YEAR), gc.get(GregorianCalendar.MONTH),
                            gc.get(GregorianCalendar.DAY_OF_MONTH));
                    choixHeure.setHour(gc.get(GregorianCalendar.HOUR_OF_DAY));
                    choixHeure.setMinute(gc.get(GregorianCalendar.MINUTE));
                    update();
                }
            }
        }
    }
}
