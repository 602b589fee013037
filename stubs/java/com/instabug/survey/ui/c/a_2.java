// Stands in for Instabug's survey question fragment base (com.instabug.survey.ui.c.a_2) as used by
// TextSurveyFragment: holds the question, its listener and the question TextView, and inflates the
// subclass's layout.
package com.instabug.survey.ui.c;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.instabug.survey.models.b;

public abstract class a_2 extends Fragment {

    // the question shown and answered
    protected b a_4;
    // told when the answer changes; may be null
    protected c_2 b_3;
    // shows the question text
    protected TextView c_3;

    public void a(c_2 listener) {
        b_3 = listener;
    }

    protected abstract int getLayout();

    /**
     * The answer, or null when there is none.
     */
    public abstract String d();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        initViews(view, savedInstanceState);
        return view;
    }

    /**
     * Subclasses look up their views here.
     */
    protected void initViews(View view, Bundle savedInstanceState) {
    }

    /**
     * Shows the question text once the question and its TextView are both set.
     */
    protected void e() {
        if (a_4 != null && c_3 != null) {
            c_3.setText(a_4.b());
        }
    }
}
