/*
 * Holds an event's creation and last-update times, in milliseconds, with its list of fields. The
 * constructor keeps the list it is given without copying it, so edits made through getChamps
 * change the event itself.
 */
package com.normetec.prismandroid.model.evenements;

import com.normetec.prismandroid.model.evenements.champs.Champ;

import java.util.List;

/**
 * An event and its fields; dates are in milliseconds.
 */
public class Evenement {

    private final long dateCreation;
    private final long dateMaj;
    /**
     * The order of this list is the order of the form's rows, because the list adapter builds one
     * editor per field while walking it.
     */
    private final List<Champ> champs;

    public Evenement(long dateCreation, long dateMaj, List<Champ> champs) {
        this.dateCreation = dateCreation;
        this.dateMaj = dateMaj;
        this.champs = champs;
    }

    public long getDateCreation() {
        return dateCreation;
    }

    public long getDateMaj() {
        return dateMaj;
    }

    public List<Champ> getChamps() {
        return champs;
    }
}
