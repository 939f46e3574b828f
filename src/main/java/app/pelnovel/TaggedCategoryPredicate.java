/*
 * View filter: returns true when a view's tag is a ContentModel.Category and false for any other
 * tag or no tag.
 */
package app.pelnovel;

import android.view.View;

public final class TaggedCategoryPredicate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    /**
     * One shared instance, since the check keeps no state.
     */
    public static final TaggedCategoryPredicate INSTANCE = new TaggedCategoryPredicate();

    public TaggedCategoryPredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        boolean tagCategory = ((View) view).getTag() instanceof ContentModel.Category;
        return Boolean.valueOf(tagCategory);
    }

}
