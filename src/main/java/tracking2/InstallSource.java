/*
 * Names a field scope "velbero_install" before filling its field names, so fillFieldNames runs on
 * the named scope. All callers share one INSTANCE.
 */
package tracking2;

import config2.FieldScope;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class InstallSource extends Lambda implements Function1
{
    public static final InstallSource INSTANCE;

    @Override
    public Object invoke(Object builder)
    {
        final FieldScope scope = (FieldScope) builder;
        scope.name = "velbero_install";
        scope.fillFieldNames();
        return Unit.INSTANCE;
    }
    static { INSTANCE = new InstallSource();  }

    public InstallSource()
    {
        super(1);
    }
}
