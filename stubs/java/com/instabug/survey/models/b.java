// Stands in for Instabug's survey question model (com.instabug.survey.models.b) as used by
// TextSurveyFragment: the question text and the answer typed for it. Serializable, since the
// fragment passes it through its arguments Bundle.
package com.instabug.survey.models;

import java.io.Serializable;

public class b implements Serializable {

    private final String question;
    private String answer;

    public b(String question) {
        this.question = question;
    }

    /**
     * The question text.
     */
    public String b() {
        return question;
    }

    /**
     * The stored answer, null until one is set.
     */
    public String e() {
        return answer;
    }

    public void b(String answer) {
        this.answer = answer;
    }
}
