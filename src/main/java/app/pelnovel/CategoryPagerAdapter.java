/*
 * ViewPager2 adapter that turns each entry of models into a page fragment, passing that entry and
 * its index as arguments.
 */
package app.pelnovel;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.util.AppUtils;

import java.util.ArrayList;

import kotlin.Pair;

/**
 * Creates one PelnoVelFragment per ContentModel. The page count always equals
 * models.size().
 */
public final class CategoryPagerAdapter extends FragmentStateAdapter {
    public final ArrayList<ContentModel> models = new ArrayList();

    @Override
    public Fragment createFragment(int position) {
        PelnoVelFragment.Companion companion = PelnoVelFragment.Companion;
        // Throws IndexOutOfBoundsException if models holds fewer entries than position needs. For
        // example, with three models, position 2 builds a page whose arg_position is 2 and whose
        // arg_model is the third model.
        ContentModel contentModel = models.get(position);
        PelnoVelFragment fragment = new PelnoVelFragment();
        Pair[] pairsArr = new Pair[2];
        Object object = Integer.valueOf(position);
        // These keys must match those read in PelnoVelFragment.onViewCreated:
        // "arg_position" and "arg_model".
        pairsArr[0] = new Pair("arg_position", object);
        pairsArr[1] = new Pair("arg_model", contentModel);
        fragment.setArguments(AppUtils.buildBundle(pairsArr));
        return fragment;
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public CategoryPagerAdapter(Fragment fragment) {
        super(fragment);
    }
}
