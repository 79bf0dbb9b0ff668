/*
 * Lays out a minus button, a number text field and a plus button in a row. Both the buttons and a
 * focus loss on the text go through changer. changer stores the value, rewrites the text with
 * format, and notifies the listener only when the value really differs. setNumber sets the value
 * and text without notifying anyone, so it is the way to load a value silently. The range and step
 * limit only the buttons; a typed number is stored as parsed, even outside the range.
 */
package com.normetec.prismandroid.vue.util;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A decimal number between a minus and a plus button: the buttons move it by the step, within the
 * range; a number typed in reaches the value when the text loses focus.
 */
public class DecimalPicker extends LinearLayout {

    public interface OnValueChangeListener {
        void onValueChange(DecimalPicker picker, double oldValue, double newValue);
    }

    private final Button moins;
    private final Button plus;
    private final EditText texte;
    private String format = "%.1f";
    /**
     * These defaults leave the buttons unbounded until setRange is called.
     */
    private double min = -Double.MAX_VALUE;
    private double max = Double.MAX_VALUE;
    private double pas = 1;
    private double valeur;
    private OnValueChangeListener listener;

    public DecimalPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        moins = new Button(context);
        moins.setText("-");
        texte = new EditText(context);
        // The flags allow a decimal point and a minus sign, so negative bounds such as -20 can be
        // typed.
        texte.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                | InputType.TYPE_NUMBER_FLAG_SIGNED);
        plus = new Button(context);
        plus.setText("+");
        addView(moins);
        addView(texte);
        addView(plus);
        // Puts the formatted 0 into the text so it is never blank. This runs before any listener
        // is attached, so no one is notified.
        setNumber(0);

        OnClickListener bouton = new OnClickListener() {
            public void onClick(View v) {
                // Example: with max 1, step 0.25 and value 0.75, plus gives min(1, 1.0) = 1.0. A
                // second plus gives 1.0 again, and changer sends no event.
                changer(v == plus ? Math.min(max, valeur + pas) : Math.max(min, valeur - pas));
            }
        };
        moins.setOnClickListener(bouton);
        plus.setOnClickListener(bouton);
        texte.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                String saisie = texte.getText().toString();
                // Comparing against the formatted current value means that leaving the field
                // without editing it does not parse and store a rounded value.
                if (!hasFocus && !saisie.equals(String.format(format, valeur))) {
                    try {
                        // Commas are turned into dots, so "1,5" parses as 1.5.
                        changer(Double.parseDouble(saisie.replace(',', '.')));
                    } catch (NumberFormatException e) {
                        // Unparseable text is replaced by the last value's text, and the listener
                        // is not called.
                        setNumber(valeur);
                    }
                }
            }
        });
    }

    private void changer(double nouvelle) {
        double ancienne = valeur;
        setNumber(nouvelle);
        // This is an exact double comparison, so a click that stays pinned at a bound does not
        // fire the listener.
        if (listener != null && nouvelle != ancienne) {
            listener.onValueChange(this, ancienne, nouvelle);
        }
    }

    public void setFormat(String format) {
        this.format = format;
        // Rewrites the shown text at once, so a new decimal count shows without a value change.
        setNumber(valeur);
    }

    public void setRange(double min, double max, double pas) {
        this.min = min;
        this.max = max;
        // The current value is not clamped to the new bounds; only later button clicks are
        // limited.
        this.pas = pas;
    }

    public void setNumber(double valeur) {
        this.valeur = valeur;
        texte.setText(String.format(format, valeur));
    }

    public double getValue() {
        return valeur;
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public void setButtonBackgroundColor(int drawable, int couleurTexte, int couleurFond) {
        for (Button bouton : new Button[]{moins, plus}) {
            bouton.setBackgroundResource(drawable);
            bouton.setTextColor(couleurTexte);
        }
        setBackgroundColor(couleurFond);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        moins.setEnabled(enabled);
        texte.setEnabled(enabled);
        plus.setEnabled(enabled);
    }
}
