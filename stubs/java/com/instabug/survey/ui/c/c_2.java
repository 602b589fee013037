// Stands in for Instabug's survey question listener (com.instabug.survey.ui.c.c_2) as used by
// TextSurveyFragment: told each time the answer of a question changes.
package com.instabug.survey.ui.c;

import com.instabug.survey.models.b;

public interface c_2 {

    void b(b question);
}
