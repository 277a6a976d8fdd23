package com.lorrinor.eduol.feature.question;

import com.lorrinor.eduol.base.RxLazyFragment;
import com.lorrinor.eduol.data.local.AnswerChoiceLocalBean;
import com.lorrinor.eduol.feature.question.adapter.AnswerChoiceAdapter;

import java.util.List;

public abstract class BaseTopicFragment extends RxLazyFragment {
    /**
     * Abstract, so each concrete topic fragment supplies its own way to make analysis visible.
     */
    public abstract void setAnalysisVisible();

    /**
     * The list index of the option with this letter; a letter no option has gives -1.
     */
    static int indexOfOption(AnswerChoiceAdapter adapter, String option) {
        List<AnswerChoiceLocalBean> data = adapter.getData();
        for (int k = 0; k < data.size(); k++) {
            if (option.equals(data.get(k).getOption())) {
                return k;
            }
        }
        return -1;
    }
}
