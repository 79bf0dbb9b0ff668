package com.normetec.prismandroid.vue.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children left to right, wrapping to a new line when the next one doesn't fit.
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width means no limit, so all children stay on one line.
        int largeur = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int[] taille = placer(largeur, false);
        setMeasuredDimension(resolveSize(taille[0], widthMeasureSpec),
                resolveSize(taille[1], heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Child positions are relative to this view, so only the width r - l matters.
        placer(r - l, true);
    }

    /**
     * Places the visible children in lines no wider than largeur, laying them out when asked.
     *
     * @return the width and height taken
     */
    private int[] placer(int largeur, boolean disposer) {
        int x = 0;
        int y = 0;
        int hauteurLigne = 0;
        int largeurPrise = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View enfant = getChildAt(i);
            if (enfant.getVisibility() == GONE) {
                continue;
            }
            int w = enfant.getMeasuredWidth();
            int h = enfant.getMeasuredHeight();
            // Testing x > 0 keeps a child wider than the line on a line of its own, with no empty
            // line before it.
            if (x > 0 && x + w > largeur) {
                x = 0;
                y += hauteurLigne;
                hauteurLigne = 0;
            }
            if (disposer) {
                enfant.layout(x, y, x + w, y + h);
            }
            x += w;
            hauteurLigne = Math.max(hauteurLigne, h);
            largeurPrise = Math.max(largeurPrise, x);
        }
        // The widest line and the bottom of the last one: children 300 and 200 wide in 400 give
        // width 300 and two lines.
        return new int[]{largeurPrise, y + hauteurLigne};
    }
}
