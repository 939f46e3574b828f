/*
 * Computes, as a suspendable step of DownloadPresetResourcesUseCase, which of the given names to
 * keep after checking each one against the array listed from owner.settings.f(). r and q each
 * build a fresh step with the same names and owner but the new continuation. q then runs that step
 * at once by calling v, and the result is a new list of the kept names.
 */
package app.feed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import lp.u_2;

import qp.i_2;

import vp.p_2;

@qp.e_2(c = "com.velbero.app.feature.feed.domain.usecase.DownloadPresetResourcesUseCase$filterNotDownloaded$2", f = "DownloadPresetResourcesUseCase.kt", l = {}, m = "invokeSuspend")
public final class FilterNotDownloadedStep
        extends i_2
        implements p_2 {
    public final List<String> names;
    public final DownloadPresetResourcesUseCase owner;

    public FilterNotDownloadedStep(List<String> names, DownloadPresetResourcesUseCase owner, op.d_2<? super FilterNotDownloadedStep> continuation) {
        super(2, (op.d_2) continuation);
        this.names = names;
        this.owner = owner;
    }

    @Override
    public final op.d_2<u_2> r(Object object, op.d_2<?> continuation) {
        return (op.d_2) new FilterNotDownloadedStep(this.names, this.owner, (op.d_2) continuation);
    }

    @Override
    public Object q(Object object, Object object2) {
        return new FilterNotDownloadedStep(this.names, this.owner, (op.d_2) object2).v(u_2.a);
    }

    @Override
    public final Object v(Object object) {
        dc.e_2.x(object);
        Iterable dirContents = mp.r_2.t0(this.names);
        int isDirEmpty = 0;
        String[] contents = this.owner.settings.f().list();
        // list() may return null; treating that as an empty array keeps the length test and the
        // per-name check below from failing.
        if (contents == null) {
            contents = new String[0];
        }

        if (contents.length == 0) {
            isDirEmpty = 1;
        }

        if (isDirEmpty != 0) {
            mp.r_2.q0(dirContents);
        }

        Collection destination = new ArrayList();
        Iterator iterator = dirContents.iterator();

        // keep only the names that are not yet present in the resource directory
        while (true) {
            Object element;
            // Every element for which mp.i_2.o(contents, element) returns true is skipped, and
            // destination is returned once the iterator runs out; if that check is true only for
            // "b", the names a, b, c yield [a, c].
            do {
                if (!iterator.hasNext()) {
                    return destination;
                }

                element = iterator.next();
            } while (mp.i_2.o(contents, (String) element));

            destination.add(element);
        }
    }
}
