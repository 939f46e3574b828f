package app.pelnovel;

import android.view.View;

/**
 * Returns true only for views whose tag is a ContentModel.Category.
 */
public final class TaggedCategoryPredicate extends wp.j_2 implements vp.l_2 {

    public static final TaggedCategoryPredicate INSTANCE = new TaggedCategoryPredicate();

    public TaggedCategoryPredicate() {
        super(1);
    }

    @Override
    public Object c(Object view) {
        boolean tagCategory = ((View) view).getTag() instanceof ContentModel.Category;
        return Boolean.valueOf(tagCategory);
    }

}
