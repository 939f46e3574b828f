/*
 * Supplies the pairing step as one shared Kotlin function-reference object to Pair's constructor,
 * which EditorToolbarViewModel hands to combine.
 */
package app.editor.toolbar;

import editor.EditorScreen;

import kotlin.Pair;

import kotlin.jvm.functions.Function3;

// Pairs the current editor screen with the loading flag.
public final class ToolbarCombiner extends kotlin.jvm.internal.AdaptedFunctionReference implements Function3 {

  public static final ToolbarCombiner INSTANCE = new ToolbarCombiner();

  public ToolbarCombiner() {
    super(3, kotlin.jvm.internal.CallableReference.NO_RECEIVER, Pair.class, "<init>", "<init>(Ljava/lang/Object;Ljava/lang/Object;)V", 4);
  }

  @Override
  public Object invoke(Object arg0, Object arg1, Object arg2) {
    EditorScreen p1 = (EditorScreen) arg0;
    // Unboxing throws NullPointerException if the loading flag is null.
    boolean p2 = (Boolean) arg1;
    return new Pair<>(p1, p2);
  }
}
