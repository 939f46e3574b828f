package app.editor.toolbar;

import editor.EditorScreen;

import lp.l_2;

import vp.q;

// Pairs the current editor screen with the loading flag.
public final class ToolbarCombiner extends wp.a_2 implements q {

  public static final ToolbarCombiner INSTANCE = new ToolbarCombiner();

  public ToolbarCombiner() {
    super(3, wp.b_2.a_2.a, l_2.class, "<init>", "<init>(Ljava/lang/Object;Ljava/lang/Object;)V", 4);
  }

  @Override
  public Object k(Object arg0, Object arg1, Object arg2) {
    EditorScreen p1 = (EditorScreen) arg0;
    boolean p2 = (Boolean) arg1;
    return new l_2<>(p1, p2);
  }
}
