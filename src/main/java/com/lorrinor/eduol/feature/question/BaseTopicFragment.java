package com.lorrinor.eduol.feature.question;

import com.lorrinor.eduol.base.RxLazyFragment;

public abstract class BaseTopicFragment extends RxLazyFragment {
    /**
     * Abstract, so each concrete topic fragment supplies its own way to make analysis visible.
     */
    public abstract void setAnalysisVisible();
}
