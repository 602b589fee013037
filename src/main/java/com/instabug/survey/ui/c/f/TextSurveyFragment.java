/*
 * A survey fragment that shows one question with a free-text answer box. newInstance stores the
 * question in the arguments, onCreate reads it back into a_4, initViews finds the views, and
 * onViewCreated shows the question and any saved answer. After a delay the fragment starts
 * watching the box. From then on, each edit writes the text into a_4 and passes a_4 to b_3 when
 * b_3 is set.
 */
package com.instabug.survey.ui.c.f;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.instabug.survey.R;
import com.instabug.survey.c.c;
import com.instabug.survey.models.b;
import com.instabug.survey.ui.c.a_2;
import com.instabug.survey.ui.c.c_2;

public class TextSurveyFragment extends a_2 implements TextWatcher {

    protected EditText answerEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance when the activity is recreated, so its fields survive a
        // rotation.
        setRetainInstance(true);
        a_4 = (b) getArguments().getSerializable("question");
    }

    public static TextSurveyFragment newInstance(b question, c_2 listener) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("question", question);
        TextSurveyFragment fragment = new TextSurveyFragment();
        fragment.setArguments(bundle);
        fragment.a(listener);

        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.instabug_dialog_text_survey;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        c_3 = (TextView) view.findViewById(R.id.instabug_text_view_question);
        answerEditText = (EditText) view.findViewById(R.id.instabug_edit_text_answer);
        // The cast requires a RelativeLayout parent in the layout. The 10 is in raw pixels and is
        // not scaled for screen density.
        answerEditText.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.question_answer_text_height);
        ((RelativeLayout.LayoutParams) answerEditText.getLayoutParams()).bottomMargin = 10;

        e();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setFocusableInTouchMode(true);

        showQuestion(a_4);
    }

    public void showQuestion(b question) {
        c_3.setText(question.b());
        answerEditText.setHint(getContext().getString(R.string.instabug_str_hint_enter_your_answer));
        // attach the watcher after a delay so restoring the saved answer doesn't trigger it
        answerEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                answerEditText.addTextChangedListener(TextSurveyFragment.this);
            }
        }, 300);
        fillAnswer(question);
    }

    private void fillAnswer(b question) {
        // A null or empty answer leaves the box empty, so the hint stays visible.
        if (null != question.e() && !question.e().isEmpty()) {
            answerEditText.setText(question.e());
        }
    }

    @Override
    public String d() {
        // Whitespace-only text counts as no answer: "  " gives null, while " yes " is returned
        // untrimmed as " yes ".
        if (!answerEditText.getText().toString().trim().equals("")) {
            return answerEditText.getText().toString();
        }
        return null;
    }

    public void focusAnswer() {
        // Skipped when the fragment is detached, because getActivity() is null then.
        if (getActivity() != null) {
            answerEditText.requestFocus();
            c.a(getActivity(), answerEditText);
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        answerEditText.removeTextChangedListener(this);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every change stores the full current text, not just the change, so typing "ab" stores
        // "a" and then "ab".
        a_4.b(s.toString());
        if (null != b_3) {
            b_3.b(a_4);
        }
    }
}
